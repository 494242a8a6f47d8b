/*
 * Full-height, dimmed, non-cancelable dialog that shows a network error tip. Its only exit shown
 * here is a tap on the tip layout once setCloseAction has wired it up: that tap runs the caller's
 * callback and then dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tf.happycamera.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NetErrorTipDialog extends AppDialog {

    /**
     * Looked up in initViews; it serves as the tap target for closing.
     */
    public LinearLayout netErrorLayout;

    public NetErrorTipDialog(Context ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutRes(Bundle state) {
        return R.layout.dialog_net_error_tip;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void initViews(Bundle state, View root) {
        Intrinsics.checkNotNullParameter(root, "view");
        View findViewById = root.findViewById(R.id.make_tip_neterror_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.make_tip_neterror_layout)");
        netErrorLayout = (LinearLayout) findViewById;
        // Installs a dismiss listener whose handler is empty, so dismissing has no side effect
        // beyond closing.
        setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
    }

    public static final void onDialogDismissed(DialogInterface dialogInterface) {
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public int getAnimStyle() {
        return R.style.BaseDialogStyle;
    }

    /**
     * Must be called after initViews, or the throw below fires. Calling it again replaces the
     * click handler, because a View keeps only one OnClickListener.
     */
    public final void setCloseAction(final Function0<Unit> close) {
        Intrinsics.checkNotNullParameter(close, "close");
        LinearLayout linearLayout = netErrorLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("make_tip_neterror_layout");
            linearLayout = null;
        }
        final NetErrorTipDialog this_ = this;

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function0 closeAction = close;
                NetErrorTipDialog this$0 = this_;

                Intrinsics.checkNotNullParameter(closeAction, "$close");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The callback runs before dismiss, so it still sees the dialog as showing.
                closeAction.invoke();
                this$0.dismiss();
            }
        });
    }

    @Override
    public void onWindowReady() {
        WindowManager.LayoutParams layoutParams;
        super.onWindowReady();
        // Uses the display height in pixels for the window height. Because back-key and
        // outside-touch cancel are off, the layout click is the only path to dismiss shown here.
        int heightPixels = this.getContext().getResources().getDisplayMetrics().heightPixels;
        Window window2 = this.getWindow();
        if (window2 != null) {
            layoutParams = window2.getAttributes();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            layoutParams.height = heightPixels;
        }
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }
}
