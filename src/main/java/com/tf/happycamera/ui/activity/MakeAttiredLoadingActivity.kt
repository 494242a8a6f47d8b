/*
 * Shows a loading screen while a photo's face is merged into a template video, then passes the
 * result on. initData plays the template video and either calls mergeVideoFace2 at once for an
 * http photo URL or asks for an STS token; onOssToken builds the OSS client and playDel uploads
 * the local photo before merging. The presenter answers through the AiResultView callbacks: a
 * non-null body in onAiPlayFailed stores the request id and starts polling via HandlerRegistry
 * message 2, and onAiPlayFinished routes a successful result by the user's vipLevel. Back presses
 * open a detainment dialog instead of leaving directly.
 */
package com.tf.happycamera.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.happycamera.App
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.entity.common.PlayAiResult
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.PictureMakeSettingPresenter
import com.tf.happycamera.utils.CommonInfo
import com.tf.happycamera.widget.CustomSquareProgress
import com.alibaba.sdk.android.oss.OSS
import app.ad.listener.AdListener
import app.dialog.NetErrorTipDialog
import app.dialog.TipDialog
import app.dialog.TipDialogVariant
import app.dialog.VipDetainmentDialog2
import app.intro.HandlerRegistry
import app.intro.OssUploader
import app.intro.PathConstants
import app.intro.VideoPlayerHelper
import app.navigation.ActivityNavigator
import app.util.AppConfig2
import app.util.FileUtils
import app.util.ToastUtils
import app.view.AiResultView
import org.greenrobot.eventbus.Subscribe

/**
 * Serves as the presenter's view, the back arrow's click listener, the banner's ad listener and
 * the polling handler's message listener.
 */
