/*
 * Displays one wallpaper template, lets the user add face photos, and turns the chosen photo plus
 * the template into a generated result or a live wallpaper. The preview is a video when the
 * makeUrl extra ends in "mp4" and an image otherwise, and that same test later chooses the make
 * path. Chosen photos are kept as a JSON list in CommonInfo and shown in a horizontal
 * RecyclerView. The tapped or newest photo's local path is held in selectedPath. Making a result
 * runs in order: an ArcConverEvent of type 5 fetches an STS token, onOssToken builds the OSS
 * client, pictrueFaceNum uploads selectedPath and stores the URL in imageURL, and presenter
 * callbacks then show failure dialogs or open the next activity.
 */
package com.tf.happycamera.ui.activity

import android.Manifest
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.alibaba.sdk.android.oss.OSS
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import com.tf.happycamera.entity.common.PlayItemInfo
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.DialogPresenter
import com.tf.happycamera.presenter.PictureMakeSettingPresenter
import com.tf.happycamera.utils.CommonInfo
import com.tf.happycamera.wallpaper.service.LiveWallpaperService
import app.ad.listener.RewardAdListener
import app.dialog.ChoiceDialog
import app.dialog.NetErrorTipDialog
import app.dialog.PlayItemDialog
import app.dialog.ShareDialog
import app.dialog.TipDialog
import app.dialog.TipDialogVariant
import app.dialog.LoadingAdDialog
import app.dialog.VipFunctionDialog
import app.intro.OssUploader
import app.intro.PathConstants
import app.intro.VideoPlayerHelper
import app.ui.adapter.AttiredPictureAdapter
import app.util.AppConfig2
import app.util.FileUtils
import app.util.ImageLoader
import app.util.ToastUtils
import app.view.AiResultView
import app.widget.PictureImageEngine
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the presenter's AiResultView, the click handler for its own views, a ShareSDK platform
 * listener and a reward-ad listener, so every callback below runs on this one instance.
 */
