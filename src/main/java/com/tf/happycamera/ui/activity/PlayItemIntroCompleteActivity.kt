/*
 * Shows the chosen item's image and title, then downloads a result file through the presenter and
 * saves it into the device's photo album. initData sets up the views and asks the presenter for an
 * STS token, which onOssToken turns into a storage client. Tapping play requests storage
 * permission; when it is granted, startDownload hands the intent's key to the presenter. The
 * presenter then reports progress through onNumber, the saved path through onMessage and failure
 * through onPath. A single lazily built loading dialog is shared by these three callbacks, and
 * closing a reward video starts the same download.
 */
package com.tf.happycamera.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.entity.common.PlayAiResult
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.PlayItemPresenter
import com.tf.happycamera.utils.CommonInfo
import app.ad.listener.RewardAdListener
import app.dialog.ChoiceDialog
import app.dialog.LoadingAdDialog
import app.dialog.PlayerDialog
import app.dialog.TipDialog
import app.dialog.TipDialogVariant
import app.dialog.VipFunctionDialog
import app.intro.OssUploader
import app.ui.adapter.PlayItemSimpleAdapter
import app.util.AppConfig2
import app.util.FileUtils
import app.util.ImageLoader
import app.util.ToastUtils
import app.view.GuideView2
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_face_detect.*
import java.io.File
import java.io.FileNotFoundException

