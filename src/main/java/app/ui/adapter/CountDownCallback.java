/*
 * Turns the milliseconds left on a countdown into a zero-padded hours:minutes:seconds label on one
 * TextView at each tick, and shows a fixed label when the countdown finishes.
 */
package app.ui.adapter;

import android.widget.TextView;

import app.intro.CountDownTimerWrapper;

public final class CountDownCallback implements CountDownTimerWrapper.CountDownListener {
    public final TextView text;

    public CountDownCallback(TextView textView) {
        this.text = textView;
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Whole days are dropped first, so hours wrap at 24. For example, 90061000 ms leaves
        // 3661000, which gives 1 h, 1 min and 1 s, shown after padding as 01:01:01.
        long dayRemainder = millisUntilFinished % 86400000;
        long hourNum = dayRemainder / 3600000;
        long hourRemainder = (dayRemainder % 86400000) % 3600000;
        long minNum = hourRemainder / 60000;
        long secNum = (hourRemainder % 60000) / 1000;
        String hourNumStr = hourNum + ":";
        if (hourNum < 10) {
            hourNumStr = "0" + hourNum + ":";
        }
        String minNumStr = minNum + ":";
        if (minNum < 10) {
            minNumStr = "0" + minNum + ":";
        }
        String secNumStr = String.valueOf(secNum);
        if (secNum < 10) {
            secNumStr = "0" + secNum;
        }
        text.setText("限时:" + hourNumStr + minNumStr + secNumStr);
    }

    @Override
    public void onFinish() {
        text.setText("限时活动");
    }
}
