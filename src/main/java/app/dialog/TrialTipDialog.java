/*
 * Shows the trial-period tip with a "know" button that just closes it and an open-membership
 * button. initViews finds and casts both views. bindActions must run after initViews; it wires the
 * first button to dismiss, and the second to dismiss followed by the caller's nowOpenVip callback.
 * The window is stretched to the display height and cannot be cancelled by back-press or outside
 * touch.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tf.happycamera.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 试用提示
 */
public final class TrialTipDialog extends AppDialog {

    public TextView knowTv;
    public TextView nowOpenVipTv;

    public TrialTipDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_is_on_trial_tips_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View knowView = view.findViewById(R.id.dialog_seven_only_on_trial_tips_know_tv);
        Intrinsics.checkNotNullExpressionValue(knowView, "view.findViewById(R.id.d…ly_on_trial_tips_know_tv)");
        this.knowTv = (TextView) knowView;
        View nowOpenVipView = view.findViewById(R.id.dialog_is_on_trial_tips_now_open_vip_tv);
        Intrinsics.checkNotNullExpressionValue(nowOpenVipView, "view.findViewById(R.id.d…ial_tips_now_open_vip_tv)");
        this.nowOpenVipTv = (TextView) nowOpenVipView;
    }

    /**
     * Throws through the uninitialized-property guard if called before initViews; a second call
     * replaces both handlers.
     */
    public final void bindActions(Function0<Unit> nowOpenVip) {
        Intrinsics.checkNotNullParameter(nowOpenVip, "nowOpenVip");
        TextView knowText = this.knowTv;
        TextView openTarget = null;
        if (knowText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("knowTv");
            knowText = null;
        }
        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onKnowClick(TrialTipDialog.this, view);
            }
        });
        TextView openText = this.nowOpenVipTv;
        if (openText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nowOpenVipTv");
        } else {
            openTarget = openText;
        }
        openTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onNowOpenVipClick(TrialTipDialog.this, nowOpenVip, view);
            }
        });
    }

    /**
     * Closes the dialog without calling any callback.
     */
    public static void onKnowClick(TrialTipDialog trialTipDialog, View view) {
        Intrinsics.checkNotNullParameter(trialTipDialog, "this$0");
        trialTipDialog.dismiss();
    }

    /**
     * Dismiss comes first and nowOpenVip second, so the callback runs after dismissal has started.
     */
    public static void onNowOpenVipClick(TrialTipDialog trialTipDialog, Function0 nowOpenVip, View view) {
        Intrinsics.checkNotNullParameter(trialTipDialog, "this$0");
        Intrinsics.checkNotNullParameter(nowOpenVip, "$nowOpenVip");
        trialTipDialog.dismiss();
        nowOpenVip.invoke();
    }

    @Override
    public int getAnimStyle() {
        return R.style.dialogWindowAnimUp;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    /**
     * There is no height ratio override, so the base class value applies; onWindowReady sets the
     * window height separately.
     */
    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // Reaches the window attributes in a null-safe way: if the window or its attributes are
        // missing, the height is left unchanged, but cancelling is still disabled.
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.height = screenHeight;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
