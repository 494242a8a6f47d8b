/*
 * Starts playback on the MediaPlayer it is attached to as soon as that player finishes preparing.
 */
package app.intro;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public VideoPreparedListener() {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Intrinsics.checkNotNullParameter(mp, "mp");
        mp.start();

    }
}
