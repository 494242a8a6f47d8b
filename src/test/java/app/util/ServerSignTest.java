package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tf.happycamera.entity.common.UserToken;
import com.tf.happycamera.netreq.load.JsonData;
import com.tf.happycamera.netreq.load.XMSGsonConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.Codec;

/**
 * The ts header (ToastUtils.sign), the device-login sign (ToastUtils.createSign) and the data
 * encryption (ToastUtils.decrypt) as the stand-in server checks and makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSignTest {
    /**
     * The app and the server sign and encrypt with the same key, the APK name.
     */
    private static final String KEY = AppConfig2.Companion.getApkName();

    private String baseUrl;

    @Before
    public void startServer() throws IOException {
        // The server checks incoming ts headers and signs with KEY and encrypts its answers with
        // it.
        baseUrl = BackendServer.start(0, KEY);
    }

    @After
    public void stopServer() {
        BackendServer.current().stop();
    }

    @Test
    public void signsMatchTheServersCodec() {
        String time = String.valueOf(System.currentTimeMillis());
        // sign encrypts the timestamp, so the server's decrypt must give it back unchanged.
        assertEquals(time, Codec.decrypt(ToastUtils.sign(time, KEY), KEY));
        // Signs are compared by decrypting them, never as strings: two signs of one timestamp
        // differ.
        assertNotEquals("a fresh IV each time", ToastUtils.sign(time, KEY), ToastUtils.sign(time, KEY));
        assertEquals(Codec.createSign("abc" + time, KEY), ToastUtils.createSign("abc" + time, KEY));
        assertEquals("{\"a\":1}", ToastUtils.decrypt(Codec.encrypt("{\"a\":1}", KEY), KEY));
        // Empty input gives empty output instead of an error.
        assertEquals("", ToastUtils.decrypt("", KEY));
    }

    /** Device login as SplashActivity makes it: sign = createSign(md5(deviceId) + ts). */
    private JsonData<UserToken> deviceLogin(String tsHeader, String sign, String ts) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("sign", sign);
        body.addProperty("ts", ts);
        Request request = new Request.Builder()
                .url(baseUrl + "happycamera/api/v1/auth/deviceIdLogin")
                .header("User-Agent", "HappyCamera_test,1.0,Android14,Android,test," + AppConfig2.Companion.md5("device-1"))
                .header("ts", tsHeader)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString()))
                .build();
        // The app's own converter reads the answer, so the test sees the data decrypted as the app
        // would decrypt it.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            @SuppressWarnings("unchecked")
            JsonData<UserToken> data = (JsonData<UserToken>) XMSGsonConverterFactory.create()
                    .responseBodyConverter(new TypeToken<JsonData<UserToken>>() {}.getType(), new Annotation[0], null)
                    .convert(response.body());
            return data;
        }
    }

    @Test
    public void theServerAcceptsTheAppsSignsAndRejectsOthers() throws IOException {
        String ts = String.valueOf(System.currentTimeMillis());
        String sign = ToastUtils.createSign(AppConfig2.Companion.md5("device-1") + ts, KEY);

        JsonData<UserToken> login = deviceLogin(ToastUtils.sign(ts, KEY), sign, ts);
        assertTrue(login.getMessage(), login.isSuccess());
        assertFalse(login.getData().token.isEmpty());

        // A plain timestamp in the ts header, not encrypted, must be refused with 403.
        assertEquals(403, deviceLogin(ts, sign, ts).getCode());
        // A sign made from a different device id must be refused.
        assertEquals(403, deviceLogin(ToastUtils.sign(ts, KEY), ToastUtils.createSign("other" + ts, KEY), ts).getCode());
        // A ts header encrypted with a different key must be refused.
        assertEquals(403, deviceLogin(ToastUtils.sign(ts, "other.key"), sign, ts).getCode());
    }
}
