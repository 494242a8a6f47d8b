// Stand-in for the GroMore mediation SDK's GMMediationAdSdk: the config counts as loaded, and a
// registered config callback is answered once on the main looper unless unregistered first.
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class GMMediationAdSdk {
    private static final Set<GMSettingConfigCallback> PENDING = new HashSet<>();

    public static boolean configLoadSuccess() {
        // Always true here; the real SDK answers false until its config has loaded.
        return true;
    }

    public static void registerConfigCallback(final GMSettingConfigCallback callback) {
        synchronized (PENDING) {
            PENDING.add(callback);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean registered;
            synchronized (PENDING) {
                registered = PENDING.remove(callback);
            }
            if (registered) {
                callback.configLoad();
            }
        });
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (PENDING) {
            PENDING.remove(callback);
        }
    }
}
