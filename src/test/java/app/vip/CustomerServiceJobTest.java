package app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.api.CommonApi;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.entity.common.VipPayInfo;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.ui.activity.CancelAutoRenewActivity;
import com.tf.happycamera.ui.activity.MyPersonalActivity;
import com.tf.happycamera.ui.activity.OnLineApplyRefundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.RefundDialog;
import app.jobs.Session;
import server.BackendServer;

/** Customer service from MyPersonalActivity, then the refund application or cancelling auto-renew. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.vip", shadows = app.SingleLinkMovementMethod.class)
public class CustomerServiceJobTest {

    /** 联系客服 → CustomerServiceDialog → RenewalDialog → the refund (or cancel) choice; the screen it starts. */
    static Intent choose(int choice) {
        // Each getLatestDialog below is the dialog the previous click opened, so the order of
        // clicks matters.
        MyPersonalActivity me = Robolectric.buildActivity(MyPersonalActivity.class).setup().get();
        me.findViewById(R.id.activity_personal_3_par).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_contact_customer_service_one_yuan_trial_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // The refund or cancel choice starts its screen from MyPersonalActivity, so the intent is
        // read there.
        return Shadows.shadowOf(me).getNextStartedActivity();
    }

    @Test
    public void aRefundApplicationForAPaidOrderReachesTheServer() throws Exception {
        BackendServer server = Session.startServer();
        User user = Session.login("device-refund", 0, 0);
        // a year plan the user bought earlier (the test stands in for Alipay's notice)
        String body = "{\"goodsId\":101,\"payType\":\"alipay\",\"type\":\"vip\"}";
        // The order is created directly through the API; blockingFirst waits for the answer on the
        // test thread.
        VipPayInfo order = RetrofitManagerUtil.INSTANCE.getInstance(CommonApi.class)
                .createPayOrder(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body)).blockingFirst().getData();
        // Marked paid, so the refund is asked for a paid order.
        assertTrue(server.markOrderPaid(order.orderId));

        Intent next = choose(R.id.dialog_automatic_renewal_refund_tv);
        assertEquals(OnLineApplyRefundActivity.class.getName(), next.getComponent().getClassName());
        OnLineApplyRefundActivity refund = Robolectric.buildActivity(OnLineApplyRefundActivity.class, next).setup().get();
        ((EditText) refund.findViewById(R.id.activity_online_apply_refund_opinion_ed)).setText("误购了年卡，申请退款");
        ((EditText) refund.findViewById(R.id.activity_online_apply_refund_order_ed)).setText("" + order.orderId);
        ((EditText) refund.findViewById(R.id.activity_online_apply_refund_phone_ed)).setText("13800138000");
        TextView send = refund.findViewById(R.id.activity_online_apply_refund_send_verification_code_tv);
        send.performClick();
        // The server must hold the SMS code and the button must be disabled for its countdown
        // before the code is typed.
        Session.await(() -> server.lastSmsCode("13800138000") != null && !send.isEnabled());
        assertTrue(send.getText().toString().startsWith("倒计时 "));
        ((EditText) refund.findViewById(R.id.activity_online_apply_refund_verification_code_ed)).setText(server.lastSmsCode("13800138000"));
        refund.findViewById(R.id.activity_online_apply_refund_apply_now_tv).performClick();
        Session.await(() -> ShadowDialog.getLatestDialog() instanceof RefundDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof RefundDialog && done.isShowing());
        // The server logs the body with content first and the order number as a string.
        assertTrue(server.log().toString().contains("refund from user " + user.getId() + ": {\"content\":\"误购了年卡，申请退款\",\"orderNumber\":\"" + order.orderId + "\""));
        // This button in the dialog finishes the refund screen.
        done.findViewById(R.id.dialog_signin_incomplete_refund_go_sign_in_tv).performClick();
        assertTrue(refund.isFinishing());
    }

    @Test
    public void cancellingAutoRenewShowsTheStepsAndCloses() throws Exception {
        Session.startServer();
        Session.login("device-cancel", 0, 0);
        Intent next = choose(R.id.dialog_automatic_renewal_cancel_auto_tv);
        assertEquals(CancelAutoRenewActivity.class.getName(), next.getComponent().getClassName());
        CancelAutoRenewActivity cancel = Robolectric.buildActivity(CancelAutoRenewActivity.class, next).setup().get();
        // Confirming the steps only closes the screen.
        cancel.findViewById(R.id.activity_cancel_auto_renew_determine_tv).performClick();
        assertTrue(cancel.isFinishing());
    }
}
