package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;
import com.tf.happycamera.netreq.RetrofitManagerUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Toasts, screen and size helpers, device ids, settings pages, and the server protocol's encodings:
 * the encrypted data field of the envelope (decrypt), the ts header (sign) and the device-login sign
 * (createSign), all keyed by the key string the caller passes (AppConfig2.apkName).
 */
public class ToastUtils {

    /** This build talks to the normal server only: no test environment, no base URL reset. */
    private static final boolean TEST_ENV = false;

    /**
     * One generator serves every IV, so two encryptions of the same text are not expected to
     * match.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Short toast on the main thread; null or empty text shows nothing. */
    public static void showToast(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        // Toasts are made on the main looper. From any other thread the toast is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(text).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> makeToast(text).show());
        }
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void t(String text) {
        showToast(text);
    }

    /** A short toast the caller positions and shows. */
    public static Toast makeToast(String text) {
        // Uses the application context, so the toast needs no Activity and keeps none.
        return Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
    }

    /** Says whether notifications are on; when they are off, opens this app's notification settings. */
    public static void showNotice(Activity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            showToast("消息通知已开启");
            return;
        }
        Intent intent;
        // The per-app notification page exists from Android 8. Before that, the app details page
        // opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = appDetailsIntent(activity);
        }
        activity.startActivity(intent);
    }

    /** Opens this app's details page in the system settings, where permissions are granted. */
    public static void openAppSettings(Context context) {
        Intent intent = appDetailsIntent(context);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        openAppSettings(context);
    }

    public static void showSettingsGuide(Activity activity) {
        openAppSettings(activity);
    }

    private static Intent appDetailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    /** Toasts a hint when there is no connected network. */
    public static void checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            showToast("网络连接不可用，请检查网络设置");
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        // Truncates: 1080 px at density 3 gives 360 dp, and 1080 px at density 2.625 gives 411
        // (from 411.4).
        return (int) (getScreenWidth(context) / context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getDimensionPixelSize(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    /** The image size an ad slot of widthDp dp asks for, in px. */
    public static int getAdImageWidth(Context context, int widthDp) {
        // The result is in px, although the slot width goes in as dp.
        return dp2px(context, widthDp);
    }

    /** The width in dp of an express (feed) ad that fills the screen width. */
    public static int getExpressWidth(Activity activity) {
        return getScreenWidthDp(activity);
    }

    /** The Android id, or "" when the system has none. */
    public static String getDeviceId(Context context) {
        // From Android 8 this id differs per app signing key and per user.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The IMEI; throws SecurityException when the app may not read it (always so on Android 10+). */
    @SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = manager.getDeviceId();
        return imei == null ? "" : imei;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isTestEnv() {
        return TEST_ENV;
    }

    public static boolean isTestMode() {
        return TEST_ENV;
    }

    public static boolean shouldResetBaseUrl() {
        return TEST_ENV;
    }

    /** The ts header: the time encrypted like the envelope data. */
    public static String sign(String time, String key) {
        // The random IV makes two signs of the same time differ.
        return encrypt(time, key);
    }

    /** Lowercase hex HMAC-SHA256 of text keyed by the UTF-8 bytes of key. */
    public static String createSign(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key is taken as raw UTF-8 bytes here, unlike encrypt, which first hashes it with
            // MD5.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // HmacSHA256 is required on every Java platform, so this is not expected to be thrown.
            throw new IllegalStateException(e);
        }
    }

    /** Reports a share to the server (user/shareResult) with the sign of text; the answer is not read. */
    public static void submitShare(String text, String key) {
        // The path is appended to the base URL's own path. A base URL that cannot be parsed throws
        // IllegalArgumentException here, before any request is made.
        HttpUrl url = HttpUrl.get(RetrofitManagerUtil.INSTANCE.getBaseUrl()).newBuilder()
                .addPathSegments("happycamera/api/v1/user/shareResult")
                .addQueryParameter("sign", createSign(text, key))
                .build();
        // Returns at once. A failure is dropped without a retry.
        RetrofitManagerUtil.INSTANCE.getHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing releases the connection for reuse; the body is never read.
                response.close();
            }
        });
    }

    /**
     * Base64 (no line breaks) of a random 16-byte IV followed by AES/CBC/PKCS5Padding of the UTF-8
     * text, with the MD5 of the UTF-8 key as the AES-128 key.
     */
    private static String encrypt(String text, String key) {
        try {
            byte[] iv = new byte[16];
            // A fresh IV on each call, 16 bytes as CBC mode on AES requires.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The IV goes first so decrypt can read it back. A 13-byte text pads to 16 bytes,
            // giving 32 bytes in all and 44 Base64 characters.
            byte[] out = new byte[16 + body.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(body, 0, out, 16, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Undoes encrypt; "" (the 401 envelope without data) gives "". */
    public static String decrypt(String data, String key) {
        // Only "" is let through; null throws NullPointerException here.
        if (data.isEmpty()) {
            return "";
        }
        try {
            // DEFAULT also accepts line breaks, so NO_WRAP output decodes. Text that is not Base64
            // throws IllegalArgumentException, which is reported below.
            byte[] in = Base64.decode(data, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Input shorter than 16 bytes fails here with IllegalArgumentException and is reported
            // the same way as a wrong key.
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A wrong key mostly shows up as a padding failure, which is a
            // GeneralSecurityException.
            throw new IllegalArgumentException("data cannot be decrypted with this key", e);
        }
    }

    private static SecretKeySpec aesKey(String key) throws GeneralSecurityException {
        // MD5 always yields 16 bytes, so the cipher is AES-128 whatever the length of the key.
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Full screen window without the status bar, for the splash. */
    public static void initWindow(Window window) {
        // Keeps the status bar hidden while this window is in front.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent status flag has to be cleared and bar backgrounds drawn, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The content then starts at the top of the screen. Views that must stay below the bar
        // need their own padding, e.g. from AppConfig2.getStatusBarHeight.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Clips the activity's content to a rectangle with corners of radiusDp dp. */
    public static void setCornerRadius(Activity activity, float radiusDp) {
        View content = activity.findViewById(android.R.id.content);
        int radius = dp2px(activity, radiusDp);
        content.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline uses the view's size at the time it is asked for.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipToOutline, the outline only shapes the shadow, not the drawn content.
        content.setClipToOutline(true);
    }
}
