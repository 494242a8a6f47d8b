/*
 * Resizes a SurfaceView so its height matches the playing video's aspect ratio at the view's
 * current width, after a fixed delay on the view's message queue.
 */
package app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class VideoSurfaceFitter {

    /**
     * 按视频宽高比调整 SurfaceView 的高度，宽度保持不变
     */
    public static void fitSurfaceToVideo(final Context w, final MediaPlayer mediaPlayer, final SurfaceView surfaceView) {
        // Runs 320 ms later on the UI thread, reading the video size and view width at that time.
        surfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int videoW = mediaPlayer.getVideoWidth();
                int videoH = mediaPlayer.getVideoHeight();
                // Zero sizes mean the player does not know the video dimensions yet, and the view
                // is left unchanged.
                if (videoW <= 0 || videoH <= 0) {
                    return;
                }
                // Integer math truncates: a width of 1080 with 1920x1080 video gives
                // 1080*1080/1920 = 607. FrameLayout params assume a FrameLayout parent.
                int sW = surfaceView.getWidth(), sH = sW * videoH / videoW;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sW, sH);
                surfaceView.setLayoutParams(params);
            }
        }, 320);
    }
}
