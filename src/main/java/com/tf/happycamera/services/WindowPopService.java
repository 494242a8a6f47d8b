package com.tf.happycamera.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The popup service SplashActivity starts once the privacy terms are agreed. Nothing in the app
 * tells what it pops up (the app config's showAdOut/showAdOutTimes/keepWindowTime fields point at
 * windows over other apps; none is built here), so it only answers the start and stops.
 */
public final class WindowPopService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
