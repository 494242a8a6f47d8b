package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.AppConfig;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.entity.common.UserStayInfo;
import com.tf.happycamera.entity.common.UserToken;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.netreq.callback.ResultState;
import com.tf.happycamera.netreq.load.XMSGsonConverterFactory;
import com.tf.happycamera.presenter.ApiPresenter;
import com.tf.happycamera.services.TimeDownService;
import com.tf.happycamera.utils.CommonInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.intro.HeaderInterceptor;
import app.util.AppConfig2;
import app.util.ToastUtils;
import app.view.UserView;
import server.BackendServer;

/**
 * For the job tests: the backend stand-in, the app's network set up the way SplashActivity sets it
 * up, and a user signed in through the device login SplashActivity makes (its sign, its onUserToken).
 */
public final class Session {

    private static HeaderInterceptor header;
    /**
     * Set once per process, because the interceptor stays on the shared client across test
     * classes.
     */
    private static boolean added;

    private Session() {
    }

    public static BackendServer start() throws Exception {
        device();
        // SplashActivity.initRetrofit: the header interceptor (ts sign, token) and the envelope converter.
        // RetrofitManagerUtil's client outlives a test class here (one process for all), so it gets the
        // interceptor once and hands on to this test's HeaderInterceptor until stop().
        RetrofitManagerUtil.INSTANCE.setBaseUrl(BackendServer.start(0));
        // A new interceptor for each start; the lambda added once reads this field, so it always
        // uses the latest one.
        header = new HeaderInterceptor(RuntimeEnvironment.getApplication());
        if (!added) {
            added = true;
            // With header null (after stop()) requests are passed on without the app's headers.
            RetrofitManagerUtil.INSTANCE.addInterceptor(chain -> header != null ? header.intercept(chain) : chain.proceed(chain.request()))
                    .addConverterFactory(XMSGsonConverterFactory.create());
        }
        return BackendServer.current();
    }

