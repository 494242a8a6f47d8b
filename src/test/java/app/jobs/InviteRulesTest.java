package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.ui.activity.InviteActivity;
import com.tf.happycamera.ui.activity.PartnerApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The checks the invite and partner forms rest on: what they refuse before or after asking the server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.jobs") // a sandbox of their own: the app's HTTP client, built once, carries Session's interceptor
public class InviteRulesTest {

    @Test
    public void anEmptyCodeOrOwnCodeBindsNobodyAndABadPhoneIsNotSent() throws Exception {
        BackendServer server = Session.startServer();
        User me = Session.login("device-rules", 0, 0);

        InviteActivity page = Robolectric.buildActivity(InviteActivity.class).setup().get();
        page.findViewById(R.id.invite_invitation_code).performClick();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // An empty code is refused before any request, and the dialog stays open.
        codeDialog.findViewById(R.id.invite_code_bind).performClick();
        assertEquals("请输入邀请码~", ShadowToast.getTextOfLatestToast());
        assertTrue(codeDialog.isShowing());

        ((EditText) codeDialog.findViewById(R.id.invite_code_other)).setText(String.valueOf(me.getId()));
        codeDialog.findViewById(R.id.invite_code_bind).performClick();
        Session.await(() -> server.log().toString().contains("bundleInviteId -> 400"));
        Session.await(() -> "不能绑定该邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("不能绑定该邀请码", ShadowToast.getTextOfLatestToast());

        PartnerApplyActivity apply = Robolectric.buildActivity(PartnerApplyActivity.class).setup().get();
        ((EditText) apply.findViewById(R.id.partner_apply_mine_name)).setText("李四");
        ((EditText) apply.findViewById(R.id.partner_apply_mine_phone)).setText("1380013800");
        apply.findViewById(R.id.partner_apply_commit).performClick();
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
        // No agent request went out.
        assertFalse(server.log().toString().contains("submitAgent"));
    }
}
