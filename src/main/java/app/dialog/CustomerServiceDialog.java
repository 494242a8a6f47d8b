/*
 * Offers three customer-service choices: a trial action supplied by the caller, a chat opened
 * through CustomerServiceChat, or cancel. initViews binds the three views, and setActions, which
 * must come after it, attaches the click handlers. Every handler dismisses the dialog first.
 * onWindowReady makes the window full height and non-cancelable, so the user leaves through one of
 * those three views.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CustomerServiceChat;

import com.tf.happycamera.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerServiceDialog extends AppDialog {

    public TextView trialView;
    public LinearLayout wechatLayout;
    public TextView cancelView;

    public CustomerServiceDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle bundle) {
        return R.layout.dialog_contact_customer_service;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getAnimStyle() {
        return 0;
    }

    /**
     * Each lookup is checked for null, so a layout missing any of these ids fails here.
     */
    @Override
    public void initViews(Bundle bundle, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View found = view.findViewById(R.id.dialog_contact_customer_service_one_yuan_trial_tv);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.d…ervice_one_yuan_trial_tv)");
        this.trialView = (TextView)found;
        found = view.findViewById(R.id.dialog_contact_customer_service_wechat_lin);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.d…tomer_service_wechat_lin)");
        this.wechatLayout = (LinearLayout)found;
        found = view.findViewById(R.id.dialog_contact_customer_service_cancel_tv);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.d…stomer_service_cancel_tv)");
        this.cancelView = (TextView)found;
    }

    /**
     * Needs initViews to have run first; an unbound view throws an uninitialized-property
     * exception naming it. Calling this again replaces the listeners, so the latest oneYuanTrial
     * callback is the one used.
     */
    public final void setActions(Function0<Unit> oneYuanTrial) {
        Intrinsics.checkNotNullParameter(oneYuanTrial, "oneYuanTrial");
        TextView trial = this.trialView;
        if (trial == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oneYuanTrialTv");
        }

        CustomerServiceDialog dialog = this;
        trial.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                onTrialClick(dialog, oneYuanTrial, it);
            }
        });
        LinearLayout wechat = this.wechatLayout;
        if (wechat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wechatLin");
        }

        wechat.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                onWechatClick(dialog, it);
            }
        });
        TextView cancel = this.cancelView;
        if (cancel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelTv");
        }

        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                onCancelClick(dialog, it);
            }
        });
    }

    /**
     * Dismisses before invoking the callback, so the callback runs after dismissal has been
     * requested.
     */
    public static final void onTrialClick(CustomerServiceDialog this$0, Function0 oneYuanTrial, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(oneYuanTrial, "$oneYuanTrial");
        this$0.dismiss();
        oneYuanTrial.invoke();
    }

    /**
     * Opens the chat with the dialog's context after dismissing.
     */
    public static final void onWechatClick(CustomerServiceDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
        CustomerServiceChat.openCustomerService(this$0.context);
    }

    public static final void onCancelClick(CustomerServiceDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Sets the window height to the display height in pixels, skipping that step if there is no
     * window. It also blocks cancelling by back press and by outside touch.
     */
    @Override
    public void onWindowReady() {
        super.onWindowReady();

        int screenHeight = this.getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes;
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }

        WindowManager.LayoutParams cfAttr = attributes;
        if (cfAttr != null) {
            cfAttr.height = screenHeight;
        }

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }
}
