/*
 * Animates a price in a TextView by stepping a number down from endNum toward startNum on the
 * view's message queue. buildNumbers precomputes the values, and CountdownTask posts itself
 * repeatedly to show one value per interval with a "￥" prefix. The task stores itself as the
 * view's tag, and other code can stop it with setStopped.
 */
package app.util;

import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * 文字滚动类
 *
 */
public class TextCountdown {
    /**
     * @param txtView   要显示倒计时效果的View
     * @param startNum  最小数字（倒计时终点）
     * @param endNum    最大数字（倒计时起点）
     * @param animatime 动画效果时间 单位ms
     * @return 倒计时任务，startNum 为 0 时返回 null
     */
    public static CountdownTask startCountdown(TextView txtView, float startNum, float endNum, long animatime) {
        // A zero start skips the animation and shows "0" with no currency prefix, so callers must
        // handle the null return.
        if (startNum == 0) {
            txtView.setText(formatPrice(startNum, 0));
            return null;
        }
        Float[] numberArray = buildNumbers(startNum, endNum, (int) (animatime / 1000.0f * 100.0f));
        CountdownTask countdownTask = new CountdownTask(txtView, numberArray, animatime);
        txtView.removeCallbacks(countdownTask);
        txtView.post(countdownTask);
        return countdownTask;
    }

    /**
     * Counts down from end in steps of 1 while curNum is at least start, then appends start once
     * more. For example, start 3 and end 6 give [6, 5, 4, 3, 3]. If start is above end, the result
     * is just [start].
     */
    public static Float[] buildNumbers(float start, float end, int total) {
        List<Float> arr = new LinkedList<Float>();
        float curNum = end;// 从最大数字开始
        // 每次减 1，直到小于 start
        while (end - start >= end - curNum) {
            arr.add(curNum);
            curNum = curNum - 1;
        }
        // The extra trailing start acts as a sentinel: run() stops before the last index, so it is
        // never displayed itself.
        arr.add(start);
        return arr.toArray(new Float[0]);
    }

    /**
     * @param num            原始数字
     * @param defaultDecimal 默认保存多少位小数
     * @return 返回符合规则的数字
     */
    public static String formatPrice(float num, int defaultDecimal) {
        // Builds a format such as "%.0f", so formatPrice(12.6f, 0) gives "13" (rounded, using the
        // default locale).
        String str = "%." + defaultDecimal + "f";
        return (String.format(str, num));
    }

    /**
     * Runnable that reschedules itself on the TextView until it reaches the next-to-last number or
     * is stopped.
     */
    public static class CountdownTask implements Runnable {
        public final TextView textView;
        public Float[] numbers;
        public long intervalMillis;
        /**
         * Position of the next number to display; it only grows, so a task cannot be restarted.
         */
        public int index = 0;
        /**
         * Read at the start of each run, so setting it takes effect at the next tick and no
         * further reposting happens.
         */
        public boolean stopped = false;

        public CountdownTask(TextView txtView, Float[] decimalNumbers, long animatime) {
            this.textView = txtView;
            this.numbers = decimalNumbers;
            index = 0;
            // Spreads the total time over all entries, for example 1000 ms over 5 numbers gives
            // 200 ms. The array length is at least 1 because buildNumbers always appends start.
            intervalMillis = animatime / decimalNumbers.length;
        }

        @Override
        public void run() {
            // With [6, 5, 4, 3, 3], this shows 6, 5, 4 and 3, then the else branch ends the loop
            // on the fifth run.
            if (index < numbers.length - 1 && !stopped) {
                String str = formatPrice(numbers[index++], 0);
                textView.setText("￥" + str);
                // Drops any queued copy of this task before reposting, so only one pending tick
                // exists per view.
                textView.removeCallbacks(this);
                textView.postDelayed(this, intervalMillis);
                // Exposes the running task through the view's tag so it can be found and stopped
                // later.
                textView.setTag(this);
            } else {
                textView.removeCallbacks(this);
            }
        }

        public void setStopped(boolean stop) {
            stopped = stop;
        }
    }

}
