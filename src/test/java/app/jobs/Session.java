package app.jobs;

import android.provider.Settings;

import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.utils.CommonInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * What SplashActivity does before the screens under test open (j11 joins SplashActivity itself): the
 * backend stand-in, Retrofit with the app's header interceptor, the app config, then the real device
 * login and the user, stored in CommonInfo the way the splash screen stores them.
 */
public final class Session {

    private Session() {
    }

    /** Starts the backend stand-in and points the app at it; nobody is logged in. */
    public static BackendServer startServer() throws Exception {
        // The client and its interceptor are shared by every helper in the sandbox, so only the
        // stored token and user id are reset below.
        app.Session.start(); // the app's client is built once per sandbox: one interceptor for all helpers
        // Cleared so that a token or user id left by an earlier test in the same sandbox does not
        // count as a signed-in user here.
        CommonInfo.INSTANCE.setUserToken("");
        CommonInfo.INSTANCE.setUserId("");
        return BackendServer.current();
    }

    /** Logs the device with this android id in (inviteId/fireInviterId as the clipboard gave them) and stores config and user. */
    public static User login(String androidId, int inviteId, int fireInviterId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // Cleared after the android id changes, so no user id from an earlier login stays stored
        // next to the new device.
        CommonInfo.INSTANCE.setUserId("");
        return app.Session.signedIn(inviteId, fireInviterId);
    }

    /**
     * Idles the main looper until the condition holds (network answers arrive on OkHttp threads), up to
     * 10 s; unlike app.Session.waitFor the app's clock stands (timed ads and countdowns don't move on).
     */
    public static void await(BooleanSupplier done) {
        // 400 rounds of 25 ms give the 10 s limit. The condition is checked before each idle, so
        // one that already holds costs no wait. A timeout returns without failing, and the caller
        // asserts.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and skips the final idle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One more idle so that work posted by the answer that met the condition runs before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
