/*
 * Full-height dialog that cannot be cancelled, holding a close image and a go-sign-in text. Both
 * views dismiss the dialog and then run the same callback. initViews binds the two views, and
 * setGoSignInListener must be called after that, because it throws if either field is still null.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tf.happycamera.R;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final  class RefundDialog extends AppDialog{
    public RefundDialog(final Context context) {
        super(context);
    }

    /**
     * Both fields are null until initViews runs.
     */
    public ImageView closeImg;
    public TextView goSignInTv;
    @Override
    public int getLayoutRes(@Nullable final Bundle savedInstanceState) {
        return R.layout.dialog_signin_incomplete;
    }
    @Override
    public void initViews(@Nullable final Bundle savedInstanceState, final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View closeView = view.findViewById(R.id.dialog_signin_incomplete_close_img);
        // A missing view fails here with a NullPointerException, and a view of the wrong type
        // fails on the cast that follows.
        Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.d…gn_in_complete_close_img)");
        closeImg = (ImageView)closeView;
        View goSignInView = view.findViewById(R.id.dialog_signin_incomplete_refund_go_sign_in_tv);
        Intrinsics.checkNotNullExpressionValue(goSignInView, "view.findViewById(R.id.d…ure_refund_go_sign_in_tv)");
        goSignInTv = (TextView)goSignInView;

    }

    /**
     * Wires both views to the same callback. Calling it again replaces the earlier click
     * listeners.
     */
    public final void setGoSignInListener(@NotNull final Function0<Unit> goSignIn) {
        Intrinsics.checkNotNullParameter(goSignIn, "goSignIn");
        ImageView closeImgView = closeImg;
        TextView goSignInView = null;
        if(closeImgView == null){
            // Throws UninitializedPropertyAccessException, so the code after it runs only when
            // closeImg has been bound.
            Intrinsics.throwUninitializedPropertyAccessException("closeImg");
            closeImgView = null;
        }
        RefundDialog dialog = this;
        closeImgView.setOnClickListener((v)->onCloseClick(dialog, goSignIn, v));
        TextView goSignInTextView = goSignInTv;
        if(goSignInTextView == null){
            Intrinsics.throwUninitializedPropertyAccessException("goSignInTv");
        }else{
            goSignInView = goSignInTextView;
        }
        // goSignInView is non-null here, because the null branch above always throws.
        goSignInView.setOnClickListener((v)->onGoSignInClick(dialog, goSignIn, v));
    }

    public static final void onCloseClick(RefundDialog dialog, Function0 goSignIn, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(goSignIn, "$goSignIn");
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closing.
        dialog.dismiss();
        goSignIn.invoke();
    }

    /**
     * Identical to onCloseClick: dismiss, then run the callback.
     */
    public static final void onGoSignInClick(RefundDialog dialog, Function0 goSignIn, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(goSignIn, "$goSignIn");
        dialog.dismiss();
        goSignIn.invoke();
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // Forces the window height to the full display height in pixels and skips the change when
        // the window or its attributes are null.
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = this.getWindow();
        WindowManager.LayoutParams param = null;
        if ((window != null)) {
            param = window.getAttributes();
        }
        if(param != null){
            param.height = screenHeight;
        }
        // The dialog ignores the back key and outside taps; only the two click handlers close it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public float getWidthRatio() {
        // A ratio of 1 means full screen width; combined with the height set above, the window
        // covers the whole screen.
        return 1;
    }

    @Override
    public int getAnimStyle() {
        return R.style.UpAnimation;
    }
}
