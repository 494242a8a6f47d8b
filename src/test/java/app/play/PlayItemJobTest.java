package app.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.ui.activity.GuideVipPayActivity;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.ui.activity.MakeAttiredDownLoadActivity;
import com.tf.happycamera.ui.activity.PlayItemActivity;
import com.tf.happycamera.ui.activity.PlayItemCompleteActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.ad.listener.AdManager;
import app.dialog.TipDialog;
import app.dialog.VipFunctionDialog;
import server.BackendServer;

/**
 * The AI photo effects. PlayItemActivity is started as ConverFragment starts it (playType extra),
 * by a user signed in through the device login; the photo goes to the callback PictureSelector was
 * given, is uploaded to the OSS stand-in and the effect runs on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaySession.AlbumShadow.class)
public class PlayItemJobTest {

    /**
     * Waits until the screen has built its OSS client from the token. Without it the upload after
     * picking has no client, and the assertion fails with "sts token" after 10 s.
     */
    private static PlayItemActivity open(String playType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayItemActivity.class);
        intent.putExtra("playType", playType);
        PlayItemActivity activity = Robolectric.buildActivity(PlayItemActivity.class, intent).setup().get();
        assertTrue("sts token", PlaySession.await(() -> activity.getOssClient() != null));
        return activity;
    }

    /** "play" → storage permission → ChoiceDialog → album → the picked file; waits for the result screen. */
    private static Intent makeWith(PlayItemActivity activity, File photo) throws Exception {
        activity.findViewById(R.id.play_item_play).performClick();
        // The choice dialog appears after the storage permission step.
        PlaySession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        PlaySession.pickerReady();
        assertEquals("拍照", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_groom_first)).getText().toString());
        assertEquals("从相册选择", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_groom_second)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_groom_second).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("PictureSelectorSupporterActivity"));
        PlaySession.pick(photo);
        PlaySession.await(() -> PlayItemCompleteActivity.class.getName().equals(PlaySession.started(activity)));
        // Null when no result screen started within the wait, as when no face is found. Otherwise
        // the intent is consumed from the queue.
        return PlayItemCompleteActivity.class.getName().equals(PlaySession.started(activity))
                ? shadowOf(activity).getNextStartedActivity() : null;
    }

    /**
     * The result screen builds its own OSS client, needed before saving.
     */
    private static PlayItemCompleteActivity complete(Intent intent) {
        PlayItemCompleteActivity activity = Robolectric.buildActivity(PlayItemCompleteActivity.class, intent).setup().get();
        PlaySession.await(() -> activity.getOssClient() != null);
        return activity;
    }

    private static String button(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.play_item_play)).getText().toString();
    }

    @Test
    public void agesRunsFromThePhotoToTheResultAndARegularUsersSaveOpensTheVipOffer() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();
        PlaySession.appConfig();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get(); // the offer's buy goes through it
        while (shadowOf(home).getNextStartedActivity() != null) ; // the first-run guide of a new user
        PlayItemActivity activity = open("ages");
        assertEquals("时光相机", ((TextView) activity.findViewById(R.id.play_item_title)).getText().toString());

        Intent result = makeWith(activity, PlaySession.photo("face.png"));

        assertNotNull(result);
        assertTrue(PlaySession.logged(server, "oss put media-bucket/taskUpLoad/userAiMedia/"));
        assertTrue(PlaySession.logged(server, "api POST ai/DetectFace -> 200"));
        assertTrue(PlaySession.logged(server, "api POST ai/FaceChange -> 200"));
        assertEquals("ages", result.getStringExtra("playType"));
        assertTrue(result.getStringExtra("imageURL").contains("/taskUpLoad/userAiMedia/"));
        assertTrue(result.getStringExtra("playListStr").contains("/media-bucket/result/faceChange/"));

        PlayItemCompleteActivity done = complete(result);
        assertEquals("时光相机", ((TextView) done.findViewById(R.id.play_item_title)).getText().toString());
        assertEquals("保存", button(done));
        done.findViewById(R.id.play_item_play).performClick();
        // A condition that never holds idles the full 10 s. The null check below therefore means
        // no screen was started in that time.
        PlaySession.await(() -> false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipFunctionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(PlaySession.started(done));

        // Its buy asks the server for a refund-gift deadline (none) and opens the plain plans
        ShadowDialog.getLatestDialog().findViewById(R.id.vip_function_display_dredge).performClick();
        PlaySession.await(() -> GuideVipPayActivity.class.getName().equals(PlaySession.started(done)));
        // EventBus's default instance is process-wide. Unregistering keeps this home screen from
        // receiving events posted in later tests.
        EventBus.getDefault().unregister(home);
        assertTrue(PlaySession.logged(server, "api GET pay/canBack -> 200"));
        assertEquals(GuideVipPayActivity.class.getName(), PlaySession.started(done));
        // With no refund-gift deadline the plans open with an empty vipType.
        assertEquals("", shadowOf(done).peekNextStartedActivity().getStringExtra("vipType"));
    }

    @Test
    public void styleSendsThePresetsStyleImageAndCartoonItsAlgoType() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();
        Intent style = makeWith(open("style"), PlaySession.photo("scene.png"));
        assertNotNull(style);
        assertTrue(PlaySession.logged(server, "api POST ai/ImageStyle -> 200"));
        // The style effect never asks for face detection.
        assertFalse(PlaySession.logged(server, "ai/DetectFace"));
        assertTrue(style.getStringExtra("playListStr").contains("/media-bucket/result/imageStyle/"));

        Intent cartoon = makeWith(open("cartoon"), PlaySession.photo("me.png"));
        assertNotNull(cartoon);
        // Face detection was absent after the style run, so this call comes from the cartoon run.
        assertTrue(PlaySession.logged(server, "api POST ai/DetectFace -> 200"));
        assertTrue(PlaySession.logged(server, "api POST ai/HumanAnimeStyle -> 200"));
        assertTrue(cartoon.getStringExtra("playListStr").contains("/media-bucket/result/animeStyle/"));
    }

    @Test
    public void aFileThatIsNoPhotoFindsNoFaceAndShowsTheFailTip() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();
        PlayItemActivity activity = open("ages");
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
        java.nio.file.Files.write(notes.toPath(), "not a picture".getBytes("UTF-8"));

        // Null because the result screen never starts.
        assertNull(makeWith(activity, notes));

        assertTrue(PlaySession.logged(server, "api POST ai/DetectFace -> 200"));
        assertFalse(PlaySession.logged(server, "ai/FaceChange"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVipSavesDirectlyToTheAlbum() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();
        // Without a plan argument, payVip must yield the supreme level.
        assertEquals("supreme", PlaySession.payVip(server).getVipLevel());
        PlayItemCompleteActivity done = complete(makeWith(open("ages"), PlaySession.photo("face.png")));

        done.findViewById(R.id.play_item_play).performClick();
        PlaySession.await(() -> MakeAttiredDownLoadActivity.class.getName().equals(PlaySession.started(done)));

        assertEquals(MakeAttiredDownLoadActivity.class.getName(), PlaySession.started(done));
        assertEquals("picture", shadowOf(done).peekNextStartedActivity().getStringExtra("titleCont"));
        assertEquals(1, PlaySession.AlbumShadow.inserted.size());
    }

    @Test
    public void aSilverUsersOtherPresetIsLockedBehindTheRewardAdOffer() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();
        PlaySession.appConfig();
        assertEquals("silver", PlaySession.silver().getVipLevel());
        PlayItemCompleteActivity done = complete(makeWith(open("ages"), PlaySession.photo("face.png")));
        RecyclerView list = done.findViewById(R.id.play_item_recycler);
        // Measured and laid out by hand, so that view holders exist for position 1 within a 1080 ×
        // 400 area.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play_item_logo_layout).performClick();
        PlaySession.await(() -> "解锁特效".equals(button(done)));
        assertEquals("解锁特效", button(done));
        done.findViewById(R.id.play_item_play).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof VipFunctionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(PlaySession.started(done));

        // The offer's reward ad (GroMore, the config's platform for 100084); closed early it gives way to the
        // GDT one, whose close unlocks the preset
        VipFunctionDialog offer = (VipFunctionDialog) ShadowDialog.getLatestDialog();
        offer.findViewById(2131298295).performClick();
        // Compared by exact class, so dialog subclasses such as VipFunctionDialog do not match the
        // ad's plain Dialog.
        PlaySession.await(() -> ShadowDialog.getLatestDialog().getClass() == Dialog.class && ShadowDialog.getLatestDialog().isShowing());
        Dialog video = ShadowDialog.getLatestDialog();
        video.dismiss(); // closed before its end: the GDT reward ad of the same code takes over
        // Waits for a second plain Dialog, distinct from the first ad's.
        PlaySession.await(() -> ShadowDialog.getLatestDialog() != video && ShadowDialog.getLatestDialog().getClass() == Dialog.class);
        ShadowDialog.getLatestDialog().dismiss();
        PlaySession.await(() -> "开始转换".equals(button(done)));
        assertEquals("开始转换", button(done));
        // The close event is logged with the platform code. The await returns true once the line
        // appears.
        assertTrue(PlaySession.await(() -> PlaySession.logged(server, "\"event\":\"reward_close\",\"adPlatCode\":\"ylh-100084\"")));
    }

    @Test
    public void aSilverUserSavesAfterWatchingTheRewardAd() throws Exception {
        PlaySession.start();
        PlaySession.login();
        // The ad platforms come from the app config.
        PlaySession.appConfig();
        PlaySession.silver();
        PlayItemCompleteActivity done = complete(makeWith(open("ages"), PlaySession.photo("face.png")));
        assertEquals("保存", button(done));
        done.findViewById(R.id.play_item_play).performClick();
        VipFunctionDialog offer = (VipFunctionDialog) ShadowDialog.getLatestDialog();
        assertNull(PlaySession.started(done));

        offer.findViewById(R.id.vip_function_display_ad).performClick();
        PlaySession.await(() -> ShadowDialog.getLatestDialog().getClass() == Dialog.class && ShadowDialog.getLatestDialog().isShowing());
        // Moves the ad's start back 15000 ms, so the dismiss counts as a full view rather than an
        // early close.
        AdManager.getInstance().rewardShowStartTime -= 15000; // the video played its fifteen seconds
        ShadowDialog.getLatestDialog().dismiss();
        PlaySession.await(() -> MakeAttiredDownLoadActivity.class.getName().equals(PlaySession.started(done)));
        assertEquals(MakeAttiredDownLoadActivity.class.getName(), PlaySession.started(done));
        assertEquals(1, PlaySession.AlbumShadow.inserted.size());
    }
}
