// Stand-in for the GroMore mediation SDK's ThreadHelper: a background pool and the main thread.
package com.bytedance.msdk.adapter.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ThreadHelper");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void postOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
