/*
 * Plays a video from a URL in a full-screen dialog and offers agree and decline choices, each of
 * which runs a callback from the caller. initViews binds the views, then showVipDetainment starts
 * playback in the texture container and wires the two buttons. Both handlers release the video
 * player before running their callback and dismissing, so playback stops whichever way the user
 * leaves. onWindowReady blocks cancelling by back press and by outside touch, which leaves those
 * two buttons as the exits.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tf.happycamera.R;

import app.intro.VideoPlayerHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VipDetainmentDialog extends AppDialog {

    /**
     * One player per dialog, created with the dialog and released by either button handler.
     */
    public VideoPlayerHelper videoPlayer = new VideoPlayerHelper();
    public FrameLayout textureContainer;
    public TextView agreeView;
    public ConstraintLayout disagreeLayout;

    public SurfaceView surfaceView;
    public LottieAnimationView loadingView;

    public VipDetainmentDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle bundle) {
        return R.layout.dialog_vip_detainment;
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
        return R.style.BaseDialogStyle;
    }

    @Override
    public float getHeightRatio() {
        return 1f;
    }

    /**
     * Each lookup is checked for null, so a layout missing any of these ids fails here.
     */
    @Override
    public void initViews(Bundle bundle, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View found = view.findViewById(R.id.vip_detainment_texture);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.vip_detainment_texture)");
        this.textureContainer = (FrameLayout)found;
        found = view.findViewById(R.id.vip_detainment_agree);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.vip_detainment_agree)");
        this.agreeView = (TextView)found;
        found = view.findViewById(R.id.vip_detainment_surface);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.vip_detainment_surface)");
        this.surfaceView = (SurfaceView)found;
        found = view.findViewById(R.id.vip_detainment_disagree);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.vip_detainment_disagree)");
        this.disagreeLayout = (ConstraintLayout)found;
        found = view.findViewById(R.id.vip_detainment_surface_loading);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.v…tainment_surface_loading)");
        this.loadingView = (LottieAnimationView)found;
    }

    public final void startVideo() {
        videoPlayer.pause();
    }

    public final void stopVideo() {
        videoPlayer.resume();
    }

    /**
     * Must come after initViews, since textureContainer is handed to the player as bound. agreeVip
     * runs from the agree view and close runs from the decline layout. Calling this again starts
     * another playback and replaces both listeners.
     */
    public final void showVipDetainment(String url,
                                        Function0<Unit> agreeVip,
                                        Function0<Unit> close) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(agreeVip, "agreeVip");
        Intrinsics.checkNotNullParameter(close, "close");
        this.videoPlayer.playTopFill(context, this.textureContainer, url);
        TextView agree = this.agreeView;
        if (agree == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vip_detainment_agree");
        }

        VipDetainmentDialog dialog = this;
        agree.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                onAgreeClick(dialog, agreeVip, it);
            }
        });
        ViewGroup disagree;
        if ((disagree = this.disagreeLayout) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vip_detainment_disagree");
        }

        disagree.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                onDisagreeClick(dialog, close, it);
            }
        });
    }

    /**
     * Releases the player first so the video stops before agreeVip runs. The dialog is dismissed
     * last, after the callback returns.
     */
    public static final void onAgreeClick(VipDetainmentDialog this$0, Function0<Unit> agreeVip, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(agreeVip, "$agreeVip");
        this$0.videoPlayer.release();
        agreeVip.invoke();
        this$0.dismiss();
    }

    /**
     * Follows the same order as onAgreeClick, with close as the callback.
     */
    public static final void onDisagreeClick(VipDetainmentDialog this$0, Function0<Unit> close, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(close, "$close");
        this$0.videoPlayer.release();
        close.invoke();
        this$0.dismiss();
    }

    /**
     * Sets the window height to the display height in pixels, skipping that step when there is no
     * window.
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
        // Turns off cancelling by back press and by outside touch, so the dialog closes only
        // through its agree or decline handlers or a direct dismiss call.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }
}
