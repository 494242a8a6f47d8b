/*
 * Plays a looping intro video from a raw resource on a SurfaceView. setupVideo creates the
 * MediaPlayer on the first call, starts asynchronous preparation, and hooks a prepared listener
 * that starts playback and a completion listener that starts it again; it then puts the surface on
 * top and registers the surface callback. The callback binds the player to the surface once the
 * surface exists, fits the surface to the video on size changes unless loadFull is set, and pauses
 * on destruction. pause and resume toggle playback, and release tears everything down and sets
 * mediaPlayFlag so later surface events leave the player alone.
 */
package app.intro;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import app.util.VideoSurfaceFitter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public final class VideoIntroPlayer {

    public MediaPlayer mediaPlayer = null;
    /**
     * Set only by release; while true, surfaceCreated skips preparing and attaching the player,
     * and a later setupVideo does not clear it.
     */
    public boolean mediaPlayFlag = false;

    public static final class IntroTimerTask extends TimerTask {
        @Override
        public void run() {
        }
    }

    public IntroTimerTask timerTask;
    public Timer timer;
    public SurfaceHolder surfaceHolder;
    public Context context;
    public SurfaceView introSurface;
    public final String videoUri = "android.resource://com.tf.molywishbox/raw/icon_home_box_open";

    /**
     * When true, surfaceChanged leaves the surface size alone instead of fitting it to the video.
     */
    public boolean loadFull = false;


    public boolean autoPlay = true;

    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holderF) {
            Intrinsics.checkNotNullParameter(holderF, "holderF");
            if (isMediaPlayFlag() == false) {
                Log.i("SVH", "DDD:isMediaPlayFlag:" + isMediaPlayFlag());
                // setupVideo has already called prepareAsync, so calling it again here normally
                // throws IllegalStateException, and the catch then starts playback when autoPlay
                // is on. If the player is null and autoPlay is on, the null check inside the catch
                // throws out of the callback.
                try {
                    MediaPlayer mediaPlayer = getMediaPlayer();
                    Intrinsics.checkNotNull(mediaPlayer);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    if (isAutoPlay() == true) {
                        MediaPlayer mediaPlayer = getMediaPlayer();
                        Intrinsics.checkNotNull(mediaPlayer);
                        mediaPlayer.start();
                    }
                }
                // Attaching the display is tried separately, so a failure here does not undo the
                // start above; any exception is dropped.
                try {
                    MediaPlayer mediaPlayer = getMediaPlayer();
                    Intrinsics.checkNotNull(mediaPlayer);
                    mediaPlayer.setDisplay(getSurfaceHolder());
                }catch (Exception e){

                }

            }


        }
        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Log.i("SVH", "DDD:isMediaPlayFlag==:" + isMediaPlayFlag());
            Log.i("SVH", "DDD:isLoadFullFlag==:" + isLoadFull());
            // Uses the context, player and surface stored by setupVideo; with loadFull set, the
            // surface keeps the size it was given.
            if (isLoadFull() == false) {
                VideoSurfaceFitter.fitSurfaceToVideo(getContext(), getMediaPlayer(), getIntroSurface());
            }
        }


        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holderD) {
            Intrinsics.checkNotNullParameter(holderD, "holderD");
            Log.i("SVH", "DDD:isMediaPlayFlag=00=:" + isMediaPlayFlag());
            // Pauses without releasing, so resume can carry on from the paused position.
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



    public final Context getContext() {
        return context;
    }

    public final SurfaceView getIntroSurface() {
        return introSurface;
    }

    public final boolean isLoadFull() {
        return loadFull;
    }

    /**
     * Can be called again: with a player already present, it only starts that player and registers
     * the callback on the given surface's holder. The context and surface are stored first because
     * the surface callback reads them later.
     */
    public final void setupVideo(@NonNull Context context, @NonNull SurfaceView intro_surface, int resID) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intro_surface, "intro_surface");
        this.context = context;
        this.introSurface = intro_surface;
        try {
            if (this.mediaPlayer != null) {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.start();
            } else {
                // On the first call the player reads the raw resource through its file descriptor,
                // using the offset and length because the resource sits inside the packaged file
                // rather than in a file of its own.
                this.mediaPlayer = new MediaPlayer();
                AssetFileDescriptor icon_wish_video = context.getResources().openRawResourceFd(resID);
                MediaPlayer mediaPlayer = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.setDataSource(icon_wish_video.getFileDescriptor(), icon_wish_video.getStartOffset(), icon_wish_video.getLength());
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer2);
                // Preparation runs in the background, and the prepared listener starts playback
                // when it completes, whatever autoPlay says.
                mediaPlayer2.prepareAsync();
                MediaPlayer mediaPlayer3 = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer3);
                mediaPlayer3.setOnPreparedListener(new VideoPreparedListener());
                MediaPlayer mediaPlayer4 = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer4);
                // Starting again on completion makes the video loop until pause or release.
                mediaPlayer4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Intrinsics.checkNotNullParameter(mp, "mp");
                        if (VideoIntroPlayer.this.getMediaPlayer() != null) {
                            MediaPlayer mediaPlayer = VideoIntroPlayer.this.getMediaPlayer();
                            Intrinsics.checkNotNull(mediaPlayer);
                            mediaPlayer.start();
                        }
                    }
                });
            }

            // Placing the surface on top of its window lets the video show over the rest of the
            // layout.
            this.introSurface.setZOrderOnTop(true);
            this.introSurface.setZOrderMediaOverlay(true);
            this.surfaceHolder = this.introSurface.getHolder();
            SurfaceHolder surfaceHolder = this.surfaceHolder;
            Intrinsics.checkNotNull(surfaceHolder);
            surfaceHolder.setType(3);
            SurfaceHolder surfaceHolder2 = this.surfaceHolder;
            Intrinsics.checkNotNull(surfaceHolder2);
            // Once registered, the surface callback drives display binding; release removes it
            // again.
            surfaceHolder2.addCallback(this.surfaceCallback);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }


    public final void setLoadFull(boolean loadFull) {
        this.loadFull = loadFull;
    }

    /**
     * Does nothing when no player exists or it is not playing, so repeated calls are harmless.
     */
    public final void pause() {
        if (this.mediaPlayer != null) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer);
            if (mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer2);
                mediaPlayer2.pause();
            }
        }

    }

    /**
     * Starts the player only when it exists and is not already playing.
     */
    public final void resume() {
        if (this.mediaPlayer != null) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer);
            if (!mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer2);
                mediaPlayer2.start();
            }
        }
    }

    public final void release() {
        // Set before anything else so a surface event arriving during teardown leaves the player
        // alone; a second release finds a null player and only repeats the callback removal.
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
        if (this.mediaPlayer != null) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer);
            // A playing player is stopped first; a paused one is released all the same.
            if (mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer2);
                mediaPlayer2.stop();
            }
            MediaPlayer mediaPlayer3 = this.mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer3);
            mediaPlayer3.release();
        }

        // Cleared so that a later setupVideo builds a new player, though mediaPlayFlag stays true.
        this.mediaPlayer = null;
    }
}
