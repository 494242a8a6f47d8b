/*
 * Adapts the platform countdown timer to a listener: each tick and the final finish are forwarded
 * to the CountDownListener given at construction, while callers still start and cancel it through
 * the inherited timer methods.
 */
package app.intro;

import android.os.CountDownTimer;

public class CountDownTimerWrapper extends CountDownTimer {
    public app.intro.CountDownTimerWrapper.CountDownListener listener;

    @Override
    public void onTick(long millisUntilFinished) {
        // A null listener turns ticks and finish into no-ops, and the public field lets the
        // listener be swapped later.
        if(this.listener != null){
            this.listener.onTick2(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if(this.listener != null) {
            this.listener.onFinish();
        }

    }

    public interface CountDownListener {
        void onTick2(long millisUntilFinished);

        void onFinish();
    }

    public CountDownTimerWrapper(long millisInFuture, long countDownInterval,  CountDownTimerWrapper.CountDownListener iCountDownListener) {
        super(millisInFuture, countDownInterval);
        this.listener = iCountDownListener;


    }
}
