package app.jobs;

import android.content.Context;
import android.provider.Settings;

import com.tf.happycamera.entity.common.AppConfig;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.entity.common.UserStayInfo;
import com.tf.happycamera.entity.common.UserToken;
import com.tf.happycamera.netreq.callback.ResultState;
import com.tf.happycamera.presenter.ApiPresenter;
import com.tf.happycamera.utils.CommonInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.util.AppConfig2;
import app.util.ToastUtils;
import app.view.UserView;
import server.BackendServer;

/**
 * What SplashActivity does before the screens under test open (j11 joins SplashActivity itself): the
 * backend stand-in, Retrofit with the app's header interceptor, the app config, then the real device
 * login and the user, stored in CommonInfo the way the splash screen stores them.
 */
public final class Session {

    private Session() {
    }

    /** Starts the backend stand-in and points the app at it; nobody is logged in. */
    public static BackendServer startServer() throws Exception {
        app.Session.start(); // the app's client is built once per sandbox: one interceptor for all helpers
        CommonInfo.INSTANCE.setUserToken("");
        CommonInfo.INSTANCE.setUserId("");
        return BackendServer.current();
    }

    /** Logs the device with this android id in (inviteId/fireInviterId as the clipboard gave them) and stores config and user. */
    public static User login(String androidId, int inviteId, int fireInviterId) {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        String deviceId = AppConfig2.Companion.md5(ToastUtils.getDeviceId(app));
        CommonInfo.INSTANCE.setUserAgent("HappyCamera_test,1.0,Android15,Android,test," + deviceId);
        CommonInfo.INSTANCE.setUserToken("");
        CommonInfo.INSTANCE.setUserId("");
        final User[] user = new User[1];
        final ResultState[] failed = new ResultState[1];
        final ApiPresenter presenter = new ApiPresenter();
        UserView view = new UserView() {
            @Override
            public void onUser(User u) {
                CommonInfo.INSTANCE.setUser(AppConfig2.Companion.toJson(u));
                user[0] = u;
            }

            @Override
            public void onAppConfig(AppConfig appConfig) {
                CommonInfo.INSTANCE.setAppConfig(AppConfig2.Companion.toJson(appConfig));
                String ts = "" + System.currentTimeMillis();
                presenter.bindDevice(ToastUtils.createSign(deviceId + ts, AppConfig2.Companion.getApkName()), inviteId, fireInviterId, "", ts, this);
            }

            @Override
            public void onUserToken(UserToken token) {
                CommonInfo.INSTANCE.setUserToken(token.token);
                CommonInfo.INSTANCE.setUserId("" + token.userId);
                presenter.getUserInfo(this);
            }

            @Override
            public void onStayInfo(UserStayInfo stayInfo) {
            }

            @Override
            public void onResult(ResultState state, boolean isRefresh) {
                if (state != ResultState.STATE_SUCCESS) {
                    failed[0] = state;
                }
            }
        };
        presenter.initApp(inviteId, fireInviterId, app, view);
        await(() -> user[0] != null || failed[0] != null);
        if (user[0] == null) {
            throw new AssertionError("device login failed: " + failed[0]);
        }
        return user[0];
    }

    /** Idles the main looper until the condition holds (network answers arrive on OkHttp threads), up to 10 s. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
