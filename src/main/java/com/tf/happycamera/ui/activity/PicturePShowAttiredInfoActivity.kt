/*
 * Shows one template, either a video or an image, and lets the user collect it, keep it in a local
 * phone-show list, and add face pictures that feed a make flow. Adding a picture goes from the
 * storage permission, through a tip dialog and a source chooser, to camera or gallery results, and
 * then to saveUserdPictures. That method persists the list, renders it and sets selectedPath.
 * pictrueFaceNum uploads selectedPath with ossClient, which onOssToken must have built first, and
 * then calls detectFace. onCount and startMakeProcess either open the loading screen for video
 * templates or request a merge, whose result arrives in onAiPlayStart.
 */
package com.tf.happycamera.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.AttiredItem
import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.entity.common.PlayAiResult
import com.tf.happycamera.entity.common.PlayItemInfo
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.phoneshow.permission.PermissionActivity
import com.tf.happycamera.presenter.DialogPresenter
import com.tf.happycamera.presenter.PictureMakeSettingPresenter
import com.tf.happycamera.utils.CommonInfo

import com.alibaba.sdk.android.oss.OSS
import com.tbruyelle.rxpermissions2.RxPermissions

import app.ad.listener.RewardAdListener
import app.dialog.ChoiceDialog
import app.dialog.LoadingAdDialog
import app.dialog.NetErrorTipDialog
import app.dialog.PlayItemDialog
import app.dialog.ShareDialog
import app.dialog.TipDialog
import app.dialog.TipDialogVariant
import app.dialog.VipFunctionDialog
import app.intro.OssUploader
import app.intro.PathConstants
import app.intro.VideoPlayerHelper
import app.permission.PermissionManager
import app.ui.adapter.AttiredPictureAdapter
import app.util.AppConfig2
import app.util.FileUtils
import app.util.ImageLoader
import app.util.ToastUtils
import app.view.AiResultView
import app.widget.PictureImageEngine

import org.greenrobot.eventbus.Subscribe

