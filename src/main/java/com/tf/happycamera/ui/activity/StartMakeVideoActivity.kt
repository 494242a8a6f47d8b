/*
 * Shows a template (an mp4 video or an image) and lets the user build a list of portrait photos,
 * kept as a JSON list in CommonInfo, then turns the selected one into an AI result. State moves
 * through four fields: cartoonTaskDef holds the local path of the selected portrait, ossClient is
 * built from the STS token, imageUrl holds the uploaded URL, and pendingRequestId holds the merge
 * request being polled. The make button runs pictrueFaceNum, which uploads the file and calls
 * detectFace. onCount then calls continueMakeVideo, which either opens MakeAttiredLoadingActivity
 * or submits mergePictureFace2. After that, onAiPlayStart and onAiPlayFinished drive a
 * HandlerRegistry polling loop in onMessage until a result page opens or a failure dialog appears.
 */
package com.tf.happycamera.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.net.Uri
import android.util.Log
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
import com.alibaba.sdk.android.oss.OSS
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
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
import app.ad.listener.RewardAdListener
import app.dialog.ChoiceDialog
import app.dialog.LoadingAdDialog
import app.dialog.NetErrorTipDialog
import app.dialog.PlayItemDialog
import app.dialog.ShareDialog
import app.dialog.TipDialog
import app.dialog.TipDialogVariant
import app.dialog.VipFunctionDialog
import app.intro.HandlerRegistry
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.HashMap

/**
 * 制作视频页面
 *
 */
