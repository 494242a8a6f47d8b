/*
 * Full-screen overlay for an incoming call, with a looping video background, caller name and
 * number, and a pulsing hang-up button. The constructor inflates rootView detached, wires the
 * buttons and starts the video from the first saved item. show() fills in the caller and adds
 * rootView to the WindowManager. hide() resets the video, clears the text and removes the window.
 * The showing flag keeps hide() from acting when nothing was shown, and each button calls hide()
 * before notifying the listener.
 */
package com.tf.happycamera.phoneshow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.AttiredItem;
import com.tf.happycamera.utils.CommonInfo;

import app.intro.VideoPlayerHelper;

import app.floating.CallerInfoHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FloatingView extends FrameLayout {
    public WindowManager windowManager;
    /**
     * Owns video playback, which is started in the constructor, resumed in show() and reset in
     * hide().
     */
    public VideoPlayerHelper videoHelper = new VideoPlayerHelper();
    public View rootView;
    /**
     * Set by show() and cleared by hide(); hide() does nothing while it is false.
     */
    public boolean showing = false;
    public CallActionListener listener;
    public Context context;
    public TextView hangUpButton;
    public TextView answerButton;
    public TextView nameText;
    public TextView numberText;
    public View extraView;
    public RelativeLayout infoLayout;
    public SurfaceView frontSurface;
    public VideoView videoView;
    public FrameLayout videoContainer;
    public SurfaceView backSurface;
    public MediaController mediaController;

    public interface CallActionListener {
        void onHangUp();

        void onAnswer();
    }

    public FloatingView(Context context) {
        super(context);
        this.context = context;
        // Inflated with no parent and never added to this FrameLayout; it is displayed only
        // through windowManager.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_phone_show, null);
        videoContainer = rootView.findViewById(R.id.video_container);
        hangUpButton = rootView.findViewById(R.id.hang_up_button);
        answerButton = rootView.findViewById(R.id.answer_button);
        extraView = rootView.findViewById(R.id.view_extra);
        nameText = rootView.findViewById(R.id.text_number_name);
        numberText = rootView.findViewById(R.id.text_number);


        infoLayout = rootView.findViewById(R.id.info_layout);

        videoView = rootView.findViewById(R.id.video);
        backSurface = rootView.findViewById(R.id.surface_back);
        frontSurface = rootView.findViewById(R.id.surface_front);

        mediaController = new MediaController(this.context);

        // With CycleInterpolator the interpolated value swings between -1 and 1, so the scale
        // oscillates about the centre between 0.922 at +1 and 1.078 at -1, rather than only
        // shrinking.
        ScaleAnimation scaleStartAnim = new ScaleAnimation(1.0f, 0.922f, 1.0f, 0.922f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//第1参数为动画初始时的x轴方向的缩放值，第2参数为动画结束时的x轴缩放值，第3参数为动画初始时的y轴缩放值，第4参数为动画结束时的y轴缩放值,第5参数为动画x轴缩放时心的类型，第6参数为动画x轴缩放时心位置，第7参数为动画y轴缩放时心类型，第8参数为动画y轴缩放时心位置
        scaleStartAnim.setDuration(4200);   //动画执行时间4200毫秒
        scaleStartAnim.setRepeatCount(Animation.INFINITE);
        scaleStartAnim.setInterpolator(new CycleInterpolator(2f));
        // Because the set shares its interpolator, its CycleInterpolator(2) replaces the child's,
        // giving two full swings per 4200 ms pass.
        AnimationSet set = new AnimationSet(true);//true表示使用同一个插值器
        set.addAnimation(scaleStartAnim);
        set.setInterpolator(new CycleInterpolator(2.0f));
        hangUpButton.startAnimation(set);

        hangUpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed before the listener runs, so the listener sees the view
                // already hidden.
                hide();
                if (listener != null) {
                    listener.onHangUp();
                }
            }
        });
        answerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (listener != null) {
                    listener.onAnswer();
                }
            }
        });
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);


        String infoJson = CommonInfo.INSTANCE.getPhoneShowManagerJson();
        // An empty JSON string skips video setup; otherwise the list must contain at least one
        // item, since only the first is used.
        if (!infoJson.isEmpty()) {
            Type infoListType = new TypeToken<ArrayList<com.tf.happycamera.entity.common.AttiredItem>>() {
            }.getType();
            ArrayList<com.tf.happycamera.entity.common.AttiredItem> photoList = new Gson().fromJson(infoJson, infoListType);
            com.tf.happycamera.entity.common.AttiredItem item_panel = photoList.get(0);
            String video_url = item_panel.videoUrl;


            videoHelper.playBottomFill(context, videoContainer, video_url);
        }

    }

    public void showCallInfo(String name, String number) {
        // Empty values keep the previous text; hide() clears both fields so stale caller data does
        // not carry into the next call.
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        }
        if (!TextUtils.isEmpty(number)) {
            numberText.setText(number);
        }
    }

    public void setHead(Drawable drawable) {
    }

    public void setListener(CallActionListener callListener) {
        this.listener = callListener;
    }

    public void show(String number) {
        // Playback is only resumed here; the video source was set up in the constructor.
        String infoJson = CommonInfo.INSTANCE.getPhoneShowManagerJson();
        if (!infoJson.isEmpty()) {
            Type infoListType = new TypeToken<ArrayList<com.tf.happycamera.entity.common.AttiredItem>>() {
            }.getType();
            ArrayList<com.tf.happycamera.entity.common.AttiredItem> photoList = new Gson().fromJson(infoJson, infoListType);
            com.tf.happycamera.entity.common.AttiredItem item_panel = photoList.get(0);
            String video_url = item_panel.videoUrl;
            videoHelper.resume();
        }

        // The helper is initialised before each lookup; an empty name from it leaves the name
        // field unchanged.
        CallerInfoHelper.getInstance().init(context);
        showCallInfo(CallerInfoHelper.getInstance().getCallerName(context, number), number);
        WindowManager.LayoutParams para = new WindowManager.LayoutParams();
        // From API 26 on, app overlays must use TYPE_APPLICATION_OVERLAY. Earlier versions use the
        // phone type, which receives touch input.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            para.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; // TYPE_TOAST,TYPE_SYSTEM_DIALOG
        } else {
            para.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // The window is neither focusable nor touch-modal, so focus and touches outside the view
        // go to windows behind it; show-when-locked lets it appear over the lock screen.
        para.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        para.width = WindowManager.LayoutParams.MATCH_PARENT;
        para.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A failed add, such as a second show() without hide() or a denied overlay permission, is
        // swallowed, yet showing still becomes true, so hide() will attempt removal.
        try {
            rootView.setVisibility(View.VISIBLE);
            windowManager.addView(rootView, para);
        } catch (Exception ignored) {

        }
        showing = true;
    }

    public void hide() {
        if (showing) {
            try {

                videoHelper.reset();
                nameText.setText("");
                numberText.setText("");
                rootView.setVisibility(View.GONE);
                // Cleared before removeView so that a failure there cannot leave the flag set and
                // cause repeated removal attempts.
                showing = false;
                windowManager.removeView(rootView);

            } catch (Exception e) {
                nameText.setText("");
                numberText.setText("");
                // This retry can throw again, and that exception is ignored.
                try {
                    windowManager.removeView(rootView);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
