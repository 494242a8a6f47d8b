/*
 * Copies each outgoing request, adds identity and device headers plus a signed timestamp, then
 * sends the copy down the chain and returns its response unchanged. The values come from shared
 * app state that is read on every call, so a changed token or user id applies from the next
 * request on. The Context passed to the constructor is needed to read the device id and the IMEI.
 */
package app.intro;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.utils.CommonInfo;

import app.util.AppConfig2;
import app.util.ToastUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers (user, device ids and a signed timestamp) to every request.
 */
public final class HeaderInterceptor implements Interceptor{


    public Context context;
    public Context appContext;
    public final Context getContext() {
        return this.context;
    }

    /**
     * RequiresApi(26) is a lint marker: callers on older API levels get a warning, not a runtime
     * check.
     */
    @Override
    @RequiresApi(
            api = 26
    )
    public Response intercept(Interceptor.Chain  chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        requestBuilder.header("User-Agent", CommonInfo.INSTANCE.getUserAgent());

        // The token and userId headers are added only when non-empty, and header() replaces any
        // value of the same name already on the request.
        if (!CommonInfo.INSTANCE.getUserToken().isEmpty()) {
            requestBuilder.header("token", CommonInfo.INSTANCE.getUserToken());
        }



        if (!CommonInfo.INSTANCE.getUserId().isEmpty()) {
            requestBuilder.header("userId", CommonInfo.INSTANCE.getUserId());
        }


        if (RetrofitManagerUtil.INSTANCE.getMDebug()) {
            Log.i("YOUYATAG", "DDD:CommonInfo.userAgent():" + CommonInfo.INSTANCE.getUserAgent());

            Log.i("YOUYATAG", "DDD:CommonInfo.userToken():" + (CommonInfo.INSTANCE.getUserToken().isEmpty() ? "" : "******"));

            Log.i("YOUYATAG", "DDD:CommonInfo.userId():" + CommonInfo.INSTANCE.getUserId());
        }

        try {
            if (AppConfig2.Companion.getOaid().length() != 0) {
                requestBuilder.header("oaid", AppConfig2.Companion.getOaid());

            }



            // A null android_id is skipped, so no android header is sent.
            String androidID = Settings.Secure.getString(context.getContentResolver(), "android_id");
            Log.i("YOUYATAG", "DDD:androidID:" + androidID);
            if (androidID != null && androidID.length() != 0) {
                requestBuilder.header("android", androidID);

            }



            String id =  ToastUtils.getImei(context);

            requestBuilder.header("imei", id);
        } catch (Exception e) {
            String androidID;
            if (AppConfig2.Companion.getOaid().length() != 0) {
                requestBuilder.header("oaid", AppConfig2.Companion.getOaid());
                Log.i("YOUYATAG", "DDD:oaid:" + AppConfig2.Companion.getOaid());
            }



            androidID = Settings.Secure.getString(context.getContentResolver(), "android_id");
            Log.i("YOUYATAG", "DDD:androidID:" + androidID);
            if (androidID != null && androidID.length() != 0) {
                requestBuilder.header("android", androidID);
            }



        }

        requestBuilder.header("refer", "camera-app.example");
        // The ts header carries the result of signing this millisecond string with the APK name,
        // not the raw time, so the server sees only the signed form.
        String time = String.valueOf(System.currentTimeMillis());
        String enAESKey =ToastUtils.sign(time, AppConfig2.Companion.getApkName());
        requestBuilder.header("ts", enAESKey);
        Request request = requestBuilder.build();
        Response response = chain.proceed(request);
        requestBuilder.build();

        return response;
    }

    public HeaderInterceptor( Context context) {
        super();
        this.context = context;
        appContext = context;
    }
}
