/*
 * Builds request parameters for the app's server calls and hands each response to handlers built
 * around a view. Every request method follows the same path: it may clear the shared base URL of
 * RetrofitManagerUtil, in several methods it returns early when no user token is stored, it packs
 * its arguments into a query map or a JSON request body, and then it calls a CommonApi endpoint
 * through loadResultJD. That call gets the lifecycle from bindLifecycle, the view and three
 * handlers. The only state kept between calls is the downloading flag, which stops downloadAppFile
 * from starting again while a download is marked as running.
 */
package com.tf.happycamera.presenter

import android.app.Activity
import android.util.Log
import com.tf.happycamera.entity.api.CommonApi
import com.tf.happycamera.install.download.DownloadUtil
import com.tf.happycamera.netreq.RetrofitManagerUtil
import com.tf.happycamera.netreq.load.loadResultJD
import com.tf.happycamera.utils.CommonInfo
import app.download.ProgressListener
import app.util.ToastUtils
import app.view.AiResultView
import app.view.GuideListView
import app.view.OssUploadView
import app.view.RawDataView
import app.view.VipPayView
import app.view.VipStateView
import app.view.VipView
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * No method here returns a value; results reach the caller only through handlers built around, or
 * bound to, the view that is passed in.
 */
class PictureMakeSettingPresenter : ApiPresenter() {
    /**
     * Set in the listener's onStart and cleared in onFinish or onError; while it is true,
     * downloadAppFile returns without creating a DownloadUtil.
     */
    private var downloading: Boolean = false

    /**
     * When the stored user token is empty, this returns without a request and without calling the
     * view, but the base-URL check has already run by then.
     */
    fun fetchStsToken(view: OssUploadView) {
        // The reset comes before getInstance, so the service is obtained after the base URL has
        // been cleared; every request method below opens with the same check.
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        if (CommonInfo.getUserToken().isEmpty()) {
            return
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java).stsToken().loadResultJD(
            bindLifecycle(), view,
            StsTokenToOssView(view),
            StsTokenResponseConsumer,
            StsTokenResponseFilter

        )

    }

    /**
     * Uses the same stsToken endpoint as fetchStsToken but delivers to an AiResultView through
     * StsTokenToAiView, paired with the retry variants of the consumer and filter.
     */
    fun fetchStsTokenForPage(view: AiResultView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        if (CommonInfo.getUserToken().isEmpty()) {
            return
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java).stsToken().loadResultJD(
            bindLifecycle(), view,
            StsTokenToAiView(view),
            StsTokenRetryResponseConsumer,
            StsTokenRetryResponseFilter

        )

    }

