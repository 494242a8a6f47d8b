/*
 * Holds a MediaPlayer and a SurfaceHolder that are assigned from outside through public fields,
 * plus a surface callback that attaches the player to the surface when one is created and pauses
 * it when the surface goes away. The callback is not registered by this class, so it runs only
 * after it is added to a holder. The shared mediaPlayFlag starts false and is set by release,
 * after which surfaceCreated no longer touches the player. release unhooks the callback, cancels
 * any timer and drops the player reference.
 */
package app.intro;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;
import java.util.TimerTask;

public final class SimpleVideoPlayer {


    /**
     * Assigned from outside; each method here either checks for null or catches the failed null
     * check, so an unset player makes them do nothing.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Becomes true in release and is never reset here, so a released instance ignores later
     * surfaceCreated calls.
     */
    public boolean mediaPlayFlag = false;

    public static final class SurfaceTimerTask extends TimerTask {
        @Override
        public void run() {
        }
    }

    public SurfaceTimerTask timerTask;
    public Timer timer;
    public SurfaceHolder surfaceHolder;

    public final String videoUri = "android.resource://com.tf.molywishbox/raw/icon_home_box_open";

    public boolean autoPlay = true;

    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holderF) {
            Intrinsics.checkNotNullParameter(holderF, "holderF");
            if (isMediaPlayFlag() == false) {
                Log.i("SVH", "DDD:isMediaPlayFlag-surfaceCreated:" + isMediaPlayFlag());
                // A missing player fails the null check inside the try and the catch swallows it,
                // so the surface is simply left without a display.
                try {
                    MediaPlayer mediaPlayer = getMediaPlayer();
                    Intrinsics.checkNotNull(mediaPlayer);
                    mediaPlayer.setDisplay(getSurfaceHolder());
                } catch (Exception e) {

                }

            }


        }
        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Log.i("SVH", "DDD:isMediaPlayFlag=surfaceChanged=:" + isMediaPlayFlag());

        }


        // Only pauses and keeps the player, so a surface created again later is reattached by
        // surfaceCreated but not restarted there.
        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holderD) {
            Intrinsics.checkNotNullParameter(holderD, "holderD");
            Log.i("SVH", "DDD:isMediaPlayFlag=0surfaceDestroyed0=:" + isMediaPlayFlag());
            if (getMediaPlayer() != null) {
                MediaPlayer mediaPlayer = getMediaPlayer();
                Intrinsics.checkNotNull(mediaPlayer);
                if (mediaPlayer.isPlaying() == true) {
                    MediaPlayer mediaPlayer2 = getMediaPlayer();
                    Intrinsics.checkNotNull(mediaPlayer2);
                    mediaPlayer2.pause();
                }
            }


        }
    };

    public final MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public final boolean isMediaPlayFlag() {
        return mediaPlayFlag;
    }

    public final SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }




    public final void release() {
        // Set first so a surface callback arriving during or after teardown skips the player.
        this.mediaPlayFlag = true;
        if (this.surfaceHolder != null && this.surfaceCallback != null) {
            SurfaceHolder surfaceHolder = this.surfaceHolder;
            Intrinsics.checkNotNull(surfaceHolder);
            surfaceHolder.removeCallback(this.surfaceCallback);
        }

        if (this.timerTask != null) {
            TimerTask timerTask = this.timerTask;
            Intrinsics.checkNotNull(timerTask);
            timerTask.cancel();
            throw null;
        }

        if (this.timer != null) {
            Timer timer = this.timer;
            Intrinsics.checkNotNull(timer);
            timer.cancel();
        }

        this.timer = null;
        // Stop and release run only while the player reports that it is playing; the reference is
        // cleared below in every case.
        if (this.mediaPlayer != null) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer);
            if (mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer2);
                mediaPlayer2.stop();
                MediaPlayer mediaPlayer3 = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer3);
                mediaPlayer3.release();
            }
        }

        this.mediaPlayer = null;
    }
}