class PlayItemIntroCompleteActivity : NBaseMVPActivity<PlayItemPresenter, GuideView2>(),
    GuideView2, View.OnClickListener, RewardAdListener {
    /**
     * Stays null until onOssToken receives the presenter's token.
     */
    private var credentials: OOSToken.Credentials? = null
    private var ossClient: com.alibaba.sdk.android.oss.OSS? = null
    /**
     * Attached to the three-column grid in initData.
     */
    private val adapter = PlayItemSimpleAdapter()
    private val ossClientFactory = OssUploader()
    private var requestKey = ""
    private val pictureSelectDialog by lazy { ChoiceDialog(this) }
    private val makeFailTipDialog by lazy { TipDialog(this) }
    private val makeTipDialog by lazy { TipDialogVariant(this) }
    /**
     * Lazy, so the permission helper is only built when play is first tapped.
     */
    private val rxPermission by lazy { com.tbruyelle.rxpermissions2.RxPermissions(this) }
    /**
     * Each progress report shows this dialog again; onSaveSuccess or dismissLoading closes it.
     */
    private val makeLoadingDialog by lazy { LoadingAdDialog(this) }
    private val vipFunctionDisplayDialog by lazy { VipFunctionDialog(this) }
    private val timeInteractionAdDialog by lazy { PlayerDialog(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_face_detect
    }

    override fun initView() {
        presenter = PlayItemPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Gives the status bar placeholder the system status bar's height, so the content below
        // starts beneath it.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.height = AppConfig2.getStatusBarHeight(this)
        play_item_statusBar.layoutParams = layoutParams
        play_item_recycler.layoutManager = GridLayoutManager(this, 3)

        // A missing or unknown playType keeps the title the layout already has.
        when (intent.getStringExtra("playType").orEmpty()) {
            "repair" -> play_item_title.text = "老照片修复"
            "palette" -> play_item_title.text = "照片上色"
            "isomerism" -> play_item_title.text = "异性的你"
        }

        val url = intent.getStringExtra("playStr")
        ImageLoader.loadCenterCrop(play_item_avatar, url, 4)
        play_item_recycler.adapter = adapter
        play_item_back.setOnClickListener(this)
        play_item_play.setOnClickListener(this)
        // The request is asynchronous, and its answer arrives in onOssToken.
        presenter!!.requestStsToken(this)
        checkNetworkState()

        // Expects CommonInfo to hold a user; any vipLevel other than "regular" shows the player ad
        // dialog.
        val user = CommonInfo.getUser()!!
        if (user.vipLevel != "regular") timeInteractionAdDialog.showAd(this, DismissListener())
    }

    private fun checkNetworkState() {
        ToastUtils.checkNetwork(this)
    }

    override fun onRetryClick() {
        showLoadingDialog()
    }

    @Subscribe
    fun activityFinishEvent(event: CommonEvent.ActivityFinishEvent) {
        // Only the finish event with index 3 closes this screen.
        if (event.index == 3) finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.play_item_back -> finish()
            R.id.play_item_play -> {
                // 动态申请存储权限
                rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { onPermissionResult(it) }
            }
        }
    }

    private fun onPermissionResult(it: Boolean) {
        // Stores the outcome in shared config, so other code can read whether storage was granted.
        AppConfig2.makeStorageGranted = it
        if (it) {
            // 已授权，开始下载文件
            startDownload()
        } else {
            // 指导跳转到设置页面开启存储权限
            ToastUtils.showToast("请在设置打开存储功能")
            // The 500 ms delay lets the toast appear before the settings screen opens.
            play_item_play.postDelayed({ showSettingsGuide() }, 500)
        }
    }

    private fun showSettingsGuide() {
        ToastUtils.openSettings(this)
    }

    private fun startDownload() {
        // runOnUiThread runs the block at once on the main thread; from any other thread it posts
        // the block there.
        runOnUiThread {
            // The download key is read from the launching intent on every call.
            val key = intent.getStringExtra("requestKey").orEmpty()
            presenter!!.downloadFile(this, key, this)
        }
    }

    override fun onAiPlayResumed(body: PlayAiResult?) {}
    override fun onAiPlayLoad(body: PlayAiResult?) {}
    override fun onAiPlayStop(body: PlayAiResult?) {}
    override fun onAiPlayDone(body: PlayAiResult?) {}
    override fun onAiPlayError(body: PlayAiResult?) {}
    /**
     * Closing a reward video also starts the download.
     */
    override fun onRewardVideoClosed() {
        startDownload()
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {}

    class DismissListener : PlayerDialog.DismissClickListener {
        override fun onDismiss() {}
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOssToken(any: OOSToken) {
        this.credentials = any.credentials
        // Builds the client from the token's key id, secret and security token.
        ossClient = ossClientFactory.createClient(this.credentials!!.accessKeyId, this.credentials!!.accessKeySecret, this.credentials!!.securityToken)
    }

    override fun onNumber(progress: Int) {
        // Posting through a view runs the update on the main thread after 10 ms; a progress of 42
        // is shown as "42%".
        play_item_back.postDelayed({ showDownloadProgress(progress) }, 10)
    }

    private fun showDownloadProgress(progress: Int) {
        makeLoadingDialog.showLoading(this, "正在下载中...")
        makeLoadingDialog.setProgress(progress.toString() + "%")
        makeLoadingDialog.show()
    }

    override fun onMessage(savePath: String) {
        val imgFile = File(savePath)
        // Saves the file to the album with FileUtils and also inserts it into MediaStore; a
        // missing file there only prints a stack trace.
        FileUtils.saveImgToAlbum(this, imgFile)
        try {
            MediaStore.Images.Media.insertImage(this.contentResolver, imgFile.absolutePath, imgFile.name, null)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val file = Uri.parse("file://$savePath")
        // Asks the media scanner to index the file URI, so gallery apps list the image.
        sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", file))
        // The success toast and the dialog's dismissal wait 500 ms after the save steps.
        play_item_back.postDelayed({ onSaveSuccess() }, 500)
    }

    private fun onSaveSuccess() {
        makeLoadingDialog.dismiss()
        ToastUtils.showToast("图片已保存到相册~")
    }

    override fun onPath(message: String) {
        // The message is not used; the failure toast shows at once, and the loading dialog closes
        // 50 ms later.
        play_item_back.postDelayed({ dismissLoading() }, 50)
        ToastUtils.showToast("下载失败，请稍候再试~")
    }

    private fun dismissLoading() {
        makeLoadingDialog.dismiss()
    }
}
