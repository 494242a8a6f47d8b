package com.tf.happycamera.presenter

import android.app.Activity
import android.content.Context
import android.util.Log
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.PayCallback
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tf.happycamera.entity.common.CommonPayEntity
import com.tf.happycamera.entity.common.PayEnetity
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Alipay and WeChat payment. Only the SDK's own answer is passed on: Alipay's "9000" reaches the
 * PayCallback, any other status is toasted; the WeChat result arrives in WXPayEntryActivity, which
 * posts OrderPayEvent. Whether an order is paid is still the server's answer (queryPayOrderResult,
 * userInfo), which the screens ask for after the callback.
 */
class CommonPay {

    /** The launch calls the pay screens use; the same two payments. */
    object launcher {
        /**
         * Plain delegates; the payments themselves live in the companion.
         */
        fun payByAlipay(activity: Activity, payInfo: String, callback: PayCallback) = payAlipay(activity, payInfo, callback)

        fun payByWechat(activity: Activity, entity: CommonPayEntity) = payWechat(activity, entity)
    }

    companion object {
        /** The app's WeChat open-platform id (the same one CustomerServiceChat registers). */
        val wxAppId = "YOUR_WECHAT_APP_ID"

        /**
         * One thread, so two Alipay payments never run at once.
         */
        private var payExecutor: ExecutorService = Executors.newSingleThreadExecutor()

        /** PayTask blocks, so Alipay runs here; a shut-down executor is replaced on the next use. */
        @Synchronized
        fun getExecutor(): ExecutorService {
            // Synchronized so two callers can't both replace a shut-down executor.
            if (payExecutor.isShutdown) {
                payExecutor = Executors.newSingleThreadExecutor()
            }
            return payExecutor
        }

        fun getWxApi(context: Context): IWXAPI {
            // The same id is given to createWXAPI and registerApp; every call creates and
            // registers a new instance.
            val api = WXAPIFactory.createWXAPI(context, wxAppId, true)
            api.registerApp(wxAppId)
            return api
        }

        fun payAlipay(activity: Activity, payInfo: String, callback: PayCallback) {
            getExecutor().execute {
                // payV2 blocks until the Alipay flow ends, which is why it runs on the pay
                // executor and never on the UI thread.
                val result: Map<String, String> = PayTask(activity).payV2(payInfo, true)
                // A missing status falls to the else branch and shows the failure toast.
                val status = result["resultStatus"] ?: ""
                Log.i("CommonPay", "alipay resultStatus=$status")
                activity.runOnUiThread {
                    // Only 9000 reaches the callback, with the whole result map copied into a
                    // PayEnetity; 6001 is a cancel, 8000 and 6004 are still pending.
                    when (status) {
                        "9000" -> callback.onPayResult(AppConfig2.gson.fromJson(AppConfig2.gson.toJson(result), PayEnetity::class.java))
                        "6001" -> ToastUtils.showToast("支付取消")
                        "8000", "6004" -> ToastUtils.showToast("支付结果确认中")
                        else -> ToastUtils.showToast("支付失败")
                    }
                }
            }
        }

        /** The server's WeChat order fields (appid, partnerid, prepayid, package, noncestr, timestamp, sign). */
        fun payWechat(activity: Activity, entity: CommonPayEntity) {
            val api = getWxApi(activity)
            // Without WeChat installed no request is sent and nothing reaches a callback.
            if (!api.isWXAppInstalled) {
                ToastUtils.showToast("请先安装微信")
                return
            }
            // Reading through JSON takes the fields by their server names; a missing one becomes
            // an empty string through optString.
            val js = JSONObject(AppConfig2.gson.toJson(entity))
            val req = PayReq()
            req.appId = js.optString("appid")
            req.partnerId = js.optString("partnerid")
            req.prepayId = js.optString("prepayid")
            req.packageValue = js.optString("package")
            req.nonceStr = js.optString("noncestr")
            req.timeStamp = js.optString("timestamp")
            req.sign = js.optString("sign")
            // false means the request never reached WeChat; true only means it was handed over,
            // the result still comes through WXPayEntryActivity.
            if (!api.sendReq(req)) {
                ToastUtils.showToast("支付失败")
            }
        }
    }
}
