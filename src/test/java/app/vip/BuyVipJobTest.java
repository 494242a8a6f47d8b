package app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tf.happycamera.R;
import com.tf.happycamera.presenter.CommonPay;
import com.tf.happycamera.ui.activity.GuideVipPayActivity;
import com.tf.happycamera.utils.CommonInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import app.dialog.ConversionDialog;
import app.dialog.VipPayDialog;
import app.jobs.Session;
import app.navigation.ActivityNavigator;
import server.BackendServer;

/** Buy VIP on GuideVipPayActivity, opened as MyPersonalActivity's "开通VIP" opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.vip", shadows = app.SingleLinkMovementMethod.class) // a sandbox of its own: the app's HTTP client, built once, carries app.jobs.Session's interceptor
public class BuyVipJobTest {

    /**
     * The pay button pulses with an endless animation; Robolectric moves its clock on every frame it
     * runs, so an idle would never end: frames wait for the test's clock, which await moves.
     */
    @Before
    public void framesOnTheTestsClock() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void unpaid() {
        // Reset after every test, so a "9000" answer never carries over into the next one.
        PayTask.setResultStatusForTest(null);
    }

    /** A wait with the clock moving: a pending frame holds the main thread's other messages back. */
    static void await(BooleanSupplier done) {
        app.Session.waitFor(done);
    }

    /** ActivityNavigator.startGuideVipPay(context) with its defaults, then the plans the screen loads. */
    static GuideVipPayActivity openPlans() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startGuideVipPay(from);
        // The activity is built from the navigator's intent, so it gets the same extras
        // MyPersonalActivity would pass.
        Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        GuideVipPayActivity pay = Robolectric.buildActivity(GuideVipPayActivity.class, intent).setup().get();
        // The plans load from the server after the screen opens, so the list is empty at first.
        await(() -> pay.getVipAdapter().getItemCount() > 0);
        return pay;
    }

    /** Taps the plan card at this position in the grid. */
    static void pickPlan(GuideVipPayActivity pay, int position) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // a frame lays the grid out
        RecyclerView grid = pay.findViewById(R.id.guide_vip_pay_recyclerView);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.guide_pay_limit_layout).performClick();
    }

    /** The pay button on the year plan: VipPayDialog, Alipay, "继续开通年卡". */
    static void payYearByAlipay(GuideVipPayActivity pay) {
        pay.findViewById(R.id.guide_vip_pay_layout).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof VipPayDialog && offer.isShowing());
        // Alipay must be picked in the dialog before the year button sends the order.
        offer.findViewById(R.id.vyf_zfb_check).performClick();
        offer.findViewById(R.id.iv_open_year_btn).performClick();
    }

    static List<String> orders(BackendServer server) {
        List<String> out = new ArrayList<>();
        for (String line : server.log()) {
            // Only the server's order-creation lines count, so every created order shows up once.
            if (line.contains(" created for user ")) out.add(line);
        }
        return out;
    }

    @Test
    public void anUnpaidPaymentLeavesTheUserRegularOnThePlansAndTheBackKeyOffersForever() throws Exception {
        BackendServer server = Session.startServer();
        Session.login("device-vip-unpaid", 0, 0);
        GuideVipPayActivity pay = openPlans();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pay.getVipAdapter().getItemCount(); i++) names.add(pay.getVipAdapter().getData().get(i).name);
        assertEquals("[年卡会员, 月卡会员, 永久会员, 连续包月]", names.toString()); // no trial plan for this entry

        payYearByAlipay(pay);
        // The toast comes after the order request and the pay answer, so the test waits for it
        // first.
        await(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast()); // the Alipay stand-in's answer: cancelled
        assertEquals(1, orders(server).size());
        // The order is created before paying and stays unpaid when the payment is cancelled.
        assertTrue(orders(server).get(0), orders(server).get(0).endsWith(": year 9800 via alipay (unpaid)"));
        assertEquals("regular", CommonInfo.INSTANCE.getUser().getVipLevel());
        assertFalse(pay.isFinishing());

        // Back: a regular user without the coupon gets the lifetime offer; closing it leaves the screen
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog forever = ShadowDialog.getLatestDialog();
        assertTrue(forever instanceof VipPayDialog && forever.isShowing());
        assertEquals("终身会员显示折扣", ((TextView) forever.findViewById(R.id.dialog_1_tv)).getText().toString());
        forever.findViewById(R.id.iv_close).performClick();
        // Closing the lifetime offer finishes the plans screen as well.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anAutoRenewPlanIsOrderedOnlyWithTheAgreementTicked() throws Exception {
        BackendServer server = Session.startServer();
        Session.login("device-vip-auto", 0, 0);
        GuideVipPayActivity pay = openPlans();
        // The auto-renew agreement row shows only for the auto-renew plan, and the Alipay choice
        // is hidden for that plan.
        assertEquals(View.GONE, pay.findViewById(R.id.guide_vip_pay_auto_pay_rb_par).getVisibility());
        pickPlan(pay, 3); // 连续包月
        assertEquals(View.VISIBLE, pay.findViewById(R.id.guide_vip_pay_auto_pay_rb_par).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.guide_vip_pay_zfb_check_layout).getVisibility());

        pay.findViewById(R.id.guide_vip_pay_layout).performClick();
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        app.Session.settle(); // a request would have reached the server by now
        assertTrue(orders(server).isEmpty());

        pay.findViewById(R.id.guide_vip_pay_auto_pay_tv).performClick(); // ticks the agreement
        pay.findViewById(R.id.guide_vip_pay_layout).performClick();
        await(() -> !orders(server).isEmpty());
        assertTrue(orders(server).get(0), orders(server).get(0).endsWith(": auto_month_pay 2800 via alipay (unpaid)"));
    }

    @Test
    public void aPaidOrderMakesTheUserVip() throws Exception {
        BackendServer server = Session.startServer();
        Session.login("device-vip-paid", 0, 0);
        GuideVipPayActivity pay = openPlans();
        // The test stands in for Alipay and its notice to the server: the payment answers 9000 only
        // once the test has marked the order paid
        PayTask.setResultStatusForTest("9000");
        // This task holds CommonPay's executor until the order is marked paid, for at most 10 s,
        // so a failing test still frees it.
        CountDownLatch paid = new CountDownLatch(1);
        CommonPay.Companion.getExecutor().execute(() -> {
            try {
                paid.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        payYearByAlipay(pay);
        await(() -> !orders(server).isEmpty());
        // The order id is read from the server's log line, because the app does not show it.
        Matcher id = Pattern.compile("order (\\d+) created").matcher(orders(server).get(0));
        assertTrue(id.find());
        // markOrderPaid returns true only for an order the server knows.
        assertTrue(server.markOrderPaid(Long.parseLong(id.group(1))));
        paid.countDown();

        // A paid year order raises the user to "supreme" once the app has refreshed the user.
        await(() -> "supreme".equals(CommonInfo.INSTANCE.getUser().getVipLevel()));
        assertEquals("supreme", CommonInfo.INSTANCE.getUser().getVipLevel());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the dialog comes 20 ms later
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof ConversionDialog && done.isShowing());
        done.findViewById(R.id.dialog_conver_confirm).performClick();
        assertTrue(pay.isFinishing());
    }
}
