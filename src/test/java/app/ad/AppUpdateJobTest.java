package app.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.tf.happycamera.entity.api.CommonApi;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.services.TimeDownService;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.utils.CommonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.net.URL;

import app.jobs.Session;
import app.SingleLinkMovementMethod;
import app.util.AppConfig2;
import server.BackendServer;

/**
 * The stand-in releases a version newer than the installed one; MainActivity, opened after the
 * start, offers it, downloads the APK the stand-in serves and hands it to the package installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SingleLinkMovementMethod.class)
public class AppUpdateJobTest {

    /** A released version (or none) in the config, the signed-in user stored as the start stores both, then MainActivity. */
    private static MainActivity mainAfterRelease(BackendServer server, int version, boolean force) {
        Session.login("a1b2c3d4e5f60718", 0, 0);
        // Published before the config is fetched, so the stored config carries this release.
        server.publishUpdate(version, force, "修复 已知问题");
        CommonApi api = RetrofitManagerUtil.INSTANCE.getInstance(CommonApi.class);
        // MainActivity reads config and user from CommonInfo, so both are stored here as the app
        // start stores them.
        CommonInfo.INSTANCE.setAppConfig(AppConfig2.Companion.toJson(api.AppConfig().blockingFirst().getData()));
        CommonInfo.INSTANCE.setUser(AppConfig2.Companion.toJson(api.userInfo().blockingFirst().getData()));
        // Robolectric connects a bound service with no name and no binder: hand it the service MainActivity binds
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, TimeDownService.class);
        // Registers a real binder for TimeDownService. Otherwise MainActivity's bind would connect
        // with no name and no binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimeDownService.class),
                Robolectric.buildService(TimeDownService.class, bind).create().get().onBind(bind));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of wall time lets the asynchronous update check show its dialog.
        long end = System.currentTimeMillis() + 1000;
        Session.await(() -> System.currentTimeMillis() > end);
        return main;
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        BackendServer server = Session.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One above getSdkType() counts as newer. 454 publishes the same value and expects no
        // offer.
        MainActivity main = mainAfterRelease(server, AppConfig2.Companion.getSdkType() + 1, false);

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertEquals("版本更新", shadowOf(offer).getTitle().toString());
        // FileProvider keeps its paths in a static map, blankj's Utils its application: an earlier test left its own there
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        Utils.init(RuntimeEnvironment.getApplication()); // as Utils keeps the application of the first test
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        final Intent[] install = new Intent[1];
        // Other activities may start first; only an ACTION_VIEW start counts as the installer
        // hand-off.
        Session.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        });
        assertNotNull(install[0]);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is shared through the app's FileProvider authority, not a raw file URI.
        assertEquals("com.tf.happycamera.provider", install[0].getData().getAuthority());
        byte[] served;
        try (InputStream in = new URL(server.baseUrl() + "files/app/happycamera.apk").openStream()) {
            served = in.readAllBytes();
        }
        File[] saved = new File(main.getFilesDir(), "download/picture").listFiles();
        // Exactly one file is expected, so a leftover download in this folder would fail the test.
        assertEquals(1, saved.length);
        assertEquals(saved[0].getName(), install[0].getData().getLastPathSegment());
        // The saved file must match the served APK byte for byte.
        assertArrayEquals(served, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void aForcedUpdateHasNoCancelAndTheInstalledVersionGetsNoOffer() throws Exception {
        BackendServer server = Session.startServer();
        mainAfterRelease(server, AppConfig2.Companion.getSdkType() + 1, true);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(forced.isShowing());
        // A forced update leaves no visible way to decline.
        assertFalse(forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        forced.dismiss();

        // Clears the recorded dialogs so a null below means the second MainActivity showed none.
        ShadowAlertDialog.reset();
        mainAfterRelease(server, AppConfig2.Companion.getSdkType(), false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