class PictureWallpaperAttiredInfoActivity : NBaseMVPActivity<PictureMakeSettingPresenter?, AiResultView?>(), AiResultView, View.OnClickListener,
    PlatformActionListener, RewardAdListener {
    /**
     * Set only in onOssToken; the OSS client below is built from its access key, secret and
     * security token.
     */
    private var credentials: OOSToken.Credentials? = null
    /**
     * Stays null until onOssToken runs, and is handed to the uploader in pictrueFaceNum.
     */
    private var ossClient: OSS? = null
    /**
     * Mirrors the server's like state: onSwitchChanged sets it from the query result, and
     * onTaskDone sets it after a like or unlike. The collect click reads it to choose which of the
     * two requests to send.
     */
    private var isCollected = false
    /**
     * Checked in onRewardVideoClosed; when true it is cleared first, so one ad close starts at
     * most one upload.
     */
    private var pendingUpload = false
    private val mPictureAttiredAdapter = AttiredPictureAdapter()
    private val pictureOOSHandler = OssUploader()
    private val playerHelper = VideoPlayerHelper()
    /**
     * Local file path of the active photo; set by the picker result and by tapping a list item,
     * and read as the upload source.
     */
    private var selectedPath = ""
    /**
     * Remote URL of the last uploaded photo, set in the upload success callback, then sent to face
     * detection, the merge request or the loading activity.
     */
    private var imageURL = ""
    private var title = ""
    private var desc = ""


    /**
     * Lazy, so RxPermissions is created on first use, when the activity already exists.
     */
    private val rxPermission by lazy {
        RxPermissions(this)
    }

    /**
     * Each dialog is lazily created on first access and then reused, so repeated clicks show the
     * same instance.
     */
    private val pictureSelectDialog: ChoiceDialog by lazy {
        ChoiceDialog(this)
    }

    private val addPersionFaceDialog: PlayItemDialog by lazy {
        PlayItemDialog(this)
    }

    private val vipFunctionDisplayDialog: VipFunctionDialog by lazy {
        VipFunctionDialog(this)
    }

    private val makeFailTipDialog: TipDialog by lazy {
        TipDialog(this)
    }

    private val makeTipDialog: TipDialogVariant by lazy {
        TipDialogVariant(this)
    }

    private val makeLoadingDialog: LoadingAdDialog by lazy {
        LoadingAdDialog(this)
    }

    private val shareDialog: ShareDialog by lazy {
        ShareDialog(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_picture_wallpaper_attired_info
    }

    override fun initView() {
        setPresenter(PictureMakeSettingPresenter())
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Forces the system bars visible before the status-bar spacers are sized.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        // One params object with its height set to the real status-bar height is shared by both
        // spacer views, so both pad by that amount.
        val sp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        sp.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.picture_attired_info_statusBar)!!.layoutParams = sp
        findViewById<View>(R.id.picture_attired_info_status)!!.layoutParams = sp
        findViewById<ImageView>(R.id.picture_attired_info_back)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_share)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_collect)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_add)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_make)!!.setOnClickListener(this)
        // A missing extra becomes "", and then no preview is shown at all.
        val makeUrl = intent.getStringExtra("makeUrl") ?: ""
        if (makeUrl.isNotEmpty()) {
            val frame = findViewById<FrameLayout>(R.id.picture_attired_info_texture)!!
            // A plain suffix test: "x.mp4" plays as video, while "x.jpg" or "x.webp" goes to the
            // image branch.
            if (makeUrl.endsWith("mp4")) {
                frame.visibility = View.VISIBLE
                findViewById<SurfaceView>(R.id.picture_attired_info_surface)!!.visibility = View.GONE
                // The helper is paused, resumed and released from onPause, onResume and onDestroy.
                playerHelper.playTopFill(this, frame, makeUrl)
            } else {
                findViewById<SurfaceView>(R.id.picture_attired_info_surface)!!.visibility = View.GONE
                findViewById<ImageView>(R.id.picture_attired_info_face)!!.visibility = View.VISIBLE
                // Loads the image fit-centered with 6dp converted to pixels, so the value scales
                // with screen density.
                ImageLoader.loadFitCenter(
                    findViewById<ImageView>(R.id.picture_attired_info_face)!!,
                    makeUrl,
                    ToastUtils.dp2px(this, 6f)
                )
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.picture_attired_info_back -> {
                finish()
            }

            R.id.picture_attired_info_collect -> {
                // When showLoginPopup returns true the click is dropped; the same guard precedes
                // share, add and make.
                if (AppConfig2.showLoginPopup(this)) return
                // Both ids default to 0 when the caller did not pass them.
                val id = intent.getLongExtra("categoryId", 0L)
                val rid = intent.getLongExtra("resourceId", 0L)
                Log.i(
                    "playItem-aiResLikeDel",
                    "DDD:categoryId:$id"
                )
                // Sends a like when not yet collected and an unlike otherwise. isCollected changes
                // only when onTaskDone reports back, so a second tap before then sends the same
                // request again.
                if (!isCollected) {
                    presenter!!.setAiResLike(1, id, rid, true, this)
                } else {
                    presenter!!.setAiResLike(1, id, rid, false, this)
                }

            }

            R.id.picture_attired_info_share -> {
                if (AppConfig2.showLoginPopup(this)) return
                val intent = Intent(this, InviteActivity::class.java)
                startActivity(intent)
            }

            R.id.picture_attired_info_add -> {
                if (AppConfig2.showLoginPopup(this)) return
                // Asks for both storage permissions together and stores the combined result in
                // AppConfig2. The photo flow starts only when both are granted.
                rxPermission
                    .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .subscribe { granted: Boolean ->
                        AppConfig2.makeStorageGranted = granted
                        if (granted) {
                            playDel()
                        }
                    }

            }

            R.id.picture_attired_info_make -> {
                if (AppConfig2.showLoginPopup(this)) return
                // The template URL doubles as the wallpaper source. It is saved in CommonInfo and
                // also passed as the livePath extra.
                val wallpaperType = intent.getStringExtra("makeUrl") ?: ""
                CommonInfo.setWallpaperManagerStr(wallpaperType)
                setLiveWallpaper(wallpaperType)
            }
        }
    }

    /**
     * Opens the system live-wallpaper change screen with LiveWallpaperService preselected. Request
     * code 2001 is matched in onActivityResult to show the success toast.
     */
    fun setLiveWallpaper(wallpaperType: String) {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(this, LiveWallpaperService::class.java)
        )
        intent.putExtra("livePath", wallpaperType)
        intent.putExtra("livePosition", 0)
        startActivityForResult(intent, 2001)
    }


    /**
     * Adds a new photo path to the front of the persisted list, marks only it selected, rebinds
     * the adapter and saves the list. Example: stored [A, B] plus new C becomes [C, A, B] with C
     * selected. With nothing stored, the list becomes just [C].
     */
    fun saveUserdPictures(imagePaht: String) {
        val playItemInfo = PlayItemInfo()
        playItemInfo.cartoonTaskDef = imagePaht
        val jsonPictures = CommonInfo.getPicturesSelectedJson()
        if (jsonPictures.isNotEmpty()) {
            // The TypeToken keeps the generic ArrayList<PlayItemInfo> type, so Gson builds
            // PlayItemInfo objects and not untyped maps.
            val listType = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
            val pictureList: ArrayList<PlayItemInfo> = Gson().fromJson(jsonPictures, listType)
            val mLayoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Inserting at index 0 puts the newest photo first in the horizontal list.
            pictureList.add(0, playItemInfo)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.layoutManager =
                mLayoutManager
            pictureList[0].isSelected = true
            // Clears isSelected on every item except index 0, so previously selected photos lose
            // their highlight.
            for (item in pictureList) {
                val i = pictureList.indexOf(item)
                if (i == 0) {
                    item.isSelected = true
                } else {
                    item.isSelected = false
                }
            }
            mPictureAttiredAdapter.replaceData(pictureList)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.adapter = mPictureAttiredAdapter
            // Saved after the flags are set, so the stored JSON keeps the selection state.
            val newStr = AppConfig2.gson.toJson(pictureList)
            CommonInfo.setPicturesSelectedJson(newStr)
        } else {
            // Nothing stored yet, so the list starts with just the new photo. It is saved before
            // its isSelected flag is set.
            val pictureList: ArrayList<PlayItemInfo> = arrayListOf()
            pictureList.add(playItemInfo)
            val newStr = AppConfig2.gson.toJson(pictureList)
            CommonInfo.setPicturesSelectedJson(newStr)
            val mLayoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.layoutManager =
                mLayoutManager
            pictureList[0].isSelected = true
            mPictureAttiredAdapter.replaceData(pictureList)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.adapter = mPictureAttiredAdapter
        }
        // The listener is set again on every add. Each new one replaces the last, since the
        // adapter is shared.
        mPictureAttiredAdapter.setListener(object : AttiredPictureAdapter.ItemActionListener {
            // A long press asks for confirmation and then removes the item at that position from
            // both the stored list and the adapter.
            override fun onItemLongClick(view: View, position: Int) {
                val str = "是否删除图像？"
                DialogPresenter.showCommonDialog(
                    0,
                    "取消",
                    "确定",
                    "提示",
                    str,
                    this@PictureWallpaperAttiredInfoActivity,
                    resources,
                    close = {
                        it.dismiss()
                    },
                    confirm = {
                        it.dismiss()
                        val playItemInfo = mPictureAttiredAdapter.data[position] as PlayItemInfo
                        val jsonPictures = CommonInfo.getPicturesSelectedJson()
                        if (jsonPictures.isNotEmpty()) {
                            val listType = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
                            val pictureList: ArrayList<PlayItemInfo> =
                                Gson().fromJson(jsonPictures, listType)
                            val mLayoutManager = LinearLayoutManager(
                                this@PictureWallpaperAttiredInfoActivity,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                            // removeAt(position) relies on the stored list having the adapter's
                            // order. That holds because every change here writes the same list to
                            // both.
                            pictureList.removeAt(position)
                            findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.layoutManager =
                                mLayoutManager
                            mPictureAttiredAdapter.replaceData(pictureList)
                            findViewById<RecyclerView>(R.id.picture_attired_info_recycler)!!.adapter =
                                mPictureAttiredAdapter
                            val newStr = AppConfig2.gson.toJson(pictureList)
                            CommonInfo.setPicturesSelectedJson(newStr)
                        }
                    })
            }

            // A tap only switches the upload source; the isSelected flags and the stored list are
            // left unchanged.
            override fun onItemClick(view: View, position: Int) {
                val playItem = mPictureAttiredAdapter.data[position] as PlayItemInfo
                selectedPath = playItem.cartoonTaskDef
            }
        })
    }

    /**
     * like tells which request finished: false means an unlike succeeded and true means a like
     * succeeded. The button background switches to match.
     */
    override fun onTaskDone(data: Any, like: Boolean) {
        if (!like) {
            ToastUtils.showToast("取消成功")
            isCollected = false
            findViewById<TextView>(R.id.picture_attired_info_collect)!!.setBackgroundResource(R.drawable.wallpaper_info_collect_bg)
        } else {
            ToastUtils.showToast("收藏成功")
            isCollected = true
            findViewById<TextView>(R.id.picture_attired_info_collect)!!.setBackgroundResource(R.drawable.wallpaper_info_collected_bg)
        }
    }


    /**
     * Applies the server's current like state without a toast, so the button is correct when the
     * page first loads.
     */
    override fun onSwitchChanged(isOpen: Boolean) {
        isCollected = isOpen
        if (isOpen) {
            findViewById<TextView>(R.id.picture_attired_info_collect)!!.setBackgroundResource(R.drawable.wallpaper_info_collected_bg)
        } else {
            findViewById<TextView>(R.id.picture_attired_info_collect)!!.setBackgroundResource(R.drawable.wallpaper_info_collect_bg)

        }
    }

    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
    }

    override fun onCancel(platform: Platform?, i: Int) {
    }

    /**
     * Shows the loading dialog, then uploads selectedPath into a per-day folder under
     * userAiMediaDir, named by FileUtils from the current time. The result comes back through the
     * listener below.
     */
    fun pictrueFaceNum() {
        makeLoadingDialog.showLoading(this, "正在制作中，请稍后….")
        makeLoadingDialog.setProgress("")
        makeLoadingDialog.show()
        val userImageName = FileUtils.generateTimeName()
        val userImageName2 = FileUtils.todayDate()

        pictureOOSHandler.uploadImage(
            ossClient,
            PathConstants.userAiMediaDir + userImageName2 + "/",
            selectedPath,
            userImageName,
            object : OssUploader.UploadListener {
                override fun onProgress(
                    currentSize: Long,
                    totalSize: Long
                ) {
                }

                // Posting through a view moves the work onto the main thread. After 200ms the URL
                // is stored before face detection, because later steps read imageURL.
                override fun onSuccess(url: String?, requestKey: String) {
                    findViewById<ImageView>(R.id.picture_attired_info_back)!!.postDelayed({
                        imageURL = url!!
                        presenter!!.detectFace(url, this@PictureWallpaperAttiredInfoActivity)
                    }, 200)
                }

                // The loading dialog is always closed after 500ms. The network-error dialog
                // appears only for errorCode -1; any other code fails without a message.
                override fun onError(errorCode: Int) {
                    findViewById<ImageView>(R.id.picture_attired_info_back)!!.postDelayed({
                        makeLoadingDialog.dismiss()
                        if (errorCode == -1) {
                            makeFailNetErrorDialog.setCloseAction { }
                            makeFailNetErrorDialog.show()
                        }
                    }, 500)
                }

            })
    }

    /**
     * Declared after pictrueFaceNum uses it; being lazy, it is only built when first shown.
     */
    private val makeFailNetErrorDialog: NetErrorTipDialog by lazy {
        NetErrorTipDialog(this)
    }

    /**
     * Builds the OSS client from the STS credentials. It must arrive before an upload, or
     * pictrueFaceNum passes a null client.
     */
    override fun onOssToken(resultBean: OOSToken) {
        credentials = resultBean.credentials
        ossClient = pictureOOSHandler.createClient(
            credentials!!.accessKeyId,
            credentials!!.accessKeySecret,
            credentials!!.securityToken
        )
    }

    /**
     * A null result closes the loading dialog and shows the failure tip. Otherwise the result URL
     * opens the completion screen.
     */
    override fun onAiPlayStart(playResult: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (playResult == null) {
            makeFailTipDialog.setCloseAction { }
            makeFailTipDialog.show()
            return
        }
        val intent1 = Intent(this, PlayItemIntroCompleteActivity::class.java)
        intent1.putExtra("playStr", playResult.resultUrl)
        // requestKey receives the same resultUrl value as playStr.
        intent1.putExtra("requestKey", playResult.resultUrl)
        startActivity(intent1)
    }

    override fun onAiPlayFailed(playResult: PlayAiResult?) {
    }

    override fun onAiPlayFinished(playResult: PlayAiResult?) {
    }

    /**
     * A count of 0 or less shows the failure tip and stops; for example 0 stops here, while 3 goes
     * on to submitMakeRequest.
     */
    override fun onCount(count: Int) {
        makeLoadingDialog.dismiss()
        if (count <= 0) {
            makeFailTipDialog.setCloseAction { }
            makeFailTipDialog.show()
            return
        }
        submitMakeRequest()
    }

    /**
     * Chooses the make path from the template suffix. Video templates open the loading activity
     * after 500ms, and image templates ask the presenter to merge imageURL into the template.
     */
    fun submitMakeRequest() {
        val wallpaperType = intent.getStringExtra("makeUrl") ?: ""
        Log.i("playItem-selectimg", "DDD:makeUrl:$wallpaperType")
        Log.i("playItem-selectimg", "DDD:imageURL:$imageURL")
        if (wallpaperType.endsWith("mp4")) {
            findViewById<ImageView>(R.id.picture_attired_info_back)!!.postDelayed({
                openMakeLoadingActivity()
            }, 500)
        } else {
            // A missing templateId is sent as "" and a missing resourceId as 0.
            val templateId = intent.getStringExtra("templateId") ?: ""
            val rid = intent.getLongExtra("resourceId", 0L)
            Log.i("playItem-selectimg", "DDD:imageURL:$imageURL")
            presenter!!.mergePictureFace2(rid, imageURL, templateId, this)
        }
    }

    /**
     * Forwards the template's extras, plus the uploaded photo URL as pathUrl, to
     * MakeAttiredLoadingActivity.
     */
    private fun openMakeLoadingActivity() {
        var videoUrl = intent.getStringExtra("makeUrl") ?: ""
        val previewVideoUrl = intent.getStringExtra("previewVideoUrl") ?: ""
        val categoryId = intent.getLongExtra("categoryId", 0L)
        var categoryName = intent.getStringExtra("categoryName") ?: ""
        var resourceType = intent.getStringExtra("resourceType") ?: ""
        val resourceId = intent.getLongExtra("resourceId", 0L)

        val intent1 =
            Intent(this, MakeAttiredLoadingActivity::class.java)
        intent1.putExtra("previewVideoUrl", previewVideoUrl)
        intent1.putExtra("videoUrl", videoUrl)
        intent1.putExtra("pathUrl", imageURL)
        intent1.putExtra("resourceId", resourceId)
        intent1.putExtra("categoryId", categoryId)
        intent1.putExtra("categoryName", categoryName)
        intent1.putExtra("resourceType", resourceType)
        startActivity(intent1)
    }

    @Subscribe
    fun activityFinishEvent(commonEvent: CommonEvent.ActivityFinishEvent) {
        // Only index 3 closes this screen; other ActivityFinishEvent values are ignored.
        if (commonEvent.index == 3) {
            finish()
        }
    }

    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.ArcConverEvent) {
        // Type 5 loads the like state and the STS token for the upload; any other type does
        // nothing here.
        if (arcConverEvent.type == 5) {
            val categoryId = intent.getLongExtra("categoryId", 0L)
            val resourceId = intent.getLongExtra("resourceId", 0L)
            presenter!!.queryAiResIsLike(1, categoryId, resourceId, this)

            presenter!!.fetchStsTokenForPage(this)

        }
    }


    /**
     * Keeps video playback in step with the activity's visibility.
     */
    override fun onResume() {
        super.onResume()
        playerHelper.resume()
    }

    override fun onPause() {
        super.onPause()
        playerHelper.pause()
    }

    /**
     * Runs the upload only when pendingUpload is set, so an ad closed for another reason starts
     * nothing.
     */
    override fun onRewardVideoClosed() {
        if (pendingUpload) {
            pendingUpload = false
            pictrueFaceNum()
        }
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    /**
     * Shows a tip dialog first; closing it opens a choice between camera (option one) and
     * single-image gallery (option two). Both feed the picked path into selectedPath and
     * saveUserdPictures.
     */
    fun playDel() {
        makeTipDialog.setCloseAction {
            pictureSelectDialog.setListener(object : ChoiceDialog.ChoiceListener {
                override fun onOptionOne() {
                    PictureSelector.create(this@PictureWallpaperAttiredInfoActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                                var imagePaht = ""
                                if (!result.isNullOrEmpty()) {
                                    // 图片选择成功
                                    val image: LocalMedia = result[0]
                                    // Prefers the cropped file, then the compressed file, then the
                                    // original path.
                                    imagePaht =
                                        if (image.isCut) image.cutPath else if (image.isCompressed) image.compressPath else image.path
                                }
                                // An empty or null result leaves the path as "", which is still
                                // stored and added to the list.
                                Log.i("playItem-selectimg", "DDD:imagePaht:$imagePaht")
                                var path = imagePaht
                                // Tries to resolve the picker's value as a URI to a file path; any
                                // exception keeps the picker's path unchanged.
                                try {
                                    val uri: Uri = Uri.parse(imagePaht)
                                    path = pictureOOSHandler.getPathFromUri(this@PictureWallpaperAttiredInfoActivity, uri)
                                } catch (exception: Exception) {
                                    // keep the picker's own path
                                }
                                selectedPath = path
                                saveUserdPictures(path)
                            }

                            override fun onCancel() {

                            }
                        })
                }

                override fun onOptionTwo() {
                    // Gallery limited to exactly one image, with no preview or camera tile. It
                    // returns directly on a single pick, and the result is handled like the camera
                    // branch.
                    PictureSelector.create(this@PictureWallpaperAttiredInfoActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(3)
                        .isPreviewImage(false)
                        .isDisplayCamera(false)
                        .setImageEngine(PictureImageEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDirectReturnSingle(true).forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                                var imagePaht = ""
                                if (!result.isNullOrEmpty()) {
                                    // 图片选择成功
                                    val image: LocalMedia = result[0]
                                    imagePaht =
                                        if (image.isCut) image.cutPath else if (image.isCompressed) image.compressPath else image.path
                                }
                                Log.i("playItem-selectimg", "DDD:imagePaht:$imagePaht")
                                var path = imagePaht
                                try {
                                    val uri: Uri = Uri.parse(imagePaht)
                                    path = pictureOOSHandler.getPathFromUri(this@PictureWallpaperAttiredInfoActivity, uri)
                                } catch (exception: Exception) {
                                    // keep the picker's own path
                                }
                                selectedPath = path
                                saveUserdPictures(path)
                            }

                            override fun onCancel() {

                            }
                        })
                }

                override fun onCancel() {

                }

            })
            pictureSelectDialog.show()
        }
        makeTipDialog.show()
    }

    /**
     * Only request 2001 with RESULT_OK shows the success toast; a cancelled wallpaper screen shows
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                ToastUtils.showToast("设置成功~")
            }
        }
    }

    /**
     * Frees the video player, which was started in initData only for mp4 templates.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerHelper.release()
    }
}