class PicturePShowAttiredInfoActivity : NBaseMVPActivity<PictureMakeSettingPresenter, AiResultView>(), AiResultView,
    View.OnClickListener, cn.sharesdk.framework.PlatformActionListener, RewardAdListener {

    /**
     * Local path of the picture chosen for the make flow. The picker listeners and item clicks set
     * it, and pictrueFaceNum reads it as the upload source.
     */
    var selectedPath = ""
    /**
     * Remote url of the uploaded picture, set in the upload success callback. It is then sent to
     * mergePictureFace2 or forwarded as "pathUrl".
     */
    var imageUrl = ""
    var credentials: OOSToken.Credentials? = null
    private var savedPath = ""
    private var savedImageUrl = ""
    /**
     * Stays null until onOssToken builds it, so an upload started before the token arrives has no
     * client to use.
     */
    var ossClient: OSS? = null
    /**
     * Lazy, so RxPermissions is created on the first add tap, once the activity exists.
     */
    private val rxPermission by lazy { RxPermissions(this) }
    /**
     * Mirrors the server's like state. onTaskDone and onSwitchChanged set it, and it decides
     * whether the collect button likes or unlikes.
     */
    private var isCollected = false
    /**
     * Gates onRewardVideoClosed, so closing a reward video uploads only while this is true.
     */
    private var pendingUpload = false

    /**
     * Shared by saveUserdPictures and its item listeners. Its data order matches the persisted
     * JSON list, because both are written from the same list.
     */
    var mPictureAttiredAdapter = AttiredPictureAdapter()
    val pictureOOSHandler = OssUploader()
    /**
     * Each dialog is lazy, so it is built once, on first use, with this activity as its context.
     */
    private val makeFailNetErrorDialog by lazy { NetErrorTipDialog(this) }
    /**
     * Tied to the lifecycle: resumed in onResume, paused in onPause and released in onDestroy.
     */
    private val videoPlayerHelper = VideoPlayerHelper()
    private val pictureSelectDialog by lazy { ChoiceDialog(this) }
    private val addPersionFaceDialog by lazy { PlayItemDialog(this) }
    private val vipFunctionDisplayDialog by lazy { VipFunctionDialog(this) }
    private val makeFailTipDialog by lazy { TipDialog(this) }
    private val makeTipDialog by lazy { TipDialogVariant(this) }
    private val makeLoadingDialog by lazy { LoadingAdDialog(this) }
    private val shareDialog by lazy { ShareDialog(this) }

    override fun getLayoutId(): Int = R.layout.activity_picture_attired_info
    override fun initView() {
        setPresenter(PictureMakeSettingPresenter())
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Zero clears any system UI flags set earlier on the decor view.
        window.decorView.systemUiVisibility = 0
        // One params object sized to the status bar height is given to both spacer views, so each
        // gets the same height.
        val sp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sp.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.picture_attired_info_statusBar)!!.layoutParams = sp
        findViewById<View>(R.id.picture_attired_info_status)!!.layoutParams = sp
        findViewById<ImageView>(R.id.picture_attired_info_back)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_share)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_collect)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_add)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_make)!!.setOnClickListener(this)
        // A missing extra becomes an empty string, and then nothing is shown.
        val makeUrl = intent.getStringExtra("makeUrl") ?: ""
        if (makeUrl.isNotEmpty()) {
            // A plain suffix test picks the player: "a.mp4" plays in the texture frame, while
            // "a.jpg" is loaded into the face image with 6dp converted to pixels.
            if (makeUrl.endsWith("mp4")) {
                findViewById<FrameLayout>(R.id.picture_attired_info_texture)!!.visibility = View.VISIBLE
                findViewById<SurfaceView>(R.id.picture_attired_info_surface)!!.visibility = View.GONE
                videoPlayerHelper.playTopFill(this, findViewById<FrameLayout>(R.id.picture_attired_info_texture)!!, makeUrl)
                findViewById<ImageView>(R.id.picture_attired_info_face)!!.visibility = View.GONE
            } else {
                findViewById<SurfaceView>(R.id.picture_attired_info_surface)!!.visibility = View.GONE
                findViewById<ImageView>(R.id.picture_attired_info_face)!!.visibility = View.VISIBLE
                ImageLoader.loadFitCenter(
                    findViewById<ImageView>(R.id.picture_attired_info_face)!!, makeUrl,
                    ToastUtils.dp2px(this, 6f)
                )
            }
        }
    }

    /**
     * Every action except back first checks the login popup and stops if it is shown.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.picture_attired_info_back -> finish()
            R.id.picture_attired_info_collect -> {
                if (AppConfig2.showLoginPopup(this)) return
                // A missing extra reads as 0.
                val categoryId = intent.getLongExtra("categoryId", 0L)
                val resourceId = intent.getLongExtra("resourceId", 0L)
                Log.i("playItem-aiResLikeDel", "DDD:categoryId:" + categoryId)
                // The like or unlike choice comes from isCollected, and the server's answer
                // returns in onTaskDone.
                if (!isCollected) {
                    getPresenter().setAiResLike(1, categoryId, resourceId, true, this)
                } else {
                    getPresenter().setAiResLike(1, categoryId, resourceId, false, this)
                }
            }

            R.id.picture_attired_info_make -> {
                if (AppConfig2.showLoginPopup(this)) return
                // Without all permissions, only PermissionActivity is opened and the user must tap
                // make again.
                if (!PermissionManager.getInstance().hasAllPermissions(this)) {
                    PermissionActivity.start(this)
                    return
                }
                val makeUrl = intent.getStringExtra("makeUrl") ?: ""
                // Make only records the template url in the phone-show list. It does not start an
                // upload.
                savePhoneShowUrl(makeUrl)
            }

            R.id.picture_attired_info_share -> {
                if (AppConfig2.showLoginPopup(this)) return
                // Share opens InviteActivity rather than shareDialog.
                val intent = Intent(this, InviteActivity::class.java)
                startActivity(intent)
            }

            R.id.picture_attired_info_add -> {
                if (AppConfig2.showLoginPopup(this)) return
                // RxPermissions emits one Boolean for the whole request, which is true only when
                // both permissions are granted.
                rxPermission.request(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ).subscribe(this::onStoragePermissionResult)

            }
        }
    }

    private fun onStoragePermissionResult(granted: Boolean) {
        // The storage permission result is kept in makeStorageGranted. Only a grant opens the
        // picture flow.
        AppConfig2.makeStorageGranted = granted
        if (granted) playDel()
    }


    /**
     * Moves url to the front of the stored phone-show list. A fresh entry goes at index 0 after
     * entries with the same videoUrl are removed.
     */
    fun savePhoneShowUrl(url: String) {
        val phoneShowManagerJson = CommonInfo.getPhoneShowManagerJson()
        if (phoneShowManagerJson.isNotEmpty()) {
            val typeN = object : TypeToken<ArrayList<AttiredItem>>() {}.type
            val pictureList = Gson().fromJson<ArrayList<AttiredItem>>(phoneShowManagerJson, typeN)
            // The JSON is parsed a second time so the loop can walk one list while removing from
            // the other. Removal finds entries through AttiredItem's equals. With stored [a, b,
            // c], saving b's url gives [b, a, c] when equals matches.
            val pictureListN = Gson().fromJson<ArrayList<AttiredItem>>(phoneShowManagerJson, typeN)
            pictureListN.forEach {
                if (it.videoUrl == url) {
                    pictureList.remove(it)
                }
            }
            val iMap = AttiredItem()
            iMap.videoUrl = url
            pictureList.add(0, iMap)
            CommonInfo.setPhoneShowManagerJson(AppConfig2.gson.toJson(pictureList))
        } else {
            val pictureList: ArrayList<AttiredItem> = ArrayList()
            val iMap = AttiredItem()
            iMap.videoUrl = url
            pictureList.add(0, iMap)
            CommonInfo.setPhoneShowManagerJson(AppConfig2.gson.toJson(pictureList))
        }
        ToastUtils.showToast("设置成功~")
    }

    /**
     * Puts the new path first, marks only index 0 as selected, rebinds the horizontal RecyclerView
     * and saves the list. The selection flags are saved in the JSON too. With stored [p1, p2],
     * picking p3 gives [p3 (selected), p1, p2].
     */
    private fun saveUserdPictures(imagePaht: String) {
        val picturesSelectedJson = CommonInfo.getPicturesSelectedJson()
        if (picturesSelectedJson.isNotEmpty()) {
            val iMap = PlayItemInfo()
            iMap.cartoonTaskDef = imagePaht
            val typeN = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
            val pictureList = Gson().fromJson<ArrayList<PlayItemInfo>>(picturesSelectedJson, typeN)
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            pictureList.add(0, iMap)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.layoutManager = layoutManager
            pictureList[0].isSelected = true
            // indexOf finds each item's position so that every item after the first gets its flag
            // cleared.
            pictureList.forEach {
                val index = pictureList.indexOf(it)
                if (index == 0) {
                    it.isSelected = true
                } else {
                    it.isSelected = false
                }
            }
            mPictureAttiredAdapter.replaceData(pictureList)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.adapter = mPictureAttiredAdapter
            CommonInfo.setPicturesSelectedJson(AppConfig2.gson.toJson(pictureList))
        } else {
            val pictureList: ArrayList<PlayItemInfo> = ArrayList()
            val iMap = PlayItemInfo()
            iMap.cartoonTaskDef = imagePaht
            pictureList.add(iMap)
            CommonInfo.setPicturesSelectedJson(AppConfig2.gson.toJson(pictureList))
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.layoutManager = layoutManager
            pictureList[0].isSelected = true
            mPictureAttiredAdapter.replaceData(pictureList)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.adapter = mPictureAttiredAdapter
        }
        // The listener is replaced on every call, and it reads whatever data the adapter holds at
        // click time.
        mPictureAttiredAdapter.setListener(object : AttiredPictureAdapter.ItemActionListener {
            // A tap only changes selectedPath. The isSelected highlight stays as it was.
            override fun onItemClick(view: View, position: Int) {
                run {
                    selectedPath = (mPictureAttiredAdapter.data[position] as PlayItemInfo).cartoonTaskDef
                }

            }

            // A long press asks for confirmation. Only the second action deletes; the first just
            // dismisses.
            override fun onItemLongClick(view: View, position: Int) {
                this@PicturePShowAttiredInfoActivity.let {
                    run {
                        DialogPresenter.showConfirmDialog(
                            0, "取消", "确定", "提示", "是否删除图像？",
                            it, resources, {
                                it.dismiss()
                            }, {
                                it.dismiss()
                                val pictureItem = mPictureAttiredAdapter.data[position] as PlayItemInfo
                                val picturesSelectedJson = CommonInfo.getPicturesSelectedJson()
                                if (picturesSelectedJson.isNotEmpty()) {
                                    val typeN = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
                                    // Deletion works on a fresh parse of the stored JSON rather
                                    // than on the adapter data. The positions match because both
                                    // were last written from the same list. With nothing stored,
                                    // confirming does nothing.
                                    val pictureList =
                                        Gson().fromJson<ArrayList<PlayItemInfo>>(picturesSelectedJson, typeN)
                                    val layoutManager = LinearLayoutManager(
                                        this@PicturePShowAttiredInfoActivity,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )
                                    // Removing [p3, p1, p2] at position 1 leaves [p3, p2], which
                                    // is both shown and saved.
                                    pictureList.removeAt(position)
                                    findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.layoutManager =
                                        layoutManager
                                    mPictureAttiredAdapter.replaceData(pictureList)
                                    findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.adapter =
                                        mPictureAttiredAdapter
                                    CommonInfo.setPicturesSelectedJson(AppConfig2.gson.toJson(pictureList))
                                }
                            })
                    }
                }
            }
        })
    }

    /**
     * Shows the loading dialog and uploads selectedPath under the user media dir plus today's
     * folder, with a time-based file name. The dialog stays up on success until onCount or
     * onAiPlayStart dismisses it.
     */
    fun pictrueFaceNum() {
        makeLoadingDialog.showLoading(this@PicturePShowAttiredInfoActivity, "正在制作中，请稍后….")
        makeLoadingDialog.setProgress("")
        makeLoadingDialog.show()
        val fileName = FileUtils.generateTimeName()
        val fileDir = FileUtils.todayDate()
        pictureOOSHandler.uploadImage(
            ossClient,
            PathConstants.userAiMediaDir + fileDir + "/",
            selectedPath,
            fileName,
            object : OssUploader.UploadListener {
                override fun onProgress(currentSize: Long, totalSize: Long) {}
                // View.postDelayed runs the callback on the view's UI thread after 200ms. There it
                // keeps the url and asks the presenter to detect a face.
                override fun onSuccess(url: String?, requestKey: String) {
                    findViewById<ImageView>(R.id.picture_attired_info_back)!!.postDelayed(
                        {
                            imageUrl = url!!
                            getPresenter()!!.detectFace(url, this@PicturePShowAttiredInfoActivity)
                        }, 200
                    )
                }

                // On any error the loading dialog is dismissed after 500ms, but only type -1 shows
                // the network error dialog.
                override fun onError(type: Int) {
                    findViewById<ImageView>(R.id.picture_attired_info_back)!!.postDelayed(
                        {
                            makeLoadingDialog.dismiss()
                            if (type == -1) {
                                makeFailNetErrorDialog.setCloseAction { }
                                makeFailNetErrorDialog.show()
                            }
                        }, 500
                    )
                }
            })
    }

    /**
     * Video templates skip the merge request and open the loading screen after 500ms. Other
     * templates request mergePictureFace2 with the uploaded imageUrl, so the upload must have
     * succeeded first.
     */
    fun startMakeProcess() {
        val makeUrl = intent.getStringExtra("makeUrl") ?: ""
        Log.i("playItem-selectimg", "DDD:makeUrl:" + makeUrl)
        Log.i("playItem-selectimg", "DDD:imageURL:" + imageUrl)
        if (makeUrl.endsWith("mp4")) {
            findViewById<ImageView>(R.id.picture_attired_info_back)!!.postDelayed(
                {
                    startMakeLoadingActivity()
                }, 500
            )
            return
        } else {
            val templateId = intent.getStringExtra("templateId") ?: ""
            val resourceId = intent.getLongExtra("resourceId", 0L)
            Log.i("playItem-selectimg", "DDD:imageURL:" + imageUrl)
            getPresenter()!!.mergePictureFace2(resourceId, imageUrl, templateId, this)
        }
    }

    /**
     * The extras are read before the local intent is declared at the next step. After that,
     * "intent" means the new Intent, not the one that started this activity.
     */
    private fun startMakeLoadingActivity() {
        val makeUrl = intent.getStringExtra("makeUrl") ?: ""
        val previewVideoUrl = intent.getStringExtra("previewVideoUrl") ?: ""
        val categoryId = intent.getLongExtra("categoryId", 0L)
        val categoryName = intent.getStringExtra("categoryName") ?: ""
        val resourceType = intent.getStringExtra("resourceType") ?: ""
        val resourceId = intent.getLongExtra("resourceId", 0L)
        val intent = Intent(this, MakeAttiredLoadingActivity::class.java)
        intent.putExtra("previewVideoUrl", previewVideoUrl)
        // The template url is forwarded as "videoUrl" and the uploaded picture as "pathUrl".
        intent.putExtra("videoUrl", makeUrl)
        intent.putExtra("pathUrl", imageUrl)
        intent.putExtra("resourceId", resourceId)
        intent.putExtra("categoryId", categoryId)
        intent.putExtra("categoryName", categoryName)
        intent.putExtra("resourceType", resourceType)
        startActivity(intent)
    }

    @Subscribe
    fun activityFinishEvent(event: CommonEvent.ActivityFinishEvent) {
        if (event.index == 3) {
            finish()
        }
    }

    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.ArcConverEvent) {
        if (arcConverEvent.type == 5) {
            val categoryId = intent.getLongExtra("categoryId", 0L)
            val resourceId = intent.getLongExtra("resourceId", 0L)
            getPresenter().queryAiResIsLike(1, categoryId, resourceId, this)
            getPresenter()!!.fetchStsTokenForPage(this)
        }
    }

    override fun onResume() {
        super.onResume()
        videoPlayerHelper.resume()
    }

    override fun onPause() {
        super.onPause()
        videoPlayerHelper.pause()
    }


    /**
     * Turns the two choices into PictureSelector calls: option one opens the camera and option two
     * opens the gallery. Each result goes to a listener that holds this activity.
     */
    class PictureSourceChooser(
        private val activity: PicturePShowAttiredInfoActivity
    ) : ChoiceDialog.ChoiceListener {

        override fun onOptionOne() {
            PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .forResult(CameraResultListener(activity))
        }

        override fun onOptionTwo() {
            // One image exactly, with no preview and no camera cell. isDirectReturnSingle returns
            // as soon as it is tapped.
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isPreviewImage(false)
                .isDisplayCamera(false)
                .setImageEngine(PictureImageEngine())
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .forResult(GalleryResultListener(activity))
        }

        override fun onCancel() {}

        /**
         * Picks the cut path first, then the compressed path, then the original. A cropped image
         * uses cutPath even if it was also compressed.
         */
        private class CameraResultListener(
            private val activity: PicturePShowAttiredInfoActivity
        ) : OnResultCallbackListener<LocalMedia> {
            override fun onResult(data: ArrayList<LocalMedia>?) {
                var imagePaht = ""
                // Null or empty results leave the path empty, and it is still passed on.
                if (!data.isNullOrEmpty()) {
                    val image = data[0]
                    imagePaht = if (image.isCut) image.cutPath else if (image.isCompressed) image.compressPath else image.path
                }
                Log.i("playItem-selectimg", "DDD:imagePaht:$imagePaht")
                // getPathFromUri turns a content uri string into a file path. If it throws, the
                // raw string is kept.
                val resolved = try {
                    activity.pictureOOSHandler.getPathFromUri(activity, Uri.parse(imagePaht))
                } catch (_: Exception) { imagePaht }
                activity.selectedPath = resolved
                activity.saveUserdPictures(resolved)
            }

            override fun onCancel() {}
        }

        /**
         * Handles gallery results exactly as the camera listener handles camera results.
         */
        private class GalleryResultListener(
            private val activity: PicturePShowAttiredInfoActivity
        ) : OnResultCallbackListener<LocalMedia> {

            override fun onResult(data: ArrayList<LocalMedia>?) {
                var imagePaht = ""
                if (!data.isNullOrEmpty()) {
                    val image = data[0]
                    imagePaht = if (image.isCut) image.cutPath else if (image.isCompressed) image.compressPath else image.path
                }
                Log.i("playItem-selectimg", "DDD:imagePaht:$imagePaht")
                val resolved = try {
                    activity.pictureOOSHandler.getPathFromUri(activity, Uri.parse(imagePaht))
                } catch (_: Exception) { imagePaht }
                activity.selectedPath = resolved
                activity.saveUserdPictures(resolved)
            }

            override fun onCancel() {}
        }
    }

    /**
     * The source chooser opens only when the tip dialog's close action runs. Its listener is set
     * again on each call.
     */
    fun playDel() {
        makeTipDialog.setCloseAction {
            pictureSelectDialog.setListener(PictureSourceChooser(this))
            pictureSelectDialog.show()
        }
        makeTipDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayerHelper.release()
    }


    /**
     * Keeps the credentials and builds a new client from the key id, secret and security token.
     * Each call replaces the previous client.
     */
    override fun onOssToken(any: OOSToken) {
        credentials = any.credentials
        ossClient = pictureOOSHandler.createClient(
            credentials!!.accessKeyId,
            credentials!!.accessKeySecret,
            credentials!!.securityToken
        )
    }

    override fun onAiPlayFailed(body: PlayAiResult?) {

    }

    override fun onAiPlayFinished(body: PlayAiResult?) {

    }

    /**
     * Ends the merge flow. A null body shows the failure dialog. Otherwise resultUrl is passed
     * under both "playStr" and "requestKey".
     */
    override fun onAiPlayStart(body: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (body == null) {
            makeFailTipDialog.setCloseAction { }
            makeFailTipDialog.show()
            return
        }
        val intent = Intent(this, PlayItemIntroCompleteActivity::class.java)
        intent.putExtra("playStr", body.resultUrl)
        intent.putExtra("requestKey", body.resultUrl)
        startActivity(intent)
    }

    /**
     * A count of 0 or less shows the failure dialog. A count of 1 or more continues with
     * startMakeProcess.
     */
    override fun onCount(num: Int) {
        makeLoadingDialog.dismiss()
        if (num <= 0) {
            makeFailTipDialog.setCloseAction { }
            makeFailTipDialog.show()
            return
        }
        startMakeProcess()
    }

    /**
     * Only the like flag is used here, and data is ignored. It sets the state, the button
     * background and a toast.
     */
    override fun onTaskDone(data: Any, like: Boolean) {
        if (!like) {
            isCollected = false
            findViewById<TextView>(R.id.picture_attired_info_collect)!!.setBackgroundResource(R.drawable.video_detail_collect)
            ToastUtils.showToast("取消成功")
        } else {
            isCollected = true
            findViewById<TextView>(R.id.picture_attired_info_collect)!!.setBackgroundResource(R.drawable.video_detail_collected)
            ToastUtils.showToast("收藏成功")
        }
    }

    /**
     * Syncs state and background just as onTaskDone does, but without a toast.
     */
    override fun onSwitchChanged(like: Boolean) {
        isCollected = like
        if (like) {
            findViewById<TextView>(R.id.picture_attired_info_collect)!!.setBackgroundResource(R.drawable.video_detail_collected)
        } else {
            findViewById<TextView>(R.id.picture_attired_info_collect)!!.setBackgroundResource(R.drawable.video_detail_collect)
        }
    }


    /**
     * The share callbacks below are required by the interface and do nothing here.
     */
    override fun onComplete(platform: Platform?, i: Int, hashMap: java.util.HashMap<String, Any>?) {
    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
    }

    override fun onCancel(platform: Platform?, i: Int) {
    }

    override fun onRewardVideoClosed() {
        if (pendingUpload) {
            // The flag is cleared before uploading, so a later close does not start a second
            // upload.
            pendingUpload = false
            pictrueFaceNum()
        }
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

}
