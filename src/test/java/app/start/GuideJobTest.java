package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tf.happycamera.R;
import com.tf.happycamera.ui.activity.AttiredGuideHomeActivity;
import com.tf.happycamera.ui.activity.GuideMakeAttiredActivity;
import com.tf.happycamera.ui.activity.GuideSelectTemplateActivity;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.ui.activity.MakeAttiredLoadingActivity;
import com.tf.happycamera.utils.CommonInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;

import app.Session;
import app.SingleLinkMovementMethod;

/** The first-run guide (AttiredGuideHomeActivity): guide home, the make step, the template pick. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.start", shadows = SingleLinkMovementMethod.class) // StartJobTest's sandbox
public class GuideJobTest {

    @Before
    public void newUser() throws Exception {
        // The host plays no video: the intro clip (a raw resource's descriptor) is given a length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Session.start();
        CommonInfo.INSTANCE.getSpUtil().clear();
        Session.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Session.stop();
    }

    private static <T> T open(Class<T> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
    }

    private static Intent started(Class<?> screen) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        return null;
    }

    private static AttiredGuideHomeActivity guideHome() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return open(AttiredGuideHomeActivity.class, started(AttiredGuideHomeActivity.class));
    }

    /** The guide home's make button, the storage grant, the tip closed and a photo picked in PictureSelector. */
    private static Intent makeStep(AttiredGuideHomeActivity home) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "guide.png");
        photo.createNewFile();
        home.findViewById(R.id.attired_guide_home_make).performClick();
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.make_tip_layout).performClick();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(home, photo.getAbsolutePath()));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        return started(GuideMakeAttiredActivity.class);
    }

    @Test
    public void aNewRegularUsersHomeOpensTheGuideHomePlayingItsIntro() {
        AttiredGuideHomeActivity home = guideHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.attired_guide_home_make).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.guide_home_pay_back).getVisibility()); // MainActivity passes no appInGHome
        assertTrue(home.getSurfacePreview().getMediaPlayer().isPlaying());
    }

    @Test
    public void leavingTheGuideHomeReleasesItsPausedIntro() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<AttiredGuideHomeActivity> home =
                Robolectric.buildActivity(AttiredGuideHomeActivity.class, started(AttiredGuideHomeActivity.class)).setup();
        MediaPlayer intro = home.get().getSurfacePreview().getMediaPlayer();
        home.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(intro).getState());
    }

    @Test
    public void thePickedPhotoOpensTheMakeStepWhoseTemplatePickHandsAGuideVideoBack() throws Exception {
        Intent make = makeStep(guideHome());
        assertTrue(make.getStringExtra("pathUrl").endsWith("guide.png"));
        GuideMakeAttiredActivity step = open(GuideMakeAttiredActivity.class, make);
        assertEquals(View.VISIBLE, step.findViewById(R.id.guide_make_atired_avatar).getVisibility());
        step.findViewById(R.id.guide_make_atired_do).performClick(); // no template chosen yet
        assertNull(started(MakeAttiredLoadingActivity.class));

        step.findViewById(R.id.guide_make_atired_select).performClick();
        GuideSelectTemplateActivity pick = open(GuideSelectTemplateActivity.class, started(GuideSelectTemplateActivity.class));
        RecyclerView videos = pick.findViewById(R.id.guide_select_template_recyclerView);
        assertTrue(Session.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 0));
        pick.findViewById(R.id.guide_select_template_commit).performClick();
        assertTrue(pick.isFinishing());
        assertEquals("已选择模板，点击更换", ((TextView) step.findViewById(R.id.guide_make_atired_select)).getText().toString());

        step.findViewById(R.id.guide_make_atired_do).performClick();
        Intent making = started(MakeAttiredLoadingActivity.class);
        assertEquals(step.getVideoUrl(), making.getStringExtra("videoUrl"));
        assertTrue(making.getBooleanExtra("guideFlag", false));
    }
}
