package app.play;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.entity.common.UserToken;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.netreq.callback.ResultState;
import com.tf.happycamera.netreq.load.XMSGsonConverterFactory;
import com.tf.happycamera.presenter.ApiPresenter;
import com.tf.happycamera.utils.CommonInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.intro.HeaderInterceptor;
import app.util.AppConfig2;
import app.util.ToastUtils;
import app.view.UserInfoView;
import app.view.UserView;
import server.BackendServer;

/**
 * What SplashActivity sets up before the effect screens open: the backend stand-in, Retrofit with the
 * app's header interceptor and converter, the real device login (SplashActivity's sign and
 * onUserToken) and the user stored as SplashActivity stores it.
 */
final class PlaySession {
    private static boolean retrofitReady;
    static boolean DEBUG_SHORT = true;

    private PlaySession() {
    }

    static BackendServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RetrofitManagerUtil.INSTANCE.setBaseUrl(BackendServer.start(0));
        if (!retrofitReady) { // the client is built once per process, as SplashActivity.initRetrofit builds it
            retrofitReady = true;
            RetrofitManagerUtil.INSTANCE.addInterceptor(new HeaderInterceptor(app));
            RetrofitManagerUtil.INSTANCE.addConverterFactory(XMSGsonConverterFactory.create());
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String deviceId = AppConfig2.Companion.md5(ToastUtils.getDeviceId(app));
        CommonInfo.INSTANCE.setUserAgent("HappyCamera_test,1.0,Android15,Android,test," + deviceId);
        CommonInfo.INSTANCE.setUserToken("");
        CommonInfo.INSTANCE.setUserId("");
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return BackendServer.current();
    }

    /** The device login of a first start, then the user as SplashActivity.onUser stores it. */
    static User login() {
        Context app = RuntimeEnvironment.getApplication();
        final ApiPresenter presenter = new ApiPresenter();
        final ResultState[] failed = new ResultState[1];
        String ts = "" + System.currentTimeMillis();
        String sign = ToastUtils.createSign(AppConfig2.Companion.md5(ToastUtils.getDeviceId(app)) + ts, AppConfig2.Companion.getApkName());
        presenter.bindDevice(sign, 0, 0, "", ts, new UserView() {
            @Override
            public void onUserToken(UserToken userToken) {
                CommonInfo.INSTANCE.setUserToken(userToken.token);
                CommonInfo.INSTANCE.setUserId("" + userToken.userId);
            }

            @Override
            public void onUser(User user) {
            }

            @Override
            public void onAppConfig(com.tf.happycamera.entity.common.AppConfig appConfig) {
            }

            @Override
            public void onStayInfo(com.tf.happycamera.entity.common.UserStayInfo stayInfo) {
            }

            @Override
            public void onResult(ResultState state, boolean isRefresh) {
                if (state != ResultState.STATE_SUCCESS) failed[0] = state;
            }
        });
        await(() -> !CommonInfo.INSTANCE.getUserToken().isEmpty() || failed[0] != null);
        return refreshUser();
    }

    /** The user as the server has it now, stored where the screens read it (CommonInfo.user). */
    static User refreshUser() {
        final User[] user = new User[1];
        final ResultState[] failed = new ResultState[1];
        new ApiPresenter().requestUserInfo(new UserInfoView() {
            @Override
            public void onUserInfo(User u) {
                CommonInfo.INSTANCE.setUser(AppConfig2.Companion.toJson(u));
                user[0] = u;
            }

            @Override
            public void onResult(ResultState state, boolean isRefresh) {
                if (state != ResultState.STATE_SUCCESS) failed[0] = state;
            }
        });
        await(() -> user[0] != null || failed[0] != null);
        if (user[0] == null) throw new AssertionError("no user: " + failed[0]);
        return user[0];
    }

    /** A small PNG on the device, as the camera or album would hand it over. */
    static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        try (FileOutputStream out = new FileOutputStream(f)) {
            javax.imageio.ImageIO.write(img, "png", out);
        }
        return f;
    }

    /** Hands the picked file to the result callback the screen gave PictureSelector.forResult. */
    @SuppressWarnings("unchecked")
    static void pick(File file) {
        LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), file.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    /** Idles the main looper until the condition holds (network and OSS answers come on other threads), 15 s at most. */
    static boolean await(BooleanSupplier done) {
        for (int i = 0; i < (DEBUG_SHORT ? 40 : 600) && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS); // the app's clock moves with the waits
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    static Activity next(Activity from) {
        return null;
    }
}
