package app.play;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.netreq.callback.ResultState;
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

import app.util.AppConfig2;
import app.util.ToastUtils;
import app.view.UserInfoView;
import server.BackendServer;

/**
 * What SplashActivity sets up before the effect screens open: the backend stand-in, Retrofit with the
 * app's header interceptor and converter, the real device login (SplashActivity's sign and
 * onUserToken) and the user stored as SplashActivity stores it.
 */
public final class PlaySession {
    /**
     * The album insert of a saved picture: Robolectric's ImageDecoder cannot open a file source, so
     * MediaStore.Images.Media.insertImage records the path it was given and answers a content uri.
     */
    @org.robolectric.annotation.Implements(android.provider.MediaStore.Images.Media.class)
    public static class AlbumShadow {
        /**
         * Shared by every insert in the sandbox and cleared in login(). Each uri ends with the
         * list size after the add, so the first insert after a login answers .../media/1.
         */
        static final java.util.List<String> inserted = new java.util.ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected static String insertImage(android.content.ContentResolver cr, String imagePath, String name, String description) {
            // Records the file path it was given, so a test can check which saved file reached the
            // album.
            inserted.add(imagePath);
            return "content://media/external/images/media/" + inserted.size();
        }

        /** A picture drawn on the device (TemplatePictureInfoActivity's scene), recorded by its title. */
        @org.robolectric.annotation.Implementation
        protected static String insertImage(android.content.ContentResolver cr, android.graphics.Bitmap source, String title, String description) {
            // A bitmap has no path, so the title is recorded in its place.
            inserted.add(title);
            return "content://media/external/images/media/" + inserted.size();
        }
    }

    private PlaySession() {
    }

    static BackendServer start() throws Exception {
        app.Session.start(); // the app's client is built once per sandbox: one interceptor for all helpers
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID is in place before the device id below is taken, so every run builds
        // the same user agent.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String deviceId = AppConfig2.Companion.md5(ToastUtils.getDeviceId(app));
        CommonInfo.INSTANCE.setUserAgent("HappyCamera_test,1.0,Android15,Android,test," + deviceId);
        // Token and user id start empty, so the login that follows is a first start.
        CommonInfo.INSTANCE.setUserToken("");
        CommonInfo.INSTANCE.setUserId("");
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return BackendServer.current();
    }

    /** The device login of a first start, then the user as SplashActivity.onUser stores it. */
    static User login() {
        app.Session.deviceLogin();
        // Cleared after the login, so album uris count from 1 again in each test.
        AlbumShadow.inserted.clear();
        return refreshUser();
    }

    /** The user as the server has it now, stored where the screens read it (CommonInfo.user). */
    static User refreshUser() {
        // One-element arrays, because the anonymous callback cannot assign the method's locals.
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
                // Any state but success ends the wait below. Success leaves this null, so the wait
                // goes on until onUserInfo.
                if (state != ResultState.STATE_SUCCESS) failed[0] = state;
            }
        });
        await(() -> user[0] != null || failed[0] != null);
        // If the wait runs out with neither set, the message reads "no user: null".
        if (user[0] == null) throw new AssertionError("no user: " + failed[0]);
        return user[0];
    }

    /** A small PNG on the device, as the camera or album would hand it over. */
    static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8 by 8 picture, all black, written with desktop ImageIO on the JVM that runs the
        // test.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        try (FileOutputStream out = new FileOutputStream(f)) {
            javax.imageio.ImageIO.write(img, "png", out);
        }
        return f;
    }

    /**
     * PictureSelector drops a call within 600 ms of its last one (DoubleUtils, on the app's clock, which
     * Robolectric restarts for every test while the library's static stays): a second passes first.
     */
    static void pickerReady() throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Null target because the field is static.
        last.setLong(null, 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Hands the picked file to the result callback the screen gave PictureSelector.forResult. */
    @SuppressWarnings("unchecked")
    static void pick(File file) {
        LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), file.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Only works after the screen has opened the picker, since the listener is the one that
        // forResult registered.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    /** Idles the main looper until the condition holds (network and OSS answers come on other threads). */
    static boolean await(BooleanSupplier done) {
        return app.Session.waitFor(done);
    }

    /** The app config as SplashActivity.onAppConfig stores it (the reward ad picks its platform from the ad codes). */
    static void appConfig() {
        app.Session.appConfig();
    }

    /** A paid year plan (the test stands in for the payment provider's notice): the user becomes supreme. */
    public static User payVip(BackendServer server) throws Exception {
        return payVip(server, 101);
    }

    /** A paid vip plan of the stand-in's plans.json (104, the 7-day trial, makes the user temporary). */
    static User payVip(BackendServer server, long goodsId) throws Exception {
        org.json.JSONObject js = new org.json.JSONObject();
        js.put("goodsId", goodsId);
        js.put("payType", "alipay");
        js.put("type", "vip");
        // OkHttp 3 argument order: media type first, then content.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), js.toString());
        com.tf.happycamera.entity.common.VipPayInfo info = RetrofitManagerUtil.INSTANCE
                .getInstance(com.tf.happycamera.entity.api.CommonApi.class).createPayOrder(body).blockingFirst().getData();
        if (!server.markOrderPaid(info.orderId)) throw new AssertionError("no order " + info.orderId);
        return refreshUser();
    }

    /** The user takes the silver level the app offers (user/vipChangeToSilver). */
    static User silver() {
        // The answer is discarded. blockingFirst only makes sure the change has landed before the
        // user is read again.
        RetrofitManagerUtil.INSTANCE.getInstance(com.tf.happycamera.entity.api.CommonApi.class).vipChangeToSilver().blockingFirst();
        return refreshUser();
    }

    /** The activity the screen started last, as a component name, or null. */
    static String started(Activity from) {
        Intent next = Shadows.shadowOf(from).peekNextStartedActivity();
        // Null when nothing was started or when the intent names no component. Peeking leaves the
        // intent for a later getNextStartedActivity.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /**
     * True if any log line contains the text as a substring.
     */
    static boolean logged(BackendServer server, String line) {
        for (String l : server.log()) {
            if (l.contains(line)) return true;
        }
        return false;
    }
}
