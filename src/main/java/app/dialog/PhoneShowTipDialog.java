/*
 * Full-screen prompt that plays a wallpaper preview video and gives the user three ways out:
 * close, set as wallpaper, or set and stop asking. showWallpaperTip starts playback into
 * textureContainer and wires the buttons, so it must follow initViews. Each button releases the
 * shared VideoPlayerHelper, calls its own callback and dismisses. pausePlayer and resumePlayer let
 * the caller pause and resume that same player, and the window cannot be cancelled by back press
 * or outside taps.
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

import com.airbnb.lottie.LottieAnimationView;
import com.tf.happycamera.R;

import app.intro.VideoPlayerHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhoneShowTipDialog extends AppDialog {

    public FrameLayout textureContainer;
    public TextView makeWallpaperText, addForeverText, closeText;
    public LottieAnimationView loadingAnimation;
    public ConstraintLayout addLayout;
    public SurfaceView surfaceView;

    /**
     * Created together with the dialog and used for playback, pause, resume and all three button
     * handlers, each of which calls release on it.
     */
    public VideoPlayerHelper texturePlayer  = new VideoPlayerHelper();

    public PhoneShowTipDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_phone_show_tip;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        textureContainer = view.findViewById(R.id.phone_show_tip_texture);
        makeWallpaperText = view.findViewById(R.id.phone_show_make);
        addForeverText = view.findViewById(R.id.phone_show_tip_add_forever);
        surfaceView = view.findViewById(R.id.phone_show_tip_surface);
        addLayout = view.findViewById(R.id.phone_show_tip_add_layout);
        loadingAnimation = view.findViewById(R.id.phone_show_tip_surface_loading);
        closeText = view.findViewById(R.id.phone_show_tip_close);
    }

    public final void pausePlayer() {
        if (texturePlayer != null) {
            texturePlayer.pause();
        }
    }

    public final void resumePlayer() {
        if (texturePlayer != null) {
            texturePlayer.resume();
        }
    }

    public final void showWallpaperTip(String url, Function0<Unit> showTipAdd, Function0<Unit> showAddForever, Function0<Unit> cancle) {
        // Playback starts when this method is called, using the dialog's context, the container
        // and the url as given.
        texturePlayer.playTopFill(context, textureContainer, url);
        // In each handler release runs first, then the caller's callback, then dismiss; the other
        // two buttons keep the same order.
        closeText.setOnClickListener(v -> {
            texturePlayer.release();
            cancle.invoke();
            dismiss();
        });
        // Both labels are set in code on every call, replacing whatever text the layout gives
        // them.
        makeWallpaperText.setText("设为壁纸");
        addForeverText.setText("设为壁纸并不在提示");
        // The forever label leads to showAddForever, while a tap anywhere on addLayout leads to
        // showTipAdd.
        addForeverText.setOnClickListener(v -> {
            texturePlayer.release();
            showAddForever.invoke();
            dismiss();
        });
        addLayout.setOnClickListener(v -> {
            texturePlayer.release();
            showTipAdd.invoke();
            dismiss();
        });
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // The window height is set to the display height and cancelling by back press or outside
        // touch is turned off, so the user leaves through the three buttons.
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

}
