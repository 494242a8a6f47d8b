/*
 * Shows a VIP gift dialog with a live countdown to a deadline and agree and disagree buttons.
 * bindActions turns the absolute deadline into remaining milliseconds and starts a one-second
 * CountDownTimerWrapper. Each tick writes HH:MM:SS into timeDownView, and the finish writes "0".
 * The timer is kept in countDownTimer so both buttons can cancel it before dismissing. initViews
 * must run before bindActions, since the timer and handlers use the bound views.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.intro.CountDownTimerWrapper;

import com.tf.happycamera.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Vip gift dialog
 */
public final class VipGiftDialog extends AppDialog {

    public TextView timeDownView;
    public ConstraintLayout disagreeLayout;
    public TextView agreeView;
    /**
     * Set by startCountDown and null until the countdown starts, hence the null checks in the
     * click handlers.
     */
    public CountDownTimerWrapper countDownTimer;

    public VipGiftDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_vip_gift;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        this.agreeView = view.findViewById(R.id.dialog_vip_gift_agree);
        this.timeDownView = view.findViewById(R.id.vip_gift_dredge_timedown);
        this.disagreeLayout = view.findViewById(R.id.dialog_vip_gift_disagree);
    }

    public final void startCountDown(long time) {

        this.countDownTimer = new CountDownTimerWrapper(time, 1000L, new CountDownTimerWrapper.CountDownListener() {

            @Override
            public void onTick2(long millisUntilFinished) {
                // Hours are taken modulo one day, so whole days are dropped: 90,061,000 ms (25 h 1
                // m 1 s) shows as "01:01:01". Within a day, 3,723,000 ms gives hour 1, minute 2
                // and second 3, displayed as "01:02:03".
                long eDay = 86400000L;
                long eHour = 3600 * 1000;
                long eMinute = 60 * 1000;
                // calculate hour value within the current day
                long hour = millisUntilFinished % eDay / eHour;
                // calculate minute value
                long m = millisUntilFinished % eDay % eHour / eMinute;
                // calculate second value
                long s = millisUntilFinished % eDay % eHour % eMinute / 1000;
                // After the modulo steps the hour is at most 23 and minutes and seconds at most
                // 59, so values of 10 or more already have two digits and are used as is.
                String strhour = hour + ":";
                // pad the hour value to two digits
                if (hour < 10) {
                    strhour = "0" + hour + ":";
                }
                String strMinute = m + ":";
                // pad the minute value to two digits
                if (m < 10) {
                    strMinute = "0" + m + ":";
                }
                String strSecond = String.valueOf(s);
                // pad the second value to two digits
                if (s < 10) {
                    strSecond = "0" + s;
                }
                VipGiftDialog.this.timeDownView.setText(strhour + strMinute + strSecond);

            }

            @Override
            public void onFinish() {
                VipGiftDialog.this.timeDownView.setText("0");
            }

        });
        this.countDownTimer.start();
    }

    public final void bindActions(final long time, Function0<Unit> dredgeVip) {
        // time is an absolute epoch time in milliseconds; subtracting System.currentTimeMillis
        // gives the remaining duration passed to the timer.
        long l = time - System.currentTimeMillis();
        startCountDown(l);
        this.agreeView.setOnClickListener(it -> {
            dredgeVip.invoke();
            // Cancelling stops further ticks from writing to timeDownView after the dialog is
            // gone; the callback has already run by this point.
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
            dismiss();
        });
        this.disagreeLayout.setOnClickListener(it -> {
            if (VipGiftDialog.this.countDownTimer != null) {
                VipGiftDialog.this.countDownTimer.cancel();
            }
            dismiss();
        });
    }


    @Override
    public float getWidthRatio() {
        return 1f;
    }

    @Override
    public float getHeightRatio() {
        return 1f;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getAnimStyle() {
        return R.style.BaseDialogStyle;
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams attributes2 = window != null ? window.getAttributes() : null;
        if (attributes2 != null) {
            attributes2.height = height;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
