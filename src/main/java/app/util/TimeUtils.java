package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting.
 */
public class TimeUtils {

    /** The time in ms formatted with the given format. */
    public static String formatTime(long time, SimpleDateFormat format) {
        // SimpleDateFormat keeps state while formatting, so one format must not be used by several
        // threads at once.
        return format.format(new Date(time));
    }

    /** The date as a file-name stamp, e.g. 20240307140501123 (no spaces or colons). */
    public static String format(Date date) {
        // A new formatter on each call, so no two threads share one. The stamp is 17 digits in
        // 24-hour time, down to the millisecond.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(date);
    }

    /** Local midnight at the start of the day that time (ms) falls in, in ms. */
    public static long getZeroTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // HOUR_OF_DAY rather than HOUR, so an afternoon time also goes back to 00:00 of the same
        // day in the device's time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
