package app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.api.CommonApi;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.presenter.CommonPay;
import com.tf.happycamera.ui.activity.GuideVipPayActivity;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.utils.CommonInfo;
import com.tf.happycamera.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.Session;
import app.dialog.ConversionDialog;
import app.dialog.VipDetainmentDialog;
import app.dialog.VipGiftDialog;
import app.dialog.VipLimitPayDialog;
import app.dialog.VipPayDialog;
import app.dialog.VipTipDialog;
import app.navigation.ActivityNavigator;
import app.util.AppConfig2;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackendServer;

/** MainActivity's VIP prompts (the refund gift after leaving the plans unpaid, the silver shortcut, the WeChat pay result); the plans' back-key offers and WeChat pay. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.vip", shadows = app.SingleLinkMovementMethod.class)
public class VipPromptsJobTest {

    /**
     * Kept in a field so stop() can unregister this screen from EventBus after each test.
     */
    private MainActivity main;

    @Before
    public void framesOnTheTestsClock() {
        ShadowChoreographer.setPaused(true); // the plans' pay button pulses endlessly (see BuyVipJobTest)
    }

    /** The home screen of one test stops listening: EventBus outlives the test in this sandbox. */
    @After
    public void stop() {
        // Tests that never open the home screen leave main null, so only a registered screen is
        // unregistered.
        if (main != null && EventBus.getDefault().isRegistered(main)) EventBus.getDefault().unregister(main);
        Session.stop();
    }

    /**
     * The app's own API interface, used to read the server's state directly rather than through a
     * screen.
     */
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
        // With the queue drained, the next started activity a test reads is the one the test
        // itself starts.
        return main;
    }

    private static GuideVipPayActivity plans(Intent intent) {
        GuideVipPayActivity pay = Robolectric.buildActivity(GuideVipPayActivity.class, intent).setup().get();
        // The plans load from the server. Picking a plan or pressing back before the adapter fills
        // would act on no plans.
        Session.waitFor(() -> pay.getVipAdapter().getItemCount() > 0);
        return pay;
    }

    private static Dialog back(GuideVipPayActivity pay) {
        // Only the key-down event is sent, straight to onKeyDown, where the screen handles back.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // && binds tighter than ||, so the wait ends when a dialog is showing or when the screen
        // is finishing.
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() || pay.isFinishing());
        // When the screen finishes without an offer, this may be null or an earlier dialog.
        // Callers check its type.
        return ShadowDialog.getLatestDialog();
    }

    private static int logged(BackendServer server, String line) {
        int n = 0;
        // A substring match: "pay/canBack" counts every log line containing it, and absent text
        // gives 0.
        for (String l : server.log()) if (l.contains(line)) n++;
        return n;
    }

    /** A device with WeChat: its package under WeChat's certificate (the SDK checks it), naming its pay screen. */
    private static void weChatInstalled() throws Exception {
        // Reads the signature the SDK expects, so the installed package passes its certificate
        // check.
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) cert.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntryUI");
        // Only this sandbox's package manager learns of it. Every test that pays by WeChat calls
        // this before opening the home screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's answer to the PayReq the app sent it, opening WXPayEntryActivity. */
    private static WXPayEntryActivity weChatAnswers(Intent request, int errCode) {
        // Proves the app handed its request to WeChat's package and not to another app.
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        PayReq req = new PayReq();
        // Rebuilds the PayReq from the intent extras, as WeChat would.
        req.fromBundle(request.getExtras());
        assertEquals("WeChat pays only for the app that registered", CommonPay.Companion.getWxAppId(), req.appId);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Echoes the request's prepay id back with the answer.
        resp.prepayId = req.prepayId;
        return Robolectric.buildActivity(WXPayEntryActivity.class, Session.weChatSends(resp, WXPayEntryActivity.class)).setup().get();
    }

    @Test
    public void aWeChatPaymentCancelledInWeChatLeavesTheUserRegularAndAPaidOneMakesHimSupreme() throws Exception {
        BackendServer server = signIn();
        weChatInstalled();
        home(new Intent());
        ActivityNavigator.startGuideVipPay(main);
        GuideVipPayActivity pay = plans(shadowOf(main).getNextStartedActivity());
        BuyVipJobTest.pickPlan(pay, 2); // 永久会员: paid at once with the screen's pay method
        // Chooses WeChat as the pay method before paying.
        pay.findViewById(R.id.guide_vip_pay_wx_check).performClick();

        pay.findViewById(R.id.guide_vip_pay_layout).performClick(); // WeChat opens; the user cancels there
        Session.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // -2 is the WeChat SDK's user-cancel code. The entry screen closes once it has handled the
        // answer.
        assertTrue(weChatAnswers(shadowOf(pay).getNextStartedActivity(), -2).isFinishing());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Lets pending requests finish, so the checks below see the final state after the cancel.
        Session.settle();
        assertTrue(BuyVipJobTest.orders(server).get(0), BuyVipJobTest.orders(server).get(0).endsWith(": long_term 16800 via wechat (unpaid)"));
        assertEquals("regular", CommonInfo.INSTANCE.getUser().getVipLevel());
        assertEquals("regular", api().userInfo().blockingFirst().getData().getVipLevel());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConversionDialog);
        // A cancelled payment never triggers the canBack check.
        assertEquals(0, logged(server, "pay/canBack"));

        pay.findViewById(R.id.guide_vip_pay_layout).performClick(); // again; this time WeChat pays and tells the server
        Session.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The second order's id comes from its log line, e.g. "order 42 created" gives 42.
        Matcher id = Pattern.compile("order (\\d+) created").matcher(BuyVipJobTest.orders(server).get(1));
        // The order is marked paid before WeChat's answer arrives, so the user data the app
        // reloads on success already reads supreme.
        assertTrue(id.find() && server.markOrderPaid(Long.parseLong(id.group(1))));
        // 0 is the WeChat SDK's success code.
        weChatAnswers(shadowOf(pay).getNextStartedActivity(), 0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The dialog, the new level and the canBack call arrive asynchronously, so the wait covers
        // all three.
        Session.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConversionDialog && "supreme".equals(CommonInfo.INSTANCE.getUser().getVipLevel())
                && logged(server, "pay/canBack") > 0);
        assertEquals("supreme", CommonInfo.INSTANCE.getUser().getVipLevel());
        assertEquals(1, logged(server, "api GET pay/canBack -> 200")); // MainActivity's UpDataUserData
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof ConversionDialog && done.isShowing());
        done.findViewById(R.id.dialog_conver_confirm).performClick();
        // Confirming the done dialog also closes the plans.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aSupremeUserLeavesThePlansWithoutOffersOrTheRefundGift() throws Exception {
        BackendServer server = signIn();
        // The user becomes supreme before the home screen opens, so the app starts with that
        // level.
        assertEquals("supreme", app.play.PlaySession.payVip(server).getVipLevel());
        home(new Intent());
        ActivityNavigator.startGuideVipPay(main);
        GuideVipPayActivity pay = plans(shadowOf(main).getNextStartedActivity());
        back(pay);
        assertTrue(pay.isFinishing());
        Session.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof VipPayDialog || ShadowDialog.getLatestDialog() instanceof VipGiftDialog);
        // A supreme user is never marked for the refund gift.
        assertEquals(0, logged(server, "pay/markCanBack"));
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

        // Leaving the plans unpaid marks the refund gift exactly once.
        assertEquals(1, logged(server, "api GET pay/markCanBack -> 200"));
        // The deadline is a time in milliseconds, later than now.
        long deadline = api().payCanBack().blockingFirst().getData();
        assertTrue(deadline > System.currentTimeMillis());
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift instanceof VipGiftDialog && gift.isShowing());
        // Waits for the countdown text to be written before reading it.
        Session.waitFor(() -> ((TextView) gift.findViewById(R.id.vip_gift_dredge_timedown)).getText().length() > 2);
        // The text reads "23:59:..." only while the deadline lies just under 24 hours ahead.
        assertTrue(((TextView) gift.findViewById(R.id.vip_gift_dredge_timedown)).getText().toString().startsWith("23:59:"));
        gift.findViewById(R.id.dialog_vip_gift_agree).performClick();
        Intent seven = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideVipPayActivity.class.getName(), seven.getComponent().getClassName());
        assertEquals("sevenGift", seven.getStringExtra("vipType"));
        // The seven-day offer receives the same deadline, not a new one.
        assertEquals(deadline, seven.getLongExtra("guideVipTime", 0));

        GuideVipPayActivity offer = plans(seven);
        Session.waitFor(() -> ((TextView) offer.findViewById(R.id.guide_vip_pay_timedown)).getText().length() > 2);
        // The offer's countdown runs to that same deadline, so it also shows under 24 hours.
        assertTrue(((TextView) offer.findViewById(R.id.guide_vip_pay_timedown)).getText().toString().startsWith("（连续7日签到全额返）倒计时23:"));
        // leaving again: the gift is granted, nothing is marked twice
        back(offer).findViewById(R.id.iv_close).performClick();
        Session.settle();
        // Still 1: a second unpaid exit marks nothing again.
        assertEquals(1, logged(server, "pay/markCanBack"));
    }

    @Test
    public void theSilverShortcutOffersSilverAndTheServerMakesTheUserSilver() throws Exception {
        signIn();
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.pause().stop().destroy(); // leaving the app sets up the shortcuts for the next start
        ShortcutManager shortcuts = left.get().getSystemService(ShortcutManager.class);
        // Two dynamic shortcuts are created, and the first carries the silver extra.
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
        // Once the user is silver, the shortcuts are removed.
        assertTrue(shortcuts.getDynamicShortcuts().isEmpty());
    }

    @Test
    public void aCouponHoldersBackKeyOffersTheLimitedPlanAndAFreeMakeEntryTheRetentionVideoOnce() throws Exception {
        BackendServer server = signIn();
        home(new Intent());
        api().getCoupon().blockingFirst(); // the coupon the user took: no screen of the app takes it any more
        // Refreshes the locally stored user so the plans screen sees the coupon.
        CommonInfo.INSTANCE.setUser(AppConfig2.Companion.toJson(api().userInfo().blockingFirst().getData()));
        ActivityNavigator.startGuideVipPay(main);
        GuideVipPayActivity pay = plans(shadowOf(main).getNextStartedActivity());

        Dialog limited = back(pay);
        // A coupon holder gets the limited-plan dialog instead of VipPayDialog.
        assertTrue(limited instanceof VipLimitPayDialog);
        // Alipay answers "6001" here, which the app shows as "支付取消".
        limited.findViewById(R.id.vip_limit_active_pay_zfb_check).performClick();
        limited.findViewById(R.id.vip_limit_active_layout).performClick();
        Session.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, BuyVipJobTest.orders(server).size());
        assertTrue(BuyVipJobTest.orders(server).get(0).endsWith(": long_term 16800 via alipay (unpaid)"));
        // A cancelled payment keeps the plans open.
        assertFalse(pay.isFinishing());

        // entered after the free first make: the retention video, once
        ActivityNavigator.startGuideVipPay(main, "", "", 0L, true);
        GuideVipPayActivity once = plans(shadowOf(main).getNextStartedActivity());
        Dialog video = back(once);
        assertTrue(video instanceof VipDetainmentDialog && video.isShowing());
        Session.waitFor(() -> logged(server, "api POST user/newerProduct/show -> 200") > 0);
        // The video's showing is reported to the server exactly once.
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