    /**
     * Unlike the STS token requests, this has no user-token guard, so the request is sent even
     * when no token is stored.
     */
    fun requestGuideFaces(view: GuideListView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }

        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .guideFaces().loadResultJD(
            bindLifecycle(), view,
            PictureMakeSettingPresenterGuideFaces1(view),
            PictureMakeSettingPresenterGuideFaces2(),
            PictureMakeSettingPresenterGuideFaces3()
        )
    }

    /**
     * Fetches the purchasable items for one goodType; the result goes to VipPayListToVipPayView
     * together with the view.
     */
    fun requestVipPayList(goodType: String, view: VipPayView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val map = hashMapOf<String, String>()
        // goodType is the only query parameter, and it is sent even when it is an empty string.
        map["goodType"] = goodType
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .vipPayList(map).loadResultJD(
            bindLifecycle(), view,
            VipPayListToVipPayView(view),
            VipPayListResponseConsumer,
            VipPayListResponseFilter
        )
    }

    /**
     * Looks up the state of one payment order; for example, orderId 42 is sent as the map
     * {orderId=42}.
     */
    fun queryPayOrderResult2(orderId: Long, view: VipPayView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val mapParams = hashMapOf<String, Long>("orderId" to orderId)
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .queryPayOrderResult(mapParams).loadResultJD(
            bindLifecycle(),
            view,
            PictureMakeSettingPresenterQueryPayOrderResult1(view),
            PictureMakeSettingPresenterQueryPayOrderResult2(),
            PictureMakeSettingPresenterQueryPayOrderResult3()
        )
    }

    //检查某个模板能不能用
    fun checkVideoHasBought(categoryId: Long, resourceId: Long, view: OssUploadView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val mapParams = hashMapOf<String, Long>()
        // tabId is fixed at 1, so callers choose only the category and resource; for example,
        // categoryId 7 and resourceId 30 send {tabId=1, categoryId=7, resourceId=30}.
        mapParams["tabId"] = 1
        mapParams["categoryId"] = categoryId
        mapParams["resourceId"] = resourceId
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .videoHasBought(mapParams).loadResultJD(
            bindLifecycle(),
            view,
            VideoHasBoughtToOssView(view),
            VideoHasBoughtResponseConsumer,
            VideoHasBoughtResponseFilter
        )
    }

    /**
     * Posts a JSON body that describes one work to add to the show list; type goes into the body
     * and is also handed to VideoShowAddToOssView along with the view.
     */
    fun addVideoShow(
        tabId: Int,
        resourceId: Long,
        categoryId: Long,
        type: String,
        videoURL: String,
        view: OssUploadView

    ) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val jsonObject = JSONObject()
        // Any exception from put is swallowed here, so the request is still sent with whatever
        // fields were added before the failure.
        try {
            jsonObject.put("tabId", tabId)
            jsonObject.put("categoryId", categoryId)
            jsonObject.put("resourceId", resourceId)
            jsonObject.put("type", type)
            jsonObject.put("url", videoURL)
        } catch (ex: Exception) {
        }
        // The body is the JSON text of jsonObject, tagged with the media type parsed from the
        // given string; the JSON-posting methods below build their bodies the same way.
        val body =
            RequestBody.create(MediaType.parse("Content-Type:application/json"), jsonObject.toString())
        RetrofitManagerUtil.getInstance(CommonApi::class.java).videoShowAdd(body).loadResultJD(
            bindLifecycle(), view,
            VideoShowAddToOssView(view, type),
            VideoShowAddResponseConsumer,
            VideoShowAddResponseFilter,
            true,
            false
        )
    }

    //检测图片中的人脸数量
    fun detectFace(imageURL: String, view: AiResultView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        // imageURL is the only field in the body.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("imageURL", imageURL)
        } catch (ex: Exception) {
        }
        val body =
            RequestBody.create(MediaType.parse("Content-Type:application/json"), jsonObject.toString())
        // On success the parsed result goes straight to view.onCount; the third handler returns
        // false for every input.
        RetrofitManagerUtil.getInstance(CommonApi::class.java).aiDetectFace(body).loadResultJD(
            bindLifecycle(),
            view,
            { view.onCount(it) },
            {
                // On the error path, a response whose code is 0 and whose message contains the
                // no-face marker is reported as a count of 0; for any other error, including a
                // null code, this handler makes no call to the view.
                if (it.code != null) {
                    if (it.code == 0) {
                        if (it.message!!.contains("InvalidImage.NotFoundFacecode")) {
                            view.onCount(0)
                        }
                    }
                }


            },
            { false },
            true,
            false
        )
    }

    /**
     * Fetches the result of an asynchronous face merge by its requestId; here both trailing
     * loadResultJD flags are false, whereas mergeVideoFace2 passes true and false.
     */
    fun queryMergeVideoFaceResult(requestId: String, view: AiResultView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val mapParams = hashMapOf<String, String>()
        mapParams["requestId"] = requestId
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .MergeVideoFaceAsyncResult(mapParams).loadResultJD(
            bindLifecycle(),
            view,
            PictureMakeSettingPresenterMergeVideoFaceAsyncResult1(view),
            PictureMakeSettingPresenterMergeVideoFaceAsyncResult2(),
            PictureMakeSettingPresenterMergeVideoFaceAsyncResult3(view),
            false,
            false
        )
    }

    /**
     * Starts a video face merge for record id, sending referenceURL and videoURL; postURL is
     * written with a fixed value rather than taken from a parameter.
     */
    fun mergeVideoFace2(id: Long, referenceURL: String, videoURL: String, view: AiResultView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("id", id)
            jsonObject.put("postURL", "")
            jsonObject.put("referenceURL", referenceURL)
            jsonObject.put("videoURL", videoURL)

        } catch (ex: Exception) {
        }
        val body =
            RequestBody.create(MediaType.parse("Content-Type:application/json"), jsonObject.toString())
        // The view goes both to the success handler and to the third handler, so both can report
        // back to the AiResultView.
        RetrofitManagerUtil.getInstance(CommonApi::class.java).mergeVideoFace(body).loadResultJD(
            bindLifecycle(), view,
            PictureMakeSettingPresenterMergeVideoFace1(view),
            PictureMakeSettingPresenterMergeVideoFace2(),
            PictureMakeSettingPresenterMergeVideoFace3(view),
            true,
            false
        )
    }

    /**
     * Starts a picture face merge: id, imageURL and templateId go in the JSON body, and the
     * handlers mirror those of mergeVideoFace2.
     */
    fun mergePictureFace2(id: Long, imageURL: String, templateId: String, view: AiResultView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("id", id)
            jsonObject.put("imageURL", imageURL)
            jsonObject.put("templateId", templateId)

        } catch (ex: Exception) {
        }
        val body = RequestBody.create(MediaType.parse("Content-Type:application/json"), jsonObject.toString())
        RetrofitManagerUtil.getInstance(CommonApi::class.java).mergePictureFace(body).loadResultJD(
            bindLifecycle(), view,
            PictureMakeSettingPresenterMergePictureFace1(view),
            PictureMakeSettingPresenterMergePictureFace2(),
            PictureMakeSettingPresenterMergePictureFace3(view),
            true,
            false
        )
    }

    /**
     * Uses the vipPayList1 endpoint and shares VipPayListResponseFilter with requestVipPayList,
     * but uses the retry consumer and delivers to a VipView.
     */
    fun requestVipPayListForUser(goodType: String, isShowOnTrial: String, view: VipView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val map = hashMapOf<String, String>()
        map["goodType"] = goodType
        // The isShowOnTrial argument is sent under the key userId.
        map["userId"] = isShowOnTrial
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .vipPayList1(map).loadResultJD(
            bindLifecycle(), view,
            VipPayListToVipView(view),
            VipPayListRetryResponseConsumer,
            VipPayListResponseFilter
        )
    }

    /**
     * agreementGoodsId defaults to -1 and is always written to the body, so a caller that omits it
     * still sends the key with -1; payType is also passed to the success handler.
     */
    fun createPayOrderWithAgreement(goodsId: Long, payType: String, type: String, view: VipView, agreementGoodsId: Long = -1) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("agreementGoodsId", agreementGoodsId)
            jsonObject.put("goodsId", goodsId)
            jsonObject.put("payType", payType)
            jsonObject.put("type", type)
        } catch (e: Exception) {
        }
        val body = RequestBody.create(MediaType.parse("Content-Type:application/json"), jsonObject.toString())
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .createPayOrder(body).loadResultJD(
            bindLifecycle(),
            view,
            PictureMakeSettingPresenterCreatePayOrder1(view, payType),
            PictureMakeSettingPresenterCreatePayOrder2(),
            PictureMakeSettingPresenterCreatePayOrder3()
        )
    }

    /**
     * Calls the same createPayOrder endpoint as createPayOrderWithAgreement, but for a VipPayView:
     * the body has tabId fixed at 1 plus the category and resource, and no agreementGoodsId key.
     */
    fun createPayOrderWithCategory(goodsId: Long, payType: String, type: String, categoryId: Long, resourceId: Long, view: VipPayView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("tabId", 1)
            jsonObject.put("goodsId", goodsId)
            jsonObject.put("payType", payType)
            jsonObject.put("resourceId", resourceId)
            jsonObject.put("categoryId", categoryId)
            jsonObject.put("type", type)
        } catch (e: Exception) {
        }
        val body = RequestBody.create(MediaType.parse("Content-Type:application/json"), jsonObject.toString())
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .createPayOrder(body).loadResultJD(
            bindLifecycle(),
            view,
            PictureMakeSettingPresenterCreatePayOrder4(view, payType),
            PictureMakeSettingPresenterCreatePayOrder5(),
            PictureMakeSettingPresenterCreatePayOrder6()
        )
    }

    //喜欢
    fun setAiResLike(tabId: Int, categoryId: Long, resourceId: Long, like: Boolean, view: AiResultView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        // Unlike queryAiResIsLike, this has no user-token guard; tabId, resourceId and like are
        // always sent.
        val mapParams = hashMapOf<String, Any>()
        mapParams["tabId"] = tabId
        // categoryId is sent only when it is positive: 0 or -1 leaves the key out, while 5 adds
        // categoryId=5.
        if (categoryId > 0) {
            mapParams["categoryId"] = categoryId
        }
        mapParams["resourceId"] = resourceId
        mapParams["like"] = like

        // The like value is also passed to the success handler, so the view can be told which
        // state was requested.
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .aiResLikeDel(mapParams).loadResultJD(
            bindLifecycle(),
            view,
            PictureMakeSettingPresenterAiResLikeDel1(view, like),
            PictureMakeSettingPresenterAiResLikeDel2(),
            PictureMakeSettingPresenterAiResLikeDel3()
        )
    }

    /**
     * Asks whether the current user likes a resource and returns early when no user token is
     * stored; the map is built with the same positive-categoryId rule as setAiResLike.
     */
    fun queryAiResIsLike(tabId: Int, categoryId: Long, resourceId: Long, view: AiResultView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        if (CommonInfo.getUserToken().isEmpty()) {
            return
        }
        val mapParams = hashMapOf<String, Any>("tabId" to tabId)
        if (categoryId > 0) {
            mapParams["categoryId"] = categoryId
        }
        mapParams["resourceId"] = resourceId
        // The success result goes straight to onSwitchChanged, and the error handler does nothing.
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .aiResIsLike(mapParams).loadResultJD(
            bindLifecycle(),
            view,
            { view.onSwitchChanged(it) },
            { },
            PictureMakeSettingPresenterAiResIsLike3()
        )
    }

    //用户作品
    fun queryUserShowList(type: String, view: RawDataView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        // type is the only query parameter; this has no user-token guard, and it passes true and
        // false as the trailing loadResultJD flags.
        val mapParams = hashMapOf<String, String>("type" to type)
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .userShowList(mapParams).loadResultJD(
            bindLifecycle(),
            view,
            UserShowListToRawView(view),
            UserShowListResponseConsumer,
            UserShowListResponseFilter,
            true,
            false
        )
    }

    /**
     * Deletes one entry of the user's show list by id, and returns without a request when no user
     * token is stored.
     */
    fun deleteVideoShow(id: Long, view: RawDataView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        if (CommonInfo.getUserToken().isEmpty()) {
            return
        }
        val mapParams = hashMapOf<String, Long>("id" to id)
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .videoShowDelete(mapParams).loadResultJD(
            bindLifecycle(),
            view,
            VideoShowDeleteToRawView(view),
            VideoShowDeleteResponseConsumer,
            VideoShowDeleteResponseFilter
        )
    }

    /**
     * Loads the user's profile into the VipView through UserInfoToVipView, and only when a user
     * token is stored.
     */
    fun requestUserInfo(view: VipView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        if (CommonInfo.getUserToken().isEmpty()) {
            return
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .userInfo().loadResultJD(
            bindLifecycle(),
            view,
            UserInfoToVipView(view),
            UserInfoResponseConsumer,
            UserInfoResponseFilter
        )
    }

    /**
     * Checks the isShowRetention endpoint for the current user, and returns early when no user
     * token is stored.
     */
    fun requestShowRetention(view: VipStateView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        if (CommonInfo.getUserToken().isEmpty()) {
            return
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .isShowRetention().loadResultJD(
            bindLifecycle(),
            view,
            PictureMakeSettingPresenterIsShowRetention1(view),
            PictureMakeSettingPresenterIsShowRetention2(),
            PictureMakeSettingPresenterIsShowRetention3()
        )
    }

    /**
     * Like requestShowRetention, this needs a stored user token before any request is made.
     */
    fun requestRetentionShowAfterTell(view: VipStateView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        if (CommonInfo.getUserToken().isEmpty()) {
            return
        }
        // The success slot takes RetentionAfterTellConsumer, an object not built with the view,
        // although the view is still passed as the second argument to loadResultJD.
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .retentionShowAfterTell().loadResultJD(
            bindLifecycle(),
            view,
            RetentionAfterTellConsumer,
            RetentionResponseConsumer,
            RetentionResponseFilter
        )
    }

    /**
     * Downloads the file at appUrl through DownloadUtil, reporting progress through onNumber, the
     * saved path through onUploadMessage and error messages through onUploadPath; the URL is
     * logged before the busy check, so a call that is turned away is still logged.
     */
    fun downloadAppFile(activity: Activity, appUrl: String, view: OssUploadView) {
        Log.i("fileUrl", appUrl)
        // The flag becomes true only when the listener's onStart runs, not when this method is
        // entered.
        if (downloading) {
            return
        }
        DownloadUtil(object : ProgressListener {
            override fun onStart() {
                downloading = true
            }

            override fun onProgress(progress: Int) {
                Log.i("saveFile", "try to load the lib file progress==:" + progress)
                // Each progress value goes to the view exactly as DownloadUtil reports it.
                view.onNumber(progress)

            }

            override fun onSuccess(savePath: String) {
                // Success does not clear downloading; only onFinish or onError do that.
                view.onUploadMessage(savePath)

            }

            override fun onFinish() {
                downloading = false
            }

            override fun onError(message: String) {
                // The error path clears the flag itself as well, before the message is logged and
                // handed to the view.
                downloading = false
                Log.i("saveFile", "try to load the lib file message==:" + message)
                view.onUploadPath(message)
            }
        }).downloadVideo(activity, appUrl, bindLifecycle())


    }
}
