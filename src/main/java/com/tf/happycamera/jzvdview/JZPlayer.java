/*
 * Extends the library's standard video player view with a custom layout, extra top and bottom
 * views, listener hooks and its own timers. Progress flows from startProgressTimer, whose
 * ProgressTask fires every 30 ms and, while state is 5 or 6, posts to the UI thread a percentage
 * that onProgress applies to the bars and texts and forwards to videoStatusListener. A user drag
 * runs onStartTrackingTouch, which stops that timer and blocks parent touch interception, then
 * onStopTrackingTouch, which restarts the timer, seeks the media interface and reports the seek.
 * Control hiding runs on a timer whose delay is hideDelayMillis, and the screen is kept on only
 * while playing.
 */
package com.tf.happycamera.jzvdview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZUtils;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.tf.happycamera.R;

import app.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class JZPlayer extends JzvdStd {

    public RelativeLayout topLayout;
    public ImageView backButton;
    public LinearLayout replayLayout;
    public ImageView thumbView;
    public TextView titleText;
    public ImageView fullScreenButton;
    public RelativeLayout bottomLayout;
    public TextView hintText;
    public LinearLayout bottomBar;
    public Activity activity;
    /**
     * Delay in milliseconds before the dismiss timer fires; the default 3000 means controls hide
     * after three seconds. Set through setHiedViewTime.
     */
    public int hideDelayMillis = 3000;
    /**
     * Gates the onComplete callback in updateStartImage; set through setBoutipue.
     */
    public boolean notifyOnComplete = true;
    /**
     * Set true in onStateAutoComplete, just before completionListener is notified.
     */
    public boolean completeFlag;
    public String totalTimeText = "";
    public boolean buttonEnabled = false;
    public boolean showFlag = false;
    public boolean titleVisible = true;
    public boolean hasFinishListener = false;
    public boolean isLocked;
    public long lookTime = 0;
    /**
     * Derived in setBackViewStatus: true only when the visibility passed there is 0.
     */
    public boolean backViewVisible;
    public int nextNum = 4;
    public boolean keepFlag = false;
    /**
     * True after a user seek in onStopTrackingTouch; dissmissControlView sets it back to false.
     */
    public boolean seeking;
    public boolean resumeFlag = false;
    /**
     * Written by setFullScreen and read by setScreenNormal to choose the back button visibility
     * and the full-screen icon.
     */
    public boolean fullScreenFlag = false;

    public JZPlayer(Context context) {
        super(context);
    }

    public JZPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setLookTime(long lookTimes) {
        this.lookTime = lookTimes;
    }

    public void setShowTitle(boolean isTitleShown) {
        // Toggles the library's titleTextView, not titleText. topLayout must already be bound by
        // init(), or the background call fails on null.
        this.titleVisible = isTitleShown;
        if (isTitleShown) {
            this.titleTextView.setVisibility(VISIBLE);
            this.topLayout.setBackground(getResources().getDrawable(R.drawable.top));
            return;
        }
        this.titleTextView.setVisibility(GONE);
        this.topLayout.setBackground(null);
    }

    public void setOnFinishClick(FinishClickListener onFinishClickListener) {
        this.finishClickListener = onFinishClickListener;
    }

    public void setOnFullScreenClick(FullScreenClickListener onFullScreenClickListener) {
        this.fullScreenClickListener = onFullScreenClickListener;
    }

    public ImageView getFullScreenView() {
        return this.fullScreenButton;
    }

    public void setButtonStatus(boolean buttonStatus) {
        this.buttonEnabled = buttonStatus;
    }

    public void setOnButttonClick(ButtonClickListener buttonClickListener2) {
        this.buttonClickListener = buttonClickListener2;
    }

    public CompletionListener completionListener;

    public void setOnCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    public FinishClickListener finishClickListener;
    public FullScreenClickListener fullScreenClickListener;
    public ButtonClickListener buttonClickListener;

    public void setOnStartButtonClickListener(StartButtonClickListener onStartButtonClickListener) {
        this.startButtonClickListener = onStartButtonClickListener;
    }

    public StartButtonClickListener startButtonClickListener;

    public void setHiedViewTime(int hiedViewTime) {
        this.hideDelayMillis = hiedViewTime;
    }

    public void setAllTime(String allTime) {
        this.totalTimeText = allTime;
    }

    public void setOnVideoStatusListener(VideoStatusListener videoStatusListener2) {
        this.videoStatusListener = videoStatusListener2;
    }

    /**
     * Takes a View visibility constant. Only 0, which is VISIBLE, makes backViewVisible true;
     * INVISIBLE and GONE both make it false. The same value is applied to both the back button and
     * the top layout.
     */
    public void setBackViewStatus(int visible) {
        if (visible == 0) {
            this.backViewVisible = true;
        } else {
            this.backViewVisible = false;
        }
        this.backButton.setVisibility(visible);
        this.topLayout.setVisibility(visible);
    }

    public void setBoutipue(boolean isNotifyOnComplete) {
        this.notifyOnComplete = isNotifyOnComplete;
    }

    @Override
    public void init(Context context) {
        // The base init runs first so the library's own views exist before the extra views from
        // the custom layout are looked up.
        super.init(context);
        this.topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.replayLayout = (LinearLayout) findViewById(R.id.replay_layout);
        this.thumbView = (ImageView) findViewById(R.id.thumb);
        this.titleText = (TextView) findViewById(R.id.title);
        this.fullScreenButton = (ImageView) findViewById(R.id.fullscreen);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        this.hintText = (TextView) findViewById(R.id.tv_hint);
        this.bottomBar = (LinearLayout) findViewById(R.id.layout_bottombar);
        this.topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        this.topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        this.topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        // The player itself handles these clicks; onClick calls super.onClick first, so the
        // library's handling of each view still runs.
        this.replayLayout.setOnClickListener(this);
        this.fullScreenButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.bottomContainer.setOnClickListener(this);
        // Shrinks the start button to a 15dp square here; changeStartButtonSize later sets it to
        // 50dp when setScreenNormal runs.
        int dp2px = ToastUtils.dp2px(getContext(), 15.0f);
        this.startButton.setLayoutParams(new LinearLayout.LayoutParams(dp2px, dp2px));
        initLayout();
        // This reads the finish listener only at this point. The top layout is made visible in
        // both branches, and the back button is shown only when screen is 1.
        if (this.finishClickListener != null) {
            this.topLayout.setVisibility(VISIBLE);
            this.hasFinishListener = true;
            if (screen == 1) {
                this.backButton.setVisibility(VISIBLE);
            }
        } else {
            this.hasFinishListener = false;
            this.topLayout.setVisibility(VISIBLE);
            this.backButton.setVisibility(GONE);
        }
    }

    public ImageView getThumb() {
        return this.thumbView;
    }

    /**
     * Shows backButton and the shrink icon only when fullScreenFlag is set.
     */
    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        if (this.fullScreenFlag) {
            super.backButton.setVisibility(VISIBLE);
            this.fullscreenButton.setImageResource(R.drawable.shrink_screen);
        } else {
            super.backButton.setVisibility(GONE);
            this.fullscreenButton.setImageResource(R.drawable.full_screen);
        }
        this.tinyBackImageView.setVisibility(INVISIBLE);
        // The dimension read here is passed on, but changeStartButtonSize ignores its argument.
        int size = (int) getResources().getDimension(R.dimen.button_size);
        changeStartButtonSize(size);
        this.batteryTimeLayout.setVisibility(GONE);
        this.clarity.setVisibility(GONE);
    }

    /**
     * Sets screen to 1 for full screen or 0 otherwise, and swaps the full-screen icon to match. The start
     * button gets the finish image only in full screen.
     */
    public void setFullScreen(boolean isNextFlag) {
        this.fullScreenButton.setVisibility(VISIBLE);
        this.fullScreenFlag = isNextFlag;
        Log.i("JZVD", "NextNum-isFullScreenFlag-isNextFlag== " + isNextFlag);
        if (isNextFlag) {
            screen = 1;
            this.fullscreenButton.setImageResource(R.drawable.shrink_screen);
            this.startButton.setVisibility(VISIBLE);
            this.startButton.setImageResource(R.drawable.finish);
            return;
        }
        // In this branch the start button's visibility and image are left as they were.
        screen = 0;
        this.fullscreenButton.setImageResource(R.drawable.full_screen);
    }


    public void setSeekBarProgress(final long progress) {
        final long duration = (getDuration() * progress) / 100;
        Log.i("JZVD", "seekTo " + progress + " [" + hashCode() + "] ");
        this.textureViewContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("JZVD", "seekTo== " + progress + " [" + JZPlayer.this.hashCode() + "] ");
            }
        }, 800);
    }

    /**
     * The size argument is not used: both the start button and the loading spinner get a fixed
     * 50dp square. The layout params are changed in place on the views' existing objects.
     */
    @Override
    public void changeStartButtonSize(int size) {
        int dp2px = ToastUtils.dp2px(getContext(), 50.0f);
        ViewGroup.LayoutParams layoutParams = this.startButton.getLayoutParams();
        layoutParams.height = dp2px;
        layoutParams.width = dp2px;
        ViewGroup.LayoutParams layoutParams2 = this.loadingProgressBar.getLayoutParams();
        layoutParams2.height = dp2px;
        layoutParams2.width = dp2px;
    }

    public void setNextNum(int num) {
        this.nextNum = num;
    }

    public int getNextNum() {
        return this.nextNum;
    }

    public int getScreenState() {
        return screen;
    }

    public int getPlayState() {
        return state;
    }

    public final void initLayout() {
    }

    public void setNMediaInterface(Class mediaInterfaceC) {
        // Only stores the class in the base player's mediaInterfaceClass field.
        this.mediaInterfaceClass = mediaInterfaceC;
    }

    public void setCurrentJzvdJ(Jzvd jzvd) {
        // CURRENT_JZVD is a static field of the library, so this changes the current player for
        // every instance in the process.
        Jzvd.CURRENT_JZVD = jzvd;
    }

    /**
     * Overridden with an empty body, so the base class's dialog is never shown from here.
     */
    @Override
    public void showWifiDialog() {
    }

    public void setActivity(Activity mactivity) {
        this.activity = mactivity;
    }

    /**
     * Releases the media player if one exists and always clears the current Jzvd.CURRENT_JZVD.
     */
    @Override
    public void clearFloatScreen() {
        JZMediaInterface mediaPlayer = this.mediaInterface;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        Jzvd.CURRENT_JZVD = null;
    }

    /**
     * Returns 0 both when no media interface exists yet and when the player throws
     * IllegalStateException. Callers such as ProgressTask treat 0 as unknown and guard the
     * division.
     */
    @Override
    public long getDuration() {
        long duration = 0;
        if (this.mediaInterface == null) {
            return 0;
        }
        try {
            return this.mediaInterface.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return duration;
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // The screen is allowed to sleep on pause and on error, and is kept on only from
        // onStatePlaying.
        setKeepScreenOn(false);
        Log.i("MEMETAG", "DDD:onStatePause-isPauseFlag:" + false);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        setKeepScreenOn(true);
        Log.i("MEMETAG", "DDD:onStatePlaying-isPauseFlag:" + true);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        setKeepScreenOn(false);
        Log.i("MEMETAG", "DDD:onStateError-isPauseFlag:" + false);
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id looked up in init(); a missing one gives null and the
        // setOnClickListener calls there throw.
        return R.layout.my_jz_layout_std;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Log.i("MEMETAG-onVideoStart", "DDDD:lastItemPosition= :isLockFlag==:" + this.isLocked);
        // This branch only logs; the actual full-screen handling comes from super.onClick.
        if (view.getId() == R.id.fullscreen) {
            Log.i("JZVD", "onClick fullscreen [" + hashCode() + "] ");
            Log.i("JZVD", "state [" + this.state + "] ");
            Log.i("JZVD", "screen [" + screen + "] ");
            Log.i("JZVD", "size [" + Jzvd.CONTAINER_LIST.size() + "] ");
        }
        // The tiny back button releases the player through clearFloatScreen().
        if (view.getId() == R.id.back_tiny) {
            clearFloatScreen();
        }
        // Because of the final equality check, this logs only for start_layout clicks.
        if (view.getId() != R.id.start && view.getId() != this.replayLayout.getId() && view.getId() == R.id.start_layout) {
            Log.i("MEMETAG-state", "DDDDDF:updateStartImage:" + this.state);
        }
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        Log.i("MEMETAG-state", "DDDD:updateStartImage:" + this.state);
        // At state 7 the replay layout is shown and, when notifyOnComplete is true and a listener
        // is set, the current duration is reported through onComplete.
        if (this.state == 7) {
            this.replayLayout.setVisibility(VISIBLE);
            if (this.notifyOnComplete) {
                VideoStatusListener videoStatusListener2 = this.videoStatusListener;
                if (videoStatusListener2 != null) {
                    videoStatusListener2.onComplete(getDuration());
                }
            }
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // The flag is set before the listener runs, so the listener can read it as true.
        this.completeFlag = true;
        CompletionListener completionListener2 = this.completionListener;
        if (completionListener2 != null) {
            completionListener2.onCompletion();
        }
    }


    @Override
    public void startProgressTimer() {
        Log.i("JZVD", "startProgressTimer:  [" + hashCode() + "] ");
        // Cancelling first keeps at most one progress timer per player. A new Timer is needed
        // because a cancelled one cannot be scheduled again.
        cancelProgressTimer();
        this.UPDATE_PROGRESS_TIMER = new Timer();
        this.progressTask = new ProgressTask();
        // Zero initial delay and a 30 ms period give roughly 33 ticks a second, all on the Timer's
        // own background thread.
        this.UPDATE_PROGRESS_TIMER.schedule(this.progressTask, 0, 30);
    }

    /**
     * Both the Timer and the task are cancelled. A cancelled Timer cannot be reused, which is why
     * startProgressTimer() always creates a new one.
     */
    @Override
    public void cancelProgressTimer() {
        Timer timer = this.UPDATE_PROGRESS_TIMER;
        if (timer != null) {
            timer.cancel();
        }
        TimerTask timerTask = this.progressTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /** Pushes a progress update to the UI thread while the state is 5 or 6. */
    public class ProgressTask extends TimerTask {
        public ProgressTask() {
        }

        @Override
        public void run() {
            JZPlayer player = JZPlayer.this;
            // state is read on the timer thread; the view work is posted so it runs on the UI
            // thread.
            int state = player.state;
            if (state == 5 || state == 6) {
                JZPlayer.this.post(() -> updateProgress());
            }
        }

        private void updateProgress() {
            long currentPositionWhenPlaying = getCurrentPositionWhenPlaying();
            long duration = getDuration();
            // Percentages use long arithmetic before the int cast, and a duration of 0 is replaced
            // by 1 to avoid dividing by zero. Example: position 45000 ms and duration 180000 ms
            // give 4500000 / 180000 = 25.
            onProgress((int) ((currentPositionWhenPlaying * 100) / (duration == 0 ? 1 : duration)), currentPositionWhenPlaying, duration);
        }
    }

    @Override
    public void startDismissControlViewTimer() {
        // The timer is stored in a static field of JzvdStd, so it is shared by every player
        // instance and starting one here cancels whatever timer was there.
        cancelDismissControlViewTimer();
        JzvdStd.DISMISS_CONTROL_VIEW_TIMER = new Timer();
        JzvdStd.DismissControlViewTimerTask lastContainerHideTimerTask = new JzvdStd.DismissControlViewTimerTask();
        mDismissControlViewTimerTask = lastContainerHideTimerTask;
        DISMISS_CONTROL_VIEW_TIMER.schedule(lastContainerHideTimerTask, (long) hideDelayMillis);
    }

    /**
     * While a seek target is pending (seekToManulPosition is not -1), updates below it are dropped so the bar does
     * not jump back to the old position. The target is cleared once playback reaches it. A
     * progress of 0 is never applied, so the bar is not reset to the start.
     */
    @Override
    public void onProgress(int progress, long position, long duration) {

        // While the user is dragging, the main bar is left alone, but the time texts and bottom
        // bar below still update.
        if (!this.mTouchingProgressBar) {
            int seekProgress = this.seekToManulPosition;
            if (seekProgress != -1) {
                // Example: with a pending target of 60, an update of 40 returns here and also
                // skips the texts and the listener; an update of 60 clears the target, and the bar
                // is set on the next update.
                if (seekProgress > progress) {
                    return;
                }
                this.seekToManulPosition = -1;
            } else if (progress != 0) {
                this.progressBar.setProgress(progress);
            }
        }
        // A position of 0 keeps the previous time text instead of showing zero.
        if (position != 0) {
            this.currentTimeTextView.setText(JZUtils.stringForTime(position));
        }
        this.totalTimeTextView.setText(JZUtils.stringForTime(duration));
        if (progress != 0) {
            this.bottomProgressBar.setProgress(progress);
        }
        if (position > this.lookTime) {

        }
        // The listener gets every update that was not dropped by the pending-target return,
        // including progress 0.
        VideoStatusListener videoStatusListener2 = this.videoStatusListener;
        if (videoStatusListener2 != null) {
            videoStatusListener2.onProgress(progress, position, duration);
        }
    }

    @Override
    public void dissmissControlView() {
        this.seeking = false;
        int state = this.state;

        // For states 0, 8 and 7 the controls are left as they are.
        if (state == 0 || state == 8 || state == 7) {
            return;
        }
        // Posting keeps the view changes on the UI thread, whichever thread the dismiss timer
        // calls this from.
        post(() -> resetControls());
    }

    private void resetControls() {
        this.replayLayout.setVisibility(INVISIBLE);
        this.bottomContainer.setVisibility(INVISIBLE);
        this.topContainer.setVisibility(INVISIBLE);
        this.startButton.setVisibility(INVISIBLE);
        // The clarity popup may never have been created, hence the null check.
        PopupWindow popupWindow = this.clarityPopWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The bottom progress bar is shown again unless screen is 2.
        if (this.screen != 2) {
            this.bottomProgressBar.setVisibility(VISIBLE);
        }
    }

    public interface FullScreenClickListener {
    }

    public interface FinishClickListener {
    }

    public interface ButtonClickListener {
    }

    public void setOnJiliVideoListener(JiliVideoListener jiliVideoListener2) {
        this.jiliVideoListener = jiliVideoListener2;
    }

    public JiliVideoListener jiliVideoListener;

    public interface JiliVideoListener {
    }

    public interface StartButtonClickListener {
    }

    public interface CompletionListener {
        /**
         * Called from onStateAutoComplete after completeFlag is set.
         */
        void onCompletion();
    }

    public interface VideoStatusListener {
        /**
         * Invoked from onStopTrackingTouch with byUser true and the target time in milliseconds.
         */
        void onSeek(boolean byUser, long position);

        /**
         * Receives the same values onProgress applied, unless a pending seek target dropped the
         * update.
         */
        void onProgress(int progress, long position, long duration);

        /**
         * Invoked from updateStartImage with getDuration(), which may be 0.
         */
        void onComplete(long duration);
    }

    public VideoStatusListener videoStatusListener;
    public ProgressTask progressTask;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.i("JZVD", "DDD:fromUser-progress:" + progress);

        // Only user drags update the time text, to show the time under the thumb. Example:
        // progress 30 and duration 200000 ms give 6000000 / 100 = 60000 ms. The int progress is
        // widened to long by the multiplication.
        if (fromUser) {
            long duration = getDuration();
            this.currentTimeTextView.setText(JZUtils.stringForTime((progress * duration) / 100));
            Log.i("JZVD", "DDD:fromUser-stringForTime:" + JZUtils.stringForTime((progress * duration) / 100));
            this.textureViewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 800);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.i("JZVD", "bottomProgress onStartTrackingTouch [" + hashCode() + "] ");
        // Stops timer updates from overwriting the bar while the thumb is being dragged.
        cancelProgressTimer();
        // Walks every ancestor so that scrolling parents do not take over the drag gesture.
        for (ViewParent vpdown = getParent(); vpdown != null; vpdown = vpdown.getParent()) {
            vpdown.requestDisallowInterceptTouchEvent(true);
        }
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.i("JZVD", "bottomProgress onStopTrackingTouch [" + hashCode() + "] ");
        // Progress updates resume whether or not a seek happens below.
        startProgressTimer();
        for (ViewParent vpup = getParent(); vpup != null; vpup = vpup.getParent()) {
            vpup.requestDisallowInterceptTouchEvent(false);
        }
        int state = this.state;
        // A seek is issued only in state 5 or 6; in any other state the drag just moves the bar.
        if (state == 5 || state == 6) {
            int currentProgress = seekBar.getProgress();
            this.seeking = true;
            Log.i("JZVD", "DDD:mProgress-currentProgress:" + currentProgress);
            // Example: duration 200000 ms and progress 45 give 9000000 / 100 = 90000 ms as the
            // seek target.
            final long time1 = (getDuration() * currentProgress) / 100;
            Log.i("JZVD", "DDD:fromUser-stringForTime-currentProgress:" + JZUtils.stringForTime(time1));
            Log.i("JZVD", "seekTo " + time1 + " [" + hashCode() + "] ");
            this.mediaInterface.seekTo(time1);
            VideoStatusListener videoStatusListener2 = this.videoStatusListener;
            if (videoStatusListener2 != null) {
                // Reported after the seek call, with byUser true because only the user's drag
                // reaches this point.
                videoStatusListener2.onSeek(true, time1);
            }
            this.textureViewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("JZVD", "seekTo== " + time1 + " [" + JZPlayer.this.hashCode() + "] ");
                }
            }, 800);
        }
    }

}
