package com.tf.happycamera.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dialog.LoadingAdDialog
import app.dialog.TipDialog
import app.intro.OssUploader
import app.intro.PathConstants
import app.util.AppConfig2
import app.util.FileUtils
import app.util.ImageLoader
import app.util.ToastUtils
import app.view.GuideView2
import app.widget.PictureImageEngine
import com.alibaba.sdk.android.oss.OSS
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.entity.common.PlayAiResult
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.PlayItemPresenter
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_play_item_intro.*

/**
 * The home grid's photo effects ("playType" repair, palette or isomerism): the user picks a photo,
 * it is uploaded to OSS, and the effect runs on it:
 * - repair: POST ai/RestorationOldPhoto, then its async result is polled;
 * - palette: POST ai/ImageMoreClear with type "palette", then its async result is polled;
 * - isomerism: a face check, then FaceChange with type "gender" (0 turns a man into a woman, 1 a
 *   woman into a man, as chosen on screen).
 * The result opens PlayItemIntroCompleteActivity, which shows and saves it.
 */
class PlayItemIntroActivity : NBaseMVPActivity<PlayItemPresenter, GuideView2>(), GuideView2, View.OnClickListener {

    private var ossClient: OSS? = null
    private val ossUploader = OssUploader()
    private val rxPermission by lazy { RxPermissions(this) }
    private val makeLoadingDialog by lazy { LoadingAdDialog(this) }
    private val makeFailTipDialog by lazy { TipDialog(this) }
    private var playType = ""
    var imageUrl = ""

    override fun getLayoutId(): Int = R.layout.activity_play_item_intro

    override fun initView() {
        presenter = PlayItemPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.height = AppConfig2.getStatusBarHeight(this)
        play_item_statusBar.layoutParams = layoutParams
        playType = intent.getStringExtra("playType").orEmpty()
        when (playType) {
            "repair" -> play_item_title.text = "老照片修复"
            "palette" -> play_item_title.text = "照片上色"
            "isomerism" -> {
                play_item_title.text = "异性的你"
                play_item_gender.visibility = View.VISIBLE
            }
        }
        // The home grid's picture of the effect stands as the example.
        ImageLoader.loadCenterCrop(play_item_avatar, "android.resource://com.tf.happycamera/drawable/asset_home_$playType", 4)
        play_item_back.setOnClickListener(this)
        play_item_play.setOnClickListener(this)
        presenter.requestStsToken(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.play_item_back -> finish()
            R.id.play_item_play -> rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        pickPhoto()
                    } else {
                        ToastUtils.showToast("请在设置打开存储功能")
                        v.postDelayed({ ToastUtils.openAppSettings(this) }, 500)
                    }
                }
        }
    }

    private fun pickPhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(false)
            .setImageEngine(PictureImageEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    val image = result?.firstOrNull() ?: return
                    var path = if (image.isCut) image.cutPath else if (image.isCompressed) image.compressPath else image.path
                    // A content: uri is turned into its file path when the media store knows it.
                    try {
                        path = ossUploader.getPathFromUri(this@PlayItemIntroActivity, Uri.parse(path))
                    } catch (e: Exception) {
                    }
                    upload(path)
                }

                override fun onCancel() {}
            })
    }

    private fun upload(path: String) {
        if (ossClient == null) {
            ToastUtils.showToast("网络异常，请稍候再试~")
            presenter.requestStsToken(this)
            return
        }
        makeLoadingDialog.showLoading(this, "正在制作中，请稍后….")
        makeLoadingDialog.setProgress("")
        makeLoadingDialog.show()
        ossUploader.uploadImage(ossClient, PathConstants.userAiMediaDir + FileUtils.todayDate() + "/", path, FileUtils.generateTimeName(),
            object : OssUploader.UploadListener {
                override fun onSuccess(fileUrl: String, objectKey: String) {
                    runOnUiThread { startEffect(fileUrl) }
                }

                override fun onError(code: Int) {
                    runOnUiThread { showFail() }
                }

                override fun onProgress(currentSize: Long, totalSize: Long) {}
            })
    }

    private fun startEffect(url: String) {
        imageUrl = url
        Log.i("playItem-intro", "DDD:$playType:$url")
        when (playType) {
            "repair" -> presenter.requestImitatePhotoPalette(url, this)
            "palette" -> presenter.requestClearnessImage(url, playType, this)
            "isomerism" -> presenter.requestAiDetectFace(url, this)
            else -> makeLoadingDialog.dismiss()
        }
    }

    private fun showFail() {
        makeLoadingDialog.dismiss()
        makeFailTipDialog.setCloseAction {}
        makeFailTipDialog.show()
    }

    /**
     * A started job (status other than success) is polled once a second through [poll] until it
     * succeeds; a null body or a failed job shows the failure tip.
     */
    private fun onJob(body: PlayAiResult?, poll: (String) -> Unit) {
        when {
            body == null || body.status == "fail" -> showFail()
            body.status == "success" && body.resultUrl.orEmpty().isNotEmpty() -> openResult(body.resultUrl.orEmpty())
            else -> play_item_play.postDelayed({ if (!isFinishing) poll(body.requestId.orEmpty()) }, 1000)
        }
    }

    private fun openResult(resultUrl: String) {
        makeLoadingDialog.dismiss()
        val intent = Intent(this, PlayItemIntroCompleteActivity::class.java)
        intent.putExtra("playType", playType)
        intent.putExtra("playStr", resultUrl)
        intent.putExtra("requestKey", resultUrl)
        startActivity(intent)
    }

    // repair: started, then polled
    override fun onAiPlayDone(body: PlayAiResult?) = onJob(body) { presenter.requestRestorationOldPhotos(it, this) }

    override fun onAiPlayPaused(body: PlayAiResult?) = onJob(body) { presenter.requestRestorationOldPhotos(it, this) }

    // palette: started, then polled
    override fun onAiPlayError(body: PlayAiResult?) = onJob(body) { presenter.requestImageMoreClearResult(it, this) }

    override fun onAiPlayCancel(body: PlayAiResult?) = onJob(body) { presenter.requestImageMoreClearResult(it, this) }

    // isomerism: faces found, then the gender change
    override fun onCount(count: Int) {
        if (count <= 0) {
            makeLoadingDialog.dismiss()
            ToastUtils.showToast("未检测到人脸，请换一张照片~")
            return
        }
        val gender = if (play_item_gender_female.isChecked) 1 else 0
        presenter.requestFaceChange(imageUrl, "gender", 0, gender, this)
    }

    override fun onAiPlayResumed(body: PlayAiResult?) = onJob(body) {}

    override fun onOssToken(ossToken: OOSToken) {
        val credentials = ossToken.credentials
        ossClient = ossUploader.createClient(credentials.accessKeyId, credentials.accessKeySecret, credentials.securityToken)
    }

    /** Type 5 asks for a new upload token, as on the other effect screens. */
    @Subscribe
    fun arcConverEvent(event: CommonEvent.ArcConverEvent) {
        if (event.type == 5) presenter.requestStsToken(this)
    }

    @Subscribe
    fun activityFinishEvent(event: CommonEvent.ActivityFinishEvent) {
        if (event.index == 3) finish()
    }

    override fun onPath(path: String) {}
    override fun onNumber(number: Int) {}
    override fun onMessage(message: String) {}
    override fun onAiPlayLoad(body: PlayAiResult?) {}
    override fun onAiPlayStop(body: PlayAiResult?) {}
}
