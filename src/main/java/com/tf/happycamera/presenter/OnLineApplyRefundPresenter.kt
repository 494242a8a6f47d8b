/*
 * Builds a JSON refund request from the content, order number, phone and verification code, posts
 * it through the CommonApi client, and resets the view from one of the result callbacks.
 */
package com.tf.happycamera.presenter

import app.util.ToastUtils
import app.view.ResetView
import com.tf.happycamera.entity.api.CommonApi
import com.tf.happycamera.netreq.RetrofitManagerUtil
import com.tf.happycamera.netreq.load.loadResultJD
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class OnLineApplyRefundPresenter : ApiPresenter() {
    fun submitOnlineRefund(
        content: String,
        orderNumber: String,
        phone: String,
        verifyCode: String,
        view: ResetView,
    ) {
        // In test mode the base URL is cleared before the request is made
        if (ToastUtils.isTestMode())
            RetrofitManagerUtil.baseUrl = ""
        val jsonO = JSONObject()
        // If any put throws, the exception is swallowed and the body is still sent with whichever
        // fields were added before it.
        try {
            jsonO.put("content", content)
            jsonO.put("orderNumber", orderNumber)
            jsonO.put("phone", phone)
            jsonO.put("verifyCode", verifyCode)
        } catch (e: Exception) {
        }
        val body = RequestBody.create(
            MediaType.parse("Content-Type:application/json"), jsonO.toString()
        )
        // Of the three lambdas, only the second acts, calling view.onReset(); the first is empty
        // and the third returns false.
        RetrofitManagerUtil.getInstance(CommonApi::class.java).submitOnlineRefund(body).loadResultJD(
            bindLifecycle(),
            view,
            {},
            {
                view.onReset()
            },
            { false }
        )
    }
}
