/*
 * Sends image-processing and lookup requests through a shared Retrofit service and passes each
 * result to a callback on the given view. It also runs one file download at a time and reports its
 * progress to the view. Each request method follows the same steps: it may clear the shared base
 * URL, builds a JSON body or a requestId map, gets the CommonApi service from RetrofitManagerUtil,
 * and hands the observable to loadResultJD along with the parent's bindLifecycle() value. Most AI
 * methods pass their view method both as the result callback and, with null, inside the last
 * lambda. The only state is the downloading flag, which the download listener sets and clears.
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
import app.view.GuideVideoView
import app.view.GuideView2
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class PlayItemPresenter : ApiPresenter() {

    /**
     * Set true in the listener's onStart and false in its onFinish. While it is true, downloadFile
     * returns before it creates a DownloadUtil.
     */
    private var downloading = false

    /**
     * 获取sts-token
     */
    fun requestStsToken(view: GuideView2) {
        // The base URL is cleared before getInstance is called below, so the service is fetched
        // only after any reset. Every request method starts with this same check.
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        // With no stored user token, no request is made and the view gets no callback at all.
        if (CommonInfo.getUserToken().isEmpty()) {
            return
        }
        val observable = RetrofitManagerUtil.getInstance(CommonApi::class.java).stsToken()
        // Results go only to onOssToken. Both lambdas do nothing except return false, and the
        // trailing true and false arguments used by the AI methods are left out here.
        observable.loadResultJD(bindLifecycle(), view, view::onOssToken, {}, { false })
    }

    /**
     * AI画质增强
     */
    fun requestClearnessImage(imageURL: String, type: String, view: GuideView2) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        // Example: imageURL "a.jpg" and type "x" give {"url":"a.jpg","type":"x"}. This method and
        // requestImitatePhotoPalette use the key "url", while the other bodies use "imageURL".
        val js = JSONObject()
        try {
            js.put("url", imageURL)
            js.put("type", type)
        } catch (e: Exception) {
        }
        val body = RequestBody.create(MediaType.parse("Content-Type:application/json"), js.toString())
        // The last lambda calls onAiPlayError with null and returns false, so onAiPlayError is
        // reached both as the result callback and with null.
        RetrofitManagerUtil.getInstance(CommonApi::class.java).toClearnessImage(body).loadResultJD(bindLifecycle(),
            view, view::onAiPlayError, {}, { view.onAiPlayError(null); false }, true, false)
    }

    /**
     * AI画质增强异步结果查询
     */
    fun requestImageMoreClearResult(requestId: String, view: GuideView2) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        // The async result lookups send only requestId, as a string map instead of a JSON body.
        val hashMap = HashMap<String, String>()
        hashMap["requestId"] = requestId
        val observable = RetrofitManagerUtil.getInstance(CommonApi::class.java).ImageMoreClearAsyncResult(hashMap)
        observable.loadResultJD(bindLifecycle(), view, view::onAiPlayCancel, {},
                { view.onAiPlayCancel(null); false }, true, false)
    }

    /**
     * 推荐向导视频
     */
    fun requestGuideFaces(view: GuideView2) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val observable = RetrofitManagerUtil.getInstance(CommonApi::class.java).guideFaces()
        observable.loadResultJD(bindLifecycle(), view, view::onGuideVideos, {}, { false })
    }

    /**
     * AI换脸：照片+类型（年龄或性别）
     */
    fun requestFaceChange(imageURL: String, type: String, age: Int, gender: Int, view: GuideView2) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val js = JSONObject()
        try {
            js.put("type", type)
            // Example: type "age" with age 30 gives {"type":"age","age":30,"imageURL":...}, and
            // gender is dropped. With type "gender", only gender is added. Any other type sends
            // just type and imageURL and ignores both numbers.
            when (type) {
                "age" -> js.put("age", age)
                "gender" -> js.put("gender", gender)
            }
            js.put("imageURL", imageURL)
        } catch (e: Exception) {
        }
        val body = RequestBody.create(MediaType.parse("Content-Type:application/json"), js.toString())
        val observable = RetrofitManagerUtil.getInstance(CommonApi::class.java).faceChange(body)
        observable.loadResultJD(bindLifecycle(), view, view::onAiPlayResumed, {},
                { view.onAiPlayResumed(null); false }, true, false)
    }

    /**
     * 人像动漫风格化：照片+风格
     */
    fun requestHumanAnimeStyle(algoType: String, imageURL: String, view: GuideView2) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val js = JSONObject()
        try {
            js.put("algoType", algoType)
            js.put("imageURL", imageURL)
        } catch (e: Exception) {
        }
        val body = RequestBody.create(MediaType.parse("Content-Type:application/json"), js.toString())
        val observable = RetrofitManagerUtil.getInstance(CommonApi::class.java).humanAnimeStyle(body)
        observable.loadResultJD(bindLifecycle(), view, view::onAiPlayLoad, {},
                { view.onAiPlayLoad(null); false }, true, false)
    }

    /**
     * AI人脸检测
     */
    fun requestAiDetectFace(imageURL: String, view: GuideView2) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val js = JSONObject()
        try {
            js.put("imageURL", imageURL)
        } catch (e: Exception) {
        }
        val body = RequestBody.create(MediaType.parse("Content-Type:application/json"), js.toString())
        val observable = RetrofitManagerUtil.getInstance(CommonApi::class.java).aiDetectFace(body)
        // Unlike the other AI methods, the fourth lambda here reads the response code and message
        // instead of forwarding null, and the last lambda only returns false.
        observable.loadResultJD(bindLifecycle(), view, view::onCount, {
            // 未检测到人脸时按0处理
            if (it.code == 0) {
                // A response with code 0 whose message holds this marker counts as zero faces, so
                // the view gets onCount(0) instead of only an error.
                if (it.message!!.contains("InvalidImage.NotFoundFacecode")) {
                    view.onCount(0)
                }
            }
        }, { false }, true, false)
    }

    /**
     * 图像风格迁移：主图+风格图
     */
    fun requestImageStyle(majorUrl: String, styleUrl: String, view: GuideView2) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val js = JSONObject()
        try {
            // Both URLs go into one body, and neither is checked for emptiness before it is sent.
            js.put("majorUrl", majorUrl)
            js.put("styleUrl", styleUrl)
        } catch (e: Exception) {
        }
        val body = RequestBody.create(MediaType.parse("Content-Type:application/json"), js.toString())
        val observable = RetrofitManagerUtil.getInstance(CommonApi::class.java).imageStyle(body)
        observable.loadResultJD(bindLifecycle(), view, view::onAiPlayStop, {},
                { view.onAiPlayStop(null); false }, true, false)
    }

    /**
     * 模仿照片配色
     */
    fun requestImitatePhotoPalette(imageURL: String, view: GuideView2) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val js = JSONObject()
        try {
            js.put("url", imageURL)
        } catch (e: Exception) {
        }
        val body = RequestBody.create(MediaType.parse("Content-Type:application/json"), js.toString())
        val observable = RetrofitManagerUtil.getInstance(CommonApi::class.java).imitatePhotoPalette(body)
        observable.loadResultJD(bindLifecycle(), view, view::onAiPlayDone, {},
                { view.onAiPlayDone(null); false }, true, false)
    }

    /**
     * 老照片修复结果查询：根据requestId查询
     */
    fun requestRestorationOldPhotos(requestId: String, view: GuideView2) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val hashMap = HashMap<String, String>()
        hashMap["requestId"] = requestId
        // This uses the same requestId map as requestImageMoreClearResult, but its results go to
        // onAiPlayPaused.
        val observable = RetrofitManagerUtil.getInstance(CommonApi::class.java).RestorationOldPhotosAsyncResult(hashMap)
        observable.loadResultJD(bindLifecycle(), view, view::onAiPlayPaused, {},
                { view.onAiPlayPaused(null); false }, true, false)
    }

    /**
     * AI人体语义分割
     */
    fun requestSegmentBody(imageURL: String, view: GuideVideoView) {
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val js = JSONObject()
        try {
            js.put("imageURL", imageURL)
        } catch (e: Exception) {
        }
        val body = RequestBody.create(MediaType.parse("Content-Type:application/json"), js.toString())
        // This is the only request that reports to a GuideVideoView rather than a GuideView2, so
        // onAiPlayRetry is called on that type.
        val observable = RetrofitManagerUtil.getInstance(CommonApi::class.java).segmentBody(body)
        observable.loadResultJD(bindLifecycle(), view, view::onAiPlayRetry, {},
                { view.onAiPlayRetry(null); false }, true, false)
    }

    /**
     * 下载文件
     */
    fun downloadFile(activity: Activity, appUrl: String, view: GuideView2) {
        // The URL is logged even when the call is then dropped because a download is already
        // running.
        Log.i("fileUrl", appUrl)
        if (downloading) {
            return
        }
        // The listener maps download events onto view methods: progress goes to onNumber, the
        // saved path to onMessage, and error text to onPath. None of them change the view unless
        // DownloadUtil invokes them.
        val down = DownloadUtil(object : ProgressListener {
            override fun onStart() {
                downloading = true
            }

            override fun onProgress(progress: Int) {
                view.onNumber(progress)
            }

            override fun onSuccess(savePath: String) {
                view.onMessage(savePath)
            }

            override fun onFinish() {
                // The flag is cleared only here, so a new download is accepted only after
                // DownloadUtil reports onFinish. An error alone, reported through onError, does
                // not clear it.
                downloading = false
            }

            override fun onError(message: String) {
                view.onPath(message)
            }
        })
        // DownloadUtil receives the activity, the URL and bindLifecycle(), the same value every
        // request in this class passes to loadResultJD.
        down.downloadApk(activity, appUrl, bindLifecycle())
    }

}
