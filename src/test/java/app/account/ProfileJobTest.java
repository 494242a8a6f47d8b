package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.api.CommonApi;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.entity.common.VipPayInfo;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.ui.activity.AboutActivity;
import com.tf.happycamera.ui.activity.BindPhoneActivity;
import com.tf.happycamera.ui.activity.CancelAutoRenewActivity;
import com.tf.happycamera.ui.activity.FeedComplaintActivity;
import com.tf.happycamera.ui.activity.MyPersonalActivity;
import com.tf.happycamera.ui.activity.NewSettingActivity;
import com.tf.happycamera.ui.activity.OnLineApplyRefundActivity;
import com.tf.happycamera.ui.activity.WebActivity;
import com.tf.happycamera.utils.CommonInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.jobs.Session;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.BackendServer;

/** The profile screen with the stand-in's user and its links; settings, About and the FAQ page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Clicks the view and returns the intent of the activity it started, or null if none started.
     */
    private static Intent clickOpens(Activity screen, int viewId) {
        return clickOpens(screen, screen.findViewById(viewId));
    }

    private static Intent clickOpens(Activity screen, View view) {
        view.performClick();
        // Taking the intent removes it from the queue, so each call sees only its own click's
        // start.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    @Test
    public void theProfileShowsTheServersUserAndItsLinksOpenTheirScreens() throws Exception {
        Session.startServer();
        User user = Session.login("5f3e2d1c0b4a6978", 0, 0);
        MyPersonalActivity me = Robolectric.buildActivity(MyPersonalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPersonalActivity.class)).setup().get();
        // The profile fills from the server after setup; the other fields are checked once the
        // name shows.
        Session.await(() -> user.getNickname().equals(text(me, R.id.activity_personal_name_tv)));
        assertEquals(user.getNickname(), text(me, R.id.activity_personal_name_tv));
        assertEquals("权益码:" + user.getId(), text(me, R.id.activity_personal_vip_id_tv));
        // A user without membership gets the level-2 badge. After a paid order, 233 expects level
        // 3.
        assertEquals(R.mipmap.ic_vip_level_2, shadowOf(((ImageView) me.findViewById(R.id.activity_personal_vip_img)).getDrawable()).getCreatedFromResId());
        assertEquals("您还不是会员，快去成为会员吧", text(me, R.id.activity_personal_vip_end_time_tv));
        assertEquals("绑定后同步账户信息", text(me, R.id.activity_personal_1_number_tv));

        assertEquals(BindPhoneActivity.class.getName(), clickOpens(me, R.id.activity_personal_1_par).getComponent().getClassName());
        Intent suggestion = clickOpens(me, R.id.activity_personal_2_par);
        assertEquals(FeedComplaintActivity.class.getName(), suggestion.getComponent().getClassName());
        // The suggestion entry opens the complaint form with type_key 1, entry 5 with 2.
        // FeedbackJobTest's complaint form uses 2.
        assertEquals(1, suggestion.getIntExtra("type_key", -1));
        assertEquals(2, clickOpens(me, R.id.activity_personal_5_par).getIntExtra("type_key", -1));
        assertEquals("https://docs.example/article?id=107", clickOpens(me, R.id.activity_personal_4_par).getStringExtra("url"));
        assertEquals("https://docs.example/article?id=108", clickOpens(me, R.id.activity_personal_8_par).getStringExtra("url"));
        // Customer service → refund or cancel auto-renew
        me.findViewById(R.id.activity_personal_3_par).performClick();
        // The trial item leads to a second dialog with the refund and cancel-auto-renew choices.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_contact_customer_service_one_yuan_trial_tv).performClick();
        assertEquals(OnLineApplyRefundActivity.class.getName(),
                clickOpens(me, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_automatic_renewal_refund_tv)).getComponent().getClassName());
        // The dialog path is walked again from the profile to reach the cancel choice.
        me.findViewById(R.id.activity_personal_3_par).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_contact_customer_service_one_yuan_trial_tv).performClick();
        assertEquals(CancelAutoRenewActivity.class.getName(),
                clickOpens(me, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_automatic_renewal_cancel_auto_tv)).getComponent().getClassName());

        Intent settingsIntent = clickOpens(me, R.id.activity_personal_7_par);
        assertEquals(NewSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        // clickOpens only records the start, so the settings screen is built from its intent to go
        // one level deeper.
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class, settingsIntent).setup().get();
        Intent aboutIntent = clickOpens(settings, R.id.activity_setting_2_par);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        // Tied to the build's version name; changing it breaks this assertion.
        assertEquals("当前版本: V1.0.0", text(about, R.id.activity_about_version_tv));
    }

    @Test
    public void aPaidMemberSeesHisBadgeAndTheEndOfHisMembership() throws Exception {
        BackendServer server = Session.startServer();
        Session.login("5f3e2d1c0b4a6980", 0, 0);
        // The year plan bought and paid (the test stands in for the payment provider's notice)
        JSONObject order = new JSONObject().put("goodsId", 101).put("payType", "alipay").put("type", "vip");
        // The order is created through the app's own API client, as the purchase screen would
        // create it.
        VipPayInfo info = RetrofitManagerUtil.INSTANCE.getInstance(CommonApi.class)
                .createPayOrder(RequestBody.create(MediaType.parse("application/json"), order.toString())).blockingFirst().getData();
        // Marks the order paid on the server. Without this the profile would still show a
        // non-member.
        assertTrue(server.markOrderPaid(info.orderId));
        MyPersonalActivity me = Robolectric.buildActivity(MyPersonalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPersonalActivity.class)).setup().get();
        Session.await(() -> text(me, R.id.activity_personal_vip_end_time_tv).startsWith("会员有效期至:"));
        // Only the shape is checked (yyyy-MM-dd, then anything), because the end date moves with
        // the day the test runs.
        assertTrue(text(me, R.id.activity_personal_vip_end_time_tv).matches("会员有效期至:\\d{4}-\\d{2}-\\d{2} .*"));
        assertEquals(R.mipmap.ic_vip_level_3, shadowOf(((ImageView) me.findViewById(R.id.activity_personal_vip_img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theFaqPageOfTheConfigIsLoadedFromTheServer() throws Exception {
        Session.startServer();
        Session.login("5f3e2d1c0b4a6979", 0, 0);
        // As the Mine tab's FAQ entry starts it
        String faq = CommonInfo.INSTANCE.getAppConfig().faqUrl;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", faq).putExtra("title", "常见问题").putExtra("isloadADFlag", false);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("常见问题", text(page, R.id.web_title));
        // The shadow WebView only records the URL, so a direct request below checks the server
        // really serves it.
        assertEquals(faq, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(faq).build()).execute()) {
            assertEquals(200, served.code());
            assertTrue(served.body().string().contains("FAQ"));
        }
    }
}
