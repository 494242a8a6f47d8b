package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tf.happycamera.R;
import com.tf.happycamera.ui.activity.FeedBackActivity;
import com.tf.happycamera.ui.activity.FeedComplaintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.Session;
import server.BackendServer;

/** Feedback from the Mine tab's entry; the complaint form with a photo uploaded to OSS. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        // Each test gets its own server and device login; signOut stops it, so the server log
        // holds only this test's requests.
        server = Session.start();
        Session.deviceLogin();
    }

    @After
    public void signOut() {
        Session.stop();
    }

    /**
     * True when any one log line has both the opinion marker and the given text, so each expected
     * field is checked against a logged submission.
     */
    private boolean opinionReceived(String part) {
        return server.log().stream().anyMatch(l -> l.contains("opinion from user") && l.contains(part));
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast)).getText().toString();
    }

    @Test
    public void feedbackReachesTheServerAndIsThanked() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_qq)).setText("12345678");
        feedback.findViewById(R.id.feedback_commit).performClick();
        // With contact filled but no content, the submit is refused. The count at 78 shows this
        // click sent nothing.
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast()); // the text forgotten

        ((EditText) feedback.findViewById(R.id.feedback_cont)).setText("换装秀很好玩");
        feedback.findViewById(R.id.feedback_commit).performClick();
        // Submission is asynchronous: wait for the thanks dialog before reading it.
        assertTrue(Session.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("您的意见反馈已提交成功", dialogText());
        assertTrue(opinionReceived("换装秀很好玩"));
        assertTrue(opinionReceived("12345678"));
        // Exactly one submitOpinion, so the empty first click made no request.
        assertEquals(1, server.log().stream().filter(l -> l.contains("common/submitOpinion")).count());
    }

    @Test
    public void aComplaintWithItsPhotoReachesTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedComplaintActivity.class).putExtra("type_key", 2);
        FeedComplaintActivity complaint = Robolectric.buildActivity(FeedComplaintActivity.class, intent).setup().get();
        // The photo upload uses this client, so nothing is picked until it exists.
        assertTrue(Session.waitFor(() -> complaint.getOssClient() != null));
        ((EditText) complaint.findViewById(R.id.feed_complaint_cont)).setText("扣费了没有开通会员");
        ((EditText) complaint.findViewById(R.id.feed_complaint_name)).setText("张三");
        ((EditText) complaint.findViewById(R.id.feed_complaint_email)).setText("13800138000");
        complaint.findViewById(R.id.feed_complaint_commit).performClick();
        // Text, name and contact are filled, so the missing photo is what the toast reports.
        assertEquals("请选择问题相关的图片", ShadowToast.getTextOfLatestToast());

        // The album: PictureSelector drops a call within 600 ms of its last one (a static kept from an earlier test, on the app's restarted clock)
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // With the static at 0, this click no longer falls inside an earlier test's 600 ms window.
        last.setLong(null, 0L);
        // The restarted clock must be past 600 ms after 0 for the click to count; one idle second
        // gets it there.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        complaint.findViewById(R.id.feed_complaint_img_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_groom_second).performClick();
        // Drains the picker's start; the pick comes back through the selector callback below, not
        // an activity result.
        shadowOf(complaint).getNextStartedActivity(); // the picker
        File photo = new File(complaint.getCacheDir(), "bill.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The media entry is built from this file, so it is written as a real 8×8 RGB PNG.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(complaint, photo.getAbsolutePath()));
        // Delivers the pick to the listener the album click registered, as the picker does on
        // confirm.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        assertTrue(Session.waitFor(() -> !complaint.getImageUrl().isEmpty()));
        assertTrue(complaint.getImageUrl().contains("/feedback/"));

        complaint.findViewById(R.id.feed_complaint_commit).performClick();
        // Waits for the dialog holding dialog_toast, not the album choice dialog that was latest
        // before.
        assertTrue(Session.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast) != null));
        assertEquals("您的意见已提交成功", dialogText());
        assertTrue(opinionReceived(complaint.getImageUrl()));
        assertTrue(opinionReceived("\"phone\":\"13800138000\""));
        assertTrue(opinionReceived("\"title\":\"服务投诉\""));
    }
}
