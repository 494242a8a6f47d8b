package com.tf.happycamera.netreq.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tf.happycamera.entity.common.UserToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.util.AppConfig2;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Converter;
import server.Codec;

/**
 * The server's envelope {code, message, data: encrypted JSON} read through the converter the app
 * registers (XMSGsonConverterFactory, XMSGsonResBodyConverter) into JsonData.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    /**
     * A TypeToken carries the type argument, which a class literal cannot. The converter parses
     * data by this type.
     */
    private static final Type USER_TOKEN = new TypeToken<JsonData<UserToken>>() {}.getType();

    @SuppressWarnings("unchecked")
    private static JsonData<UserToken> read(String envelope) throws IOException {
        Converter<ResponseBody, ?> converter = XMSGsonConverterFactory.create()
                .responseBodyConverter(USER_TOKEN, new Annotation[0], null);
        return (JsonData<UserToken>) converter.convert(ResponseBody.create(MediaType.get("application/json"), envelope));
    }

    /** Encrypts data the way the stand-in server does, with the app's key. */
    private static String envelope(int code, String message, String dataJson) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        if (dataJson != null) {
            // The data is encrypted with the app name as key. With null, the field is left out
            // entirely, which differs from the JSON text "null".
            env.addProperty("data", Codec.encrypt(dataJson, AppConfig2.Companion.getApkName()));
        }
        return env.toString();
    }

    @Test
    public void codes200And0SucceedWithTheDecryptedData() throws IOException {
        JsonData<UserToken> ok = read(envelope(200, "success", "{\"token\":\"abc\",\"userId\":7}"));
        assertTrue(ok.isSuccess());
        assertEquals("abc", ok.getData().token);
        assertEquals(7L, ok.getData().userId);

        JsonData<UserToken> zero = read(envelope(0, "ok", "{\"token\":\"t0\",\"userId\":1}"));
        assertTrue(zero.isSuccess());
        // Code 0 counts as success and is kept as 0, not turned into 200.
        assertEquals(0, zero.getCode());
        assertEquals("t0", zero.getData().token);
    }

    @Test
    public void anotherCodeFailsWithItsMessageAndNoData() throws IOException {
        // The encrypted text "null" decrypts to JSON null, so getData() is null.
        JsonData<UserToken> failed = read(envelope(400, "今天已经签到过了", "null"));
        assertFalse(failed.isSuccess());
        assertEquals(400, failed.getCode());
        assertEquals("今天已经签到过了", failed.getMessage());
        assertNull(failed.getData());
    }

    @Test
    public void a401WithoutDataFails() throws IOException {
        // The envelope has no data field at all.
        JsonData<UserToken> unauthorized = read(envelope(401, "请先登录", null));
        assertFalse(unauthorized.isSuccess());
        assertEquals(401, unauthorized.getCode());
        assertEquals("请先登录", unauthorized.getMessage());
    }
}
