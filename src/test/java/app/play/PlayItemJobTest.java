package app.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.ui.activity.PlayItemActivity;
import com.tf.happycamera.ui.activity.PlayItemCompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PlayItemJobTest {

    @Test
    public void agesRunsFromThePhotoToTheResultScreen() throws Exception {
        BackendServer server = PlaySession.start();
        PlaySession.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayItemActivity.class);
        intent.putExtra("playType", "ages");
        PlayItemActivity activity = Robolectric.buildActivity(PlayItemActivity.class, intent).setup().get();
        assertTrue(PlaySession.await(() -> activity.getOssClient() != null));
        assertEquals("时光相机", ((TextView) activity.findViewById(R.id.play_item_title)).getText().toString());
        activity.findViewById(R.id.play_item_play).performClick();
        PlaySession.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        System.out.println("DBG dialog " + choice + " " + ShadowDialog.getShownDialogs());
        choice.findViewById(R.id.dialog_choice_groom_second).performClick();
        PlaySession.await(() -> false);
        System.out.println("DBG cfg " + com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig() + " started " + shadowOf(activity).peekNextStartedActivity());
        PlaySession.pick(PlaySession.photo("face.png"));
        PlaySession.await(() -> shadowOf(activity).peekNextStartedActivity() != null
                && PlayItemCompleteActivity.class.getName().equals(shadowOf(activity).peekNextStartedActivity().getComponent().getClassName()));
        System.out.println(server.log());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        System.out.println(next + " " + next.getExtras());
    }
}
