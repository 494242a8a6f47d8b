package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tf.happycamera.App;
import com.tf.happycamera.R;
import com.tf.happycamera.base.YXBaseActivity;
import com.tf.happycamera.services.AppKeepingService;
import com.tf.happycamera.services.WindowPopService;
import com.tf.happycamera.ui.activity.ADOverTimeDActivity;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.utils.CommonInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.Session;
import app.SingleLinkMovementMethod;
import app.ad.listener.AdManager;
import app.dialog.RewardMineDialog;

/** The home key as AppKeepingService's receiver hears it, and the Mine tab's reward dialog with its feed ad. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tf.happycamera.ui.activity", "app.ad.listener"}, shadows = SingleLinkMovementMethod.class) // InterstitialJobTest's sandbox
public class BackgroundJobTest {

    // Clears the session after each test, and resets the home-key flag below.
    @After
    public void stop() {
        Session.stop();
        YXBaseActivity.leftWithHomeKey = false; // a static of the sandbox: the next test's screens would open the hot splash
    }

    // A signed-in user past the first-run guide (flag 100), on a fully set-up home screen.
    private static MainActivity home() {
        Session.signedIn();
        CommonInfo.INSTANCE.setSplashGuideFlag(100);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theHomeKeyClosesTheOverTimeAdScreenAndRestartsTheTimedInterstitialClock() throws Exception {
        Session.start();
        MainActivity main = home();
        main.setAdStartTime(0L); // as after a timed interstitial
        ADOverTimeDActivity over = Robolectric.buildActivity(ADOverTimeDActivity.class, new Intent().putExtra("adType", 0)).setup().get();
        // the keeper SplashActivity starts at a start registers the receiver
        Robolectric.buildService(AppKeepingService.class).create().startCommand(0, 1);

        // The recents key sends the same broadcast and must leave the ad screen open.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        // Broadcasts are delivered on the main looper, so it is idled before each check.
        ShadowLooper.idleMainLooper();
        assertFalse(over.isFinishing());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertTrue(over.isFinishing());
        // The clock was 0 before the home key, so any positive value shows it was started again.
        assertTrue(main.getAdStartTime() > 0);
    }

    /** The ad windows the popup service opened since the last call. */
    private static List<Intent> windows() {
        List<Intent> windows = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(ADOverTimeDActivity.class.getName())) windows.add(next);
        }
        return windows;
    }

    @Test
    public void outsideTheAppThePopupServiceShowsItsAdWindowEveryIntervalUpToItsTimes() throws Exception {
        Session.start();
        MainActivity main = home(); // the stand-in's config: showAdOut on, 2 windows kept 5 s; SplashActivity's 30 s interval
        Robolectric.buildService(AppKeepingService.class).create().startCommand(0, 1);
        WindowPopService pop = Robolectric.buildService(WindowPopService.class).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(windows().isEmpty()); // the app is in front

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // The first window comes exactly 30 s after the home key: none at 29 s, one a second
        // later.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertTrue(windows().isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<Intent> first = windows();
        assertEquals(1, first.size());
        // The popup service's windows carry adType 3. The over-time screen in the test above uses
        // 0.
        assertEquals(3, first.get(0).getIntExtra("adType", 0));
        // An activity started from a service needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((first.get(0).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ADOverTimeDActivity window = Robolectric.buildActivity(ADOverTimeDActivity.class, first.get(0)).setup().get();
        assertTrue(Session.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getClass() == Dialog.class
                && ShadowDialog.getLatestDialog().isShowing())); // its placeholder interstitial
        // A window stays 5 s and then finishes itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(window.isFinishing());

        // At 25 s more, 30 s have passed since the first window, so the second one is due.
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        assertEquals(1, windows().size());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(shadowOf(pop).isStoppedBySelf()); // its two windows shown
        // With both windows shown and the service stopped, a further minute brings no third.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(windows().isEmpty());

        CommonInfo.INSTANCE.setShowAdOut(0);
        // With showAdOut 0, a new service stops itself at once.
        WindowPopService off = Robolectric.buildService(WindowPopService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(off).isStoppedBySelf());
    }

    @Test
    public void theMineTabsFirstDaySignInShowsItsCoinsAndItsFeedAdComesAtItsNextOpening() throws Exception {
        Session.start();
        App.Companion.getRewardAds().clearNativeCache(); // as a new run of the app has it
        MainActivity main = home();
        // Tag 3 is the Mine tab in the bottom bar.
        main.findViewById(R.id.main_tabLayout).findViewWithTag(3).performClick();
        assertTrue(Session.waitFor(() -> main.findViewById(R.id.mine_ad_native) != null // the tab's own feed ad
                && ((FrameLayout) main.findViewById(R.id.mine_ad_native)).getChildCount() > 0
                && "签到".equals(((TextView) main.findViewById(R.id.mine_signin_tag)).getText().toString())));

        main.findViewById(R.id.mine_signin_tag).performClick(); // day one asks for no video
        assertTrue(Session.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardMineDialog));
        RewardMineDialog reward = (RewardMineDialog) ShadowDialog.getLatestDialog();
        assertEquals("10", reward.receiveNum.getText().toString());
        assertTrue(Session.waitFor(() -> AdManager.getInstance().drawAdState == 2)); // its ad, rendered right after the tab's, is held
        assertEquals("gm-10001", AdManager.getInstance().drawAdId); // the config's GroMore unit of its code
        // Kept to prove that the next opening reuses this very view rather than loading another.
        View held = AdManager.getInstance().drawNativeAd.getExpressView();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // a regular user's close comes after three seconds
        reward.mineCloseButton.performClick();
        assertFalse(reward.isShowing());

        reward.showReward(main, 20); // the next sign-in's opening, as MineFragment opens it
        reward.show();
        assertTrue(Session.waitFor(() -> reward.bannerContainer.getChildCount() > 0));
        // The same instance, not an equal one.
        assertSame(held, reward.bannerContainer.getChildAt(0));
    }
}
