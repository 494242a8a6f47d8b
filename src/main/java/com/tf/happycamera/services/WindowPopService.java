package com.tf.happycamera.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.tf.happycamera.entity.common.AppConfig;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.ui.activity.ADOverTimeDActivity;
import com.tf.happycamera.utils.CommonInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The popup service SplashActivity starts once the privacy terms are agreed: the ad window shown
 * while the user is outside the app. With the stored config's showAdOut on, every widowInterval it
 * opens ADOverTimeDActivity (adType 3) when CommonInfo.isInApp() is false, and closes it after
 * keepWindowTime (HomeInsertAdExitEvent); it stops when showAdOut is off or after showAdOutTimes
 * windows.
 */
public final class WindowPopService extends Service {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int shownTimes;

    private final Runnable popWindow = new Runnable() {
        @Override
        public void run() {
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            if (!CommonInfo.INSTANCE.isInApp()) {
                shownTimes++;
                startActivity(new Intent(WindowPopService.this, ADOverTimeDActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("adType", 3));
                handler.postDelayed(closeWindow, config.getKeepWindowTime());
            }
            if (shownTimes < CommonInfo.INSTANCE.getShowAdOutTimes()) {
                handler.postDelayed(this, config.getWidowInterval());
            }
        }
    };

    private final Runnable closeWindow = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new CommonEvent.HomeInsertAdExitEvent(3));
            if (shownTimes >= CommonInfo.INSTANCE.getShowAdOutTimes()) {
                stopSelf();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (CommonInfo.INSTANCE.getShowAdOut() != 1 || shownTimes >= CommonInfo.INSTANCE.getShowAdOutTimes()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        handler.removeCallbacks(popWindow);
        handler.postDelayed(popWindow, CommonInfo.INSTANCE.getAppConfig().getWidowInterval());
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
