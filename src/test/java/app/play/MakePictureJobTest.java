package app.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tf.happycamera.R;
import com.tf.happycamera.ui.activity.MakeAttiredDownLoadActivity;
import com.tf.happycamera.ui.activity.PlayItemIntroCompleteActivity;
import com.tf.happycamera.ui.activity.StartMakeVideoActivity;
import com.tf.happycamera.ui.activity.TemplatePictureInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.dialog.TipDialog;
import server.BackendServer;

/**
 * A face-swap picture from a picture template (the stand-in's 2001), started as
 * AttiredListFragment starts StartMakeVideoActivity, then saved from the result screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaySession.AlbumShadow.class)
public class MakePictureJobTest {

    @Test
    public void aPictureIsMadeShownAndSavedToTheAlbum() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();
        // The template image serves as both preview and make URL, for resource 2001 with template
        // id "tp2001".
        StartMakeVideoActivity activity = MakeVideoJobTest.open(server, server.baseUrl() + "files/template/face1.png", 2001L, "tp2001");

        MakeVideoJobTest.makeWith(activity, PlaySession.photo("me.png"));
        // The merge answers off the main thread, so the test waits until a next screen is started
        // before reading it.
        PlaySession.await(() -> PlaySession.started(activity) != null);

        // Taken off the started-activity queue. Robolectric does not launch it, so it is built by
        // hand below.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayItemIntroCompleteActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(PlaySession.logged(server, "api POST ai/DetectFace -> 200"));
        assertTrue(PlaySession.logged(server, "api POST ai/MergeImageFace -> 200"));
        assertTrue(result.getStringExtra("requestKey").contains("/result/mergeImage/"));

        PlayItemIntroCompleteActivity done = Robolectric.buildActivity(PlayItemIntroCompleteActivity.class, result).setup().get();
        done.findViewById(R.id.play_item_play).performClick();
        // The save finishes asynchronously, so the test waits for the toast before asserting on it
        // and on the album.
        PlaySession.await(() -> "图片已保存到相册~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片已保存到相册~", ShadowToast.getTextOfLatestToast());
        // Exactly one album insert, counted by the AlbumShadow given in @Config.
        assertEquals(1, PlaySession.AlbumShadow.inserted.size());
    }

    @Test
    public void aFileThatIsNoPhotoFindsNoFaceAndShowsTheMakeFailTip() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();
        StartMakeVideoActivity activity = MakeVideoJobTest.open(server, server.baseUrl() + "files/template/face1.png", 2001L, "tp2001");
        // The .png name gets the file through the picker, while its text bytes make face detection
        // come back empty.
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
        java.nio.file.Files.write(notes.toPath(), "not a picture".getBytes("UTF-8"));

        MakeVideoJobTest.makeWith(activity, notes);
        PlaySession.await(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);

        assertTrue(PlaySession.logged(server, "api POST ai/DetectFace -> 200"));
        // Face detection still answers 200, but with no face the merge must never be requested.
        assertFalse(PlaySession.logged(server, "ai/MergeImageFace"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No result screen is started. Only the tip dialog is shown.
        assertNull(PlaySession.started(activity));
    }

    /** A "replace background" template (AttiredFragment2's extras for the stand-in's 3001): the person cut out, then the scene saved. */
    @Test
    public void aBackgroundTemplateTakesTheCutOutPersonAndSavesTheScene() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplatePictureInfoActivity.class);
        intent.putExtra("categoryName", "风景");
        intent.putExtra("playStr", server.baseUrl() + "files/template/face3.png");
        intent.putExtra("level1Image", server.baseUrl() + "files/template/face4.png");
        intent.putExtra("level2Image", "");
        intent.putExtra("level3Image", "");
        TemplatePictureInfoActivity activity = Robolectric.buildActivity(TemplatePictureInfoActivity.class, intent).setup().get();
        // The screen requests its upload token on open. This await returns true once that request
        // is logged.
        assertTrue(PlaySession.await(() -> PlaySession.logged(server, "GET auth/ali/sts/token -> 200")));
        assertEquals(1, activity.getPersonViews().size());

        PlaySession.pickerReady();
        activity.findViewById(R.id.template_picture_make).performClick();
        // The picker intent is discarded so that the later started() check sees the download
        // screen.
        shadowOf(activity).getNextStartedActivity(); // the picker
        PlaySession.pick(PlaySession.photo("me.png"));
        // Saving needs both the segmentation answer and the dialog shown during the cut-out to be
        // gone.
        PlaySession.await(() -> PlaySession.logged(server, "api POST ai/SegmentBody -> 200") && !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.template_picture_save).performClick();

        assertEquals(MakeAttiredDownLoadActivity.class.getName(), PlaySession.started(activity));
        assertEquals("picture", shadowOf(activity).peekNextStartedActivity().getStringExtra("titleCont"));
        assertEquals(1, PlaySession.AlbumShadow.inserted.size());
    }
}
