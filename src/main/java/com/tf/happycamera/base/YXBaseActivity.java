/*
 * Provides the common lifecycle for screens: onCreate sets the layout from getLayoutId, calls
 * initView, then initData, and registers on the event bus, and onDestroy unregisters. Event-bus
 * messages can finish one activity class or every activity, and a static home-key flag makes the
 * next eligible resumed activity open the hot-start splash. When a new intent arrives, a
 * regular-level user's permission flag is set from its vip_type extra, and onPause reports to the
 * analytics services unless debug mode is on.
 */
package com.tf.happycamera.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppConfig2;
import core.stats.sdk.StatisticsHelper;
import com.blankj.utilcode.util.SPUtils;

import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.ui.activity.ADOverTimeDActivity;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.ui.activity.SplashActivity;
import com.tf.happycamera.ui.activity.SplashHotActivity;
import com.tf.happycamera.utils.CommonInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class YXBaseActivity extends AppCompatActivity {

    public Map<Integer, View> viewMap = new LinkedHashMap();

    public abstract int getLayoutId();

    public abstract void initData(Bundle bundle);

    public abstract void initView();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set first so that initView can find its views, and initData then receives
        // the saved-state bundle; registration comes last, so events posted during setup do not
        // reach this activity.
        setContentView(getLayoutId());
        initView();
        initData(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isAppCutCreate = SPUtils.getInstance().getBoolean("shortCut", false);
        Intrinsics.checkNotNull(intent);
        String vipType = intent.getStringExtra("vip_type");
        // A missing extra becomes an empty string, so the comparisons below fall through to the
        // else branch.
        if (vipType == null) {
            vipType = "";
        }
        Log.i("SASDK", "DDDD:======onNewIntent======:shortCut:" + isAppCutCreate);
        Log.i("SASDK", "DDDD:======onNewIntent======:typeC:" + vipType);
        boolean is_splash = this instanceof SplashActivity;
        boolean is_splash_ht = this instanceof SplashHotActivity;

        User user = CommonInfo.INSTANCE.getUser();
        // Only users whose VIP level equals "regular" reach this block, and a null user leaves the
        // flag untouched. For example, a regular user with vip_type "del_type_silver" gets true,
        // while a regular user with no extra has "" and gets false.
        boolean isRegular = Intrinsics.areEqual(user != null ? user.getVipLevel() : null, "regular");
        if (isRegular) {
            if (Intrinsics.areEqual(vipType, "vip_type_silver")) {
                AppConfig2.INSTANCE.setPermissionGranted(true);
            } else if (Intrinsics.areEqual(vipType, "del_type_silver")) {
                AppConfig2.INSTANCE.setPermissionGranted(true);
            } else {
                AppConfig2.INSTANCE.setPermissionGranted(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean is_main = this instanceof MainActivity;
        boolean is_splash = this instanceof SplashActivity;
        boolean is_splash_ht = this instanceof SplashHotActivity;
        Log.i("HYXJ", "YXBaseActivityOnResume====>\nCommonInfo.getUser()=" + CommonInfo.INSTANCE.getUser());
        boolean isADOverTime = this instanceof ADOverTimeDActivity;
        // Back in front after the home key: the hot-start splash first
        if (leftWithHomeKey && !is_splash && !is_splash_ht && !isADOverTime) {
            leftWithHomeKey = false;
            CommonInfo.INSTANCE.setInApp(true);
            startActivity(new Intent(this, SplashHotActivity.class));
        }
    }

    /** Set when the user leaves the app with the home key (HomeKeyEventBroadCastReceiver tells it). */
    public static boolean leftWithHomeKey;

    /**
     * Any HomeInsertAdExitEvent sets the flag, and the next eligible onResume consumes it.
     */
    @Subscribe
    public void onLeftWithHomeKey(CommonEvent.HomeInsertAdExitEvent event) {
        leftWithHomeKey = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The debug flag comes from RetrofitManagerUtil, and in debug mode neither analytics pause
        // call is made.
        if (!RetrofitManagerUtil.INSTANCE.getMDebug()) {
            MobclickAgent.onPause(this);
            StatisticsHelper.onPause(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onReceiveFinish(Class<Object> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        if (Intrinsics.areEqual(getClass().getSimpleName(), clazz.getSimpleName())) {
            finish();
        }
    }

    @Subscribe
    public final void onReceiveFinish(FinishAllEvent finishAll) {
        Intrinsics.checkNotNullParameter(finishAll, "finishAll");
        finish();
    }

    // Event that closes every open activity.
    public static final class FinishAllEvent {
    }
}
