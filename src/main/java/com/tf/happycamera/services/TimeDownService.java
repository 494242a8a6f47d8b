package com.tf.happycamera.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import com.tf.happycamera.entity.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The in-app clock MainActivity binds. MainActivity sends a getClientMessenger() message when it
 * connects and again a minute after each report; the service answers each with an
 * AppTimeReportEvent on the EventBus (and a getRegisterWhat() message to the replyTo, when there is
 * one), never more often than once a minute, so MainActivity's timed jobs run once a minute.
 */
public class TimeDownService extends Service {

    /** what of the messages the client sends. */
    public static final int CLIENT_MESSENGER = 1;
    /** what of the report, on the service's handler and in the answer to the client. */
    public static final int REGISTER_WHAT = 2;
    /**
     * One minute, also the shortest gap between two reports.
     */
    public static final long REPORT_MILLIS = 60000L;

    public Messenger client;
    /** The first report goes out as soon as the client asks. */
    public long lastReportTime = -REPORT_MILLIS;

    /**
     * Runs on the main looper, so client and lastReportTime are only touched on one thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CLIENT_MESSENGER) {
                // The latest replyTo wins; when it is null, only the EventBus event goes out.
                client = msg.replyTo;
                // A report already queued is kept, so repeated client messages never add a second
                // one or bring it closer.
                if (!hasMessages(REGISTER_WHAT)) {
                    // Last report at 100000 ms, asked at 130000: wait 100000 + 60000 - 130000 =
                    // 30000 ms. Asked at 200000 the sum is negative and the wait is 0.
                    long wait = Math.max(0L, lastReportTime + REPORT_MILLIS - SystemClock.elapsedRealtime());
                    sendEmptyMessageDelayed(REGISTER_WHAT, wait);
                }
            } else if (msg.what == REGISTER_WHAT) {
                report();
            }
        }
    };

    public final Messenger messenger = new Messenger(handler);

    public static int getClientMessenger() {
        return CLIENT_MESSENGER;
    }

    public static int getRegisterWhat() {
        return REGISTER_WHAT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private void report() {
        // Stamped first, so the next wait counts from this report.
        lastReportTime = SystemClock.elapsedRealtime();
        EventBus.getDefault().post(new CommonEvent.AppTimeReportEvent(1));
        if (client != null) {
            try {
                client.send(Message.obtain(null, REGISTER_WHAT));
            } catch (RemoteException e) {
                // A dead client is dropped until the next client message brings a new replyTo.
                client = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a queued report, so none fires after the service is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
