package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.presenter.ApiPresenter;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.ui.activity.SplashActivity;
import com.tf.happycamera.utils.CommonInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.jobs.Session;
import app.SingleLinkMovementMethod;

/**
 * The splash ad: the config load (ApiPresenter.initApp) posts the splash step, SplashActivity asks
 * its AdPlatformPresenter for code 100001, which the stand-in's config gives to GroMore (AdManager), and
 * every way the ad ends leads to MainActivity. The splash waits on its protocol dialog here, so that the
 * device login, which also leads to MainActivity, does not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SingleLinkMovementMethod.class)
public class SplashAdJobTest {

    @After
    public void end() {
        // Resets the answer delay so a late network cannot carry into the next test.
        GMSplashAd.setAnswerMillisForTest(0);
    }

    private static SplashActivity splashWithConfig() throws Exception {
        Session.startServer();
        Session.login("a1b2c3d4e5f60718", 0, 0); // the device's headers; the protocol dialog then holds the start back
        CommonInfo.INSTANCE.setProtocolFlag(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        app.Session.appConfig(); // its answer posts the ADSplashDoubleEvent the open splash waits for
        return splash;
    }

    /**
     * The class name of the next started activity, or null when nothing started.
     */
    private static String started(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Finds the first direct child TextView with exactly this text. Only one level is searched.
     */
    private static View withText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child;
        }
        return null;
    }

    @Test
    public void theSplashAdShowsAndItsEndOpensMain() throws Exception {
        SplashActivity splash = splashWithConfig();
        // At 1.5 s the ad shows and MainActivity is not yet started. At 3 s more, the ad's end has
        // opened it.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertNotNull(withText(container, "Ad"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_slogan_tag).getVisibility());
        assertNull(started(splash));

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void aSkipOrALoadPastTheTimeOutAlsoOpensMain() throws Exception {
        SplashActivity skipped = splashWithConfig();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        withText((ViewGroup) skipped.findViewById(R.id.splash_container), "跳过").performClick();
        assertEquals(MainActivity.class.getName(), started(skipped));

        GMSplashAd.setAnswerMillisForTest(10_000); // the network answers after the slot's 6 s
        SplashActivity late = splashWithConfig();
        // With answers at 10 s, nothing has started at 5 s. By 7 s the 6 s time-out has opened
        // MainActivity without adding an ad view.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(started(late));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), started(late));
        assertNull(withText((ViewGroup) late.findViewById(R.id.splash_container), "Ad"));
    }

    @Test
    public void aSplashThatLoadsNoAdOpensMain() throws Exception {
        SplashActivity splash = splashWithConfig();
        CommonInfo.INSTANCE.setAppConfig("{}"); // no ad network holds the splash codes: load error 2
        // The empty config is read when the splash step runs on this event.
        EventBus.getDefault().post(new CommonEvent.ADSplashDoubleEvent(1));
        // No idling is needed: MainActivity is started as soon as the event is handled.
        assertEquals(MainActivity.class.getName(), started(splash));
    }
}
