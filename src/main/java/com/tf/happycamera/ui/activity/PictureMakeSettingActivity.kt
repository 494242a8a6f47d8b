/*
 * Drives the screen shown after a video is made: it plays the result from the makeUrl extra and
 * offers saving it to the album, setting it as call show or live wallpaper, and sharing. Every
 * action goes through the same chain: storage permission, then presenter.downloadAppFile, whose
 * view callbacks onNumber, onUploadMessage and onUploadPath report progress, the saved path or a
 * failure. downloadType, set by the clicked button, decides the next step. With -1 the saved file
 * is copied to the album. With 0 or 1 it is uploaded with OssUploader and registered via
 * presenter.addVideoShow as "phonecallshow" or "wallpaper", which ends in onDataWithType. Payment
 * screens report back through EventBus ActivityResultEvent urls, which set paySuccess or
 * wPaySuccess so the next click skips the pay flow. lastResultEvent and phoneShowDialog are
 * lateinit and are first filled by the activityResultEvent call in initData, so that call must run
 * before any callback that reads them.
 */
package com.tf.happycamera.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ad.listener.RewardAdListener
import app.dialog.ConversionDialog
import app.dialog.LoadingAdDialog
import app.dialog.PhoneShowTipDialog
import app.dialog.PhoneShowTipDialog2
import app.dialog.PlayerDialog
import app.dialog.ShareDialog
import app.dialog.ToastDialog
import app.dialog.VipDetainmentDialog
import app.dialog.VipFunctionDialog
import app.intro.OssUploader
import app.intro.PathConstants
import app.intro.VideoPlayerHelper
import app.navigation.ActivityNavigator
import app.permission.PermissionManager
import app.util.AppConfig2
import app.util.FileUtils
import app.util.ToastUtils
import app.view.OssUploadView
import app.view.VipStateView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.AttiredItem
import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.phoneshow.permission.PermissionActivity
import com.tf.happycamera.presenter.PictureMakeSettingPresenter
import com.tf.happycamera.utils.CommonInfo
import com.tf.happycamera.wallpaper.service.LiveWallpaperService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.IOException

