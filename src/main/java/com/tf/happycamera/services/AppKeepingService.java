/*
 * Keeps a HomeKeyEventBroadCastReceiver registered for battery, power-connected and
 * close-system-dialogs broadcasts for as long as the service exists, and unregisters it on
 * destroy. It also holds process-wide static state: a primary and a secondary state code, a
 * default state, a pending tag and an interval. This state is reached either through static
 * accessors or through the Companion object, which forwards to those same accessors.
 */
package com.tf.happycamera.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.tf.happycamera.receiver.HomeKeyEventBroadCastReceiver;

public final class AppKeepingService extends Service {
    public final int notificationId = 1050;
    public HomeKeyEventBroadCastReceiver homeKeyReceiver;
    public static final Companion Companion = new Companion();
    /**
     * State codes 1 to 4; primaryState and secondaryState start at 0, which matches none of them
     * until a setter runs.
     */
    public static int stateIdle = 1;
    public static int stateRunning = 2;
    public static int stateStopped = 3;
    public static int stateWaiting = 4;
    public static int primaryState;
    public static int secondaryState;
    public static int defaultState = 1;
    public static String pendingTag = "";
    /**
     * 60000 ms, that is one minute.
     */
    public static long intervalMillis = 60000L;

    public static final int getDefaultState() {
        return defaultState;
    }

    public static final int getSecondaryState() {
        return secondaryState;
    }

    public static final int getPrimaryState() {
        return primaryState;
    }

    public static final void setPendingTag(String pendingTag) {
        AppKeepingService.pendingTag = pendingTag;
    }

    public static final void setSecondaryState(int secondaryState) {
        AppKeepingService.secondaryState = secondaryState;
    }

    public static final void setPrimaryState(int primaryState) {
        AppKeepingService.primaryState = primaryState;
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onCreate() {
        super.onCreate();
        Log.i("AppKeepingServiceCreate", "onCreate");
        // Registering in onCreate rather than onStartCommand means repeated start commands do not
        // register the receiver again.
        this.registerReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is Service.START_STICKY: if the system kills the process, it recreates the service and
        // may call this again with a null intent, which is never read here.
        return 1;
    }

    private final void registerReceiver() {
        this.homeKeyReceiver = new HomeKeyEventBroadCastReceiver();
        IntentFilter intentfilter = new IntentFilter();
        // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state as
        // soon as it is registered.
        intentfilter.addAction("android.intent.action.BATTERY_CHANGED");
        intentfilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        intentfilter.addAction("android.intent.action.BATTERY_LOW");
        // CLOSE_SYSTEM_DIALOGS is sent when system dialogs are dismissed, for example when the
        // user presses the home key.
        intentfilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.registerReceiver(this.homeKeyReceiver, intentfilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("CHSReceiver:", "onDestroy off");
        // The receiver was registered on this service's context, so it is unregistered here to
        // keep it from outliving the service.
        if (this.homeKeyReceiver != null) {
            this.unregisterReceiver(this.homeKeyReceiver);
        }

    }

    /**
     * Mirrors a Kotlin companion object: each method calls the matching static accessor, so both
     * access paths read and write the same static fields.
     */
    public static final class Companion {
        public final int getPrimaryState() {
            return AppKeepingService.getPrimaryState();
        }

        public final void setPrimaryState(int value) {
            AppKeepingService.setPrimaryState(value);
        }

        public final int getSecondaryState() {
            return AppKeepingService.getSecondaryState();
        }

        public final void setSecondaryState(int value) {
            AppKeepingService.setSecondaryState(value);
        }

        public final int getDefaultState() {
            return AppKeepingService.getDefaultState();
        }

        public final void setPendingTag(String value) {
            AppKeepingService.setPendingTag(value);
        }

        public Companion() {
        }
    }
}
