package app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.api.CommonApi;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.ui.activity.GuideVipPayActivity;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.utils.CommonInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.Session;
import app.dialog.VipDetainmentDialog;
import app.dialog.VipGiftDialog;
import app.dialog.VipLimitPayDialog;
import app.dialog.VipPayDialog;
import app.dialog.VipTipDialog;
import app.navigation.ActivityNavigator;
import app.util.AppConfig2;
import server.BackendServer;

/** J12: MainActivity's VIP prompts (the refund gift after leaving the plans unpaid, the silver shortcut); J11's back-key offers. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.vip", shadows = app.SingleLinkMovementMethod.class)
public class VipPromptsJobTest {

    private MainActivity main;

    @Before
    public void framesOnTheTestsClock() {
        ShadowChoreographer.setPaused(true); // the plans' pay button pulses endlessly (see BuyVipJobTest)
    }

    /** The home screen of one test stops listening: EventBus outlives the test in this sandbox. */
    @After
    public void stop() {
        if (main != null && EventBus.getDefault().isRegistered(main)) EventBus.getDefault().unregister(main);
        Session.stop();
    }

    private static CommonApi api() {
        return RetrofitManagerUtil.INSTANCE.getInstance(CommonApi.class);
    }

    /** A signed-in user (the store and the config as the start leaves them) on a fresh install. */
    private static BackendServer signIn() throws Exception {
        Session.start();
        Session.signedIn();
        CommonInfo.INSTANCE.setShowGoodGiftFromHeaven(false);
        return BackendServer.current();
    }

    /** The home screen the start opens. */
    private MainActivity home(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the first-run guide of a new user
        return main;
    }

    private static GuideVipPayActivity plans(Intent intent) {
        GuideVipPayActivity pay = Robolectric.buildActivity(GuideVipPayActivity.class, intent).setup().get();
        Session.waitFor(() -> pay.getVipAdapter().getItemCount() > 0);
        return pay;
    }

    private static Dialog back(GuideVipPayActivity pay) {
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() || pay.isFinishing());
        return ShadowDialog.getLatestDialog();
    }

    private static int logged(BackendServer server, String line) {
        int n = 0;
        for (String l : server.log()) if (l.contains(line)) n++;
        return n;
    }

    @Test
    public void leavingThePlansUnpaidGrantsTheRefundGiftWhoseCountdownOpensTheSevenDayOffer() throws Exception {
        BackendServer server = signIn();
        home(new Intent());
        ActivityNavigator.startGuideVipPay(main);
        GuideVipPayActivity pay = plans(shadowOf(main).getNextStartedActivity());

        Dialog forever = back(pay);
        assertTrue(forever instanceof VipPayDialog);
        forever.findViewById(R.id.iv_close).performClick(); // leaves: vipPay goes to MainActivity
        assertTrue(pay.isFinishing());
        Session.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipGiftDialog);

        assertEquals(1, logged(server, "api GET pay/markCanBack -> 200"));
        long deadline = api().payCanBack().blockingFirst().getData();
        assertTrue(deadline > System.currentTimeMillis());
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift instanceof VipGiftDialog && gift.isShowing());
        assertTrue(((TextView) gift.findViewById(R.id.vip_gift_dredge_timedown)).getText().toString().startsWith("23:59:"));
        gift.findViewById(R.id.dialog_vip_gift_agree).performClick();
        Intent seven = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideVipPayActivity.class.getName(), seven.getComponent().getClassName());
        assertEquals("sevenGift", seven.getStringExtra("vipType"));
        assertEquals(deadline, seven.getLongExtra("guideVipTime", 0));

        GuideVipPayActivity offer = plans(seven);
        Session.waitFor(() -> ((TextView) offer.findViewById(R.id.guide_vip_pay_timedown)).getText().length() > 2);
        assertTrue(((TextView) offer.findViewById(R.id.guide_vip_pay_timedown)).getText().toString().startsWith("（连续7日签到全额返）倒计时23:"));
        // leaving again: the gift is granted, nothing is marked twice
        back(offer).findViewById(R.id.iv_close).performClick();
        Session.settle();
        assertEquals(1, logged(server, "pay/markCanBack"));
    }

    @Test
    public void theSilverShortcutOffersSilverAndTheServerMakesTheUserSilver() throws Exception {
        signIn();
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.pause().stop().destroy(); // leaving the app sets up the shortcuts for the next start
        ShortcutManager shortcuts = left.get().getSystemService(ShortcutManager.class);
        assertEquals(2, shortcuts.getDynamicShortcuts().size());
        String vipType = shortcuts.getDynamicShortcuts().get(0).getIntent().getStringExtra("vip_type");
        assertEquals("vip_type_silver", vipType);

        home(new Intent().putExtra("vip_type", vipType)); // SplashActivity hands the extra on
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof VipTipDialog && tip.isShowing());
        tip.findViewById(R.id.make_tip_layout).performClick();
        Session.waitFor(() -> "恭喜您成为白银会员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("恭喜您成为白银会员", ShadowToast.getTextOfLatestToast());
        assertEquals("silver", api().userInfo().blockingFirst().getData().getVipLevel());
        assertTrue(shortcuts.getDynamicShortcuts().isEmpty());
    }

    @Test
    public void aCouponHoldersBackKeyOffersTheLimitedPlanAndAFreeMakeEntryTheRetentionVideoOnce() throws Exception {
        BackendServer server = signIn();
        home(new Intent());
        api().getCoupon().blockingFirst(); // the coupon the user took: no screen of the app takes it any more
        CommonInfo.INSTANCE.setUser(AppConfig2.Companion.toJson(api().userInfo().blockingFirst().getData()));
        ActivityNavigator.startGuideVipPay(main);
        GuideVipPayActivity pay = plans(shadowOf(main).getNextStartedActivity());

        Dialog limited = back(pay);
        assertTrue(limited instanceof VipLimitPayDialog);
        limited.findViewById(R.id.vip_limit_active_pay_zfb_check).performClick();
        limited.findViewById(R.id.vip_limit_active_layout).performClick();
        Session.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, BuyVipJobTest.orders(server).size());
        assertTrue(BuyVipJobTest.orders(server).get(0).endsWith(": long_term 16800 via alipay (unpaid)"));
        assertFalse(pay.isFinishing());

        // entered after the free first make: the retention video, once
        ActivityNavigator.startGuideVipPay(main, "", "", 0L, true);
        GuideVipPayActivity once = plans(shadowOf(main).getNextStartedActivity());
        Dialog video = back(once);
        assertTrue(video instanceof VipDetainmentDialog && video.isShowing());
        Session.waitFor(() -> logged(server, "api POST user/newerProduct/show -> 200") > 0);
        assertEquals(1, logged(server, "api POST user/newerProduct/show -> 200"));
        video.findViewById(R.id.vip_detainment_disagree).performClick();
        assertTrue(once.isFinishing());
        ActivityNavigator.startGuideVipPay(main, "", "", 0L, true);
        GuideVipPayActivity again = plans(shadowOf(main).getNextStartedActivity());
        back(again);
        assertTrue(again.isFinishing()); // the server shows it once
        assertFalse(video.isShowing());
    }
}
