package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.services.AppKeepingService;
import com.tf.happycamera.services.OpencvService;
import com.tf.happycamera.services.WindowPopService;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.ui.activity.SplashActivity;
import com.tf.happycamera.ui.activity.SplashHotActivity;
import com.tf.happycamera.ui.activity.WebActivity;
import com.tf.happycamera.ui.fragment.MineFragment;
import com.tf.happycamera.utils.CommonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.Session;
import app.SingleLinkMovementMethod;
import server.BackendServer;

/** The app's start from the launcher to the home screen, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the app's HTTP client is built once, with the interceptor SplashActivity gives it
@Config(instrumentedPackages = "app.start", shadows = SingleLinkMovementMethod.class)
public class StartJobTest {

    private BackendServer server;

    @Before
    public void newDevice() throws Exception {
        // Each test gets a new server, and the app's client is pointed at its URL before any
        // activity sends a request.
        RetrofitManagerUtil.INSTANCE.setBaseUrl(BackendServer.start(0));
        server = BackendServer.current();
        Session.device();
        // Cleared so every test begins as a first start, with no stored token and no agreed
        // protocol.
        CommonInfo.INSTANCE.getSpUtil().clear();
    }

    @Test
    public void firstStartAgreesAndShowsHomeWithTheDeviceUserThenATabShowsItsFragment() {
        MainActivity main = firstStart();
        assertEquals("用户10001", text(main, R.id.fragment_home_userinfo_name_tv));
        assertEquals("ID:10001", text(main, R.id.fragment_home_userinfo_id_tv));
        assertTrue(server.log().toString(), server.log().toString().contains("new user 10001"));
        List<String> services = new ArrayList<>();
        // Each call takes the next started service off the queue, so this loop drains it and later
        // reads see only services started after this point.
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            services.add(s.getComponent().getClassName());
        }
        // The OpenCV service is matched by part of its name because which class starts depends on
        // the device's ABI.
        assertTrue(services.toString(), services.contains(AppKeepingService.class.getName()) && services.contains(WindowPopService.class.getName())
                && services.stream().anyMatch(name -> name.contains(".Opencv")));

        // The tab with tag 3 holds MineFragment; idling the main looper lets the fragment
        // transaction commit before the check.
        main.findViewById(R.id.main_tabLayout).findViewWithTag(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fl) instanceof MineFragment);
    }

    @Test
    public void aDeviceWithoutAnAndroidIdStartsAsAnyOther() {
        // With no ANDROID_ID the device login must still succeed and give the same first user,
        // 10001.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals("ID:10001", text(firstStart(), R.id.fragment_home_userinfo_id_tv));
    }

    @Test
    public void secondStartWithAStoredTokenSkipsTheProtocolAndTheDeviceLogin() {
        firstStart();
        // Dialog and log counts are taken before the second start, so only what that start adds is
        // compared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        int logged = server.log().size();

        MainActivity main = home(Robolectric.buildActivity(SplashActivity.class).setup());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("ID:10001", text(main, R.id.fragment_home_userinfo_id_tv));
        List<String> second = server.log().subList(logged, server.log().size());
        // A stored token means the second start asks for the user's info and never sends a device
        // login.
        assertTrue(second.toString(), second.toString().contains("api POST user/userInfo -> 200") && !second.toString().contains("auth/deviceIdLogin"));
    }

    @Test
    public void anInviteIdOnTheClipboardAtFirstStartBindsTheInviter() {
        firstStart();
        Context app = RuntimeEnvironment.getApplication();
        // Cleared prefs and a new ANDROID_ID make the next start a new device, so it becomes user
        // 10002 while the clipboard names 10001 as the inviter.
        CommonInfo.INSTANCE.getSpUtil().clear();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d41402abc4b2a76");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("invite", "pal-invite-10001"));

        firstStart();
        assertTrue(server.log().toString(), server.log().toString().contains("user 10002 invited by 10001"));
    }

    @Test
    public void protocolLinksOpenTheirPagesAndDisagreeFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView toast = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_agree_toast);
        ((Spanned) toast.getText()).getSpans(0, toast.length(), ClickableSpan.class)[1].onClick(toast);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_disagree).performClick();
        assertTrue(splash.isFinishing());
        // Lets pending work run, so a request sent after disagreeing would already be in the log.
        Session.settle();
        assertFalse(CommonInfo.INSTANCE.isProtocolFlag());
        assertEquals(server.log().toString(), 1, server.log().size()); // only "started at"
    }

    @Test
    public void backAfterTheHomeKeyShowsTheHotStartSplash() {
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "about:blank")).setup();
        Robolectric.buildService(AppKeepingService.class).create(); // the first start starts it; it registers the home key receiver
        // The home-key broadcast must arrive before the page stops, so the stop counts as leaving
        // by the home key.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        // Coming back to the foreground after the home key must start the hot-start splash instead
        // of resuming the page directly.
        page.restart().start().resume();
        Intent hot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashHotActivity.class.getName(), hot.getComponent().getClassName());
        SplashHotActivity splash = Robolectric.buildActivity(SplashHotActivity.class, hot).setup().get();
        // The hot splash's ad runs 3 s; after that it finishes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing()); // its ad over, the page below shows again
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theFirstStartFetchesTheMissingOpencvLibraryAndTheNextStartLoadsIt() throws Exception {
        firstStart();
        Intent opencv = null;
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (s.getComponent().getClassName().contains(".Opencv")) opencv = s; // the service of the device's ABI
        }
        assertNotNull(opencv);
        // The flags are 0 and the start id is 1, as for a single start of the service.
        OpencvService service = Robolectric.buildService((Class<OpencvService>) Class.forName(opencv.getComponent().getClassName()), opencv)
                .create().startCommand(0, 1).get();
        // The flag becomes 1 once the library file has been fetched.
        assertTrue(Session.waitFor(() -> CommonInfo.INSTANCE.getOpenCvLoadFlag() == 1));
        File so = new File(RuntimeEnvironment.getApplication().getFilesDir(), service.getSoPath());
        assertTrue(so.getPath(), so.length() > 0);

        // the next start loads it instead of fetching it again (on this host the load of the placeholder fails and is let pass)
        home(Robolectric.buildActivity(SplashActivity.class).setup());
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertFalse(s.getComponent().getClassName().contains(".Opencv"));
        }
    }

    /** A new user's start: the protocol dialog, agree, and the home screen once the network has answered. */
    private static MainActivity firstStart() {
        // setup() runs the splash through create, start and resume, so the protocol dialog is
        // already showing.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_agree).performClick();
        return home(splash);
    }

    /** The splash goes home once the user has come and its ad's 3 s are over; MainActivity is singleTask, so the home screen is one. */
    private static MainActivity home(ActivityController<SplashActivity> splash) {
        // Both conditions are needed: the splash finishes only after agreeing, and the user
        // arrives over the network.
        assertTrue(Session.waitFor(() -> splash.get().isFinishing() && CommonInfo.INSTANCE.getUser() != null));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent home = null;
        // The last MainActivity intent is kept, because other activities may have been started
        // along the way.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(MainActivity.class.getName())) home = next;
        }
        assertNotNull(home);
        // The splash is destroyed before MainActivity is built, so only one screen stays alive.
        splash.destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The user's ID is filled in only after the home screen's own request answers, so this
        // waits for it.
        Session.waitFor(() -> text(main, R.id.fragment_home_userinfo_id_tv).length() > 0);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
