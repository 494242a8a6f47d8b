/*
 * Notification listener that feeds posted notifications to per-package FloatingHelper instances,
 * and call notifications to a dedicated system_call core. Helpers are created the first time a
 * package is seen and then cached. Removals reach only cached helpers, never the system core. The
 * system core is created in onCreate and released in onDestroy.
 */
package com.tf.happycamera.phoneshow;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import d.m.a.floating.FloatingHelper;
import app.floating.SystemCallCore;

import java.util.HashMap;
import java.util.Map;

public class PhoneListenService extends NotificationListenerService {

    public SystemCallCore systemCallCore;
    /**
     * Keyed by each helper's getPackageName() while lookups use the notification's package, so
     * caching works only when the two match; a null create result is not cached and is retried on
     * the next notification.
     */
    public Map<String, FloatingHelper> callCores = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        systemCallCore = (SystemCallCore) FloatingHelper.create(this, "system_call");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // Without the system core nothing is routed, not even to the per-package helpers.
        if (sbn == null || systemCallCore == null) {
            return;
        }
        if (systemCallCore.isCallNotification(sbn)) {
            // A call notification also continues on to the per-package helper below.
            systemCallCore.onNotificationPosted(sbn.getNotification());
        }
        FloatingHelper callCore = null;
        if (callCores.containsKey(sbn.getPackageName())) {
            callCore = callCores.get(sbn.getPackageName());
        } else {
            callCore = FloatingHelper.create(this, sbn.getPackageName());
            if (callCore != null) {
                callCores.put(callCore.getPackageName(), callCore);
            }
        }
        if (callCore != null) {
            callCore.onNotificationPosted(sbn.getNotification());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        FloatingHelper callCore = callCores.get(sbn.getPackageName());
        if (callCore != null) {
            callCore.onNotificationRemoved(sbn.getNotification());
        }
    }

    @Override
    public void onListenerConnected() {
        Log.d("PhoneListenService", getClass().getSimpleName() + ": onListenerConnected");
        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        Log.d("PhoneListenService", getClass().getSimpleName() + ": onListenerDisconnected");
        super.onListenerDisconnected();
    }

    @Override
    public void onDestroy() {
        Log.d("PhoneListenService", getClass().getSimpleName() + ": onDestroy");
        systemCallCore.release();
        super.onDestroy();
    }
}
