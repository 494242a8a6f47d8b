/*
 * Full-screen, non-cancelable dialog that plays a video from a URL and offers agree and disagree
 * choices. initViews caches the views, and bindVideo then starts playback into the texture
 * container and attaches both click handlers. Each choice releases the video helper, runs its own
 * callback and dismisses the dialog. A dialog holds one VideoPlayerHelper for its whole life.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.intro.VideoPlayerHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.tf.happycamera.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VipDetainmentDialog2 extends AppDialog {

    public SurfaceView surfaceView;

    public FrameLayout textureContainer;
    public TextView agreeView;
    public ConstraintLayout disagreeLayout;
    public LottieAnimationView loadingAnimation;

    public VipDetainmentDialog2(Context context) {
        super(context);
    }

    /**
     * Created with the dialog, so every bindVideo call on the same dialog uses this one helper,
     * and both click paths release it.
     */
    public VideoPlayerHelper videoHelper = new VideoPlayerHelper();

    @Override
    public int getLayoutRes(Bundle state) {
        return R.layout.dialog_vip_detainment2;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    /**
     * Paired with the width ratio of 1.0, this asks the base dialog for the full screen in both
     * directions.
     */
    @Override
    public float getHeightRatio() {
        return 1.0f;
    }

    @Override
    public void initViews(Bundle state, View root) {
        // Every lookup is null-checked and then cast, so the layout must provide these exact view
        // types under these ids, or the cast throws.
        Intrinsics.checkNotNullParameter(root, "view");
        View findViewById = root.findViewById(R.id.vip_detainment_texture);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.vip_detainment_texture)");
        textureContainer = (FrameLayout) findViewById;
        View findViewById2 = root.findViewById(R.id.vip_detainment_agree);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.vip_detainment_agree)");
        agreeView = (TextView) findViewById2;
        View findViewById3 = root.findViewById(R.id.vip_detainment_surface);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.vip_detainment_surface)");
        surfaceView = (SurfaceView) findViewById3;
        View findViewById4 = root.findViewById(R.id.vip_detainment_disagree);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.vip_detainment_disagree)");
        disagreeLayout = (ConstraintLayout) findViewById4;
        View findViewById5 = root.findViewById(R.id.vip_detainment_surface_loading);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.v…tainment_surface_loading)");
        loadingAnimation = (LottieAnimationView) findViewById5;
    }

    @Override
    public int getAnimStyle() {
        return R.style.BaseDialogStyle;
    }

    public final void startVideo() {
        videoHelper.pause();
    }

    public final void stopVideo() {
        videoHelper.resume();
    }

    /**
     * Call after initViews; each referenced view throws UninitializedPropertyAccessException if it
     * is unset. Playback starts before the handlers are attached, and a repeat call starts
     * playback again and replaces both click handlers.
     */
    public final void bindVideo(String url, Function0<Unit> agreeVip, Function0<Unit> close) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(agreeVip, "agreeVip");
        Intrinsics.checkNotNullParameter(close, "close");
        FrameLayout frameLayout = textureContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vip_detainment_texture");
            frameLayout = null;
        }
        // The url is passed to the helper as is; only its non-null check happens here.
        videoHelper.playTopFill(context, frameLayout, url);
        TextView textView = agreeView;
        ConstraintLayout constraintLayout = null;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vip_detainment_agree");
            textView = null;
        }

        final VipDetainmentDialog2 this_ = this;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VipDetainmentDialog2.onAgreeClicked(this_, agreeVip, view);
            }
        });
        ConstraintLayout constraintLayout2 = disagreeLayout;
        if (constraintLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vip_detainment_disagree");
        } else {
            constraintLayout = constraintLayout2;
        }

        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VipDetainmentDialog2.onDisagreeClicked(this_, close, view);
            }
        });
    }

    /**
     * Releases the helper before running agreeVip, so the video has been released by the time the
     * callback runs; dismiss comes last.
     */
    public static final void onAgreeClicked(VipDetainmentDialog2 this$0, Function0 agreeVip, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(agreeVip, "$agreeVip");
        this$0.videoHelper.release();
        agreeVip.invoke();
        this$0.dismiss();
    }

    /**
     * Same order as the agree path: release, then the close callback, then dismiss.
     */
    public static final void onDisagreeClicked(VipDetainmentDialog2 this$0, Function0 close, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(close, "$close");
        this$0.videoHelper.release();
        close.invoke();
        this$0.dismiss();
    }

    @Override
    public void onWindowReady() {
        WindowManager.LayoutParams layoutParams;
        super.onWindowReady();
        // Stores the display height in the window attributes and disables back-key and
        // outside-touch cancel, so only the agree and disagree handlers dismiss the dialog.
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
