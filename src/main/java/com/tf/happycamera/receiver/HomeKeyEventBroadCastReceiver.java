package com.tf.happycamera.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.utils.CommonInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by AppKeepingService for the battery, power and system-dialog broadcasts. Only the
 * home key counts: leaving the app with it marks the user outside the app (CommonInfo.isInApp), closes
 * the over-time ad screen (ADOverTimeDActivity) and restarts MainActivity's interstitial clock,
 * through a HomeInsertAdExitEvent.
 */
public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
    public static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    public static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("CHSReceiver:", "action:" + action);
        // The broadcast comes for other reasons too; only "homekey" counts, and equals on the
        // constant keeps a missing extra from throwing.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)
                && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
            // Set before posting, so subscribers already see the user as outside the app.
            CommonInfo.INSTANCE.setInApp(false);
            EventBus.getDefault().post(new CommonEvent.HomeInsertAdExitEvent(1));
        }
    }
}
