/*
 * Plays a looping video inside a FrameLayout using a short-video texture view. Each play method
 * builds a fresh view with options from buildOptions, adds it to the container and loads the path
 * with the picture hidden, and infoListener reveals it once info code 3 arrives. The four variants
 * differ in gravity, aspect mode and whether playback starts on prepare. resume, pause, reset and
 * release act on the most recent view, held in the videoView field.
 */
package app.intro;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLShortVideoTextureView;

import java.io.File;
import java.util.HashMap;

/**
 * 视频播放辅助类
 */
public class VideoPlayerHelper {
    /**
     * 设置
     */
    public AVOptions options;
    /**
     * 视频控件
     */
    public PLShortVideoTextureView videoView;
    /**
     * 视频容器
     */
    public FrameLayout container;
    /**
     * 视频路径
     */
    public String videoPath = "https://media-bucket.storage.example/template/video/new_icon_vip_bg.mp4";

    /**
     * 视频错误监听
     */
    public PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode, Object e) {
            // Errors are only logged and false is returned; nothing here retries or hides the
            // view.
            Log.d("HYXJ", "QNVideoPlayerUtilsOnError====>\ni=" + errorCode + "\nextraData=" + e);
            return false;
        }
    };
    /**
     * 视频播放信息监听
     */
    public PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(final int what, final int extra, Object extraData) {
            // 视频开始渲染后再显示
            if (what == 3) {
                // This reads the field, so it reveals whichever view was created last, not
                // necessarily the one that sent the event.
                videoView.getTextureView().setAlpha(1f);
            }
        }
    };

    /**
     * 背景下
     */
    public void playBottom(Context context, FrameLayout container, String videoPath) {
        // Each play call overwrites videoPath, container, videoView and options, and an earlier
        // view stays in its container but can no longer be reached through this helper.
        this.videoPath = videoPath;
        this.container = container;
        //初始化
        videoView = new PLShortVideoTextureView(context);
        videoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(final int i) {
                // Starts playback as soon as the source is ready, and like infoListener it uses
                // whatever view is in the videoView field at that moment.
                videoView.start();
            }
        });
        options = buildOptions(context);
        //布局参数
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        container.addView(videoView, layoutParams);
        videoView.setDisplayAspectRatio(1);//自适应

        //设置循环播放
        videoView.setLooping(true);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        // The view is stopped before options and path are applied, and setting alpha to 0 after
        // the path keeps the frame hidden until info code 3 sets it back to 1.
        videoView.stop();
        videoView.setAVOptions(options);
        videoView.setVideoPath(videoPath);
        videoView.getTextureView().setAlpha(0f);


    }

    /**
     * 上方 填充模式
     */
    public void playTopFill(Context context, FrameLayout container, String videoPath) {
        // Follows the same steps as playBottom, with the view pinned to the top and aspect mode 2.
        this.videoPath = videoPath;
        this.container = container;
        //初始化
        videoView = new PLShortVideoTextureView(context);
        videoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(final int i) {
                videoView.start();
            }
        });
        options = buildOptions(context);
        //布局参数
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        container.addView(videoView, layoutParams);
        videoView.setDisplayAspectRatio(2);//充满

        //设置循环播放
        videoView.setLooping(true);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.stop();
        videoView.setAVOptions(options);
        videoView.setVideoPath(videoPath);
        videoView.getTextureView().setAlpha(0f);


    }

    /**
     * 上方 正常模态
     */
    public void playTop(Context context, FrameLayout container, String videoPath) {
        // Same as playTopFill but with aspect mode 1, as in playBottom.
        this.videoPath = videoPath;
        this.container = container;
        //初始化
        videoView = new PLShortVideoTextureView(context);
        videoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(final int i) {
                videoView.start();
            }
        });
        options = buildOptions(context);
        //布局参数
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        container.addView(videoView, layoutParams);
        videoView.setDisplayAspectRatio(1);//自适应

        //设置循环播放
        videoView.setLooping(true);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.stop();
        videoView.setAVOptions(options);
        videoView.setVideoPath(videoPath);
        videoView.getTextureView().setAlpha(0f);


    }


    /**
     * 下方  充满模式
     */
    public void playBottomFill(Context context, FrameLayout container, String videoPath) {
        // Unlike the other three variants, nothing starts playback when preparation ends, so the
        // caller must call resume, which starts the view because it is not yet playing.
        this.videoPath = videoPath;
        this.container = container;
        //初始化
        videoView = new PLShortVideoTextureView(context);
        videoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(final int i) {
                // 准备完成后不自动播放
            }
        });
        options = buildOptions(context);
        //布局参数
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        container.addView(videoView, layoutParams);
        videoView.setDisplayAspectRatio(2);//充满

        //设置循环播放
        videoView.setLooping(true);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.stop();
        videoView.setAVOptions(options);
        videoView.setVideoPath(videoPath);
        videoView.getTextureView().setAlpha(0f);


    }


    public final AVOptions buildOptions(Context context) {
        //组装Options
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String pathPrefix = sdcardPath + "/NiuDroidPlayer";
        // The cache folder sits under the app's internal files dir as <filesDir>/videoCache and is
        // created if missing. Any exception from mkdirs is swallowed, and the path is still passed
        // as cache-dir.
        String cache = context.getFilesDir().getAbsolutePath() + "/videoCache";
        File file = new File(cache);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }


        AVOptions options = new AVOptions();
        // 10s的超时时间
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("cache-buffer-duration", 200);
        options.setInteger("cache-buffer-duration-speed-adjust", 0);


        // URL协议http协议refer
        HashMap<String, String> headers = new HashMap<>();
        // The remaining integers go to the player as given, and the header map passed here is left
        // empty.
        options.setHashMap("http-head-refer", headers);
        options.setInteger("live-streaming", 0);

        options.setInteger("mediacodec", 1);

        options.setInteger("prefer-format", 2);

        // 设置播放过程中的缓冲区缓存
        options.setString("cache-dir", cache);
        // 设置播放器日志输出等级
        boolean disableLog = true;
        // disableLog is fixed at true, so log-level is always 5; changing it to false passes 0
        // instead.
        options.setInteger("log-level", disableLog ? 5 : 0);


        return options;

    }


    /**
     * 恢复
     */
    public void resume() {
        if (videoView != null) {
            // Starts only when the view is not already playing, so repeated calls do nothing
            // extra, and this is also how a view from playBottomFill gets started.
            if (!videoView.isPlaying()) {
                videoView.start();
            }
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * 重置
     */
    public void reset() {
        if (videoView != null) {
            // Stops and seeks back to the beginning, while the view and its source stay attached.
            videoView.stop();
            videoView.seekTo(0);
        }
    }


    public void release() {
        if (videoView != null) {
            // Stops and ends playback, but the view stays in its container and in the videoView
            // field, so a later resume still calls start on it.
            videoView.stop();
            videoView.stopPlayback();
        }
    }


}
