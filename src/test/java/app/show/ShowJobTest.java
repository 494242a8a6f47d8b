package app.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.api.CommonApi;
import com.tf.happycamera.entity.common.VipPayInfo;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.phoneshow.CalledMeActivity;
import com.tf.happycamera.phoneshow.PhoneListenService;
import com.tf.happycamera.phoneshow.permission.PermissionActivity;
import com.tf.happycamera.ui.activity.MakePhoneShowPayActivity;
import com.tf.happycamera.ui.activity.MakeWallpaperPayActivity;
import com.tf.happycamera.wallpaper.service.LiveWallpaperService;
import com.tf.happycamera.ui.activity.PictureMakeSettingActivity;
import com.tf.happycamera.utils.CommonInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.jobs.Session;
import app.permission.PermissionManager;
import server.BackendServer;

/**
 * The call-show jobs and the call screen: a made video (the result MakeAttiredLoadingActivity hands to
 * PictureMakeSettingActivity) set as phone-call show or live wallpaper after the pay screen, managed
 * and shown on an incoming call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.show") // a sandbox of its own: the app's HTTP client, built once, carries Session's interceptor
public class ShowJobTest {

    @Before
    public void noShowSetYet() {
        // CommonInfo keeps its SharedPreferences (SPUtils) from the sandbox's first test on
        CommonInfo.INSTANCE.setPhoneShowManagerJson("");
        CommonInfo.INSTANCE.setWallpaperManagerJson("");
        CommonInfo.INSTANCE.setPhoneShowPopFlag(0);
    }

    @After
    public void tearDown() {
        PayTask.setResultStatusForTest(null);
    }

    /** PictureMakeSettingActivity with the extras MakeAttiredLoadingActivity passes for template 1001. */
    static PictureMakeSettingActivity made(BackendServer server) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureMakeSettingActivity.class)
                .putExtra("previewVideoUrl", server.baseUrl() + "files/template/video1.mp4")
                .putExtra("makeUrl", server.baseUrl() + "files/template/video2.mp4")
                .putExtra("resourceId", 1001L)
                .putExtra("categoryId", 11L)
                .putExtra("categoryName", "舞台")
                .putExtra("resourceType", "video")
                .putExtra("guideFlag", false);
        PictureMakeSettingActivity activity = Robolectric.buildActivity(PictureMakeSettingActivity.class, intent).setup().get();
        Session.await(() -> logged(server, "videoShow/hasBought"));
        return activity;
    }

    /** Everything PermissionManager asks for, granted as the user would in PermissionActivity. */
    static void grantCallShowPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.tf.happycamera.phoneshow.PhoneListenService");
        shadowOf(app).grantPermissions(PermissionManager.runtimePermissions());
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A pay screen as setup() opens it, but its button's pulse (an INFINITE animation) is stopped
     * before it is drawn: Robolectric steps view animations frame by frame, moving the clock each
     * frame, so the main looper would never go idle.
     */
    static <T extends Activity> T payScreen(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume();
        controller.get().findViewById(R.id.make_phone_show_pay).clearAnimation();
        return controller.visible().get();
    }

    /** The next intent the activity started for a result with this action (the ones before it are passed over), or null. */
    static Intent startedForResult(Activity activity, String action) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(next.intent.getAction())) return next.intent;
        }
        return null;
    }

    static String button(Activity pay) {
        return ((TextView) pay.findViewById(R.id.make_phone_show_pay)).getText().toString();
    }

    static long lastOrder(BackendServer server) {
        long id = -1;
        for (String line : server.log()) {
            Matcher m = Pattern.compile("order (\\d+) created").matcher(line);
            if (m.find()) id = Long.parseLong(m.group(1));
        }
        return id;
    }

    static boolean logged(BackendServer server, String text) {
        return server.log().toString().contains(text);
    }

    /** The call-show pay screen for template 1001 (as PictureMakeSettingActivity opens it), its plan shown. */
    static MakePhoneShowPayActivity callShowPay(BackendServer server) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakePhoneShowPayActivity.class)
                .putExtra("makeUrl", server.baseUrl() + "files/template/video2.mp4").putExtra("makeType", 0)
                .putExtra("categoryId", 11L).putExtra("resourceId", 1001L);
        MakePhoneShowPayActivity pay = payScreen(MakePhoneShowPayActivity.class, intent);
        Session.await(() -> button(pay).equals("支付6.00元，设为来电显示"));
        return pay;
    }

    static long orderQueries(BackendServer server) {
        return server.log().stream().filter(l -> l.contains("queryPayOrderResult")).count();
    }

    /** Lets the pay screen's poll (HandlerRegistry, every 500 ms) run until the condition holds. */
    static void poll(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Session.await(done);
        }
    }

    @Test
    public void aPhoneShowBoughtWithAlipayIsSetAndListedInMine() throws Exception {
        BackendServer server = Session.startServer();
        Session.login("device-show", 0, 0);
        grantCallShowPermissions();
        PictureMakeSettingActivity made = made(server);

        made.findViewById(R.id.phone_show_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_show_tip_add_layout).performClick();
        Intent payIntent = shadowOf(made).getNextStartedActivity();
        assertEquals(MakePhoneShowPayActivity.class.getName(), payIntent.getComponent().getClassName());
        MakePhoneShowPayActivity pay = payScreen(MakePhoneShowPayActivity.class, payIntent);
        Session.await(() -> button(pay).equals("支付6.00元，设为来电显示"));
        assertEquals("支付6.00元，设为来电显示", button(pay));

        PayTask.setResultStatusForTest("9000");
        pay.findViewById(R.id.make_phone_show_pay_zfb_check).performClick();
        pay.findViewById(R.id.make_phone_show_pay).performClick();
        Session.await(() -> logged(server, "queryPayOrderResult"));
        assertTrue(logged(server, "via alipay (unpaid)"));
        assertEquals("支付6.00元，设为来电显示", button(pay)); // Alipay said paid, the server not yet

        assertTrue(server.markOrderPaid(lastOrder(server)));
        poll(() -> button(pay).equals("设置为来电秀"));
        assertEquals("设置为来电秀", button(pay));
        pay.findViewById(R.id.make_phone_show_pay).performClick();

        Session.await(() -> CommonInfo.INSTANCE.getPhoneShowManagerJson().contains("attired/"));
        assertTrue(CommonInfo.INSTANCE.getPhoneShowManagerJson(), CommonInfo.INSTANCE.getPhoneShowManagerJson().contains("attired/"));
        TextView said = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conver_gift_name);
        assertEquals("恭喜你，来电秀设置成功，设置速度超过88%的用户", said.getText().toString());
        assertTrue(logged(server, "api POST user/videoShow/add -> 200"));
    }

    @Test
    public void aWallpaperBoughtIsHandedToTheLiveWallpaperPickerWithLiveWallpaperService() throws Exception {
        BackendServer server = Session.startServer();
        Session.login("device-wallpaper", 0, 0);
        grantCallShowPermissions();
        PictureMakeSettingActivity made = made(server);

        made.findViewById(R.id.phone_show_wallpaper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_show_tip_add_layout).performClick();
        Intent payIntent = shadowOf(made).getNextStartedActivity();
        MakeWallpaperPayActivity pay = payScreen(MakeWallpaperPayActivity.class, payIntent);
        Session.await(() -> button(pay).equals("支付6.00元，设为壁纸"));
        PayTask.setResultStatusForTest("9000");
        pay.findViewById(R.id.make_phone_show_pay_zfb_check).performClick();
        pay.findViewById(R.id.make_phone_show_pay).performClick();
        Session.await(() -> logged(server, "queryPayOrderResult"));
        assertTrue(server.markOrderPaid(lastOrder(server)));
        poll(() -> button(pay).equals("设置为壁纸"));
        pay.findViewById(R.id.make_phone_show_pay).performClick();

        Session.await(() -> logged(server, "videoShow/add"));
        Intent[] picker = new Intent[1];
        Session.await(() -> (picker[0] = startedForResult(pay, WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)) != null);
        assertTrue("no live wallpaper picker", picker[0] != null);
        ComponentName service = picker[0].getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());
        String url = picker[0].getStringExtra("livePath");
        assertTrue(url, url.contains("attired/"));
        assertTrue(logged(server, "videoShow/add -> 200"));

        shadowOf(pay).receiveResult(picker[0], Activity.RESULT_OK, null);
        Session.await(() -> CommonInfo.INSTANCE.getWallpaperManagerJson().contains(url));
        assertTrue(CommonInfo.INSTANCE.getWallpaperManagerJson().contains(url));
        assertEquals(url, CommonInfo.INSTANCE.getWallpaperManagerStr()); // what LiveWallpaperService plays
    }

    /** The system's wallpaper host runs the engine: a surface playing the chosen show, then a visibility change after it is gone. */
    @Test
    public void theLiveWallpaperTakesAVisibilityChangeAfterItsSurfaceIsGone() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        CommonInfo.INSTANCE.setWallpaperManagerStr("http://localhost/attired/show.mp4");
        // Built as onCreateEngine builds it; the host's WallpaperManager doesn't load under Robolectric
        LiveWallpaperService.WallpaperEngine engine = Robolectric.setupService(LiveWallpaperService.class).new WallpaperEngine();
        SurfaceHolder surface = new SurfaceView(RuntimeEnvironment.getApplication()).getHolder();
        engine.onSurfaceCreated(surface);
        assertTrue(engine.mediaPlayer.isPlaying());
        engine.onSurfaceDestroyed(surface);
        engine.onVisibilityChanged(true);
    }

    @Test
    public void thePollOfTheOrderEndsOnceItIsPaid() throws Exception {
        BackendServer server = Session.startServer();
        Session.login("device-paid", 0, 0);
        MakePhoneShowPayActivity pay = callShowPay(server);
        PayTask.setResultStatusForTest("9000");
        pay.findViewById(R.id.make_phone_show_pay_zfb_check).performClick();
        pay.findViewById(R.id.make_phone_show_pay).performClick();
        Session.await(() -> logged(server, "queryPayOrderResult"));
        assertTrue(server.markOrderPaid(lastOrder(server)));
        poll(() -> button(pay).equals("设置为来电秀"));
        app.Session.settle();
        long asked = orderQueries(server);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        app.Session.settle();
        assertEquals(asked, orderQueries(server));
    }

    @Test
    public void unpaidTheButtonStaysAPayButtonWhicheverWayThePaymentGoes() throws Exception {
        BackendServer server = Session.startServer();
        Session.login("device-unpaid", 0, 0);
        MakePhoneShowPayActivity pay = callShowPay(server);

        pay.findViewById(R.id.make_phone_show_pay).performClick(); // WeChat is checked at first
        Session.await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(logged(server, "via wechat (unpaid)"));
        pay.findViewById(R.id.make_phone_show_pay_zfb_check).performClick();
        pay.findViewById(R.id.make_phone_show_pay).performClick(); // Alipay: the user cancels
        Session.await(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(logged(server, "via alipay (unpaid)"));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // no poll was started
        assertEquals("支付6.00元，设为来电显示", button(pay));
        assertTrue(CommonInfo.INSTANCE.getPhoneShowManagerJson().isEmpty());
    }

    @Test
    public void aVideoAlreadyBoughtSkipsThePayScreenButAsksForTheCallShowPermissionsFirst() throws Exception {
        BackendServer server = Session.startServer();
        Session.login("device-bought", 0, 0);
        JSONObject order = new JSONObject().put("tabId", 1).put("goodsId", 201).put("payType", "alipay")
                .put("type", "phonecallshow").put("categoryId", 11).put("resourceId", 1001);
        VipPayInfo info = RetrofitManagerUtil.INSTANCE.getInstance(CommonApi.class)
                .createPayOrder(RequestBody.create(MediaType.parse("application/json"), order.toString())).blockingFirst().getData();
        server.markOrderPaid(info.orderId);
        PictureMakeSettingActivity made = made(server);
        app.Session.settle(); // the hasBought answer

        made.findViewById(R.id.phone_show_setting).performClick();
        assertEquals(PermissionActivity.class.getName(), shadowOf(made).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        grantCallShowPermissions();
        made.findViewById(R.id.phone_show_setting).performClick();
        Session.await(() -> CommonInfo.INSTANCE.getPhoneShowManagerJson().contains("attired/"));
        assertTrue(logged(server, "videoShow/add -> 200"));
        assertTrue(CommonInfo.INSTANCE.getPhoneShowManagerJson().contains("attired/"));
    }

    @Test
    public void anIncomingCallOpensCalledMeActivityPlayingTheShow() throws Exception {
        ShadowChoreographer.setPaused(true); // the show's hang-up button pulses forever (see payScreen)
        Application app = RuntimeEnvironment.getApplication();
        String video = "http://localhost/attired/show.mp4";
        CommonInfo.INSTANCE.setPhoneShowManagerJson("[{\"videoUrl\":\"" + video + "\"}]");
        grantCallShowPermissions();
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        PhoneListenService service = Robolectric.buildService(PhoneListenService.class).create().get();

        Notification call = new Notification.Builder(app, "call").setCategory(Notification.CATEGORY_CALL)
                .setContentTitle("13800138000").setWhen(1000L).build();
        service.onNotificationPosted(new StatusBarNotification("com.android.incallui", "com.android.incallui", 1, null, 1001, 0, 0,
                call, Process.myUserHandle(), 1000L));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CalledMeActivity.class.getName(), started.getComponent().getClassName());
        CalledMeActivity screen = Robolectric.buildActivity(CalledMeActivity.class, started).setup().get();
        assertEquals("13800138000", CalledMeActivity.mFloatingView.numberText.getText().toString());
        assertEquals(video, CalledMeActivity.mFloatingView.videoHelper.videoPath);

        CalledMeActivity.mFloatingView.hangUpButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
