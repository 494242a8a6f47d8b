/*
 * Same behaviour as the tip dialog, but it inflates dialog_make_tip_variant and expects a
 * LinearLayout with id make_tip_layout in it. A tap on that layout, once setCloseAction has been
 * called, runs the caller's callback and then dismisses.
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

public final class TipDialogVariant extends AppDialog {

    /**
     * Set in initViews; the cast fails if the variant layout's make_tip_layout is not a
     * LinearLayout.
     */
    public LinearLayout tipLayout;

    public TipDialogVariant(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle state) {
        return R.layout.dialog_make_tip_variant;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void initViews(Bundle state, View root) {
        Intrinsics.checkNotNullParameter(root, "view");
        View findViewById = root.findViewById(R.id.make_tip_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.make_tip_layout)");
        tipLayout = (LinearLayout) findViewById;
        // The installed dismiss handler is empty, so closing triggers nothing more.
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
     * Needs initViews to have run first, or the throw below fires. A repeat call replaces the
     * click handler, because a View holds one OnClickListener.
     */
    public final void setCloseAction(final Function0<Unit> close) {
        Intrinsics.checkNotNullParameter(close, "close");
        LinearLayout linearLayout = tipLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("make_tip_layout");
            linearLayout = null;
        }

        final TipDialogVariant this_ = this;
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function0 closeAction = close;
                TipDialogVariant this$0 = this_;

                Intrinsics.checkNotNullParameter(closeAction, "$close");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Callback first, then dismiss; the dialog is still showing while the callback
                // runs.
                closeAction.invoke();
                this$0.dismiss();
            }
        });
    }

    @Override
    public void onWindowReady() {
        WindowManager.LayoutParams layoutParams;
        super.onWindowReady();
        // The window height becomes the display height in pixels. With back and outside-touch
        // cancel disabled, tapping the layout is the only exit shown.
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
