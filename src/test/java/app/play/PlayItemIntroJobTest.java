package app.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.ui.activity.PlayItemIntroActivity;
import com.tf.happycamera.ui.activity.PlayItemIntroCompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * The home grid's repair / palette / isomerism effects, started as ConverFragment starts
 * PlayItemIntroActivity, for a user signed in through the device login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaySession.AlbumShadow.class)
public class PlayItemIntroJobTest {

    /**
     * Opens the effect screen, waits for its own upload token, picks a photo named after the play
     * type and returns the intent for the result screen.
     */
    private static Intent run(String playType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayItemIntroActivity.class);
        intent.putExtra("playType", playType);
        long tokens = tokens(); // this screen's own token, not an earlier screen's
        PlayItemIntroActivity activity = Robolectric.buildActivity(PlayItemIntroActivity.class, intent).setup().get();
        // Continues once the count has risen, meaning this screen's token request has answered.
        PlaySession.await(() -> tokens() > tokens);
        PlaySession.pickerReady();
        activity.findViewById(R.id.play_item_play).performClick();
        // The picker intent is discarded so that started(activity) then reports the result screen.
        shadowOf(activity).getNextStartedActivity(); // the picker
        PlaySession.pick(PlaySession.photo(playType + ".png"));
        PlaySession.await(() -> PlayItemIntroCompleteActivity.class.getName().equals(PlaySession.started(activity)));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Counts the successful token requests in the server's log so far, across every screen this
     * test opened.
     */
    private static long tokens() {
        return BackendServer.current().log().stream().filter(l -> l.contains("GET auth/ali/sts/token -> 200")).count();
    }

    @Test
    public void anOldPhotoIsRepairedShownAndSavedToTheAlbum() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();

        Intent result = run("repair");

        assertEquals(PlayItemIntroCompleteActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(PlaySession.logged(server, "api POST ai/RestorationOldPhoto -> 200"));
        assertTrue(PlaySession.logged(server, "api GET ai/RestorationOldPhotosAsyncResult -> 200"));
        // The repaired image's key lies under the restoration result path.
        assertTrue(result.getStringExtra("requestKey").contains("/media-bucket/result/restoration/"));
        PlayItemIntroCompleteActivity done = Robolectric.buildActivity(PlayItemIntroCompleteActivity.class, result).setup().get();
        assertEquals("老照片修复", ((TextView) done.findViewById(R.id.play_item_title)).getText().toString());
        done.findViewById(R.id.play_item_play).performClick();
        PlaySession.await(() -> "图片已保存到相册~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片已保存到相册~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PlaySession.AlbumShadow.inserted.size());
    }

    @Test
    public void paletteRunsTheClearnessJob() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();

        Intent palette = run("palette");
        assertTrue(PlaySession.logged(server, "api POST ai/ImageMoreClear -> 200"));
        assertTrue(PlaySession.logged(server, "api GET ai/ImageMoreClearAsyncResult -> 200"));
        // This effect passes its result as playStr rather than requestKey.
        assertTrue(palette.getStringExtra("playStr").contains("/media-bucket/result/clear/"));
    }

    @Test
    public void isomerismRunsTheGenderChange() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();

        Intent isomerism = run("isomerism");
        assertTrue(PlaySession.logged(server, "api POST ai/DetectFace -> 200"));
        assertTrue(PlaySession.logged(server, "api POST ai/FaceChange -> 200"));
        // The play type is carried to the result screen.
        assertEquals("isomerism", isomerism.getStringExtra("playType"));
        assertTrue(isomerism.getStringExtra("playStr").contains("/media-bucket/result/faceChange/"));
    }
}
