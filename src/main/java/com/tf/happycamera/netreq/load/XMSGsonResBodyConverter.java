/*
 * Retrofit response converter that rebuilds the server envelope before Gson binds it. It reads the
 * body and passes the data field through ToastUtils.decrypt with the configured app name. It
 * splices the result raw into a new code/message/data JSON string. For codes 200 or 0, that
 * envelope is reserialized and parsed into the requested type; other codes yield a JsonData
 * holding only code and message.
 */
package com.tf.happycamera.netreq.load;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;

import app.util.AppConfig2;
import app.util.ToastUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public final class XMSGsonResBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    public XMSGsonResBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public T convert(ResponseBody responseBody) throws IOException {
        try {
            String data = responseBody.string();
            AppConfig2.Companion config = AppConfig2.Companion;
            if (config.getLogBodies()) {
                Log.i("YOUYATAG", "DDD:convert-data:" + data);
            }
            JSONObject j = new JSONObject(data);
            // A 401 reply may omit data; adding the field keeps getString("data") from throwing.
            if (j.getInt("code") == 401 && !j.has("data")) {
                j.put("data", "");
            }
            String dataO = j.getString("data");
            String deData = ToastUtils.decrypt(dataO, config.getApkName());
            j.getString("message").replace("\n", "");
            // An empty or literal null result becomes 0 so the spliced JSON stays well-formed,
            // giving for example "data":0.
            if (deData.isEmpty() || deData.equals("null")) {
                deData = "0";
            }
            String contJ = "{\"code\":" + j.getInt("code") + ",\"message\":\"" + j.getString("message") + "\",\"data\":" + deData + "}";
            if (config.getLogBodies()) {
                Log.i("YOUYATAG", "DDD:data-contJ:" + contJ);
            }
            JsonData jsd = (JsonData) config.getGson().fromJson(contJ, JsonData.class);
            // If Gson still leaves data null, the message is stored there instead.
            if (jsd.getData() == null) {
                jsd.setData(jsd.getMessage());
            }
            int code = jsd.getCode();
            if (code == 200 || code == 0) {
                return gson.fromJson(config.getGson().toJson(jsd), type);
            }
            JsonData<T> jsd2 = new JsonData<>();
            jsd2.setMessage(jsd.getMessage());
            jsd2.setCode(code);
            return (T) jsd2;
        }catch (Exception e){
            // Any failure, including parse errors, is rethrown unchecked with only its message;
            // the finally block still closes the body.
            throw new RuntimeException(e.getMessage());
        } finally {
            responseBody.close();
        }
    }
}
