/*
 * Dialog that shows the current user's own invite code and lets them type and bind someone else's
 * code. initViews looks up the views, and showInviteCode must run after it because it writes to
 * those fields and wires every button. The caller passes the code already bound, if any, and a
 * callback that receives the typed text. A positive bound code locks the input field, and the
 * window is stretched to the screen's height and cannot be cancelled by back press or outside
 * taps.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ToastUtils;

import com.tf.happycamera.R;
import com.tf.happycamera.utils.CommonInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InviteCodeDialog extends AppDialog {
    public ImageView invite_code_close;
    public EditText invite_code_other;
    public TextView invite_code_bind, invite_code_copy;
    public TextView invite_code_mine;

    public InviteCodeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_invite_code;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        invite_code_close = view.findViewById(R.id.invite_code_close);
        invite_code_other = view.findViewById(R.id.invite_code_other);
        invite_code_bind = view.findViewById(R.id.invite_code_bind);
        invite_code_copy = view.findViewById(R.id.invite_code_copy);
        invite_code_mine = view.findViewById(R.id.invite_code_mine);
        setOnDismissListener(dialog -> {
        });
    }

    /**
     * otherCode above zero means a code is already bound; zero or any negative value leaves the
     * field editable. bindCode gets the typed string as is, and the dialog closes right after the
     * callback returns.
     */
    public final void showInviteCode(long otherCode, Function1<? super String, Unit> bindCode) {
        invite_code_mine.setText("我的邀请码：" + CommonInfo.INSTANCE.getUser().getId());
        // 已绑定过邀请码时禁止再编辑
        if (otherCode > 0) {
            invite_code_other.setEnabled(false);
            invite_code_other.setFocusable(false);
            invite_code_other.setText(String.valueOf(otherCode));
        }
        // The handler checks the captured otherCode, not the field's enabled state, so in the
        // locked case it only shows a toast and never calls bindCode.
        invite_code_bind.setOnClickListener(it -> {
            if (otherCode > 0) {
                ToastUtils.showToast("已绑定邀请码~");
            } else {
                String otherInviteCode = invite_code_other.getText().toString();
                // Only an empty string is stopped here; text made only of spaces still reaches
                // bindCode.
                if (otherInviteCode.isEmpty()) {
                    ToastUtils.showToast("请输入邀请码~");
                } else {
                    bindCode.invoke(otherInviteCode);
                    dismiss();
                }
            }
        });
        invite_code_copy.setOnClickListener(it -> {
            // Copies the user's id as decimal text, the same value shown after the label in
            // invite_code_mine.
            ToastUtils.copyToClipboard(String.valueOf(CommonInfo.INSTANCE.getUser().getId()), context);
            ToastUtils.showToast("复制成功");
        });
        invite_code_close.setOnClickListener(it -> {
            dismiss();
        });
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // The full display height in pixels is written into the window's existing attributes; when
        // there is no window this step is skipped.
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window == null ? null : window.getAttributes();
        if (attributes != null) {
            attributes.height = height;
        }
        // With both turned off, neither back press nor a tap outside closes the dialog, so the
        // user leaves through close or a successful bind.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public int getAnimStyle() {
        return R.style.BaseDialogStyle;
    }

    @Override
    public float getDimAmount() {
        return 0.5F;
    }

    @Override
    public float getWidthRatio() {
        return 1.0F;
    }

}
