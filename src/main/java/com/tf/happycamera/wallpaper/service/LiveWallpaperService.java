/*
 * Plays a video file as a live wallpaper. The service gives the system one WallpaperEngine for
 * each wallpaper instance. When the engine's surface appears, it creates a MediaPlayer, feeds it
 * the path held by CommonInfo, and plays it looped and muted. Visibility changes start or pause
 * that player. Surface destruction releases the player and clears the field, which is why
 * onVisibilityChanged checks for null.
 */
package com.tf.happycamera.wallpaper.service;

import android.app.WallpaperManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tf.happycamera.entity.common.AttiredItem;
import com.tf.happycamera.utils.CommonInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // forgetLoadedWallpaper drops the WallpaperManager's cached copy of the current wallpaper
        // image before a new engine is handed out.
        WallpaperManager wallpaperManager= WallpaperManager.getInstance(this);
        wallpaperManager.forgetLoadedWallpaper();
        return new WallpaperEngine();
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    public class WallpaperEngine extends Engine{
        public MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // A new player is made on each surface creation and draws straight onto the wallpaper
            // surface. This engine owns it until onSurfaceDestroyed releases it.
            mediaPlayer=new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
            try {
                String jsonWallpaper = CommonInfo.INSTANCE.getWallpaperManagerJson();
                Type listType = new TypeToken<ArrayList<AttiredItem>>() {
                }.getType();
                ArrayList<AttiredItem> arrWallpaper=new Gson().fromJson(jsonWallpaper, listType);
                String path = CommonInfo.INSTANCE.getWallpaperManagerStr();
                // Looping keeps the video running without relying on the completion callback, and
                // volume 0 on both channels mutes it. prepare() blocks until the player is ready,
                // so calling start() right after it is valid.
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        /**
         * 给壁纸壳子算是一个生命周期回调
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            // After onSurfaceDestroyed the player is null, and there is nothing to start or pause.
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // release() frees the player's resources, and nulling the field tells
            // onVisibilityChanged that this engine has no player.
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }
}
