package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tf.happycamera.App;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.api.CommonApi;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.services.LoadNVAdViewService;
import com.tf.happycamera.ui.activity.ADOverTimeDActivity;
import com.tf.happycamera.ui.activity.InviteActivity;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.ui.activity.PlayItemCompleteActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.Session;
import app.SingleLinkMovementMethod;
import app.ad.listener.AdManager;
import app.util.AppConfig2;
import server.BackendServer;

/**
 * The interstitials the app shows on its own (MainActivity's timed one, ADOverTimeDActivity
 * after the reward videos, the result screen's for non-regular users) and the native ad preload.
 * Each ad comes from the config's platform for its code (GroMore on the stand-in: a full-screen "Ad").
 */
@RunWith(RobolectricTestRunner.class)
// The app's minutes and the reward video's 15 s are read from System.currentTimeMillis: instrumented, the
// screens and the ad manager read Robolectric's clock, which the looper's idling moves on.
@Config(instrumentedPackages = {"com.tf.happycamera.ui.activity", "app.ad.listener"}, shadows = SingleLinkMovementMethod.class)
public class InterstitialJobTest {

    @After
    public void stop() {
        Session.stop();
    }

    /** The full-screen ad showing now, else null. */
    private static Dialog ad() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.getClass() == Dialog.class && d.isShowing() ? d : null;
    }

    /** A signed-in user past the first-run guide (the timed jobs wait for it), on the home screen. */
    private static MainActivity home(String callShows) {
        Session.signedIn();
        CommonInfo.INSTANCE.setSplashGuideFlag(100);
        CommonInfo.INSTANCE.setPhoneShowManagerJson(callShows);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aUserWithACallShowGetsTheTimedInterstitialInTheSecondMinute() throws Exception {
        Session.start();
        MainActivity main = home("[{\"id\":1}]");
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS); // TimeDownService reported at the start: no ad yet
        assertNull(ad());

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS); // its second report, a minute after the first
        assertNotNull(ad());
        assertEquals("gm-10020", AdManager.getInstance().interactionAdId); // the config's GroMore unit of the interstitial code
        // Showing the timed interstitial sets the ad start time back to 0.
        assertEquals(0L, main.getAdStartTime());
    }

    @Test
    public void aVolumeKeyLeavesTheTimedInterstitialOn() throws Exception {
        Session.start();
        MainActivity main = home("[{\"id\":1}]");
        // A volume key through onKeyDown does not count as leaving the app. After 70 s the ad
        // still shows.
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertNotNull(ad());
    }

    @Test
    public void aRegularUserWithoutCallShowsGetsNoTimedInterstitial() throws Exception {
        Session.start();
        MainActivity main = home("");
        // Three minutes give several reports, yet no ad shows. The start time stays set because no
        // ad reset it.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        assertNull(ad());
        assertTrue(main.getAdStartTime() > 0);
    }

    @Test
    public void theHomeScreenStartsTheNativePreloadTheListsPickUp() throws Exception {
        Session.start();
        MainActivity main = home("");
        Intent started = shadowOf(main).getNextStartedService(); // the bound TimeDownService, then the preload
        // The first started service is skipped; the second must be the preload.
        started = shadowOf(main).getNextStartedService();
        assertEquals(LoadNVAdViewService.class.getName(), started.getComponent().getClassName());

        // Cleared first, so the wait sees the view this service makes and not one left from
        // earlier.
        AppConfig2.Companion.setAdView(null);
        Robolectric.buildService(LoadNVAdViewService.class, started).create().startCommand(0, 1);
        assertTrue(Session.waitFor(() -> AppConfig2.Companion.getAdView() != null));
        assertEquals("Ad", ((TextView) AppConfig2.Companion.getAdView()).getText().toString());
    }

    @Test
    public void theConfiguredRewardVideoIsFollowedByTheOverTimeInterstitialScreen() throws Exception {
        BackendServer server = Session.start();
        // One finished video is enough for the over-time screen to follow.
        server.showInterstitialAfterVideos(1);
        Session.signedIn();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        App.Companion.getRewardAds().showRewardAd(screen, 10001, 10001);
        assertTrue(Session.waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty()));
        Dialog video = ShadowDialog.getShownDialogs().get(0);
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS); // watched to its end
        // The next screen is started when the video dialog closes, not when its time ends.
        video.dismiss();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ADOverTimeDActivity.class.getName(), next.getComponent().getClassName());
        ADOverTimeDActivity over = Robolectric.buildActivity(ADOverTimeDActivity.class, next).setup().get();
        assertTrue(Session.waitFor(() -> ad() != null && ShadowDialog.getShownDialogs().size() > 2));
        ad().dismiss();
        ShadowLooper.idleMainLooper();
        // Closing the interstitial finishes the over-time screen.
        assertTrue(over.isFinishing());
    }

    @Test
    public void aSilverUserGetsAnInterstitialOnEnteringTheResultScreenAndAnyUserAfterAnInviteShare() throws Exception {
        Session.start();
        Session.deviceLogin();
        // The level is changed on the backend. Signing in again reads the new level back.
        RetrofitManagerUtil.INSTANCE.getInstance(CommonApi.class).vipChangeToSilver().blockingFirst();
        assertEquals("silver", Session.signedIn().getVipLevel());
        // the extras PlayItemActivity hands over once the effect is made
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayItemCompleteActivity.class)
                .putExtra("playType", "ages").putExtra("imageURL", "")
                .putExtra("playListStr", "[{\"id\":1,\"cartoonName\":\"10\",\"cartoonAvatar\":\"\",\"cartoonTaskDef\":\"\"}]");
        // Only setup is needed: the ad comes from entering the screen.
        Robolectric.buildActivity(PlayItemCompleteActivity.class, intent).setup();
        assertTrue(Session.waitFor(() -> ad() != null));
        ad().dismiss();

        // The share goes to this package, so it is made present in the package manager first.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        invite.findViewById(R.id.invite_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat_icon).performClick();
        assertTrue(Session.waitFor(() -> ad() != null));
        // The toast confirms the share went through before the ad.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