class PictureMakeSettingActivity : NBaseMVPActivity<PictureMakeSettingPresenter, OssUploadView>(), OssUploadView,
    View.OnClickListener, PlatformActionListener, RewardAdListener, VipStateView {
    /**
     * Each activityResultEvent call replaces this with a new dialog bound to
     * lastResultEvent.activity, so a reference taken earlier may point at an older dialog.
     */
    lateinit var progressDialog: LoadingAdDialog
    /**
     * Filled by onOssToken, which also builds ossClient; until then ossClient stays null, and
     * uploadMadeFile passes whatever ossClient holds at that moment.
     */
    private var credentials: OOSToken.Credentials? = null
    private var ossClient: com.alibaba.sdk.android.oss.OSS? = null
    private val ossManager = OssUploader()
    val textureVideoManager = VideoPlayerHelper()
    /**
     * Only read in onRewardVideoClosed; while false, that callback does nothing.
     */
    private var pendingPermission = false
    /**
     * Makes the first wallpaper result after a wallpaper payment post ActivityResultDoubleEvent
     * instead of opening the system picker; onDataWithType clears it and a payWSuccess event sets
     * it again.
     */
    private var firstWallpaperPending = true
    /**
     * Path of the downloaded file being uploaded for call show or wallpaper; onDestroy deletes
     * that file and clears this.
     */
    private var tempFilePath = ""
    /**
     * Latest ActivityResultEvent; its activity hosts the progress and conversion dialogs. Reading
     * it before the first activityResultEvent call throws.
     */
    private lateinit var lastResultEvent: CommonEvent.ActivityResultEvent
    /**
     * Selects what onNumber and onUploadMessage do: -1 album save (download button), 0 call show,
     * 1 wallpaper.
     */
    private var downloadType = -1
    /**
     * Becomes true when a call-show payment event arrives or onBoughtState reports the resource
     * bought; the setting button then skips the tip and pay screens.
     */
    private var paySuccess = false
    /**
     * Wallpaper counterpart of paySuccess, set only by a payWSuccess event.
     */
    private var wPaySuccess = false
    /**
     * URL returned by the upload; saved into the stored lists and handed to the wallpaper steps.
     */
    var currentUrl = ""

    val vipDetainmentDialog by lazy { VipDetainmentDialog(this) }
    private val rxPermission by lazy { com.tbruyelle.rxpermissions2.RxPermissions(this) }
    private val toastDialog by lazy { ToastDialog(this) }
    private val shareDialog by lazy { ShareDialog(this) }
    private val vipFunctionDisplayDialog by lazy { VipFunctionDialog(this) }

    override fun getLayoutId() = R.layout.activity_picture_make_setting

    override fun initView() {
        presenter = PictureMakeSettingPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().post(CommonEvent.UpDataUserData(0))
        // Clears system UI flags, then sizes the two status-bar placeholder views to the real
        // status bar height.
        window.decorView.systemUiVisibility = 0
        val rlp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        rlp.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.make_setting_statusBar)!!.layoutParams = rlp
        findViewById<View>(R.id.picture_make_setting_status)!!.layoutParams = rlp
        findViewById<ImageView>(R.id.make_setting_back)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.phone_show_download)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.phone_show_setting)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.phone_show_wallpaper)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.phone_show_share)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.phone_show_share_tag)!!.setOnClickListener(this)

        // A missing extra becomes empty, and then no preview plays.
        val mUrl = intent.getStringExtra("makeUrl") ?: ""
        Log.e("HYXJ", "制作完成页面制作完成的url=$mUrl")
        if (mUrl.isNotEmpty()) {
            textureVideoManager.playTopFill(
                this,
                findViewById<FrameLayout>(R.id.picture_make_setting_texture)!!,
                mUrl
            )
        }
        // Replaced straight away by the activityResultEvent call below, which builds it again.
        progressDialog = LoadingAdDialog(this)

        // Seeds lastResultEvent and phoneShowDialog with this activity; the empty url matches none
        // of the branches, so no payment state changes.
        activityResultEvent(CommonEvent.ActivityResultEvent("", this))

        // onOssToken, the view callback that receives an OOSToken, is where the upload client gets
        // built.
        presenter.fetchStsToken(this)


        // Guide mode skips both the purchase check and the member interstitial.
        val guideFlag: Boolean = intent.getBooleanExtra("guideFlag", false)
        if (!guideFlag) {
            val categoryId = intent.getLongExtra("categoryId", 0L)
            val categoryName = intent.getStringExtra("categoryName") ?: ""
            val resourceType = intent.getStringExtra("resourceType") ?: ""
            val resourceId = intent.getLongExtra("resourceId", 0L)
            // A true answer arrives in onBoughtState and sets paySuccess.
            presenter.checkVideoHasBought(categoryId, resourceId, this)
            val user= CommonInfo.getUser()
            val member = user!!.vipLevel
            // Any vipLevel other than "regular" sets nativeAdStatus and shows the interstitial
            // dialog; its dismiss callback does nothing.
            if(member!="regular"){
                AppConfig2.nativeAdStatus = 13
                timeInteractionAdDialog.showAd(this,object : PlayerDialog.DismissClickListener{
                    override fun onDismiss() {
                    }

                })
            }

        }

    }

    @Subscribe
    fun activityFinishEvent(activityEvent: CommonEvent.ActivityFinishEvent) {
        // Index 3 closes this screen; index 4, posted after a successful setting, is ignored here.
        if (activityEvent.index == 3) {
            finish()
        }
    }

    @Subscribe
    fun activityResultEvent(activityEvent: CommonEvent.ActivityResultEvent) {
        Log.i(
            "HYXJ",
            "PictureMakeSettingActivityActivityResultEvent====>\nevent.url=${activityEvent.url}\nevent.activity=${activityEvent.activity}"
        )
        // Each event replaces the stored event and rebuilds both dialogs. The branches below match
        // by substring, so they are checked in order and the first match wins.
        lastResultEvent = activityEvent
        progressDialog = LoadingAdDialog(lastResultEvent.activity)
        phoneShowDialog = ConversionDialog(this)

        // Call-show payment done: re-check the purchase and mark it paid. If PermissionManager
        // lacks a permission, PermissionActivity opens and the return means the user must tap the
        // setting button again; otherwise the download starts at once.
        if (activityEvent.url.contains("paySuccess")) {
            val guideFlag: Boolean = intent.getBooleanExtra("guideFlag", false)
            if (!guideFlag) {
                val categoryId = intent.getLongExtra("categoryId", 0L)
                val categoryName = intent.getStringExtra("categoryName") ?: ""
                val resourceType = intent.getStringExtra("resourceType") ?: ""
                val resourceId = intent.getLongExtra("resourceId", 0L)
                presenter.checkVideoHasBought(categoryId, resourceId, this)

            }

            paySuccess = true
            val hasAll = PermissionManager.getInstance().hasAllPermissions(this)
            if (!hasAll) {
                PermissionActivity.start(this)
                return
            }
            showMakingProgress()
        } else if (activityEvent.url.contains("payWSuccess")) {
            val guideFlag: Boolean = intent.getBooleanExtra("guideFlag", false)
            if (!guideFlag) {
                val categoryId = intent.getLongExtra("categoryId", 0L)
                val categoryName = intent.getStringExtra("categoryName") ?: ""
                val resourceType = intent.getStringExtra("resourceType") ?: ""
                val resourceId = intent.getLongExtra("resourceId", 0L)
                presenter.checkVideoHasBought(categoryId, resourceId, this)
            }

            firstWallpaperPending = true
            wPaySuccess = true
            showMakingProgress()

        } else if (activityEvent.url.contains("wallpaperSuccess")) {
            saveWallpaperToList(currentUrl)
            ToastUtils.t("设置成功")
            val guideFlag: Boolean = intent.getBooleanExtra("guideFlag", false)
            if (!guideFlag) {
                EventBus.getDefault().post(CommonEvent.ActivityFinishEvent(4))
            } else {
                CommonInfo.setSplashGuideFlag(100)
                EventBus.getDefault().post(CommonEvent.ActivityFinishEvent(3))
            }


        }

    }

    override fun onResume() {
        super.onResume()
        CommonInfo.setAppSendTimeAppFlag(1)
        textureVideoManager.resume()
        // Reading the two lazy tip dialogs here creates them on the first resume.
        phoneShowTipDialog.resumeVideo()
        wallpaperTipDialog.resumePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the dialogs' players as well as the main one, so nothing keeps playing while the
        // activity is paused.
        phoneShowTipDialog.pauseVideo()
        wallpaperTipDialog.pausePlayer()
        textureVideoManager.pause()
    }

    /**
     * Keeps one entry per previewVideoUrl in the stored call-show JSON, with the newest first.
     */
    fun saveVideoToPhoneShowList(mAddress: String) {
        var previewVideoUrl: String = intent.getStringExtra("previewVideoUrl") ?: ""
        val saveList = CommonInfo.getPhoneShowManagerJson()
        val type = object : TypeToken<ArrayList<AttiredItem>>() {}.type
        var pictureList: ArrayList<AttiredItem>
        // The JSON is parsed twice: currentList is iterated while items are removed from
        // pictureList, so the list being changed is never the one being looped over. Removal
        // relies on AttiredItem equality. Example: stored [A(p1), B(p2)] with previewVideoUrl p1
        // gives [new, B] once A is removed.
        if (saveList.isNotEmpty()) {
            pictureList = Gson().fromJson(saveList, type) as ArrayList<AttiredItem>
            val currentList = Gson().fromJson(saveList, type) as ArrayList<AttiredItem>
            for (i in currentList) {
                if (i.previewVideoUrl == previewVideoUrl) {
                    pictureList.remove(i)
                }
            }
            var attiredItem = AttiredItem()
            attiredItem.videoUrl = mAddress
            attiredItem.previewVideoUrl = previewVideoUrl
            pictureList.add(0, attiredItem)
            val jsonList = AppConfig2.gson.toJson(pictureList)
            CommonInfo.setPhoneShowManagerJson(jsonList)
        } else {
            pictureList = ArrayList<AttiredItem>()
            var attiredItem = AttiredItem()
            attiredItem.videoUrl = mAddress
            attiredItem.previewVideoUrl = previewVideoUrl
            pictureList.add(0, attiredItem)
            val jsonList = AppConfig2.gson.toJson(pictureList)
            CommonInfo.setPhoneShowManagerJson(jsonList)
        }
    }

    /**
     * Same steps as saveVideoToPhoneShowList, but reads and writes the wallpaper store.
     */
    fun saveWallpaperToList(mAddress: String) {
        val saveList: String = CommonInfo.getWallpaperManagerJson()
        var previewVideoUrl: String = intent.getStringExtra("previewVideoUrl") ?: ""
        val type = object : TypeToken<ArrayList<AttiredItem>>() {}.type
        var pictureList: ArrayList<AttiredItem>
        if (saveList.isNotEmpty()) {
            pictureList = Gson().fromJson(saveList, type) as ArrayList<AttiredItem>
            val currentList = Gson().fromJson(saveList, type) as ArrayList<AttiredItem>
            for (i in currentList) {
                if (i.previewVideoUrl == previewVideoUrl) {
                    pictureList.remove(i)
                }
            }
            var attiredItem = AttiredItem()
            attiredItem.videoUrl = mAddress
            attiredItem.previewVideoUrl = previewVideoUrl
            pictureList.add(0, attiredItem)
            val jsonList = AppConfig2.gson.toJson(pictureList)
            CommonInfo.setWallpaperManagerJson(jsonList)
        } else {
            pictureList = ArrayList<AttiredItem>()
            var attiredItem = AttiredItem()
            attiredItem.videoUrl = mAddress
            attiredItem.previewVideoUrl = previewVideoUrl
            pictureList.add(0, attiredItem)
            val jsonList = AppConfig2.gson.toJson(pictureList)
            CommonInfo.setWallpaperManagerJson(jsonList)
        }
    }



    override fun onClick(v: View) {
        when (v.id) {
            R.id.make_setting_back -> {
                // The back arrow and the back key both ask the presenter; its answer arrives in
                // onVipFlag, which shows the retention dialog or finishes.
                presenter.requestShowRetention(this)
            }
            R.id.phone_show_download -> {
                // Set before the permission request, so the later presenter callbacks take the
                // album branch.
                downloadType = -1
                // Rebinds lastResultEvent to this activity, so the progress dialog attaches here.
                activityResultEvent(CommonEvent.ActivityResultEvent("", this))
                rxPermission.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { isSaveStorageSuccess(it) }
            }

            R.id.phone_show_setting -> {
                downloadType = 0
                var mUrl: String = intent.getStringExtra("makeUrl") ?: ""
                // Already paid: skip the tip dialog and go straight to download and upload, once
                // PermissionManager confirms every permission.
                if (paySuccess) {
                    val hasAll = PermissionManager.getInstance().hasAllPermissions(this)
                    if (!hasAll) {
                        PermissionActivity.start(this)
                        return
                    }

                    activityResultEvent(CommonEvent.ActivityResultEvent("", this))
                    showMakingProgress()
                    return
                }
                textureVideoManager.pause()
                // Of the three callbacks, the first opens the pay screen and the second first sets
                // the tip time to 100 and then does the same. The third only resumes playback;
                // each one resumes the video paused above.
                phoneShowTipDialog
                    .showTip(mUrl, {
                        textureVideoManager.resume()
                        startPhoneShowPay(mUrl)
                    }, {
                        CommonInfo.setPhoneShowTipTime(100)
                        textureVideoManager.resume()

                        startPhoneShowPay(mUrl)


                    }, {
                        textureVideoManager.resume()
                    })
                phoneShowTipDialog.show()
            }
            R.id.phone_show_wallpaper -> {
                downloadType = 1
                var mUrl: String = intent.getStringExtra("makeUrl") ?: ""

                // Unlike call show, a paid wallpaper skips the PermissionManager check.
                if (wPaySuccess) {
                    activityResultEvent(CommonEvent.ActivityResultEvent("", this))
                    showMakingProgress()
                    return
                }
                textureVideoManager.pause()
                wallpaperTipDialog.showWallpaperTip(mUrl, {
                    textureVideoManager.resume()
                    startWallpaperPay(mUrl)

                }, {
                    CommonInfo.setWallpaperTipTime(100)
                    textureVideoManager.resume()
                    startWallpaperPay(mUrl)
                }, {
                    textureVideoManager.resume()

                })
                wallpaperTipDialog.show()
            }
            R.id.phone_show_share, R.id.phone_show_share_tag -> {
                // Both share views open InviteActivity; the ShareSDK listener methods below have
                // empty bodies.
                val intent = Intent(this, InviteActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun isSaveStorageSuccess(ok: Boolean) {
        // The storage-permission result is stored in makeStorageGranted. Only a grant starts the
        // download.
        AppConfig2.makeStorageGranted = ok
        // On denial nothing else happens and the progress dialog is left as it is, unlike
        // isShareStorageSuccess, which closes it.
        if (ok) {
            postPresenterUpdate()
        }
    }

    /**
     * The positive choice opens the guided VIP pay screen with makeUrl, the other finishes. Once
     * shown, the retention flag is stored and the presenter is told.
     */
    fun showBackKeyDialog() {
        val mUrl: String = intent.getStringExtra("makeUrl") ?: ""
        vipDetainmentDialog.showVipDetainment(
            mUrl,
            {
                ActivityNavigator.startGuideVipPay(this@PictureMakeSettingActivity, mUrl, "", 0, true)
            }, {
                finish()
            }
        )
        vipDetainmentDialog.show()
        CommonInfo.setShowRetention(true)
        presenter.requestRetentionShowAfterTell(this)
    }

    /**
     * Back is consumed and routed through the same retention query as the back arrow.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.requestShowRetention(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sends the makeUrl extra rather than the argument, along with the category and resource ids
     * and makeType 0.
     */
    fun startPhoneShowPay(mUrl: String) {
        var mUrl = intent.getStringExtra("makeUrl") ?: ""
        val categoryId = intent.getLongExtra("categoryId", 0L)
        val resourceId = intent.getLongExtra("resourceId", 0L)

        val intent = Intent(this, MakePhoneShowPayActivity::class.java)
        intent.putExtra("makeUrl", mUrl)
        intent.putExtra("makeType", 0) //电话秀
        intent.putExtra("categoryId", categoryId)
        intent.putExtra("resourceId", resourceId)

        startActivity(intent)
    }

    /**
     * Same as startPhoneShowPay, with makeType 1 and the wallpaper pay screen.
     */
    fun startWallpaperPay(mUrl: String) {
        var mUrl = intent.getStringExtra("makeUrl") ?: ""
        val categoryId = intent.getLongExtra("categoryId", 0L)
        val resourceId = intent.getLongExtra("resourceId", 0L)
        val intent = Intent(this, MakeWallpaperPayActivity::class.java)
        intent.putExtra("makeUrl", mUrl)
        intent.putExtra("makeType", 1) //壁纸
        intent.putExtra("categoryId", categoryId)
        intent.putExtra("resourceId", resourceId)

        startActivity(intent)
    }

    /**
     * The permission subscription can deliver its result off the UI thread; this moves to the UI
     * thread before the presenter starts the download.
     */
    private fun postPresenterUpdate() {
        runOnUiThread { notifyPresenterOnUi() }
    }


    private fun notifyPresenterOnUi() {
        val mUrl = intent.getStringExtra("makeUrl") ?: ""
        // Downloads makeUrl. The result comes back through onNumber, onUploadMessage or
        // onUploadPath, which all branch on downloadType.
        presenter.downloadAppFile(lastResultEvent.activity, mUrl, this)
    }

    @Throws(IOException::class)
    fun uploadMadeFile(path: String, type: String) {
        val fileName = FileUtils.generateTimeName()
        val fileDir: String = FileUtils.todayDate()
        ossManager.uploadVideo(
            ossClient,
            PathConstants.attiredDir + fileDir + "/",
            path,
            fileName,
            object : OssUploader.UploadListener {
                override fun onSuccess(url: String?, requestKey: String) {
                    val categoryId = intent.getLongExtra("categoryId", 0L)
                    val resourceId = intent.getLongExtra("resourceId", 0L)
                    currentUrl = url!!
                    presenter.addVideoShow(1, resourceId, categoryId, type, url, this@PictureMakeSettingActivity)
                }

                override fun onProgress(currentSize: Long, totalSize: Long) {

                }

                override fun onError(type: Int) {
                    runOnUiThread {
                        dismissProgressDialog()
                        ToastUtils.t("设置失败，请稍候再试~")
                    }

                }
            })
    }

    /**
     * Opens the system live-wallpaper preview for LiveWallpaperService, passing the path and
     * position 0 as extras; onActivityResult matches request code 2002.
     */
    fun setLiveWallpaper(SOURCE_URL: String) {
        val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
        intent.putExtra(
            "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
            ComponentName(this, LiveWallpaperService::class.java)
        )
        intent.putExtra("livePath", SOURCE_URL)
        intent.putExtra("livePosition", 0)
        startActivityForResult(intent, 2002)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("playItem-sePMSA", "DDD:requestCode:" + requestCode + "  DDD:resultCode:" + resultCode)
        // Only a confirmed 2002 result posts finish index 4 and records the wallpaper; a cancel
        // changes nothing.
        if (requestCode == 2002 && resultCode == Activity.RESULT_OK) {

            EventBus.getDefault().post(CommonEvent.ActivityFinishEvent(4))
            saveWallpaperToList(currentUrl)
            ToastUtils.t("设置成功")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        textureVideoManager.release()

        // The file kept for upload stays on disk until the activity is destroyed.
        if (tempFilePath.isNotEmpty()) {
            val file = File(tempFilePath)
            if (file.exists()) {
                file.delete()
            }
            tempFilePath = ""
        }

    }

    /**
     * Builds the upload client from the STS credentials; a token without credentials throws at the
     * !!.
     */
    override fun onOssToken(any: OOSToken) {
        credentials = (any).getCredentials()
        ossClient = credentials!!.let {
            ossManager.createClient(
                it.getAccessKeyId(),
                it.getAccessKeySecret(),
                credentials!!.getSecurityToken()
            )
        }
    }

    /**
     * Shows the making dialog, with ad loading turned off in guide mode, then asks for storage
     * permission. isShareStorageSuccess starts the download on a grant and closes the dialog on a
     * denial.
     */
    fun showMakingProgress() {
        val guideFlag: Boolean = intent.getBooleanExtra("guideFlag", false)
        if (guideFlag) {
            progressDialog.setLoadAdFlag(false)
        }
        progressDialog.showLoading(lastResultEvent.activity, "正在制作中，请稍等...")
        progressDialog.setProgress("")
        progressDialog.show()
        rxPermission.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { isSuccess -> isShareStorageSuccess(isSuccess) }
        AppConfig2.loginFlowStep = 2
    }


    /**
     * Only ever sets paySuccess to true; a false answer leaves an earlier payment in place.
     */
    override fun onBoughtState(hasBought: Boolean) {
        if (hasBought) paySuccess = true
    }

    /**
     * Called after addVideoShow; type is the string passed to uploadMadeFile.
     */
    override fun onDataWithType(data: Any, type: String) {
        progressDialog.dismiss()
        if (type == "phonecallshow") {
            saveVideoToPhoneShowList(currentUrl)
            val pSJS: String = CommonInfo.getPhoneShowManagerJson()
            val theEType = object : TypeToken<ArrayList<AttiredItem>>() {}.type
            val pictureList: ArrayList<AttiredItem> = Gson().fromJson(pSJS, theEType) as ArrayList<AttiredItem>
            // Example: the first call show ever saved leaves a one-item list. With the pop flag at
            // 0 or below, the conversion dialog shows, and its callback sets the flag to 100 so
            // later settings only toast.
            if (pictureList.size == 1 && CommonInfo.getPhoneShowPopFlag() <= 0) {
                EventBus.getDefault().post(CommonEvent.ActivityFinishEvent(4))
                val guideFlag: Boolean = intent.getBooleanExtra("guideFlag", false)
                if (guideFlag) {
                    phoneShowDialog.setLoadEnabled(false)
                }


                phoneShowDialog.showConversion(
                    lastResultEvent.activity,
                    "知道了",
                    100154,
                    10015,
                    "",
                    "",
                    "恭喜你，来电秀设置成功，设置速度超过88%的用户",
                    {
                        val guideFlag: Boolean = intent.getBooleanExtra("guideFlag", false)
                        if (guideFlag) {
                            CommonInfo.setSplashGuideFlag(100)
                            EventBus.getDefault().post(CommonEvent.ActivityFinishEvent(3))
                        }

                        CommonInfo.setPhoneShowPopFlag(100)

                    })

                phoneShowDialog.show()
            } else {
                EventBus.getDefault().post(CommonEvent.ActivityFinishEvent(4))
                ToastUtils.t("设置成功~")
            }
        } else if (type == "wallpaper") {
            CommonInfo.setWallpaperManagerStr(currentUrl)
            // An unpaid wallpaper, or the first result after payWSuccess, is handed on as
            // ActivityResultDoubleEvent; later paid results open the system picker directly.
            if (firstWallpaperPending || !wPaySuccess) {
                firstWallpaperPending = false
                EventBus.getDefault()
                    .post(CommonEvent.ActivityResultDoubleEvent("wallpaper", currentUrl, this))
            } else {
                setLiveWallpaper(currentUrl)
            }
        }
    }

    /**
     * Built in activityResultEvent, which initData calls before any callback can use it.
     */
    lateinit var phoneShowDialog: ConversionDialog
    override fun onNumber(progress: Int) {
        // Progress numbers show only for album downloads; call show and wallpaper keep the making
        // message set by showMakingProgress.
        if (downloadType == -1) {
            val guideFlag: Boolean = intent.getBooleanExtra("guideFlag", false)
            if (guideFlag) {
                progressDialog.setLoadAdFlag(false)
            }
            progressDialog.showLoading(lastResultEvent.activity, "正在下载中...")
            progressDialog.setProgress("$progress%")
            progressDialog.show()
        }

    }

    @Throws(IOException::class)
    override fun onUploadMessage(savePath: String) {
        // With -1 the file is saved to the album and, outside guide mode,
        // MakeAttiredDownLoadActivity opens with the category extras. With 0 or 1 the path is kept
        // for deletion in onDestroy and the file is uploaded.
        when (downloadType) {
            -1 -> {
                FileUtils.saveVideoToAlbum2(this, savePath)
                progressDialog.dismiss()
                val guideFlag: Boolean = intent.getBooleanExtra("guideFlag", false)
                if (guideFlag) {
                    ToastUtils.t("视频成功保存到相册")
                    return
                }
                val categoryId = intent.getLongExtra("categoryId", 0L)
                val categoryName = intent.getStringExtra("categoryName") ?: ""
                val resourceType = intent.getStringExtra("resourceType") ?: ""
                var intent = Intent(this, MakeAttiredDownLoadActivity::class.java)

                intent.putExtra("titleCont", "video")
                intent.putExtra("categoryId", categoryId)
                intent.putExtra("categoryName", categoryName)
                intent.putExtra("resourceType", resourceType)
                intent.putExtra("guideFlag", guideFlag)
                startActivity(intent)
            }
            0 -> {
                tempFilePath = savePath
                uploadMadeFile(savePath, "phonecallshow")
            }
            1 -> {
                tempFilePath = savePath
                uploadMadeFile(savePath, "wallpaper")
            }
        }
    }

    /**
     * Treated as a download failure for each of -1, 0 and 1; the dialog closes 50 ms later through
     * a post on the back button view.
     */
    override fun onUploadPath(message: String) {
        when (downloadType) {
            -1, 0, 1 -> {
                findViewById<ImageView>(R.id.make_setting_back)!!.postDelayed(Runnable {
                    dismissProgressDialog()
                }, 50)
                ToastUtils.t("下载失败，请稍候再试~")
            }
        }
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any?>?) {

    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {

    }

    override fun onCancel(platform: Platform?, i: Int) {

    }

    /**
     * Repeats the download button's path after a reward video closes, but only while
     * pendingPermission is true.
     */
    override fun onRewardVideoClosed() {
        if (pendingPermission) {
            downloadType = -1
            activityResultEvent(CommonEvent.ActivityResultEvent("", this))
            rxPermission.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe {
                AppConfig2.makeStorageGranted = it
                if (it) {
                    postPresenterUpdate()
                }
            }
        }
    }

    /**
     * Used by showMakingProgress: unlike isSaveStorageSuccess, a denial closes the progress dialog
     * that showMakingProgress opened.
     */
    private fun isShareStorageSuccess(ok: Boolean) {
        AppConfig2.makeStorageGranted = ok
        if (ok) {
            postPresenterUpdate()
        } else {
            runOnUiThread { dismissProgressDialog() }
        }
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {}
    /**
     * Answer to requestShowRetention: show the retention dialog or leave.
     */
    override fun onVipFlag(isShow: Boolean) {
        Log.e("HYXJ", "制作完成页面查询是否显示挽留弹窗  isShow=$isShow")
        if (isShow) {
            showBackKeyDialog()
        } else {
            finish()
        }
    }
    /**
     * Interstitial shown in initData for non-regular members; lazy, so it is built only on first
     * use.
     */
    val timeInteractionAdDialog by lazy { PlayerDialog(this) }
    /**
     * Created on first access, which onResume triggers.
     */
    private val phoneShowTipDialog by lazy { PhoneShowTipDialog2(this) }
    private val wallpaperTipDialog by lazy { PhoneShowTipDialog(this) }

}