    /**
     * What a device has and Robolectric lacks: an ANDROID_ID (HeaderInterceptor sends it), and a bound
     * service that answers (Robolectric connects MainActivity's bindService with no component and no
     * binder unless told which service answers).
     */
    public static void device() {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed id, so the device id and its md5 are the same on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Binds to TimeDownService's real binder, so MainActivity's bindService gets a connected
        // service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimeDownService.class),
                Robolectric.setupService(TimeDownService.class).onBind(new Intent(app, TimeDownService.class)));
    }

    /** The device login of the first start with SplashActivity's User-Agent; the token and user id land where its onUserToken puts them. */
    public static void deviceLogin() {
        deviceLogin(0, 0);
    }

    /** The device login with the inviter ids SplashActivity read from the clipboard. */
    public static void deviceLogin(int inviteId, int fireInviterId) {
        // Cleared first so the wait below sees only the new token; a token left by an earlier test
        // would pass it at once.
        CommonInfo.INSTANCE.setUserToken("");
        Application app = RuntimeEnvironment.getApplication();
        String deviceId = AppConfig2.Companion.md5(ToastUtils.getDeviceId(app));
        String channel = app.getString(R.string.app_channel_ua);
        // The form is HappyCamera_<channel>,<version>,Android<os>,Android,<channel>,<md5 device
        // id>.
        CommonInfo.INSTANCE.setUserAgent("HappyCamera_" + channel + "," + AppConfig2.Companion.getVersionName() + ",Android"
                + ToastUtils.getOsVersion() + ",Android," + channel + "," + deviceId);
        // The sign covers the md5 device id followed by this millisecond timestamp, and the same
        // ts is sent with it.
        String ts = "" + System.currentTimeMillis();
        String sign = ToastUtils.createSign(deviceId + ts, AppConfig2.Companion.getApkName());
        new ApiPresenter().bindDevice(sign, inviteId, fireInviterId, "", ts, new SplashStore());
        // Fails at the login itself instead of leaving later steps to fail for want of a token.
        if (!waitFor(() -> !CommonInfo.INSTANCE.getUserToken().isEmpty())) {
            throw new AssertionError("the device login got no token");
        }
    }

    /**
     * The device login, then the app config and the user stored as SplashActivity's onAppConfig and
     * onUser store them (the main screens read both from CommonInfo).
     */
    public static User signedIn() {
        return signedIn(0, 0);
    }

    public static User signedIn(int inviteId, int fireInviterId) {
        deviceLogin(inviteId, fireInviterId);
        appConfig();
        SplashStore store = new SplashStore();
        new ApiPresenter().getUserInfo(store);
        // user is set only by onUser, so a user lookup that never answers fails here.
        if (!waitFor(() -> store.user != null)) {
            throw new AssertionError("no user");
        }
        return store.user;
    }

    /** The app config as SplashActivity.onAppConfig stores it (screens and ads read it from CommonInfo). */
    public static void appConfig() {
        SplashStore store = new SplashStore();
        new ApiPresenter().initApp(0, 0, RuntimeEnvironment.getApplication(), store);
        if (!waitFor(() -> store.configStored)) {
            throw new AssertionError("no config");
        }
    }

    /** Stores what SplashActivity's onUserToken, onAppConfig and onUser store, where the screens read it. */
    private static final class SplashStore implements UserView {
        volatile boolean configStored;
        volatile User user;

        @Override
        public void onUserToken(UserToken userToken) {
            CommonInfo.INSTANCE.setUserToken(userToken.token);
            CommonInfo.INSTANCE.setUserId("" + userToken.userId);
        }

        @Override
        public void onAppConfig(AppConfig appConfig) {
            // These two times are overwritten before storing, whatever the server sent.
            appConfig.exitAppShowTime = 3000L;
            appConfig.widowInterval = 30000L;
            CommonInfo.INSTANCE.setShowAdOut(appConfig.getShowAdOut());
            CommonInfo.INSTANCE.setShowAdOutTimes(appConfig.getShowAdOutTimes());
            CommonInfo.INSTANCE.setAppConfig(AppConfig2.Companion.toJson(appConfig));
            CommonInfo.INSTANCE.setAllAdPlot(AppConfig2.Companion.getGson().toJson(appConfig.allAdInfoList));
            configStored = true;
        }

        @Override
        public void onUser(User u) {
            CommonInfo.INSTANCE.setUser(AppConfig2.Companion.toJson(u));
            user = u;
        }

        @Override
        public void onStayInfo(UserStayInfo stayInfo) {
        }

        @Override
        public void onResult(ResultState resultState, boolean isRefresh) {
        }
    }

    /** Idles the main looper until the condition holds (network answers come on background threads), 15 s at most; the app's clock moves with the waits. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            // Each round moves the app's clock 50 ms and then sleeps 50 ms of real time for the
            // network threads.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as not met, without a last check.
                return false;
            }
        }
        // One last check after the final sleep.
        return condition.getAsBoolean();
    }

    /** WeChat's answer, sent the way WeChat sends it (the SDK's own channel) to the app's entry screen; the intent that opens it. */
    public static Intent weChatSends(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark on what it sends
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The intent the SDK started; the caller builds the entry screen from it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The app drops an item tap within 500 ms of the last one it let through (AppConfig2.refreshAdState);
     * that time stays in a static while Robolectric's clock starts again for every test.
     */
    public static void resetClickClock() throws Exception {
        java.lang.reflect.Field last = AppConfig2.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // At -500, a first tap at Robolectric's clock 0 is already 500 ms past the last one.
        last.setLong(null, -500L);
    }

    /** The app's headers end with the test (a test of a request without them follows). */
    public static void stop() {
        // The interceptor stays on the client and passes requests on unchanged from now on.
        header = null;
    }

    /** Lets late answers arrive (one second) before a test checks that nothing changed. */
    public static void settle() {
        // 20 rounds of 50 ms make one second of real time; idleMainLooper() runs only due tasks
        // and does not move the app's clock.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
