package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.ui.activity.PartnerApplyActivity;
import com.tf.happycamera.ui.activity.PartnerCentreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Apply as a partner, then the partner centre with the user's withdraw records, paged. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.jobs") // a sandbox of their own: the app's HTTP client, built once, carries Session's interceptor
public class PartnerJobTest {

    @Test
    public void applyThenTheCentreListsTheWithdrawRecords() throws Exception {
        BackendServer server = Session.startServer();
        User partner = Session.login("device-partner", 0, 0);
        Session.login("device-invitee", (int) partner.getId(), 0); // the invite earns the partner 100 cents
        // 12 withdraw records give a first page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) {
            assertTrue(server.recordWithdrawal(partner.getId(), 5));
        }
        // Logs the partner in again, so the session is the partner's and not the invitee's.
        Session.login("device-partner", 0, 0);

        PartnerApplyActivity apply = Robolectric.buildActivity(PartnerApplyActivity.class).setup().get();
        ((EditText) apply.findViewById(R.id.partner_apply_mine_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.partner_apply_mine_phone)).setText("13800138000");
        ((EditText) apply.findViewById(R.id.partner_apply_mine_city)).setText("杭州");
        ((EditText) apply.findViewById(R.id.partner_apply_cont)).setText("本地三家影楼和两个社区团购群的线上推广资源");
        apply.findViewById(R.id.partner_apply_commit).performClick();
        // Waits for the success dialog.
        Session.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您的申请已提交成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast)).getText().toString());
        // Only the start of the body is matched: name, phone and city, in that order.
        assertTrue(server.log().toString().contains("agent from user " + partner.getId() + ": {\"name\":\"张三\",\"phone\":\"13800138000\",\"city\":\"杭州\""));

        PartnerCentreActivity centre = Robolectric.buildActivity(PartnerCentreActivity.class).setup().get();
        Session.await(() -> centre.adapter.getData().size() > 0);
        assertEquals(10, centre.adapter.getData().size());
        assertEquals("权益码:" + partner.getId(), ((TextView) centre.findViewById(R.id.partner_centre_equities_code)).getText().toString());
        SmartRefreshLayout refresh = centre.findViewById(R.id.partner_centre_layout_refresh);
        // Loads page two: 10 + 2 = 12.
        PartnerCentreActivity.loadNextPage(centre, refresh);
        Session.await(() -> centre.adapter.getData().size() > 10);
        assertEquals(12, centre.adapter.getData().size());
        // Refresh loads again from page one, back to 10.
        PartnerCentreActivity.refreshData(centre, refresh);
        Session.await(() -> centre.adapter.getData().size() == 10);
        assertEquals(10, centre.adapter.getData().size());

        centre.findViewById(R.id.partner_centre_withdraw).performClick();
        // Withdraw is refused with a toast when the withdrawable amount is zero.
        assertEquals("您的可提现金额为0哦~", ShadowToast.getTextOfLatestToast());
    }
}
