/*
 * Callback extending FragmentCallback for seven-day item lists, single-item load and update, a
 * User, a count and a countdown value in milliseconds.
 */
package app.view;

import com.tf.happycamera.entity.common.SevenDays;
import com.tf.happycamera.entity.common.User;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface SevenDaysView extends FragmentCallback {
    void onSevenDaysList(ArrayList<SevenDays> sevenDays);

    void onUserSeven(User user);

    void onSevenDaysCount(int count);

    void onSevenDaysLoaded(SevenDays sevenDays);
    void onSevenDaysUpdated(SevenDays sevenDays);

    void onCountdown(long millisUntilFinished);
}
