package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tf.happycamera.R;
import com.tf.happycamera.ui.activity.BindPhoneActivity;
import com.tf.happycamera.ui.activity.InviteActivity;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.ui.activity.NewSettingActivity;
import com.tf.happycamera.ui.activity.SplashActivity;
import com.tf.happycamera.utils.CommonInfo;
import com.tf.happycamera.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.Session;
import app.SingleLinkMovementMethod;
import server.BackendServer;

/** Binding a phone to the guest the device login made; WeChat's sign-in answer; cancelling the account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SingleLinkMovementMethod.class)
public class AccountJobTest {

    /**
     * Eleven digits; the mistyped number below drops the last one.
     */
    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        // The server and the client's interceptor must be in place before the device login sends
        // its request.
        server = Session.start();
        Session.deviceLogin();
    }

    @After
    public void signOut() {
        Session.stop();
    }

    private BindPhoneActivity open() {
        // The profile screen's link (ActivityNavigator.startBindPhone): a plain intent
        return Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)).setup().get();
    }

    @Test
    public void theGuestBindsAPhoneWithTheSmsCode() {
        String guestToken = CommonInfo.INSTANCE.getUserToken();
        BindPhoneActivity activity = open();
        // The agreement must be ticked before a code is sent (see the refusal test below).
        activity.findViewById(R.id.activity_bind_phone_rs_tv).performClick(); // agree
        ((EditText) activity.findViewById(R.id.activity_bind_phone_ed1)).setText(PHONE);
        TextView send = activity.findViewById(R.id.activity_bind_phone_get_verification_tv);
        send.performClick();
        // The send button disables itself once the code request has gone out and the countdown
        // starts.
        assertTrue(Session.waitFor(() -> !send.isEnabled()));
        // The server keeps the last code sent to each number until it is used.
        String code = server.lastSmsCode(PHONE);
        assertNotNull(code);

        ((EditText) activity.findViewById(R.id.activity_bind_phone_ed2)).setText(code);
        activity.findViewById(R.id.activity_bind_phone_bind_tv).performClick();
        assertTrue(Session.waitFor(activity::isFinishing));
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
        // Binding the phone hands out a new token in place of the guest's.
        assertNotEquals(guestToken, CommonInfo.INSTANCE.getUserToken());
        assertNull("the code is spent", server.lastSmsCode(PHONE));
    }

    @Test
    public void noCodeIsAskedWithoutTheAgreementOrForAMistypedNumber() {
        BindPhoneActivity activity = open();
        ((EditText) activity.findViewById(R.id.activity_bind_phone_ed1)).setText(PHONE);
        activity.findViewById(R.id.activity_bind_phone_get_verification_tv).performClick();
        // The agreement is checked before the number's format: the number here is valid, yet it is
        // refused.
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.activity_bind_phone_rs_tv).performClick();
        ((EditText) activity.findViewById(R.id.activity_bind_phone_ed1)).setText("1380013800");
        activity.findViewById(R.id.activity_bind_phone_get_verification_tv).performClick();
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
        // Neither refused request reached the server.
        assertNull(server.lastSmsCode("1380013800"));
        assertNull(server.lastSmsCode(PHONE));
    }

    @Test
    public void theSendButtonReadsItsCaptionAgainWhenTheMinuteIsOver() {
        BindPhoneActivity activity = open();
        activity.findViewById(R.id.activity_bind_phone_rs_tv).performClick();
        ((EditText) activity.findViewById(R.id.activity_bind_phone_ed1)).setText(PHONE);
        TextView send = activity.findViewById(R.id.activity_bind_phone_get_verification_tv);
        send.performClick();
        assertTrue(Session.waitFor(() -> !send.isEnabled()));
        // 61 s is one second past the minute the countdown runs.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void aWrongCodeLeavesTheScreenOpenAndTheGuestAsHeWas() {
        String guestToken = CommonInfo.INSTANCE.getUserToken();
        BindPhoneActivity activity = open();
        activity.findViewById(R.id.activity_bind_phone_rs_tv).performClick();
        ((EditText) activity.findViewById(R.id.activity_bind_phone_ed1)).setText(PHONE);
        activity.findViewById(R.id.activity_bind_phone_get_verification_tv).performClick();
        assertTrue(Session.waitFor(() -> server.lastSmsCode(PHONE) != null));
        // The wrong code is picked to differ from whatever was sent.
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.activity_bind_phone_ed2)).setText(wrong);
        activity.findViewById(R.id.activity_bind_phone_bind_tv).performClick();
        // Waiting for the server's 400 and then settling lets the app handle the answer before the
        // checks.
        assertTrue(Session.waitFor(() -> server.log().stream().anyMatch(l -> l.contains("auth/smsLogin -> 400"))));
        Session.settle();
        assertFalse(activity.isFinishing());
        assertEquals(guestToken, CommonInfo.INSTANCE.getUserToken());
    }

    /** WeChat's answer to the app's SendAuth.Req, sent to the app's WXEntryActivity. */
    private static Intent weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // 0 is the SDK's success code; -2 below is the user's cancel.
        resp.errCode = errCode;
        resp.code = code;
        return Session.weChatSends(resp, WXEntryActivity.class);
    }

    @Test
    public void weChatsSignInAnswerSignsTheGuestInWithHisWeChat() {
        String guestToken = CommonInfo.INSTANCE.getUserToken();
        String guestId = CommonInfo.INSTANCE.getUserId();
        String code = server.weChatSignIn("wx-openid-1");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers(0, code)).setup().get();
        // The entry screen finishes at once; the sign-in goes on after it.
        assertTrue(entry.isFinishing());
        assertTrue(Session.waitFor(() -> !guestToken.equals(CommonInfo.INSTANCE.getUserToken())));
        // The user id stays the same: the guest's own account takes the WeChat.
        assertEquals("the guest's account takes the WeChat", guestId, CommonInfo.INSTANCE.getUserId());
        assertTrue(server.log().stream().anyMatch(l -> l.contains("auth/wechatLogin -> 200")));
    }

    @Test
    public void aRefusedOrSpentWeChatAnswerLeavesTheGuestAsHeWas() {
        String guestToken = CommonInfo.INSTANCE.getUserToken();
        String code = server.weChatSignIn("wx-openid-2");
        // A refusal must not reach the server at all.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers(-2, code)).setup(); // the user said no in WeChat
        Session.settle();
        assertFalse(server.log().stream().anyMatch(l -> l.contains("auth/wechatLogin")));

        // A code the server never issued is answered with 400.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers(0, "stale-code")).setup();
        assertTrue(Session.waitFor(() -> server.log().stream().anyMatch(l -> l.contains("auth/wechatLogin -> 400"))));
        Session.settle();
        assertEquals(guestToken, CommonInfo.INSTANCE.getUserToken());
    }

    @Test
    public void cancellingTheAccountClearsTheSessionAndRestartsAtSplash() {
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSettingActivity.class)).setup().get();
        settings.findViewById(R.id.activity_setting_3_par).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Declining clears nothing and starts no screen.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // changed his mind
        Session.settle();
        assertFalse(CommonInfo.INSTANCE.getUserToken().isEmpty());
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.activity_setting_3_par).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One idle is enough: no wait for the network is needed before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertEquals("", CommonInfo.INSTANCE.getUserToken());
        assertEquals(SplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aGuardedEntryWithoutASessionLeadsThroughTheLoginPopupToTheSmsSignIn() {
        // A full sign-in first, so MainActivity finds the config and the user in CommonInfo.
        Session.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab tagged 3 holds mine_invite_layout.
        main.findViewById(R.id.main_tabLayout).findViewWithTag(3).performClick();
        ShadowLooper.idleMainLooper();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        CommonInfo.INSTANCE.setUserToken(""); // the session is gone
        main.findViewById(R.id.mine_invite_layout).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Without a session the tap shows the popup and starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        ArrayList<View> button = new ArrayList<>();
        popup.getWindow().getDecorView().findViewsWithText(button, "本机号码一键登录", View.FIND_VIEWS_WITH_TEXT);
        // The server refuses the one-key sign-in, so the app falls back to the SMS screen.
        button.get(0).performClick(); // the one-key sign-in: the stand-in refuses
        assertFalse(popup.isShowing());
        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        // Built from the app's own intent, so it runs as the popup opened it.
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        activity.findViewById(R.id.activity_bind_phone_rs_tv).performClick();
        ((EditText) activity.findViewById(R.id.activity_bind_phone_ed1)).setText(PHONE);
        activity.findViewById(R.id.activity_bind_phone_get_verification_tv).performClick();
        assertTrue(Session.waitFor(() -> server.lastSmsCode(PHONE) != null));
        ((EditText) activity.findViewById(R.id.activity_bind_phone_ed2)).setText(server.lastSmsCode(PHONE));
        activity.findViewById(R.id.activity_bind_phone_bind_tv).performClick();
        assertTrue(Session.waitFor(activity::isFinishing));
        assertFalse(CommonInfo.INSTANCE.getUserToken().isEmpty());

        // The same entry, with a token now present, leads to InviteActivity.
        main.findViewById(R.id.mine_invite_layout).performClick();
        assertEquals(InviteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
