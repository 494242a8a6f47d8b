package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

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
    private static boolean added;

    private Session() {
    }

    public static BackendServer start() throws Exception {
        device();
        // SplashActivity.initRetrofit: the header interceptor (ts sign, token) and the envelope converter.
        // RetrofitManagerUtil's client outlives a test class here (one process for all), so it gets the
        // interceptor once and hands on to this test's HeaderInterceptor until stop().
        RetrofitManagerUtil.INSTANCE.setBaseUrl(BackendServer.start(0));
        header = new HeaderInterceptor(RuntimeEnvironment.getApplication());
        if (!added) {
            added = true;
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
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimeDownService.class),
                Robolectric.setupService(TimeDownService.class).onBind(new Intent(app, TimeDownService.class)));
    }

    /** The device login of the first start with SplashActivity's User-Agent; the token and user id land where its onUserToken puts them. */
    public static void deviceLogin() {
        deviceLogin(0, 0);
    }

    /** The device login with the inviter ids SplashActivity read from the clipboard. */
    public static void deviceLogin(int inviteId, int fireInviterId) {
        CommonInfo.INSTANCE.setUserToken("");
        Application app = RuntimeEnvironment.getApplication();
        String deviceId = AppConfig2.Companion.md5(ToastUtils.getDeviceId(app));
        String channel = app.getString(R.string.app_channel_ua);
        CommonInfo.INSTANCE.setUserAgent("HappyCamera_" + channel + "," + AppConfig2.Companion.getVersionName() + ",Android"
                + ToastUtils.getOsVersion() + ",Android," + channel + "," + deviceId);
        String ts = "" + System.currentTimeMillis();
        String sign = ToastUtils.createSign(deviceId + ts, AppConfig2.Companion.getApkName());
        new ApiPresenter().bindDevice(sign, inviteId, fireInviterId, "", ts, new UserView() {
            @Override
            public void onUserToken(UserToken userToken) {
                CommonInfo.INSTANCE.setUserToken(userToken.token);
                CommonInfo.INSTANCE.setUserId("" + userToken.userId);
            }

            @Override
            public void onUser(User user) {
            }

            @Override
            public void onAppConfig(AppConfig appConfig) {
            }

            @Override
            public void onStayInfo(UserStayInfo stayInfo) {
            }

            @Override
            public void onResult(ResultState resultState, boolean isRefresh) {
            }
        });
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
        final User[] user = new User[1];
        new ApiPresenter().getUserInfo(new UserView() {
            @Override
            public void onUser(User u) {
                CommonInfo.INSTANCE.setUser(AppConfig2.Companion.toJson(u));
                user[0] = u;
            }

            @Override
            public void onAppConfig(AppConfig appConfig) {
            }

            @Override
            public void onUserToken(UserToken userToken) {
            }

            @Override
            public void onStayInfo(UserStayInfo stayInfo) {
            }

            @Override
            public void onResult(ResultState resultState, boolean isRefresh) {
            }
        });
        if (!waitFor(() -> user[0] != null)) {
            throw new AssertionError("no user");
        }
        return user[0];
    }

    /** The app config as SplashActivity.onAppConfig stores it (screens and ads read it from CommonInfo). */
    public static void appConfig() {
        final boolean[] stored = new boolean[1];
        new ApiPresenter().initApp(0, 0, RuntimeEnvironment.getApplication(), new UserView() {
            @Override
            public void onAppConfig(AppConfig appConfig) {
                CommonInfo.INSTANCE.setAppConfig(AppConfig2.Companion.toJson(appConfig));
                CommonInfo.INSTANCE.setAllAdPlot(AppConfig2.Companion.getGson().toJson(appConfig.allAdInfoList));
                stored[0] = true;
            }

            @Override
            public void onUser(User u) {
            }

            @Override
            public void onUserToken(UserToken userToken) {
            }

            @Override
            public void onStayInfo(UserStayInfo stayInfo) {
            }

            @Override
            public void onResult(ResultState resultState, boolean isRefresh) {
            }
        });
        if (!waitFor(() -> stored[0])) {
            throw new AssertionError("no config");
        }
    }

    /** Idles the main looper until the condition holds (network answers come on background threads), 15 s at most; the app's clock moves with the waits. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The app's headers end with the test (a test of a request without them follows). */
    public static void stop() {
        header = null;
    }

    /** Lets late answers arrive (one second) before a test checks that nothing changed. */
    public static void settle() {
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
