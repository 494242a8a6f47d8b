package app.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.tf.happycamera.R;
import com.tf.happycamera.ui.activity.GuideVipPayActivity;
import com.tf.happycamera.ui.activity.MakeAttiredDownLoadActivity;
import com.tf.happycamera.ui.activity.MakeAttiredLoadingActivity;
import com.tf.happycamera.ui.activity.PictureMakeSettingActivity;
import com.tf.happycamera.ui.activity.StartMakeVideoActivity;
import com.tf.happycamera.utils.CommonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.dialog.VipDetainmentDialog2;
import server.BackendServer;

/**
 * A face-swap video from a template. StartMakeVideoActivity is started with the extras
 * AttiredListFragment gives it for the stand-in's template 1001; the photo goes to the callback
 * PictureSelector was given, is uploaded to the OSS stand-in, and the merge runs on the backend stand-in.
 * Then the made video saved to the album; and the loading screen's vip routing for a guide session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaySession.AlbumShadow.class)
public class MakeVideoJobTest {

    /**
     * Opens the make screen with its caller's extras and waits for the upload token, so the upload
     * can run when "make" is pressed. The assertion fails with "sts token" after 10 s.
     */
    static StartMakeVideoActivity open(BackendServer server, String makeUrl, long resourceId, String templateId) {
        // Cleared so that a photo picked in an earlier test is not reused and the no-saved-face
        // path runs.
        CommonInfo.INSTANCE.setPicturesSelectedJson("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMakeVideoActivity.class);
        intent.putExtra("previewVideoUrl", makeUrl);
        intent.putExtra("makeUrl", makeUrl);
        intent.putExtra("isLike", false);
        intent.putExtra("categoryId", 11L);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("categoryName", "热门");
        intent.putExtra("resourceType", "show");
        intent.putExtra("templateId", templateId);
        StartMakeVideoActivity activity = Robolectric.buildActivity(StartMakeVideoActivity.class, intent).setup().get();
        assertTrue("sts token", PlaySession.await(() -> PlaySession.logged(server, "GET auth/ali/sts/token -> 200")));
        return activity;
    }

    /** "make" with no saved face: the tip, then ChoiceDialog → album → the picked file; then "make" again. */
    static void makeWith(StartMakeVideoActivity activity, File photo) throws Exception {
        activity.findViewById(R.id.picture_attired_info_make).performClick();
        // Waits for the tip that "make" shows when no face is saved.
        PlaySession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.make_tip_layout).performClick();
        // The choice dialog replaces the tip as the latest dialog. Until then the button id is not
        // found.
        PlaySession.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_groom_second) != null);
        PlaySession.pickerReady();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_groom_second).performClick();
        // The picker's intent is consumed here so that started(activity) later reports the next
        // screen.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("PictureSelectorSupporterActivity"));
        PlaySession.pick(photo);
        // The picked file must be stored in the selection JSON, because the second "make" reads
        // the photo from there.
        assertTrue(CommonInfo.INSTANCE.getPicturesSelectedJson().contains(photo.getName()));

        activity.findViewById(R.id.picture_attired_info_make).performClick();
    }

    /** The loading screen as its caller started it; waits until it starts the next screen. */
    static Intent loading(MakeAttiredLoadingActivity loading) {
        // Returns the first screen the loading activity starts and removes it from its queue.
        PlaySession.await(() -> PlaySession.started(loading) != null);
        return shadowOf(loading).getNextStartedActivity();
    }

    @Test
    public void aTemporaryUsersVideoIsMadeReachesTheSettingScreenAndIsSavedToTheAlbum() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();
        PlaySession.appConfig(); // the setting screen shows a vip's interstitial from it
        // Payment plan 104 must leave the user at the temporary level. The setting screen is
        // reached on that level.
        assertEquals("temporary", PlaySession.payVip(server, 104).getVipLevel());
        String template = server.baseUrl() + "files/template/video1.mp4";
        StartMakeVideoActivity activity = open(server, template, 1001L, "tv1001");

        makeWith(activity, PlaySession.photo("me.png"));
        PlaySession.await(() -> PlaySession.started(activity) != null);

        Intent toLoading = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeAttiredLoadingActivity.class.getName(), toLoading.getComponent().getClassName());
        // The photo is uploaded under the user media folder before face detection runs.
        assertTrue(PlaySession.logged(server, "oss put media-bucket/taskUpLoad/userAiMedia/"));
        assertTrue(PlaySession.logged(server, "api POST ai/DetectFace -> 200"));
        // The template URL passes through unchanged as videoUrl.
        assertEquals(template, toLoading.getStringExtra("videoUrl"));
        assertTrue(toLoading.getStringExtra("pathUrl").contains("/taskUpLoad/userAiMedia/"));

        Intent result = loading(Robolectric.buildActivity(MakeAttiredLoadingActivity.class, toLoading).setup().get());

        assertTrue(PlaySession.logged(server, "api POST ai/MergeVideoFace -> 200"));
        // The video merge is asynchronous: a submit followed by a result poll.
        assertTrue(PlaySession.logged(server, "api GET ai/MergeVideoFaceAsyncResult -> 200"));
        assertEquals(PictureMakeSettingActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("makeUrl").contains("/result/mergeVideo/"));
        // Both ids come through unchanged from open's extras, 1001 and 11.
        assertEquals(1001L, result.getLongExtra("resourceId", 0));
        assertEquals(11L, result.getLongExtra("categoryId", 0));

        // The made video saved to the album from the setting screen
        PictureMakeSettingActivity setting = Robolectric.buildActivity(PictureMakeSettingActivity.class, result).setup().get();
        setting.findViewById(R.id.phone_show_download).performClick();
        PlaySession.await(() -> MakeAttiredDownLoadActivity.class.getName().equals(PlaySession.started(setting)));
        assertEquals(MakeAttiredDownLoadActivity.class.getName(), PlaySession.started(setting));
        assertEquals("video", shadowOf(setting).peekNextStartedActivity().getStringExtra("titleCont"));
        // A video goes to the video collection, seen in the first recorded insert.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                shadowOf(setting.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void aRegularUsersGuideVideoGoesToTheVipOfferAndTheBackKeyAsksToStay() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();
        String template = server.baseUrl() + "files/template/video2.mp4";
        Intent guide = new Intent(RuntimeEnvironment.getApplication(), MakeAttiredLoadingActivity.class);
        // A local path, not an uploaded URL. The upload logged below shows that the loading screen
        // uploads it itself.
        guide.putExtra("pathUrl", PlaySession.photo("guide.png").getAbsolutePath()); // as GuideMakeAttiredActivity passes it
        guide.putExtra("videoUrl", template);
        guide.putExtra("previewVideoUrl", template);
        guide.putExtra("guideFlag", true);
        MakeAttiredLoadingActivity loading = Robolectric.buildActivity(MakeAttiredLoadingActivity.class, guide).setup().get();

        // Back while loading shows the stay dialog instead of finishing the screen.
        loading.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDetainmentDialog2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(loading.isFinishing());
        // The merge keeps running behind the dialog and still starts the next screen.
        Intent result = loading(loading);

        assertTrue(PlaySession.logged(server, "oss put media-bucket/taskUpLoad/userAiMedia/"));
        assertTrue(PlaySession.logged(server, "api POST ai/MergeVideoFace -> 200"));
        assertEquals(GuideVipPayActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("videoUrl").contains("/result/mergeVideo/"));
        // The guide flag is passed on to the pay screen.
        assertTrue(result.getBooleanExtra("guideFlag", false));
    }
}