class MakeAttiredLoadingActivity : NBaseMVPActivity<PictureMakeSettingPresenter, AiResultView>(),
    AiResultView, View.OnClickListener,
    AdListener, HandlerRegistry.Companion.MessageListener {

    /**
     * Assigned only in onOssToken, and playDel reads it, so playDel must run after a token has
     * arrived.
     */
    private lateinit var ossClient: OSS
    private val makeTipDialog: TipDialogVariant by lazy { TipDialogVariant(this) }
    /**
     * Used for upload errors other than -1 and for null or failed merge results; its close action
     * finishes the activity.
     */
    private val makeFailTipDialog: TipDialog by lazy { TipDialog(this) }
    /**
     * Opened on back press; its two actions resume the template video or finish the activity.
     */
    private val makeLoadingDetainmentDialog: VipDetainmentDialog2 by lazy { VipDetainmentDialog2(this) }
    /**
     * Shown only when the upload reports error type -1.
     */
    private val makeFailNetErrorDialog: NetErrorTipDialog by lazy { NetErrorTipDialog(this) }

    /**
     * Latest values from onNativeShow, reported in onDestroy outside guide sessions; they stay 0
     * and empty if no ad was shown.
     */
    private var lastEcpm = 0
    private var lastAdPlat = 0
    private var lastAdPlatCode = ""

    /** 视频播放控制器 */
    private val videoHelper = VideoPlayerHelper()

    /** OSS 上传器 */
    private val ossUploader = OssUploader()

    /**
     * Kept from the latest token; only its three key fields feed createClient.
     */
    private lateinit var credentials: OOSToken.Credentials

    /** The request being polled; cleared once its "success" is handled, so later answers are ignored. */
    private var lastRequestId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_make_attired_loading
    }

    override fun initView() {
        presenter = PictureMakeSettingPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Setting 0 clears all system UI visibility flags, so the status bar shows normally.
        window.decorView.systemUiVisibility = 0
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The placeholder takes exactly the status bar height, so the content below starts under
        // the bar.
        layoutParams.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.make_attired_loading_statusBar).layoutParams = layoutParams

        // Registers onMessage as the receiver of delayed messages; onDestroy removes pending ones
        // and clears the registry.
        HandlerRegistry.bind(this, this)

        findViewById<CustomSquareProgress>(R.id.make_attired_loading_progress).apply {
            cornerRadius = 10
            strokeWidth = 8
            paintColor = "#ffffff"
            shouldShowBackground = true
            progress = 0
        }

        findViewById<ImageView>(R.id.make_attired_loading_back).setOnClickListener(this)

        // An empty videoUrl skips playback here but is still passed to the merge and the
        // detainment dialog.
        val videoUrl = intent.getStringExtra("videoUrl") ?: ""

        if (videoUrl.isNotEmpty()) {
            videoHelper.playTopFill(this, findViewById(R.id.picture_attired_loading_texture), videoUrl)
        }

        val resourceId = intent.getLongExtra("resourceId", 0)
        val pathUrl = intent.getStringExtra("pathUrl") ?: ""

        // An uploaded photo (StartMakeVideoActivity) is merged right away. A local path (the guide
        // session) is uploaded first: the token's onOssToken uploads it and merges the remote URL.
        if (pathUrl.startsWith("http")) {
            presenter.mergeVideoFace2(resourceId, pathUrl, videoUrl, this)
        } else {
            presenter.fetchStsTokenForPage(this)
        }

        // When true, no banner ad is loaded here, onDestroy skips ad cleanup and reporting, and
        // silver or regular users are sent to the guide pay screen on success.
        val guideFlag = intent.getBooleanExtra("guideFlag", false)

        if (!guideFlag) {
            findViewById<FrameLayout>(R.id.make_atttired_loading_conver_banner).removeAllViews()
            App.feedAds.infoFeedAdId = ""
            val activity = this
            // The container width is read when this block runs, 100 ms later; a container not yet
            // measured reports 0.
            findViewById<FrameLayout>(R.id.make_atttired_loading_conver_banner).postDelayed({
                App.feedAds.showFeedAd(
                    activity,
                    10000,
                    findViewById<FrameLayout>(R.id.make_atttired_loading_conver_banner),
                    10002,
                    findViewById<FrameLayout>(R.id.make_atttired_loading_conver_banner).width,
                    160,
                    activity
                )
            }, 100L)
            ToastUtils.setTransparentStatusBar(this)
            ToastUtils.setCornerRadius(this, 24f)
        }
    }

    /**
     * Uploads the photo at pathUrl to today's folder under userAiMediaDir with a time-based file
     * name, then merges the uploaded URL with videoUrl. Error type -1 opens the network error
     * dialog and any other type the general failure dialog; both finish the activity when closed.
     */
    fun playDel(videoUrl: String) {
        val pathUrl = intent.getStringExtra("pathUrl") ?: ""
        Log.i("DDDD", "DDD:playDel-change:pathUrl:$pathUrl")
        val fileName = FileUtils.generateTimeName()
        val fileDir = FileUtils.todayDate()
        ossUploader.uploadImage(
            ossClient,
            PathConstants.userAiMediaDir + fileDir + "/",
            pathUrl,
            fileName,
            object : OssUploader.UploadListener {
                override fun onProgress(currentSize: Long, totalSize: Long) {
                }
                override fun onSuccess(url: String?, requestKey: String) {
                    // Posting through a view runs the block on the UI thread, after 50 ms here and
                    // after 500 ms for errors.
                    findViewById<ImageView>(R.id.make_attired_loading_back).postDelayed({
                        Log.i("playItem-selectimg", "DDD:url:$url")
                        val resourceId = intent.getLongExtra("resourceId", 0)
                        presenter.mergeVideoFace2(resourceId, url!!, videoUrl, this@MakeAttiredLoadingActivity)
                    }, 50)
                }
                override fun onError(type: Int) {
                    findViewById<ImageView>(R.id.make_attired_loading_back).postDelayed({
                        if (type == -1) {
                            makeFailNetErrorDialog.setCloseAction {
                                finish()
                            }
                            makeFailNetErrorDialog.show()
                        } else {
                            makeFailTipDialog.setCloseAction {
                                finish()
                            }
                            makeFailTipDialog.show()
                        }
                    }, 500)
                }
            }
        )
    }

    /**
     * EventBus handler; only index 3 closes this screen, and other indices are ignored.
     */
    @Subscribe
    fun activityFinishEvent(event: CommonEvent.ActivityFinishEvent) {
        if (event.index == 3) {
            finish()
        }
    }

    /**
     * The template video pauses while the dialog is up; the dialog's first action resumes it and
     * the second finishes the activity.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.make_attired_loading_back) {
            videoHelper.pause()
            val videoUrl = intent.getStringExtra("videoUrl") ?: ""
            makeLoadingDetainmentDialog.bindVideo(videoUrl,
                { videoHelper.resume() },
                { finish() })
            makeLoadingDetainmentDialog.show()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed by returning true, so the activity does not close directly; all other
        // keys get the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            videoHelper.pause()
            val videoUrl = intent.getStringExtra("videoUrl") ?: ""
            makeLoadingDetainmentDialog.bindVideo(videoUrl,
                { videoHelper.resume() },
                { finish() })
            makeLoadingDetainmentDialog.show()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        CommonInfo.setAppSendTimeAppFlag(1)
        // While the detainment dialog is visible, its video stops on resume and starts on pause,
        // opposite to the page video.
        if (makeLoadingDetainmentDialog.isShowing) {
            makeLoadingDetainmentDialog.stopVideo()
        }
        videoHelper.resume()
    }

    override fun onPause() {
        super.onPause()
        if (makeLoadingDetainmentDialog.isShowing) {
            makeLoadingDetainmentDialog.startVideo()
        }
        videoHelper.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoHelper.release()
        // Removing message 2 before clearing the registry ends the polling loop, so no query is
        // sent after destruction.
        HandlerRegistry.removeMessages(2)
        HandlerRegistry.clear()
        val guideFlag = intent.getBooleanExtra("guideFlag", false)
        // Ad cleanup and the ecpm report are skipped in guide sessions, matching the banner setup
        // in initData.
        if (!guideFlag) {
            findViewById<FrameLayout>(R.id.make_atttired_loading_conver_banner).removeAllViews()
            App.feedAds.reportRewardEcpm(lastEcpm, lastAdPlat, lastAdPlatCode)
        }
    }

    /**
     * Each token rebuilds the client and starts a fresh upload of the local photo through playDel.
     */
    override fun onOssToken(any: OOSToken) {
        credentials = any.credentials
        ossClient = ossUploader.createClient(credentials.accessKeyId, credentials.accessKeySecret, credentials.securityToken)
        val videoUrl = intent.getStringExtra("videoUrl") ?: ""
        playDel(videoUrl)
    }

    /**
     * A null body closes the screen through the failure dialog. A non-null body is treated as an
     * accepted request: its requestId is stored and the first poll fires after 1000 ms.
     */
    override fun onAiPlayFailed(body: PlayAiResult?) {
        if (body == null) {
            makeFailTipDialog.setCloseAction {
                finish()
            }
            makeFailTipDialog.show()
        } else {
            Log.i("playItem-selectimg", "DDD:body:${AppConfig2.toJson(body)}")
            lastRequestId = body.requestId
            HandlerRegistry.sendDelayed(2, 1000L)
        }
    }

    /**
     * Handles each poll answer. A null body or status "fail" shows the failure dialog; any other
     * status besides "success" is ignored, so polling goes on.
     */
    override fun onAiPlayFinished(body: PlayAiResult?) {
        if (body == null) {
            // Any exception from showing the dialog is swallowed.
            try {
                makeFailTipDialog.setCloseAction {
                    finish()
                }
                makeFailTipDialog.show()
            } catch (e: Exception) {}
        } else if (body.status == "success") {
            // After the first success clears lastRequestId, later success answers from queries
            // still in flight return here without acting.
            if (lastRequestId.isEmpty()) return
            lastRequestId = ""
            HandlerRegistry.removeMessages(2)
            // getUser() must be non-null or !! throws. The three supreme-type levels always go to
            // PictureMakeSettingActivity, and silver and regular do too unless guideFlag is set;
            // any other level leaves the screen open with polling already stopped.
            when (CommonInfo.getUser()!!.vipLevel) {
                "supreme", "supreme_back", "temporary" -> {
                    val categoryId = intent.getLongExtra("categoryId", 0)
                    val categoryName = intent.getStringExtra("categoryName") ?: ""
                    val resourceType: String = intent.getStringExtra("resourceType") ?: "";
                    val resourceId = intent.getLongExtra("resourceId", 0)
                    val guideFlag = intent.getBooleanExtra("guideFlag", false)
                    val previewVideoUrl = intent.getStringExtra("previewVideoUrl") ?: ""
                    // This local intent shadows the activity's intent, which is why every extra is
                    // read into a val before it.
                    val intent = Intent(this, PictureMakeSettingActivity::class.java)
                    intent.putExtra("previewVideoUrl", previewVideoUrl)
                    intent.putExtra("makeUrl", body.resultUrl)
                    intent.putExtra("resourceId", resourceId)
                    intent.putExtra("categoryId", categoryId)
                    intent.putExtra("categoryName", categoryName)
                    intent.putExtra("resourceType", resourceType)
                    intent.putExtra("guideFlag", guideFlag)
                    startActivity(intent)
                    finish()
                }
                "silver", "regular" -> {
                    val guideFlag = intent.getBooleanExtra("guideFlag", false)
                if (guideFlag){
                    // Repeats the onDestroy cleanup before opening the guide pay screen with the
                    // result URL.
                    videoHelper.release()
                    HandlerRegistry.removeMessages(2)
                    HandlerRegistry.clear()
                    ActivityNavigator.startGuideVipPay(this,body.resultUrl, "",0,false,guideFlag)
                    finish()

                }else{
                    val categoryId = intent.getLongExtra("categoryId", 0)
                    val categoryName = intent.getStringExtra("categoryName") ?: ""
                    val resourceType: String = intent.getStringExtra("resourceType") ?: "";
                    val resourceId = intent.getLongExtra("resourceId", 0)
                    val previewVideoUrl = intent.getStringExtra("previewVideoUrl") ?: ""
                    val intent = Intent(this, PictureMakeSettingActivity::class.java)
                    intent.putExtra("previewVideoUrl", previewVideoUrl)
                    intent.putExtra("makeUrl", body.resultUrl)
                    intent.putExtra("resourceId", resourceId)
                    intent.putExtra("categoryId", categoryId)
                    intent.putExtra("categoryName", categoryName)
                    intent.putExtra("resourceType", resourceType)
                    intent.putExtra("guideFlag", guideFlag)
                    startActivity(intent)
                    finish()
                    }
                }
            }
        } else if (body.status == "fail") {
            try {
                makeFailTipDialog.setCloseAction {
                    finish()
                }
                makeFailTipDialog.show()
            } catch (e: Exception) {}
        }
    }

    override fun onAiPlayStart(body: PlayAiResult?) {}
    override fun onTaskDone(data: Any, like: Boolean) {}
    override fun onSwitchChanged(like: Boolean) {}

    /**
     * The rendered ad view goes into the banner container; clearBanner and onDestroy empty it.
     */
    override fun onNativeRender(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        findViewById<FrameLayout>(R.id.make_atttired_loading_conver_banner).addView(view)
    }

    /**
     * Only the most recently shown ad's values are kept, overwriting earlier ones.
     */
    override fun onNativeShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        lastEcpm = ecpm
        lastAdPlat = adPlat
        lastAdPlatCode = adPlatCode
    }

    override fun clearBanner() {
        findViewById<FrameLayout>(R.id.make_atttired_loading_conver_banner).removeAllViews()
    }

    /**
     * Each message 2 queries the stored request and queues the next one, so queries repeat every
     * 500 ms until removeMessages(2) runs on success or in onDestroy.
     */
    override fun onMessage(msg: Message) {
        when (msg.what) {
            2 -> {
                presenter.queryMergeVideoFaceResult(lastRequestId, this)
                // 循环轮询
                HandlerRegistry.sendDelayed(2, 500L)
            }
        }
    }
}
