package com.tf.happycamera.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.dialog.LoadingAdDialog
import app.dialog.TipDialog
import app.intro.OssUploader
import app.intro.PathConstants
import app.ui.template.PictureInfoRunnable
import app.util.AppConfig2
import app.util.FileUtils
import app.util.ToastUtils
import app.view.GuideVideoView
import app.widget.PictureImageEngine
import com.alibaba.sdk.android.oss.OSS
import com.bumptech.glide.Glide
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
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_template_picture_info.*

/**
 * A picture template of the "replace background" class (AttiredFragment2): the template picture
 * ("playStr") with its people ("level1Image" the largest, "level2Image", "level3Image" the smallest)
 * as layers over it. "Make" cuts the person out of the user's photo (ai/SegmentBody) and puts them
 * in place of the largest person; "save" puts the finished picture in the album.
 */
class TemplatePictureInfoActivity : NBaseMVPActivity<PlayItemPresenter, GuideVideoView>(), GuideVideoView, View.OnClickListener {

    val personViews = ArrayList<ImageView>()
    private var ossClient: OSS? = null
    private val ossUploader = OssUploader()
    private val rxPermission by lazy { RxPermissions(this) }
    private val makeLoadingDialog by lazy { LoadingAdDialog(this) }
    private val makeFailTipDialog by lazy { TipDialog(this) }
    private var made = false

    override fun getLayoutId(): Int = R.layout.activity_template_picture_info

    override fun initView() {
        presenter = PlayItemPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val sp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sp.height = AppConfig2.getStatusBarHeight(this)
        template_picture_statusBar.layoutParams = sp
        template_picture_title.text = intent.getStringExtra("categoryName").orEmpty()
        // Plain Glide: ImageLoader's rounded loaders reject a 0 radius (RoundedCorners).
        Glide.with(this).load(intent.getStringExtra("playStr")).centerCrop().into(template_picture_bg)
        template_picture_back.setOnClickListener(this)
        template_picture_make.setOnClickListener(this)
        template_picture_save.setOnClickListener(this)
        val level1 = Ref.ObjectRef<String>()
        val level2 = Ref.ObjectRef<String>()
        val level3 = Ref.ObjectRef<String>()
        level1.element = intent.getStringExtra("level1Image")
        level2.element = intent.getStringExtra("level2Image")
        level3.element = intent.getStringExtra("level3Image")
        // The layers are sized from the frame, so they are added once it is laid out.
        template_picture_layout.post(PictureInfoRunnable(this, template_picture_layout, level1, level2, level3))
        presenter.requestStsToken(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.template_picture_back -> finish()
            R.id.template_picture_make -> rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        pickPhoto()
                    } else {
                        ToastUtils.showToast("请在设置打开存储功能")
                        v.postDelayed({ ToastUtils.openAppSettings(this) }, 500)
                    }
                }
            R.id.template_picture_save -> savePicture()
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
                    try {
                        path = ossUploader.getPathFromUri(this@TemplatePictureInfoActivity, Uri.parse(path))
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
                    runOnUiThread { presenter.requestSegmentBody(fileUrl, this@TemplatePictureInfoActivity) }
                }

                override fun onError(code: Int) {
                    runOnUiThread { showFail() }
                }

                override fun onProgress(currentSize: Long, totalSize: Long) {}
            })
    }

    private fun showFail() {
        makeLoadingDialog.dismiss()
        makeFailTipDialog.setCloseAction {}
        makeFailTipDialog.show()
    }

    /** The person cut out of the user's photo takes the largest person's place. */
    override fun onAiPlayRetry(body: PlayAiResult?) {
        if (body == null || body.resultUrl.orEmpty().isEmpty()) {
            showFail()
            return
        }
        makeLoadingDialog.dismiss()
        if (personViews.isEmpty()) {
            addPersonViewLayout(this, template_picture_layout, Ref.ObjectRef<String>().apply { element = body.resultUrl.orEmpty() }, Ref.ObjectRef<String>(), Ref.ObjectRef<String>())
        } else {
            Glide.with(this).load(body.resultUrl).fitCenter().into(personViews[0])
        }
        made = true
    }

    private fun savePicture() {
        val layout: FrameLayout = template_picture_layout
        if (!made || layout.width == 0) {
            ToastUtils.showToast("请先选择照片制作~")
            return
        }
        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        if (MediaStore.Images.Media.insertImage(contentResolver, bitmap, FileUtils.generateTimeName(), null) == null) {
            ToastUtils.showToast("保存失败，请稍候再试~")
            return
        }
        val intent = Intent(this, MakeAttiredDownLoadActivity::class.java)
        intent.putExtra("titleCont", "picture")
        startActivity(intent)
    }

    override fun onOssToken(ossToken: OOSToken) {
        val credentials = ossToken.credentials
        ossClient = ossUploader.createClient(credentials.accessKeyId, credentials.accessKeySecret, credentials.securityToken)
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
    override fun onAiPlayError(body: PlayAiResult?) {}
    override fun onAiPlayDone(body: PlayAiResult?) {}
    override fun onAiPlayResumed(body: PlayAiResult?) {}

    companion object {
        /**
         * Called through PictureInfoRunnable once the template's frame ([view]) is laid out: one
         * layer per person image the refs hold (largest first), each as wide as the frame and
         * standing on its bottom edge, at the full, three quarters and half of its height.
         */
        @JvmStatic
        fun addPersonViewLayout(activity: TemplatePictureInfoActivity, view: View, level1: Ref.ObjectRef<*>, level2: Ref.ObjectRef<*>, level3: Ref.ObjectRef<*>) {
            val frame = view as FrameLayout
            listOf(level1 to 1f, level2 to 0.75f, level3 to 0.5f).forEach { (ref, scale) ->
                val url = ref.element as? String
                if (url.isNullOrEmpty()) return@forEach
                val person = ImageView(activity)
                person.scaleType = ImageView.ScaleType.FIT_CENTER
                frame.addView(person, FrameLayout.LayoutParams(frame.width, (frame.height * scale).toInt(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
                Glide.with(activity).load(url).fitCenter().into(person)
                activity.personViews.add(person)
            }
        }
    }
}
