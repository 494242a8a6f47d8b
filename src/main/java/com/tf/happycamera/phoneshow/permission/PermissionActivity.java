package com.tf.happycamera.phoneshow.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tf.happycamera.R;
import com.tf.happycamera.base.YXBaseActivity;

import app.permission.PermissionManager;
import app.util.ToastUtils;

/**
 * What the phone-call show needs, one row each, as PermissionManager checks them: drawing over
 * other apps, access to notifications (for PhoneListenService), and the phone and contacts
 * permissions. A row opens its settings page or asks; the screen closes by itself once
 * PermissionManager finds them all granted.
 */
public final class PermissionActivity extends YXBaseActivity implements View.OnClickListener {

    public RxPermissions rxPermissions;

    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    public void initView() {
        // Created once and reused for every request made from the phone row.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void initData(Bundle bundle) {
        findViewById(R.id.permission_back).setOnClickListener(this);
        findViewById(R.id.permission_overlay).setOnClickListener(this);
        findViewById(R.id.permission_notification).setOnClickListener(this);
        findViewById(R.id.permission_phone).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from a settings page updates the rows or
        // closes the screen.
        refreshState();
    }

    private void refreshState() {
        // When everything is granted, the screen closes before any row is updated.
        if (PermissionManager.getInstance().hasAllPermissions(this)) {
            ToastUtils.showToast("权限已全部开启");
            finish();
            return;
        }
        // Before Android M, drawing over other apps needs no runtime grant, so the row counts as
        // on.
        showState(R.id.permission_overlay_state, Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this));
        // Notification access is granted per package, so the app's package in the enabled list
        // means its listener is allowed.
        showState(R.id.permission_notification_state, NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName()));
        boolean phoneGranted = true;
        // One row covers all runtime permissions. It shows on only when every one is granted, and
        // an empty list counts as granted.
        for (String permission : PermissionManager.runtimePermissions()) {
            phoneGranted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        showState(R.id.permission_phone_state, phoneGranted);
    }

    private void showState(int id, boolean granted) {
        ((TextView) findViewById(id)).setText(granted ? "已开启" : "去开启");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.permission_back) {
            finish();
        } else if (id == R.id.permission_overlay) {
            // The overlay settings page exists from M on; below it the tap does nothing, and the
            // row already shows on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            }
        } else if (id == R.id.permission_notification) {
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } else if (id == R.id.permission_phone) {
            // The request emits one boolean, which is true only when every requested permission is
            // granted.
            rxPermissions.request(PermissionManager.runtimePermissions()).subscribe(granted -> {
                if (!granted) {
                    ToastUtils.showToast("请在设置中开启电话和通讯录权限");
                }
                // Refreshed after either answer; a full grant closes the screen there.
                refreshState();
            });
        }
    }
}
