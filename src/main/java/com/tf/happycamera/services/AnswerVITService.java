/*
 * Runs a countdown whose length comes from the app config each time the service is started. When
 * the countdown runs out, it posts an AnswerVITEvent with code 9 on the default EventBus. Each
 * accepted start replaces the previous countdown, and destroying the service cancels it.
 */
package com.tf.happycamera.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.utils.CommonInfo;

import app.intro.CountDownTimerWrapper;

import org.greenrobot.eventbus.EventBus;

public class AnswerVITService extends Service {

    public CountDownTimerWrapper countDownTimer;
    /**
     * Countdown length handed to the timer, with 1000 as the tick step; it is read again from the
     * app config on every accepted start.
     */
    public long questionPower = 0;
    /**
     * Raised while an old timer is being cancelled or the service is being destroyed, so callbacks
     * that still arrive return without posting the event.
     */
    public boolean cancelled = false;
    public String vitValue = "0";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        int VITType = intent.getIntExtra("VITType", 0);
        // A null intent or a VITType of -1 leaves the current countdown untouched and starts
        // nothing new.
        if(VITType == -1) {
            return super.onStartCommand(intent, flags, startId);
        }
        questionPower = CommonInfo.INSTANCE.getAppConfig().getQuestionPower();
        // Stop any running countdown before starting a new one
        cancelled = true;
        if(countDownTimer != null)
            countDownTimer.cancel();
        // Cleared again before the new timer is built, so only callbacks arriving during the
        // cancel above are suppressed.
        cancelled = false;
        countDownTimer = new CountDownTimerWrapper(questionPower, 1000, new CountDownTimerWrapper.CountDownListener() {
            @Override
            public void onTick2(long millisUntilFinished) {
                if(cancelled)
                    return;
            }

            @Override
            public void onFinish() {
                if(cancelled)
                    return;
                EventBus.getDefault().post(new CommonEvent.AnswerVITEvent(9));
                if(countDownTimer != null)
                    countDownTimer.cancel();
            }
        });
        countDownTimer.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelled = true;
        if(countDownTimer != null)
            countDownTimer.cancel();
    }
}
