package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.ui.activity.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The Mine tab's invite page: figures, binding an inviter's code, sharing the invite link. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.jobs") // a sandbox of their own: the app's HTTP client, built once, carries Session's interceptor
public class InviteJobTest {

    @Test
    public void bindAnInvitersCodeThenShareTheInviteLink() throws Exception {
        BackendServer server = Session.startServer();
        // Two users log in. The later login is the one the page acts as, as the binding log below
        // shows.
        User inviter = Session.login("device-inviter", 0, 0);
        User me = Session.login("device-friend", 0, 0);

        InviteActivity page = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView friends = page.findViewById(R.id.invite_friend_num);
        Session.await(() -> friends.getText().length() > 0);
        // A new user has no friends and no earnings yet.
        assertEquals("0人", friends.getText().toString());
        assertEquals("0.00元", ((TextView) page.findViewById(R.id.invite_earnings_num)).getText().toString());

        page.findViewById(R.id.invite_invitation_code).performClick();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.invite_code_other)).setText(String.valueOf(inviter.getId()));
        codeDialog.findViewById(R.id.invite_code_bind).performClick();
        Session.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The server log records the binding under both ids.
        assertTrue(server.log().toString(), server.log().toString().contains("user " + me.getId() + " invited by " + inviter.getId()));

        // Registers the share app's package, so sharing has an installed target.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        page.findViewById(R.id.invite_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat_icon).performClick();
        Session.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The share goes out as a chooser. Its wrapped intent carries the text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The link ends with the user's own invite id, prefixed "pal-invite-".
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("?inviteId=pal-invite-" + me.getId()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.invite_share).performClick();
        // Copying puts the same link on the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_copy_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("?inviteId=pal-invite-" + me.getId()));
    }
}
