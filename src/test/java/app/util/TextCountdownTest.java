package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The price countdown of the VIP plans (GuidePayAdapter): counts down by one to the plan's price. */
@RunWith(RobolectricTestRunner.class)
public class TextCountdownTest {

    @Test
    public void countsDownToThePriceAndStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(activity);
        activity.setContentView(view);
        // Counts from the start value 5 down to the price 2.
        TextCountdown.startCountdown(view, 2f, 5f, 1000);
        ShadowLooper.idleMainLooper();
        // Before any time passes the start value shows with the ￥ sign.
        assertEquals("￥5", view.getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After 2 s the price has been reached and the text stays there.
        assertEquals("￥2", view.getText().toString());
    }

    @Test
    public void aZeroPriceShowsAtOnceWithoutATask() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // A zero price starts no task, returns null and shows "0" at once, without the ￥ sign.
        assertNull(TextCountdown.startCountdown(view, 0f, 5f, 1000));
        assertEquals("0", view.getText().toString());
    }
}
