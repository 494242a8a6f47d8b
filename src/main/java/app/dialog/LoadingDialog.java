/*
 * Full-screen loading overlay whose image starts spinning as soon as its views are built, plus an
 * optional timer that closes it after fifteen seconds. startAutoDismiss posts on progressImage, so
 * it needs initViews to have run first, and the window cannot be cancelled by back press or
 * outside taps.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;

import com.tf.happycamera.R;

public final class LoadingDialog extends AppDialog {
    public ImageView progressImage;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_loading;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        progressImage = view.findViewById(R.id.progresstag);
        // CycleInterpolator(2) feeds the rotation through two sine cycles, so in each 4500 ms run
        // the image swings back and forth between about +360 and -360 degrees instead of turning
        // one way; the run repeats without end.
        ObjectAnimator oneGestureAnimator = ObjectAnimator.ofFloat(progressImage, "rotation", 0f, 360f);
        oneGestureAnimator.setDuration(4500);
        oneGestureAnimator.setInterpolator(new CycleInterpolator(2));
        oneGestureAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        oneGestureAnimator.start();
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window == null ? null : window.getAttributes();
        if (attributes != null) {
            attributes.height = height;
        }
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

    @Override
    public float getHeightRatio() {
        return 1.0F;
    }

    // 15秒后仍在显示则自动关闭
    public void startAutoDismiss() {
        // The delayed task is posted on the image view, and the isShowing check means that if the
        // dialog was closed before 15000 ms pass, the task does nothing.
        progressImage.postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, 15 * 1000);
    }
}
