package app.intro;

import android.media.MediaPlayer;

import f.k.c.Intrinsics;

/**
 * Starts playback as soon as preparation completes, so the video autoplays.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public VideoPreparedListener() {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Intrinsics.e(mp, "mp");
        mp.start();

    }
}
