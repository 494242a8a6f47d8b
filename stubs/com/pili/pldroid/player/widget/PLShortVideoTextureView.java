// Stand-in for Qiniu PLDroidPlayer's PLShortVideoTextureView: a view that plays a video file or URL
// through android.media.MediaPlayer on its TextureView's surface. setVideoPath prepares
// asynchronously and answers the prepared listener; start() before that starts once prepared.
// stop() releases the player and a later start() prepares the same path again; stopPlayback()
// releases it for good. Aspect ratio 1 fits the video inside the view, 2 fills the view.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

import java.io.IOException;

public class PLShortVideoTextureView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private final TextureView textureView;
    private MediaPlayer player;
    private Surface surface;
    private String path;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean looping;
    private int aspectRatio = 1;
    private int videoWidth;
    private int videoHeight;
    private PLOnPreparedListener preparedListener;
    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;

    public PLShortVideoTextureView(Context context) {
        super(context);
        textureView = new VideoTextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public View getTextureView() {
        return textureView;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * The options are never read here, unlike PLDroidPlayer, which applies them to its player.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setDisplayAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        textureView.requestLayout();
    }

    public void setVideoPath(String path) {
        this.path = path;
        startWhenPrepared = false;
        open();
    }

    public void start() {
        if (prepared) {
            player.start();
        } else {
            startWhenPrepared = true;
            if (player == null && path != null) {
                open();
            }
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void seekTo(long position) {
        if (prepared) {
            player.seekTo((int) position);
        }
    }

    public void stop() {
        release();
    }

    public void stopPlayback() {
        release();
        path = null;
    }

    private void open() {
        release();
        if (path == null) {
            return;
        }
        player = new MediaPlayer();
        player.setLooping(looping);
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            boolean start = startWhenPrepared;
            startWhenPrepared = false;
            if (preparedListener != null) {
                preparedListener.onPrepared(0);
            }
            if (start && mp == player && !mp.isPlaying()) {
                mp.start();
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (infoListener != null) {
                infoListener.onInfo(what, extra, null);
            }
            return true;
        });
        player.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(what, extra));
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            textureView.requestLayout();
        });
        try {
            player.setDataSource(getContext(), Uri.parse(path));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            if (errorListener != null) {
                errorListener.onError(-1, e);
            }
        }
    }

    private void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /** Sizes itself to the video: inside the view (fit) or covering it (paved), centred. */
    private final class VideoTextureView extends TextureView {
        VideoTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                float scaleX = (float) width / videoWidth;
                float scaleY = (float) height / videoHeight;
                float scale = aspectRatio == ASPECT_RATIO_PAVED_PARENT ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
                setMeasuredDimension(Math.round(videoWidth * scale), Math.round(videoHeight * scale));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
