/*
 * Plays a video from a URL inside a full-screen center dialog and offers three exits. Each exit
 * releases the player, runs one caller-supplied callback and then dismisses the dialog. initViews
 * binds the layout's views to the fields. showTip reads those fields and throws on any that are
 * still unset, so initViews must run first. pauseVideo and resumeVideo forward to the single
 * VideoPlayerHelper created in the constructor, which lets the host pause and resume playback from
 * outside.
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

/**
 * 来电显示教程
 */
public final class PhoneShowTipDialog2 extends BaseCenterDialog {
    /**
     * The container that playTopFill draws the video into; showTip passes it without the unset
     * check the buttons get.
     */
    public FrameLayout textureContainer;
    public TextView makeButton;
    public TextView closeButton;
    public TextView addForeverButton;
    public SurfaceView videoSurface;
    /**
     * There is one player per dialog. Every click handler wired in showTip calls release on it
     * before dismissing.
     */
    public VideoPlayerHelper videoPlayer;
    public ConstraintLayout addLayout;
    public LottieAnimationView loadingAnimation;

    public PhoneShowTipDialog2(Context context) {
        super(context);
        videoPlayer = new VideoPlayerHelper();

    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_phone_show_tip2;
    }

    /**
     * Finds each view by id and casts it to its expected widget type. A missing id fails the
     * not-null check, and a wrong widget type throws ClassCastException.
     */
    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.phone_show_tip_texture);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.phone_show_tip_texture)");
        textureContainer = (FrameLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.phone_show_make);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.phone_show_make)");
        makeButton = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.phone_show_tip_add_forever);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.phone_show_tip_add_forever)");
        addForeverButton = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.phone_show_tip_surface);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.phone_show_tip_surface)");
        videoSurface = (SurfaceView) findViewById4;
        View findViewById5 = view.findViewById(R.id.phone_show_tip_add_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.phone_show_tip_add_layout)");
        addLayout = (ConstraintLayout) findViewById5;
        View findViewById6 = view.findViewById(R.id.phone_show_tip_surface_loading);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.p\u2026show_tip_surface_loading)");
        loadingAnimation = (LottieAnimationView) findViewById6;
        View findViewById7 = view.findViewById(R.id.phone_show_tip_close);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.phone_show_tip_close)");
        TextView textView = (TextView) findViewById7;
        this.closeButton = textView;
    }

    /**
     * Does nothing while the player is null; resumeVideo below follows the same pattern.
     */
    public final void pauseVideo() {
        VideoPlayerHelper videoPlayerHelper = videoPlayer;
        if (videoPlayerHelper != null) {
            videoPlayerHelper.pause();
        }
    }

    public final void resumeVideo() {
        VideoPlayerHelper videoPlayerHelper = videoPlayer;
        if (videoPlayerHelper != null) {
            videoPlayerHelper.resume();
        }
    }

    /**
     * Wires three click targets to the three callbacks and then starts playback. In every handler
     * the order is release, callback, dismiss, so a callback runs with the player already released
     * but the dialog still showing. A second call replaces all three listeners and calls
     * playTopFill again on the same player.
     */
    public final void showTip(String url, Function0<Unit> showTipAdd, Function0<Unit> showAddForever, Function0<Unit> cancle) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(showTipAdd, "showTipAdd");
        Intrinsics.checkNotNullParameter(showAddForever, "showAddForever");
        Intrinsics.checkNotNullParameter(cancle, "cancle");
        TextView textView = closeButton;
        ViewGroup viewGroup = null;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached; this guard only fires if initViews has not run.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phone_show_tip_close");
            textView = null;
        }
        // The close button maps to cancle.
        textView.setOnClickListener(v -> {
            PhoneShowTipDialog2 this$0 = this;
            Function0<Unit> cancle2 = cancle;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(cancle2, "$cancle");
            this$0.videoPlayer.release();
            cancle2.invoke();
            this$0.dismiss();
        });
        TextView textView3 = makeButton;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phone_show_make");
            textView3 = null;
        }
        // The labels are set in code, so they replace any text the layout declares for these two
        // buttons.
        textView3.setText("设为来电显示");
        TextView textView4 = addForeverButton;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phone_show_tip_add_forever");
            textView4 = null;
        }
        textView4.setText("设为来电显示并不在提示");
        // Uses the dialog's context and the url that has already passed the not-null check above.
        videoPlayer.playTopFill(context, textureContainer, url);
        TextView textView5 = addForeverButton;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phone_show_tip_add_forever");
            textView5 = null;
        }
        // The add-forever button maps to showAddForever.
        textView5.setOnClickListener(v -> {
            PhoneShowTipDialog2 this$0 = this;
            Function0<Unit> showAddForever2 = showAddForever;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(showAddForever2, "$showAddForever");
            this$0.videoPlayer.release();
            showAddForever2.invoke();
            this$0.dismiss();
        });
        // Here the field is assigned through the else branch, so viewGroup stays null only on the
        // path that has already thrown.
        ConstraintLayout constraintLayout = addLayout;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phone_show_tip_add_layout");
        } else {
            viewGroup = constraintLayout;
        }
        // The listener sits on the whole add layout rather than a single button, so a tap anywhere
        // inside it runs showTipAdd.
        viewGroup.setOnClickListener(v -> {
            PhoneShowTipDialog2 this$0 = this;
            Function0<Unit> showTipAdd2 = showTipAdd;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(showTipAdd2, "$showTipAdd");
            this$0.videoPlayer.release();
            showTipAdd2.invoke();
            this$0.dismiss();
        });
    }

    /**
     * Same setup as the other dialogs: full display height, no back-key or outside-touch cancel.
     */
    @Override
    public void onWindowReady() {
        super.onWindowReady();
        int heightPixel = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams window_parames = window != null ? window.getAttributes() : null;
        if (window_parames != null) {
            window_parames.height = heightPixel;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Unlike NewPersonRightsDialog, this dialog also overrides the height ratio, setting both
     * ratios to 1.0.
     */
    @Override
    public float getHeightRatio() {
        return 1.0f;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public int getAnimStyle() {
        return R.style.dialog_anim;
    }

    @Override
    public float getDimAmount() {
        return 0.5F;
    }
}
