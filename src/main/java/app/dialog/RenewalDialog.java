/*
 * Shows the auto-renewal card with refund, cancel-auto-renewal and close text buttons. initViews
 * only finds and casts the three views. The caller then passes two callbacks to bindActions, which
 * wires refund and cancel-auto to handlers that dismiss and then invoke the callback, and wires
 * close to a plain dismiss. bindActions therefore has to run after view setup, because it reads
 * the fields that initViews fills.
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
 * 自动续费卡片
 */
public final class RenewalDialog extends AppDialog {

    public TextView refundTv;
    public TextView cancelAutoTv;
    public TextView cancelTv;

    public RenewalDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_renewal_automatic_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A layout without these ids throws at the checked lookup instead of leaving a null field.
        View refundView = view.findViewById(R.id.dialog_automatic_renewal_refund_tv);
        Intrinsics.checkNotNullExpressionValue(refundView, "view.findViewById(R.id.d…omatic_renewal_refund_tv)");
        this.refundTv = (TextView) refundView;
        View cancelAutoView = view.findViewById(R.id.dialog_automatic_renewal_cancel_auto_tv);
        Intrinsics.checkNotNullExpressionValue(cancelAutoView, "view.findViewById(R.id.d…c_renewal_cancel_auto_tv)");
        this.cancelAutoTv = (TextView) cancelAutoView;
        View cancelView = view.findViewById(R.id.dialog_automatic_renewal_cancel_tv);
        Intrinsics.checkNotNullExpressionValue(cancelView, "view.findViewById(R.id.d…omatic_renewal_cancel_tv)");
        this.cancelTv = (TextView) cancelView;
    }

    /**
     * Calling this again replaces the handlers, since setOnClickListener keeps one listener per
     * view. Example: after bindActions(refundAction, cancelAction), tapping refundTv dismisses the
     * dialog and then runs refundAction.
     */
    public final void bindActions(Function0<Unit> refund, Function0<Unit> cancelAuto) {
        Intrinsics.checkNotNullParameter(refund, "refund");
        Intrinsics.checkNotNullParameter(cancelAuto, "cancelAuto");
        TextView refundText = this.refundTv;
        TextView cancelTarget = null;
        // Throws if bindActions runs before initViews has filled the field; the assignment after
        // the throw is never reached.
        if (refundText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refundTv");
            refundText = null;
        }
        refundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onRefundClick(RenewalDialog.this, refund, view);
            }
        });
        TextView cancelAutoText = this.cancelAutoTv;
        if (cancelAutoText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelAutoTv");
            cancelAutoText = null;
        }
        cancelAutoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCancelAutoClick(RenewalDialog.this, cancelAuto, view);
            }
        });
        TextView cancelText = this.cancelTv;
        if (cancelText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelTv");
        } else {
            cancelTarget = cancelText;
        }
        cancelTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCloseClick(RenewalDialog.this, view);
            }
        });
    }

    /**
     * Dismisses before invoking the callback, so anything the callback opens appears while this
     * dialog is already closing; onCancelAutoClick uses the same order.
     */
    public static void onRefundClick(RenewalDialog renewalDialog, Function0 refund, View view) {
        Intrinsics.checkNotNullParameter(renewalDialog, "this$0");
        Intrinsics.checkNotNullParameter(refund, "$refund");
        renewalDialog.dismiss();
        refund.invoke();
    }

    public static void onCancelAutoClick(RenewalDialog renewalDialog, Function0 cancelAuto, View view) {
        Intrinsics.checkNotNullParameter(renewalDialog, "this$0");
        Intrinsics.checkNotNullParameter(cancelAuto, "$cancelAuto");
        renewalDialog.dismiss();
        cancelAuto.invoke();
    }

    /**
     * Close only dismisses; neither callback runs.
     */
    public static void onCloseClick(RenewalDialog renewalDialog, View view) {
        Intrinsics.checkNotNullParameter(renewalDialog, "this$0");
        renewalDialog.dismiss();
    }

    @Override
    public int getAnimStyle() {
        // Returns 0 rather than dialogWindowAnimUp, the style the other dialogs in this package
        // return.
        return 0;
    }

    /**
     * Only the width ratio is overridden here; the height ratio comes from the base class, while
     * onWindowReady sets the window height itself.
     */
    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // Sets the window height to the full display height when the window and its attributes
        // exist, then disables back-press and outside-touch cancel, so closing goes through the
        // three buttons.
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