class StartMakeVideoActivity : NBaseMVPActivity<PictureMakeSettingPresenter, AiResultView>(), AiResultView,
    View.OnClickListener, PlatformActionListener, RewardAdListener,
    HandlerRegistry.Companion.MessageListener{

    companion object {
        /**
         * The Message `what` code for polling. sendDelayed, onMessage and every removeMessages
         * call must use this same value, or polling would not stop on success, failure or destroy.
         */
        private const val REQUEST_AI_PLAY = 2

        @JvmStatic
        private fun onMakePermissionResult(activity: StartMakeVideoActivity, granted: Boolean) {
            AppConfig2.permissionGranted = granted
            if (granted) {
                activity.playDel()
            } else {
                ToastUtils.showToast("请在设置打开存储功能")
                activity.findViewById<TextView>(R.id.picture_attired_info_make).postDelayed({
                    openSettingsForMake(activity)
                }, 500)
            }
        }

        @JvmStatic
        private fun openSettingsForMake(activity: StartMakeVideoActivity) {
            ToastUtils.showSettingsGuide(activity)
        }
        @JvmStatic
        private fun onAddPermissionResult(activity: StartMakeVideoActivity, granted: Boolean) {
            AppConfig2.permissionGranted = granted
            if (granted) {
                activity.playDel()
            } else {
                ToastUtils.showToast("请在设置打开存储功能")
                activity.findViewById<TextView>(R.id.picture_attired_info_make).postDelayed({
                    openSettingsForAdd(activity)
                }, 500)
            }
        }

        @JvmStatic
        private fun openSettingsForAdd(activity: StartMakeVideoActivity) {
            ToastUtils.showSettingsGuide(activity)
        }
    }

    /**
     * Created on first access, which happens in onClick, not when the activity object is
     * constructed.
     */
    private val rxPermission by lazy { RxPermissions(this) }
    /**
     * Filled by onOssToken and read only there, to build ossClient.
     */
    private var credentials: OOSToken.Credentials? = null
    /**
     * Stays null until onOssToken runs; pictrueFaceNum passes it to uploadImage as it is.
     */
    private var ossClient: OSS? = null
    /**
     * Read and cleared only in onRewardVideoClosed; while true, closing the reward video starts
     * the upload.
     */
    private var pendingUpload = false
    /**
     * Local file path of the portrait to upload. It is set from the first cached item, from item
     * clicks and from picker results, and it becomes "" when the last item is deleted.
     */
    var cartoonTaskDef = ""
    /**
     * Remote URL returned by the upload. It goes to detectFace, to mergePictureFace2, and to
     * MakeAttiredLoadingActivity as "pathUrl".
     */
    var imageUrl = ""
    private var previewPath = ""
    private var placeholderUrl=""
    /**
     * The same adapter instance is refilled through replaceData. Its item listener is set again
     * every time the list is rebuilt in initData or saveUserdPictures.
     */
    val mPictureAttiredAdapter = AttiredPictureAdapter()
    private var liked = false
    /**
     * Used to build the OSS client, to upload the portrait and to turn a picker URI string into a
     * file path.
     */
    val pictureOOSHandler = OssUploader()
    private val videoPlayerHelper = VideoPlayerHelper()
    /**
     * Each dialog is created lazily, on its first use, and then reused on later shows.
     */
    private val makeFailNetErrorDialog by lazy { NetErrorTipDialog(this) }
    //选择时是从相机拍摄还是图库选择的对话框
    private val pictureSelectDialog by lazy { ChoiceDialog(this) }
    private val addPersionFaceDialog by lazy { PlayItemDialog(this) }
    private val vipFunctionDisplayDialog by lazy { VipFunctionDialog(this) }
    private val makeFailTipDialog by lazy { TipDialog(this) }
    private val makeTipDialog by lazy { TipDialogVariant(this) }
    private val makeLoadingDialog by lazy { LoadingAdDialog(this) }
    /**
     * Id of the merge request being polled. It is set in onAiPlayStart and cleared on the first
     * "success". A second success reply for the same request is ignored, so the result page opens
     * only once.
     */
    private var pendingRequestId= ""
    private val shareDialog by lazy { ShareDialog(this) }
    override fun getLayoutId(): Int {
        return R.layout.activity_picture_attired_info
    }

    override fun initView() {
        setPresenter(PictureMakeSettingPresenter())
    }

    override fun initData(savedInstanceState: Bundle?) {
        //清除状态栏的系统UI标志。
        window.decorView.systemUiVisibility = 0
        val lineParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Both spacer views get the status bar height through one shared LayoutParams object, so
        // the content below starts under the cleared system bar.
        lineParams.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.picture_attired_info_statusBar).layoutParams = lineParams
        findViewById<View>(R.id.picture_attired_info_status).layoutParams = lineParams

        findViewById<ImageView>(R.id.picture_attired_info_back).setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_share).setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_add).setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_make).setOnClickListener(this)

        // makeUrl picks the mode. A value ending in "mp4" plays as video. Any other non-empty
        // value loads as an image into the face view. An empty value leaves both views as the
        // layout sets them.
        val url = intent.getStringExtra("makeUrl") ?: ""
        Log.e("HYXJ","制作视频的模板url="+url)
        if (url.isNotEmpty()) {
            if (url.endsWith("mp4")) {
                findViewById<FrameLayout>(R.id.picture_attired_info_face_layout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.picture_attired_info_texture).visibility = View.VISIBLE
                // Playback starts only in mp4 mode, and onResume, onPause and onDestroy then
                // forward the lifecycle to the same helper.
                videoPlayerHelper.playBottom(
                    this,
                    findViewById(R.id.picture_attired_info_texture),
                    url
                )
            } else {
                //注册消息处理监听
                HandlerRegistry.bind(this, this)
                // The handler is bound only in this image branch. That is the only mode where
                // continueMakeVideo submits a merge, which later schedules REQUEST_AI_PLAY
                // messages.
                findViewById<FrameLayout>(R.id.picture_attired_info_texture).visibility = View.GONE
                findViewById<FrameLayout>(R.id.picture_attired_info_face_layout).visibility = View.VISIBLE
                ImageLoader.loadFitCenter(
                    findViewById<ImageView>(R.id.picture_attired_info_face),
                    url,
                    ToastUtils.dp2px(this, 6f)
                )
            }
        }
        //读取缓存的已选择素材数据。
        val picturesSelectedJson = CommonInfo.getPicturesSelectedJson()
        // An empty string means no portrait has been chosen yet. In that case the recycler gets no
        // adapter here and cartoonTaskDef stays "".
        if (picturesSelectedJson.isNotEmpty()) {
            // The TypeToken keeps the generic element type for Gson, so items come back as
            // PlayItemInfo rather than untyped maps.
            val typeN = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
            val pictureList = Gson().fromJson<ArrayList<PlayItemInfo>>(picturesSelectedJson, typeN)
            if (pictureList.size > 0) {
                val linearLayoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                findViewById<RecyclerView>(R.id.picture_attired_info_recycler).layoutManager =
                    linearLayoutManager
                // The first cached item becomes both the flagged item and the upload source, so
                // make works without a tap.
                cartoonTaskDef = pictureList[0].cartoonTaskDef
                //默认设置第一个元素为被选择状态。
                pictureList[0].isSelected = true
                mPictureAttiredAdapter.replaceData(pictureList)
                findViewById<RecyclerView>(R.id.picture_attired_info_recycler).adapter = mPictureAttiredAdapter
                // A tap only changes cartoonTaskDef, the path that pictrueFaceNum uploads; it does
                // not touch any isSelected flags here.
                mPictureAttiredAdapter.setListener(object : AttiredPictureAdapter.ItemActionListener {
                    override fun onItemClick(view: View, position: Int) {
                        val url = mPictureAttiredAdapter.getData()[position].cartoonTaskDef
                        cartoonTaskDef = url
                    }

                    // Deletion removes by position from a freshly parsed copy of the cache, not
                    // from the adapter list. This works because the adapter is always filled in
                    // the same order as the cache.
                    override fun onItemLongClick(view: View, position: Int) {
                        val resources = this@StartMakeVideoActivity.resources
                        DialogPresenter.showDialog(
                            0,
                            "取消",
                            "确认",
                            "温馨提示",
                            "是否删除选择人像？",
                            this@StartMakeVideoActivity,
                            resources,
                            {
                                it.dismiss()
                            }
                        ) {
                            it.dismiss()
                            val info = mPictureAttiredAdapter.getData()[position]
                            val picturesSelectedJson = CommonInfo.getPicturesSelectedJson()
                            if(picturesSelectedJson.isNotEmpty()){
                                val typeN = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
                                val infoS = Gson().fromJson<ArrayList<PlayItemInfo>>(picturesSelectedJson, typeN)
                                val linearLayoutManager =
                                    LinearLayoutManager(this@StartMakeVideoActivity, LinearLayoutManager.HORIZONTAL, false)

                                // Example: the cache is [A,B,C] and B is selected. Deleting
                                // position 1 gives [A,C] and moves the selection to A. Deleting C
                                // instead keeps B. Deleting the only item leaves [] and sets
                                // cartoonTaskDef to "". Paths are compared by value, so with two
                                // equal paths, deleting either one resets the selection.
                                infoS.removeAt(position)
                                if (info.cartoonTaskDef == cartoonTaskDef) {
                                    cartoonTaskDef = if (infoS.size > 0) infoS[0].cartoonTaskDef else ""
                                }
                                findViewById<RecyclerView>(R.id.picture_attired_info_recycler).layoutManager =
                                    linearLayoutManager
                                if (infoS.size > 0) {
                                    // 默认设置第一个元素为被选择状态
                                    infoS[0].isSelected = true
                                }
                                mPictureAttiredAdapter.replaceData(infoS)
                                findViewById<RecyclerView>(R.id.picture_attired_info_recycler).adapter = mPictureAttiredAdapter
                                //同步更新素材缓存区域
                                val selectedAttirStr= AppConfig2.gson.toJson(infoS)
                                CommonInfo.setPicturesSelectedJson(selectedAttirStr)
                            }
                        }
                    }
                })
            }
        }

        // If these extras are missing, both ids default to 0 and are sent to the presenter as is.
        val categoryId = intent.getLongExtra("categoryId", 0L)
        val resourceId = intent.getLongExtra("resourceId", 0L)
        //查询视频作品是否是收藏状态
        presenter.queryAiResIsLike(
            1, categoryId, resourceId,
            this@StartMakeVideoActivity
        )
        // Requests the STS token. onOssToken builds ossClient from it, and the upload in
        // pictrueFaceNum needs that client.
        presenter.fetchStsTokenForPage(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.picture_attired_info_add ->
            // 申请存储权限后选择人像图片
            {
                // Both storage permissions are requested together, and RxPermissions emits a
                // single boolean that is true only when every one is granted.
                rxPermission.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { granted -> onAddPermissionResult(this, granted) }
            }

            R.id.picture_attired_info_back -> finish()
            R.id.picture_attired_info_collect ->
            //收藏或取消收藏作品
            {
                // When showLoginPopup returns true, the click is dropped and nothing is sent.
                if (AppConfig2.showLoginPopup(this)) {
                    return
                }
                val categoryId = intent.getLongExtra("categoryId", 0L)
                val resourceId = intent.getLongExtra("resourceId", 0L)
                // liked is kept current by onSwitchChanged and onTaskDone, so this branch toggles
                // against the last state the server reported.
                if (!liked) {
                    presenter.setAiResLike(
                        1, categoryId, resourceId, true,
                        this@StartMakeVideoActivity
                    )
                } else {
                    presenter.setAiResLike(
                        1, categoryId, resourceId, false,
                        this@StartMakeVideoActivity
                    )
                }
            }

            R.id.picture_attired_info_make ->
                //制作视频
            {
                //读取已选择的素材列表
                val picturesSelectedJson = CommonInfo.getPicturesSelectedJson()
                Log.e("HYXJ","已选择的素材资源列表="+picturesSelectedJson)
                var info_sortList: ArrayList<PlayItemInfo> = ArrayList<PlayItemInfo>()
                // The length check keeps Gson from parsing an empty string; with no cache,
                // info_sortList stays an empty list and listSize stays 0.
                var length: Int = picturesSelectedJson.length
                var listSize=0
                if (length > 0) {
                    val typeN =
                        object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
                    info_sortList = Gson().fromJson(picturesSelectedJson, typeN)
                    listSize=info_sortList.size
                }
                //已有选择的人像则直接上传制作，否则申请存储权限后选择人像
                if (picturesSelectedJson.isNotEmpty() && listSize>0){
                    Log.e("HYXJ","开始制作视频用户信息="+ CommonInfo.getUser())
                    // Uploads cartoonTaskDef, not the parsed list; the list only decides which
                    // branch runs.
                    pictrueFaceNum()
                }else{
                    rxPermission.request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).subscribe { granted -> onMakePermissionResult(this, granted) }
                }
            }

            R.id.picture_attired_info_share -> //邀请
            {
                if (AppConfig2.showLoginPopup(this)) {
                    return
                }
                // Inviting needs a logged-in user, which the check above enforces.
                val intent = Intent(this, InviteActivity::class.java)
                startActivity(intent)
            }
        }
    }
    /**
     * 添加轮播素材列表数据。
     */
    private fun saveUserdPictures(imagePaht:String){
        var infoS: ArrayList<PlayItemInfo> = ArrayList<PlayItemInfo>()
        val picturesSelectedJson = CommonInfo.getPicturesSelectedJson()
        if (picturesSelectedJson.isNotEmpty()) {
            var info=PlayItemInfo()
            info.cartoonTaskDef=imagePaht
            //已经存在数据缓存则读缓存添加新数据。
            val typeN = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
            infoS = Gson().fromJson(picturesSelectedJson, typeN)
            val linearLayoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            infoS.add(0,info)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler).layoutManager =
                linearLayoutManager
            // 默认设置第一个元素为被选择状态
            infoS[0].isSelected = true
            // Clears isSelected on every item after the first, so flags restored from the cache
            // cannot leave two items highlighted.
            for (info in infoS){
                val index=infoS.indexOf(info)
                if(index==0){
                    info.isSelected=true
                }else{
                    info.isSelected=false
                }
            }
            mPictureAttiredAdapter.replaceData(infoS)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler).adapter = mPictureAttiredAdapter
            //同步更新素材缓存区域
            val selectedAttirStr= AppConfig2.gson.toJson(infoS)
            CommonInfo.setPicturesSelectedJson(selectedAttirStr)
        }else{
            //第一次选择数据
            //没有存在数据缓存为第一次选择数据，初始化PlayItemInfo数据
            infoS= ArrayList<PlayItemInfo>()
            var info=PlayItemInfo()
            info.cartoonTaskDef=imagePaht
            infoS.add(info)
            val selectedAttirStr= AppConfig2.gson.toJson(infoS)
            CommonInfo.setPicturesSelectedJson(selectedAttirStr)
            val linearLayoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler).layoutManager =
                linearLayoutManager
            // 默认设置第一个元素为被选择状态
            infoS[0].isSelected = true
            mPictureAttiredAdapter.replaceData(infoS)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler).adapter = mPictureAttiredAdapter
        }
        // The listener is attached after both branches, with the same click and delete logic as in
        // initData, because the adapter may not have had one before.
        mPictureAttiredAdapter.setListener(object : AttiredPictureAdapter.ItemActionListener {
            override fun onItemClick(view: View, position: Int) {
                val url = mPictureAttiredAdapter.getData()[position].cartoonTaskDef
                cartoonTaskDef = url
            }

            override fun onItemLongClick(view: View, position: Int) {
                val resources = this@StartMakeVideoActivity.resources
                DialogPresenter.showDialog(
                    0,
                    "取消",
                    "确认",
                    "温馨提示",
                    "是否删除选择人像？",
                    this@StartMakeVideoActivity,
                    resources,
                    {
                        it.dismiss()
                    }
                ) {
                    it.dismiss()
                    val info = mPictureAttiredAdapter.getData()[position]
                    val picturesSelectedJson = CommonInfo.getPicturesSelectedJson()
                    if(picturesSelectedJson.isNotEmpty()){
                        val typeN = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
                        val infoS = Gson().fromJson<ArrayList<PlayItemInfo>>(picturesSelectedJson, typeN)
                        val linearLayoutManager =
                            LinearLayoutManager(this@StartMakeVideoActivity, LinearLayoutManager.HORIZONTAL, false)

                        // Same rules as the delete in initData: remove by position, move the
                        // selection to the new first item if the deleted path was selected, then
                        // write back.
                        infoS.removeAt(position)
                        if (info.cartoonTaskDef == cartoonTaskDef) {
                            cartoonTaskDef = if (infoS.size > 0) infoS[0].cartoonTaskDef else ""
                        }
                        findViewById<RecyclerView>(R.id.picture_attired_info_recycler).layoutManager =
                            linearLayoutManager
                        if (infoS.size > 0) {
                            // 默认设置第一个元素为被选择状态
                            infoS[0].isSelected = true
                        }
                        mPictureAttiredAdapter.replaceData(infoS)
                        findViewById<RecyclerView>(R.id.picture_attired_info_recycler).adapter = mPictureAttiredAdapter
                        //同步更新素材缓存区域
                        val selectedAttirStr= AppConfig2.gson.toJson(infoS)
                        CommonInfo.setPicturesSelectedJson(selectedAttirStr)
                    }
                }
            }
        })
    }

    /**
     * 上传选中的人像图片，成功后进行人脸检测。
     */
    private fun pictrueFaceNum() {
        // The loading dialog stays open across the upload, the face check and the merge request.
        // Only the failure branches or the final step dismiss it.
        makeLoadingDialog.showLoading(this, "正在制作中，请稍后….")
        makeLoadingDialog.setProgress("")
        makeLoadingDialog.show()
        //以时间命名文件，按日期划分目录
        val fileName = FileUtils.generateTimeName()
        val dirPath = FileUtils.todayDate()
        pictureOOSHandler.uploadImage(
            ossClient,
            PathConstants.userAiMediaDir+dirPath+"/",
            cartoonTaskDef,
            fileName,
            object : OssUploader.UploadListener {
                // Work is posted onto the back button view so it runs on the UI thread after 200
                // ms. imageUrl must be set before detectFace, because continueMakeVideo and
                // startMakeLoadingActivity read it later.
                override fun onSuccess(url: String?, requestKey: String) {
                    findViewById<ImageView>(R.id.picture_attired_info_back).postDelayed({
                        imageUrl = url!!
                        presenter.detectFace(imageUrl, this@StartMakeVideoActivity)
                    }, 200)
                }

                // Every error closes the loading dialog after 500 ms. Only code -1 shows the
                // network error dialog; any other code ends silently.
                override fun onError(code: Int) {
                    findViewById<ImageView>(R.id.picture_attired_info_back).postDelayed({
                        makeLoadingDialog.dismiss()
                        if (code == -1) {
                            makeFailNetErrorDialog.setCloseAction {}
                            makeFailNetErrorDialog.show()
                        }
                    }, 500)
                }

                // Upload progress is not shown; setProgress("") above leaves the progress text
                // empty.
                override fun onProgress(progress: Long, total: Long) {
                }
            }
        )
    }

    /**
     * mp4模板跳转到制作加载页，否则提交图片换脸请求。
     */
    private fun continueMakeVideo() {
        val makeUrl = intent.getStringExtra("makeUrl") ?: ""
        if (makeUrl.endsWith("mp4")) {
            makeLoadingDialog.dismiss()
            findViewById<ImageView>(R.id.picture_attired_info_back).postDelayed({
                startMakeLoadingActivity(this)
            }, 500)
        } else {
            val platId = intent.getStringExtra("templateId") ?: ""
            val id = intent.getLongExtra("resourceId", 0L)
            Log.i("playItem-selectimg","DDD:imageURL:"+imageUrl)
            presenter.mergePictureFace2(id,imageUrl,platId, this@StartMakeVideoActivity)
        }
    }

    /**
     * 显示制作提示对话框，关闭后选择图片来源
     *
     */
    private fun playDel() {
        // The close action is registered before show() at the end of this method, so it is in
        // place whenever the tip dialog closes.
        this@StartMakeVideoActivity.makeTipDialog.setCloseAction {
            this@StartMakeVideoActivity.pictureSelectDialog.setListener(object : ChoiceDialog.ChoiceListener {
                override fun onOptionOne() {
                    PictureSelector.create(this@StartMakeVideoActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(data: java.util.ArrayList<LocalMedia>?) {
                                var imagePaht = ""
                                // Prefers the cropped path, then the compressed path, then the raw
                                // path. A null or empty result leaves imagePaht as "", which is
                                // still stored as a new item.
                                if (data != null && data.isNotEmpty()) {
                                    val image = data[0]
                                    imagePaht = if (image.isCut) {
                                        image.cutPath
                                    } else if (image.isCompressed) {
                                        image.compressPath
                                    } else {
                                        image.path
                                    }
                                }
                                Log.i("playItem-selectimg","DDD:imagePaht:"+imagePaht)
                                // If turning the URI into a file path throws, the exception is
                                // swallowed and the original string is kept as the path.
                                try {
                                    val uri: Uri = Uri.parse(imagePaht);
                                    val path=pictureOOSHandler.getPathFromUri(this@StartMakeVideoActivity,uri)
                                    imagePaht=path
                                }catch (e:Exception){
                                }
                                //取得已选概人像的路径。
                                cartoonTaskDef=imagePaht
                                saveUserdPictures(imagePaht)
                            }
                            override fun onCancel() {
                            }
                        })

                }

                override fun onOptionTwo() {
                    PictureSelector.create(this@StartMakeVideoActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(3)
                        .isDisplayCamera(false)
                        .isPreviewImage(false)
                        .setImageEngine(PictureImageEngine())
                        .setSelectionMode(1)
                        .isDirectReturnSingle(true)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(data: java.util.ArrayList<LocalMedia>?) {
                                // This is posted on both a result and a cancel. This activity's
                                // own handler only finishes on index 3, so it stays open.
                                EventBus.getDefault().post(CommonEvent.ActivityFinishEvent(6))
                                var imagePaht = ""
                                if (data != null && data.isNotEmpty()) {
                                    val image = data[0]
                                    imagePaht = if (image.isCut) {
                                        image.cutPath
                                    } else if (image.isCompressed) {
                                        image.compressPath
                                    } else {
                                        image.path
                                    }
                                }
                                Log.i("playItem-selectimg","DDD:imagePaht:"+imagePaht)
                                try {
                                    val uri: Uri = Uri.parse(imagePaht);
                                    val path=pictureOOSHandler.getPathFromUri(this@StartMakeVideoActivity,uri)
                                    imagePaht=path
                                }catch (e:Exception){
                                }

                                //取得已选概人像的路径。
                                cartoonTaskDef=imagePaht
                                saveUserdPictures(imagePaht)
                            }
                            override fun onCancel() {
                                EventBus.getDefault().post(CommonEvent.ActivityFinishEvent(6))

                            }
                        })
                }

                override fun onCancel() {

                }
            })
            this@StartMakeVideoActivity.pictureSelectDialog.show()
        }
        this@StartMakeVideoActivity.makeTipDialog.show()
    }

    //index为3时关闭当前页面
    @Subscribe
    fun activityFinishEvent(event:CommonEvent.ActivityFinishEvent){
        // Only index 3 finishes the page; any other index, such as the 6 posted by the gallery
        // picker, is ignored.
        if(event.index==3){
            finish()
        }
    }

    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.ArcConverEvent) {
        // Type 5 repeats the startup work from initData: it refreshes the favourite state and
        // fetches a new token, which replaces ossClient.
        if (arcConverEvent.type == 5) {
            val categoryId = intent.getLongExtra("categoryId", 0L)
            val resourceId = intent.getLongExtra("resourceId", 0L)
            //查询视频作品是否是收藏状态
            presenter.queryAiResIsLike(
                1, categoryId, resourceId,
                this@StartMakeVideoActivity
            )
            presenter.fetchStsTokenForPage(this)
        }
    }

    override fun onResume() {
        super.onResume()
        CommonInfo.setAppSendTimeAppFlag(1)
        // The player follows the activity lifecycle: it resumes here and pauses in onPause.
        videoPlayerHelper.resume()
    }

    override fun onPause() {
        super.onPause()
        videoPlayerHelper.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayerHelper.release()
        //移除待处理的轮询消息
        HandlerRegistry.removeMessages(REQUEST_AI_PLAY)
        //清理剩余消息
        HandlerRegistry.clear()
    }

    override fun onOssToken(any: OOSToken) {
        // Each new token replaces the credentials and builds a new client from its three fields;
        // the `!!` reads assume the response carries credentials.
        credentials = any.credentials
        ossClient = pictureOOSHandler.createClient(
            credentials!!.accessKeyId,
            credentials!!.accessKeySecret, credentials!!.securityToken
        )
    }

    /**
     * A null body closes loading and shows the failure tip. A non-empty requestId is stored, and
     * the first poll is scheduled 1000 ms later while loading stays visible. An empty requestId
     * means the result is ready, so the completion page opens at once with resultUrl in both
     * extras.
     */
    override fun onAiPlayStart(body: PlayAiResult?) {
        if (body==null) {
            makeLoadingDialog.dismiss()
            makeFailTipDialog.setCloseAction { }
            makeFailTipDialog.show()
            return
        } else {
            if (body.getRequestId().isNotEmpty()) {
                pendingRequestId=body.requestId
                //延时开始轮询制作结果
                HandlerRegistry.sendDelayed(REQUEST_AI_PLAY, 1000)
            } else {
                makeLoadingDialog.dismiss()
                val intent = Intent(this, PlayItemIntroCompleteActivity::class.java)
                intent.putExtra("playStr", body.resultUrl)
                intent.putExtra("requestKey", body.resultUrl)
                startActivity(intent)
            }
        }
    }

    override fun onAiPlayFailed(body: PlayAiResult?) {
    }

    /**
     * 轮询获取到了数据
     * @param body PlayAiResult?
     */
    override fun onAiPlayFinished(body: PlayAiResult?) {
        // A null body closes loading and shows the failure tip; closing that tip finishes the
        // page.
        if (body==null) {
            try{
                makeLoadingDialog.dismiss()
                makeFailTipDialog.setCloseAction { finish() }
                makeFailTipDialog.show()
            }catch (ex:java.lang.Exception){}
            return
        }
        when (body.status) {
            "success" -> {
                // Only the first success for the current request acts. Later replies find the id
                // empty and return.
                if (pendingRequestId.isEmpty()) return
                pendingRequestId = ""
                HandlerRegistry.removeMessages(REQUEST_AI_PLAY)
                makeLoadingDialog.dismiss()
                val intent = Intent(this, PlayItemIntroCompleteActivity::class.java)
                intent.putExtra("playStr", body.resultUrl)
                intent.putExtra("requestKey", body.resultUrl)
                startActivity(intent)
            }
            "processing" -> {
            }
            "fail" -> {
                // Stops polling before showing the failure tip, whose close finishes the page. Any
                // status other than these three does nothing, and polling goes on.
                HandlerRegistry.removeMessages(REQUEST_AI_PLAY)
                try{
                    makeLoadingDialog.dismiss()
                    makeFailTipDialog.setCloseAction { finish() }
                    makeFailTipDialog.show()
                }catch (ex:java.lang.Exception){}

            }
        }
    }

    override fun onCount(num: Int) {
        // Example: num 0 closes loading and shows the failure tip with an empty close action, so
        // the page stays. num 1 or more continues to the merge or loading step.
        if (num <= 0) {
            makeLoadingDialog.dismiss()
            makeFailTipDialog.setCloseAction { }
            makeFailTipDialog.show()
        } else {
            continueMakeVideo()
        }
    }

    override fun onTaskDone(data: Any, like: Boolean) {
        // The icon follows the new state: liked shows app_info_uncollect, and not liked shows
        // app_info_collect. A toast confirms the change.
        if (!like) {
            liked = false
            findViewById<TextView>(R.id.picture_attired_info_collect).setBackgroundResource(R.mipmap.app_info_collect)
            ToastUtils.showToast("取消成功")
        } else {
            liked = true
            findViewById<TextView>(R.id.picture_attired_info_collect).setBackgroundResource(R.mipmap.app_info_uncollect)
            ToastUtils.showToast("收藏成功")
        }
    }

    /**
     * Uses the same icon mapping as onTaskDone, without a toast; it sets the starting state that
     * the collect click toggles against.
     */
    override fun onSwitchChanged(like: Boolean) {
        liked = like
        if (like) {
            findViewById<TextView>(R.id.picture_attired_info_collect).setBackgroundResource(R.mipmap.app_info_uncollect)
        } else {
            findViewById<TextView>(R.id.picture_attired_info_collect).setBackgroundResource(R.mipmap.app_info_collect)
        }
    }

    /**
     * The share callbacks are empty, so share results change nothing on this page.
     */
    override fun onComplete(
        platform: Platform?,
        action: Int,
        data: HashMap<String, Any?>?
    ) {

    }

    override fun onError(platform: Platform?, action: Int, p2: Throwable?) {
    }

    override fun onCancel(platform: Platform?, action: Int) {
    }

    override fun onRewardVideoClosed() {
        // Clears the flag before uploading, so the upload runs once per flag set.
        if (pendingUpload) {
            pendingUpload = false
            pictrueFaceNum()
        }
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    private fun startMakeLoadingActivity(activity: StartMakeVideoActivity) {
        // Copies the entry extras through to the loading page. makeUrl goes as "videoUrl" and the
        // uploaded imageUrl as "pathUrl". Missing strings become "" and missing ids 0.
        val videoUrl = activity.intent.getStringExtra("makeUrl") ?: ""
        val previewVideoUrl = activity.intent.getStringExtra("previewVideoUrl") ?: ""
        val categoryId = activity.intent.getLongExtra("categoryId", 0L)
        val categoryName = activity.intent.getStringExtra("categoryName") ?: ""
        val resourceType = activity.intent.getStringExtra("resourceType") ?: ""
        val resourceId = activity.intent.getLongExtra("resourceId", 0L)
        val intent = Intent(activity, MakeAttiredLoadingActivity::class.java)
        intent.putExtra("previewVideoUrl", previewVideoUrl)
        intent.putExtra("videoUrl", videoUrl)
        intent.putExtra("pathUrl", activity.imageUrl)
        intent.putExtra("resourceId", resourceId)
        intent.putExtra("categoryId", categoryId)
        intent.putExtra("categoryName", categoryName)
        intent.putExtra("resourceType", resourceType)
        activity.startActivity(intent)
    }

    override fun onMessage(msg: Message) {
        // Each poll queries the result and schedules the next one 500 ms later whatever the reply
        // is. Polling therefore runs at 1000 ms, 1500 ms, 2000 ms and so on until success, fail or
        // onDestroy removes the message. Replies can overlap, which is why success checks
        // pendingRequestId.
        when (msg.what) {
            REQUEST_AI_PLAY -> {
                //查询换脸结果，并在500ms后再次轮询。
                presenter.queryMergeVideoFaceResult(pendingRequestId,this)
                HandlerRegistry.sendDelayed(REQUEST_AI_PLAY,500)
            }
        }
    }

}
