/*
 * Lets the user pick one photo effect (age shift, stylize or cartoon) from a one-row grid, preview
 * it, generate it through the presenter and save the result to the gallery. The intent supplies a
 * JSON list of PlayItemInfo, the input image URL and playType. mPosition is the selected index
 * into adapter.data, and every click, ad and presenter callback reads or writes through it. The
 * button label, the item's isLcckFlag, and the waitingForAd and pendingSave flags together decide
 * whether a tap opens the VIP dialog, plays a reward ad, starts a request or downloads a finished
 * result.
 */
package com.tf.happycamera.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ad.listener.RewardAdListener
import app.dialog.ChoiceDialog
import app.dialog.LoadingAdDialog
import app.dialog.NetErrorTipDialog
import app.dialog.PlayerDialog
import app.dialog.TipDialog
import app.dialog.TipDialogVariant
import app.dialog.VipFunctionDialog
import app.intro.HandlerRegistry
import app.intro.OssUploader
import app.ui.adapter.PlayItemAdapter2
import app.util.AppConfig2
import app.util.FileUtils
import app.util.ImageLoader
import app.util.ToastUtils
import app.view.GuideView2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.happycamera.App
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.entity.common.PlayAiResult
import com.tf.happycamera.entity.common.PlayItemInfo
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.PlayItemPresenter
import com.tf.happycamera.utils.CommonInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File
import java.io.FileNotFoundException

/**
 * Acts as the GuideView2 view for PlayItemPresenter and receives its result callbacks. It also
 * listens for the back and play buttons, reward-ad events and HandlerRegistry messages.
 */
class PlayItemCompleteActivity : NBaseMVPActivity<PlayItemPresenter,GuideView2>(), GuideView2,
    View.OnClickListener, RewardAdListener, HandlerRegistry.Companion.MessageListener {

    /**
     * Created on first use and bound to this activity; onClick uses it for the storage permission
     * request that comes before generation.
     */
    val rxPermission by lazy { com.tbruyelle.rxpermissions2.RxPermissions(this) }

    // 激励视频广告管理者
    private val adManager get() = App.rewardAds


    val vipFunctionDisplayDialog by lazy { VipFunctionDialog(this) }
    val timeInteractionAdDialog by lazy { PlayerDialog(this) }

    // 用于记录需要在广告关闭后自动触发后续操作的状态标志
    var waitingForAd: Boolean = false
    /**
     * Set only when a silver user taps 保存. onRewardVideoClosed checks it before waitingForAd, so
     * if both are set, saving runs and the unlock waits for a later close.
     */
    var pendingSave: Boolean = false

    /**
     * startGeneration sets this uploader's activity before a download, and its createClient builds
     * the OSS client in onOssToken.
     */
    val pictureOOSHandler = OssUploader()
    /**
     * Stays null until onOssToken runs after the STS token request sent from initData.
     */
    var credentials: OOSToken.Credentials? = null
    var ossClient: com.alibaba.sdk.android.oss.OSS? = null
    /**
     * Age target sent with the "age" face-change request. It starts at 10 because item 0 is
     * selected on entry, and item taps change it in steps of ten.
     */
    var ageLevel = 0
    /**
     * Index of the selected item in adapter.data. Presenter callbacks write results to whatever
     * index this holds when they arrive, so a tap during a running request moves where the result
     * lands.
     */
    var mPosition = 0

    val pictureSelectDialog by lazy { ChoiceDialog(this) }
    val makeFailTipDialog by lazy { TipDialog(this) }
    val makeTipDialog by lazy { TipDialogVariant(this) }
    val makeLoadingDialog by lazy { LoadingAdDialog(this) }
    val makeFailNetErrorDialog by lazy { NetErrorTipDialog(this) }

    /**
     * Replaced in initData by the list decoded from the "playListStr" extra.
     */
    private var items:ArrayList<PlayItemInfo> = ArrayList()
    private val adapter =
        PlayItemAdapter2()

    override fun getLayoutId(): Int = R.layout.activity_play_item

    override fun initView() {
        presenter = PlayItemPresenter()
    }

    /**
     * Taken from the selected item's cartoonAvatar and passed as the second argument of
     * requestImageStyle, so it must follow every selection change.
     */
    var cartoonAvatarUrl = ""
    /**
     * Source photo URL from the "imageURL" extra, or empty if the extra is absent; every AI
     * request sends it.
     */
    private var imageUrl = ""

    private var styleKey = ""

    private var styleTags = arrayListOf("anime","3d","handdrawn","sketch","artstyle")

    /**
     * Builds the screen from the intent. It sets the title per playType, locks all items and then
     * frees and selects only the first. It shows item 0's image, binds clicks and asks for the STS
     * token.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // Sizes the spacer view to the status bar height so the content sits below it.
        layoutParams.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.play_item_statusBar).layoutParams = layoutParams
        findViewById<SeekBar>(R.id.play_item_seek).max = 100
        imageUrl = intent.getStringExtra("imageURL") ?: ""
        val playType = intent.getStringExtra("playType")

        val cardNJ = intent.getStringExtra("playListStr")
        val typeN = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
        // Gson needs the TypeToken to keep the PlayItemInfo element type of the generic list.
        items  = Gson().fromJson(cardNJ, typeN)
        val pictureListEnd:ArrayList<PlayItemInfo> = ArrayList()
        // Each known playType sets the title and marks every item locked, and the result is the
        // same whatever the vip level. An unrecognised playType leaves pictureListEnd empty.
        when (playType) {
            "ages" -> {
                styleKey = "ageShift"
                // Matches position 0 in the age table in setOnAdapterClickListener, so saving the
                // first item without tapping asks for age 10.
                ageLevel = 10
                findViewById<TextView>(R.id.play_item_title).setText("时光相机")
                if (CommonInfo.getUser()!!.vipLevel == "silver") {
                    for (it in items) {
                        it.isLcckFlag = true
                        pictureListEnd.add(it)
                    }
                } else {
                    for (it in items) {
                        it.isLcckFlag = true
                        pictureListEnd.add(it)
                    }
                }
            }
            "style" -> {
                styleKey = "stylize"
                findViewById<TextView>(R.id.play_item_title).setText("图片风格化")
                if (CommonInfo.getUser()!!.vipLevel == "silver" ) {
                    for (it in items) {
                        it.isLcckFlag = true
                        pictureListEnd.add(it)
                    }
                } else {
                    for (it in items) {
                        it.isLcckFlag = true
                        pictureListEnd.add(it)
                    }
                }

            }
            "cartoon" -> {
                styleKey = "cartoon"
                findViewById<TextView>(R.id.play_item_title).setText("卡通头像")
                CommonInfo.getCartoonContJson()
                if (CommonInfo.getUser()!!.vipLevel == "silver") {
                    for (it in items) {
                        it.isLcckFlag = true
                        pictureListEnd.add(it)
                    }
                } else {
                    for (it in items) {
                        it.isLcckFlag = true
                        pictureListEnd.add(it)
                    }
                }
            }
        }
        Log.i("PIAB", "DDD:pictureListEnd:" + AppConfig2.toJson2(pictureListEnd))
        // Clears any selection carried in the JSON, then selects and unlocks only item 0, so the
        // first effect is always free and highlighted.
        for (i in 0..(pictureListEnd.size - 1)) {
            pictureListEnd[i].isSelected = false
        }
        if (pictureListEnd.size > 0) {
            pictureListEnd[0].isSelected = true
            pictureListEnd[0].isLcckFlag = false
        }
        // The span count equals the item count, which puts every item in one row; eight age items
        // give eight columns.
        findViewById<RecyclerView>(R.id.play_item_recycler).layoutManager =
            GridLayoutManager(
                this,
                pictureListEnd.size
            )
        // Puts the adapter in its "lock" display mode so items can show their isLcckFlag state.
        adapter.setContentType("lock")
        adapter.replaceData(pictureListEnd)
        findViewById<ImageView>(R.id.play_task_avatar).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility =
            View.GONE
        // Seeds the style argument from item 0 so a stylize request made before any tap uses the
        // first style.
        cartoonAvatarUrl = adapter.data.get(0).cartoonAvatar
        // Shows item 0's cartoonTaskDef as a single image, with the comparison layout hidden,
        // until an item is tapped.
        ImageLoader.loadCenterCrop(
            findViewById<ImageView>(R.id.play_task_avatar),
            pictureListEnd[0].cartoonTaskDef, 4
        )
        findViewById<RecyclerView>(R.id.play_item_recycler).adapter = adapter
        findViewById<TextView>(R.id.play_item_play).setText("保存")
        findViewById<ImageView>(R.id.play_item_back).setOnClickListener(this)
        findViewById<TextView>(R.id.play_item_play).setOnClickListener(this)
        setOnAdapterClickListener()
        // The token comes back in onOssToken.
        presenter.requestStsToken(this)
        // 非 regular 用户进入页面时展示广告
        if (CommonInfo.getUser()!!.vipLevel != "regular") {
            // The dismiss listener is empty, so closing the ad triggers nothing further.
            timeInteractionAdDialog.showAd(
                this,
                object : PlayerDialog.DismissClickListener {
                    override fun onDismiss() {
                    }
                })
        }
    }

    /**
     * 初始化裁剪对比图区域并绑定拖动条进度监听，实现“头像对比进度+视图裁剪”联动。
     */
    fun initSeekBar() {
        // Width of the comparison area: screen width minus 16dp on each side. On a 1080px screen
        // at density 3, that is 1080 − 96 = 984.
        val widthFull = ToastUtils.getScreenWidth(this) - ToastUtils.dp2px(this, 32f)
        // Posted with a short delay so the ImageView has its top and bottom from layout before the
        // clip is computed.
        findViewById<ImageView>(R.id.play_item_avatar).postDelayed({

            val ratio = 0.5f * widthFull
            Log.i("YOUYATAG", "DDD:ratio==:" + ((widthFull - ratio.toInt())))
            Log.i("YOUYATAG", "DDD:ratio=top=:" + findViewById<ImageView>(R.id.play_item_avatar).top)
            Log.i("YOUYATAG", "DDD:ratio=widthFull=:" + widthFull)
            Log.i("YOUYATAG", "DDD:ratio=bottom=:" + findViewById<ImageView>(R.id.play_item_avatar).bottom)
            // Only the part of play_item_avatar from x = ratio to widthFull is drawn. At the
            // starting 0.5, on a 984 width, the clip is 492..984.
            val clipRect = Rect(ratio.toInt(), findViewById<ImageView>(R.id.play_item_avatar).top, widthFull, findViewById<ImageView>(R.id.play_item_avatar).bottom)
            findViewById<ImageView>(R.id.play_item_avatar).clipBounds = clipRect
        }, 10)
        // Starts the bar at 50, matching the 0.5 clip above.
        findViewById<SeekBar>(R.id.play_item_seek).progress = 50
        findViewById<SeekBar>(R.id.play_item_seek).max = 100
        // Setting the listener replaces the one from an earlier call, since item taps re-run
        // initSeekBar.
        findViewById<SeekBar>(R.id.play_item_seek).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int, fromUser: Boolean
                ) {
                    Log.i("YOUYATAG", "DDD:progress:$progress")
                    // Maps progress 0..100 to a pixel offset. Progress 25 on a 984 width gives
                    // 246, so play_item_avatar is drawn from x = 246 onward.
                    val ratio = (progress.toFloat() * 1.0f / 100) * widthFull
                    Log.i("YOUYATAG", "DDD:ratio:${ratio}")
                    val parms = FrameLayout.LayoutParams(ratio.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                    parms.gravity = Gravity.LEFT
                    // Posted after 10 ms so the clip uses the view's current top and bottom, like
                    // the initial clip.
                    findViewById<ImageView>(R.id.play_item_avatar).postDelayed({
                        Log.i("YOUYATAG", "DDD:ratio==:" + ratio.toInt())
                        Log.i("YOUYATAG", "DDD:ratio=top=:" + findViewById<ImageView>(R.id.play_item_avatar).top)
                        Log.i("YOUYATAG", "DDD:ratio=widthFull=:" + widthFull)
                        Log.i("YOUYATAG", "DDD:ratio=bottom=:" + findViewById<ImageView>(R.id.play_item_avatar).bottom)
                        val clipRect = Rect(ratio.toInt(), findViewById<ImageView>(R.id.play_item_avatar).top, widthFull, findViewById<ImageView>(R.id.play_item_avatar).bottom)
                        findViewById<ImageView>(R.id.play_item_avatar).clipBounds = clipRect
                    }, 10)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            }
        )
    }


    /**
     * An EventBus handler that closes this screen only for the event with index 3 and ignores
     * other indices.
     */
    @Subscribe
    public fun activityFinishEvent(event: CommonEvent.ActivityFinishEvent) {
        if (event.index == 3) {
            finish()
        }
    }

    /**
     * Result of an AI request. Null shows the failure dialog. Otherwise the result URL replaces
     * the selected item's cartoonTaskDef and requestKey, and the screen shows the single result
     * image with 保存. If the new URL lacks "template", the next save takes the download branch of
     * startGeneration.
     */
    override fun onAiPlayLoad(body: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (body == null) {
            makeFailTipDialog.setCloseAction { }
            makeFailTipDialog.show()
        } else {
            adapter.data.get(mPosition).cartoonTaskDef = body.resultUrl
            if (body.resultUrl.indexOf(pictureOOSHandler.downLoadBucketHost()) > -0x1) {
            }
            // requestKey is the value startGeneration passes to presenter.downloadFile when
            // saving.
            adapter.data.get(mPosition).requestKey = body.resultUrl
            adapter.notifyItemChanged(mPosition)
            // 处理成功后，非 regular 用户展示一次广告
            if (CommonInfo.getUser()!!.vipLevel != "regular") {
                timeInteractionAdDialog.showAd(
                    this,
                    object : PlayerDialog.DismissClickListener {
                        override fun onDismiss() {
                        }
                    })
            }
            findViewById<ImageView>(R.id.play_task_avatar).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility =
                View.GONE
            findViewById<TextView>(R.id.play_item_play).setText("保存")
            ImageLoader.loadCenterCrop(
                findViewById<ImageView>(R.id.play_task_avatar),
                adapter.data.get(mPosition).cartoonTaskDef, 4
            )
        }
    }

    /**
     * 绑定列表项点击：切换选中的特效并更新预览区域。
     */
    fun setOnAdapterClickListener() {
        // Assigning the listener replaces any earlier one on the adapter.
        adapter.listener = object : PlayItemAdapter2.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Stored before the view id is checked, so any click on an item changes the
                // selection that later callbacks use.
                mPosition = position
                //进行切换操作
                when (view.id) {
                    R.id.play_item_logo_layout -> {
                        when (intent.getStringExtra("playType")) {
                            "ages" -> {
                                // In age mode, positions 0..7 map to ages 10..80 (position 3 gives
                                // 40). Other positions keep the previous ageLevel.
                                when (position) {
                                    0 -> {
                                        ageLevel = 10
                                    }
                                    1 -> {
                                        ageLevel = 20
                                    }
                                    2 -> {
                                        ageLevel = 30
                                    }
                                    3 -> {
                                        ageLevel = 40
                                    }
                                    4 -> {
                                        ageLevel = 50
                                    }
                                    5 -> {
                                        ageLevel = 60
                                    }
                                    6 -> {
                                        ageLevel = 70
                                    }
                                    7 -> {
                                        ageLevel = 80
                                    }
                                }
                            }
                            "style" -> {

                            }
                            "cartoon" -> {

                            }
                        }
                        // "template" in cartoonTaskDef means the item has no generated result yet,
                        // so the before/after comparison is shown. Otherwise the result already
                        // exists and is shown alone with 保存.
                        if (adapter.data.get(position).cartoonTaskDef
                                .indexOf("template") > -0x1
                        ) {
                            // A silver user on a locked item gets the 解锁特效 label. Every other
                            // user, or an unlocked item, gets 开始转换 with the same comparison
                            // preview.
                            if (CommonInfo.getUser()!!.vipLevel == "silver"
                                && adapter.data.get(mPosition).isLcckFlag
                            ) {
                                findViewById<TextView>(R.id.play_item_play).setText("解锁特效")

                                findViewById<ImageView>(R.id.play_task_avatar).visibility =
                                    View.GONE
                                findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility =
                                    View.VISIBLE
                                ImageLoader.loadCenterCrop(
                                    findViewById<ImageView>(R.id.play_item_avatar),
                                    adapter.data.get(position).cartoonPersonDef, 4
                                )
                                ImageLoader.loadCenterCrop(
                                    findViewById<ImageView>(R.id.play_item_nextavatar),
                                    adapter.data.get(position).cartoonTaskDef, 4
                                )
                                // Re-run on every selection, which resets the bar to 50 and the
                                // clip to half width.
                                initSeekBar()
                                cartoonAvatarUrl = adapter.data.get(position).cartoonAvatar
                            } else {
                                findViewById<TextView>(R.id.play_item_play).setText("开始转换")
                                findViewById<ImageView>(R.id.play_task_avatar).visibility =
                                    View.GONE
                                findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility =
                                    View.VISIBLE
                                ImageLoader.loadCenterCrop(
                                    findViewById<ImageView>(R.id.play_item_avatar),
                                    adapter.data.get(position).cartoonPersonDef, 4
                                )
                                ImageLoader.loadCenterCrop(
                                    findViewById<ImageView>(R.id.play_item_nextavatar),
                                    adapter.data.get(position).cartoonTaskDef, 4
                                )
                                initSeekBar()
                                cartoonAvatarUrl = adapter.data.get(position).cartoonAvatar
                            }
                        } else {
                            // The item already holds a generated result, so the button saves it
                            // instead of starting a conversion.
                            findViewById<TextView>(R.id.play_item_play).setText("保存")
                            findViewById<ImageView>(R.id.play_task_avatar).visibility =
                                View.VISIBLE
                            findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility =
                                View.GONE
                            ImageLoader.loadCenterCrop(
                                findViewById<ImageView>(R.id.play_task_avatar),
                                adapter.data.get(position).cartoonTaskDef, 4
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * 主操作按钮（开始转换/保存）的处理：包含VIP校验、激励广告播放与权限检查，以及触发生成流程。
     */
    override fun onClick(v: View?) {
        // The button label set by item taps and callbacks decides the branch, so the checks run in
        // order and each dialog branch returns before the permission request.
        when (v!!.id) {
            R.id.play_item_back -> {
                finish()
            }
            R.id.play_item_play -> {
                // Read fresh on each tap because taps, ad closes and presenter callbacks change
                // the label between 保存, 开始转换 and 解锁特效.
                val btnText = findViewById<TextView>(R.id.play_item_play).getText().toString()
                // A regular user tapping 保存 sees only the VIP dialog. Its first action is empty.
                // When the second action gets 1, HandlerRegistry messages 1 and 2 are removed, the
                // registry is cleared and a "vipPayCanBack" event is posted.
                if (CommonInfo.getUser()!!.vipLevel == "regular"  && btnText == "保存") {
                    vipFunctionDisplayDialog.bindActions(
                        {

                        },
                        {
                            if (it == 1) {
                                HandlerRegistry.removeMessages(1)
                                HandlerRegistry.removeMessages(2)
                                HandlerRegistry.clear()

                                EventBus.getDefault().post(
                                    CommonEvent.ActivityResultEvent(
                                        "vipPayCanBack",
                                        this@PlayItemCompleteActivity
                                    )
                                )
                            }
                        })
                    vipFunctionDisplayDialog.show()
                    return
                }

                // 如果为白银用户
                if (CommonInfo.getUser()!!.vipLevel == "silver" &&
                    adapter.data.get(mPosition).isLcckFlag
                ) {
                    // Placed before the silver save check, so a locked item always goes through
                    // the unlock ad. waitingForAd makes onRewardVideoClosed unlock the item rather
                    // than generate.
                    vipFunctionDisplayDialog.bindActions(
                        {
                            findViewById<TextView>(R.id.play_item_play).postDelayed({
                                ToastUtils.showToast("观看完整视频即可完成制作")
                                ToastUtils.showToast("观看完整视频即可完成制作")
                            }, 50)
                            waitingForAd = true
                            showLoadingDialog()
                            adManager.showRewardAd(this@PlayItemCompleteActivity, 100084, 10008)
                            // The reward listener is registered right after the showRewardAd call,
                            // so onRewardVideoClosed reaches this activity.
                            adManager.setRewardListener(this@PlayItemCompleteActivity)
                        },
                        {
                            if (it == 1) {
                                HandlerRegistry.removeMessages(1)
                                HandlerRegistry.removeMessages(2)
                                HandlerRegistry.clear()

                                EventBus.getDefault().post(
                                    CommonEvent.ActivityResultEvent(
                                        "vipPayCanBack",
                                        this@PlayItemCompleteActivity
                                    )
                                )
                            }
                        })
                    vipFunctionDisplayDialog.show()
                    return
                }

                // An unlocked item labelled 保存 for a silver user: pendingSave makes the ad close
                // continue straight to startGeneration.
                if (CommonInfo.getUser()!!.vipLevel == "silver" && btnText == "保存") {
                    vipFunctionDisplayDialog.bindActions(
                        {
                            findViewById<TextView>(R.id.play_item_play).postDelayed({
                                ToastUtils.showToast("观看完整视频即可完成制作")
                                ToastUtils.showToast("观看完整视频即可完成制作")
                            }, 50)
                            pendingSave = true
                            showLoadingDialog()
                            adManager.showRewardAd(this@PlayItemCompleteActivity, 100084, 10008)
                            adManager.setRewardListener(this@PlayItemCompleteActivity)
                        },
                        {
                            if (it == 1) {
                                HandlerRegistry.removeMessages(1)
                                HandlerRegistry.removeMessages(2)
                                HandlerRegistry.clear()

                                EventBus.getDefault().post(
                                    CommonEvent.ActivityResultEvent(
                                        "vipPayCanBack",
                                        this@PlayItemCompleteActivity
                                    )
                                )
                            }
                        })
                    vipFunctionDisplayDialog.show()
                    return
                }

                // Reached when no VIP or ad dialog applied, for example by a regular user on 开始转换.
                rxPermission.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe({
                    // The permission result is stored in makeStorageGranted; generation starts only
                    // when storage access is granted.
                    AppConfig2.makeStorageGranted = it
                    if (it) {
                        startGeneration()
                    } else {
                        ToastUtils.showToast("请在设置打开存储功能")
                        // The toast shows first, and the app settings open 500 ms later so the
                        // message can be read.
                        findViewById<TextView>(R.id.play_item_play).postDelayed({
                            ToastUtils.openAppSettings(this@PlayItemCompleteActivity)
                        }, 500)
                    }
                })
            }
        }
    }

    /**
     * 开始生成：校验占位资源、显示加载弹窗、下载结果或调用风格化/年龄/卡通化接口。
     */
    fun startGeneration() {
        // The same "template" test as selection decides the path. An ungenerated item sends the AI
        // request for the current playType. A generated one downloads its requestKey, and the
        // result arrives in onNumber, onMessage or onPath.
        if (adapter.data.get(mPosition).cartoonTaskDef
                .indexOf("template") > -0x1
        ) {
            val playType = intent.getStringExtra("playType")
            Log.i("HYXJ", "PlayItemCompleteActivityPlayDel====>playType=" + playType)
            makeLoadingDialog.showLoading(this, "正在制作中，请稍后….")
            makeLoadingDialog.setProgress("")
            makeLoadingDialog.show()
            // The request goes out 500 ms after the loading dialog is shown; an unknown playType
            // sends nothing and leaves the dialog open.
            findViewById<ImageView>(R.id.play_item_back).postDelayed({
                when (playType) {
                    "ages" -> {
                        presenter.requestFaceChange(imageUrl!!, "age", ageLevel, -1,this)
                    }
                    "style" -> {
                        presenter.requestImageStyle(imageUrl!!, cartoonAvatarUrl!!,this)
                    }
                    "cartoon" -> {
                        presenter.requestHumanAnimeStyle(
                            adapter.data.get(mPosition).cartoonAlgoType,
                            imageUrl!!,
                            this
                        )
                    }
                }
            }, 500)
        } else {
            // The uploader gets this activity before the download starts.
            pictureOOSHandler.activity = this
            runOnUiThread {
                presenter.downloadFile(
                    this,
                    adapter.data.get(mPosition).requestKey,this)
            }
        }
    }

    /**
     * 广告关闭回调：按标志位继续保存或解锁当前特效。
     */
    override fun onRewardVideoClosed() {
        // Closes the loading dialog opened just before the ad was requested.
        dismissLoadingDialog()
        when {
            // Saving runs straight after the ad closes and clears its flag so a later close does
            // not repeat it.
            pendingSave -> {
                pendingSave = false
                startGeneration()
            }
            // Unlocks the selected item whenever the ad closes, because onRewardVerify does
            // nothing. With isLcckFlag false, the next tap passes the silver locked check and,
            // with label 开始转换, reaches the permission request.
            waitingForAd -> {
                findViewById<TextView>(R.id.play_item_play).setText("开始转换")
                adapter.data.get(mPosition).isLcckFlag = false
                adapter.notifyItemChanged(mPosition)

                waitingForAd = false
            }
        }
    }

    /**
     * The reward result is ignored; the unlock decision is made only in onRewardVideoClosed.
     */
    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the OSS client from the STS credentials requested in initData.
     */
    override fun onOssToken(any: OOSToken) {
        credentials = any.credentials
        ossClient = pictureOOSHandler.createClient(
            credentials!!.accessKeyId,
            credentials!!.accessKeySecret,
            credentials!!.securityToken
        )
    }

    /**
     * Handles a result the same way as onAiPlayLoad: failure dialog on null, otherwise store
     * resultUrl on the selected item and show it with 保存.
     */
    override fun onAiPlayResumed(body: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (body == null) {
            makeFailTipDialog.setCloseAction { }
            makeFailTipDialog.show()
        } else {
            adapter.data.get(mPosition).cartoonTaskDef = body.resultUrl
            if (body.resultUrl.indexOf(pictureOOSHandler.downLoadBucketHost()) > -0x1) {

            }
            adapter.data.get(mPosition).requestKey = body.resultUrl
            adapter.notifyItemChanged(mPosition)
            // 处理成功后，非 regular 用户展示一次广告
            if (CommonInfo.getUser()!!.vipLevel != "regular") {
                timeInteractionAdDialog.showAd(
                    this,
                    object : PlayerDialog.DismissClickListener {
                        override fun onDismiss() {
                        }
                    })
            }
            findViewById<ImageView>(R.id.play_task_avatar).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility =
                View.GONE
            findViewById<TextView>(R.id.play_item_play).setText("保存")
            ImageLoader.loadCenterCrop(
                findViewById<ImageView>(R.id.play_task_avatar),
                adapter.data.get(mPosition).cartoonTaskDef, 4
            )
        }
    }

    override fun onAiPlayError(body: PlayAiResult?) {

    }

    override fun onAiPlayDone(body: PlayAiResult?) {
    }

    /**
     * A count of zero or less shows the failure dialog. A positive count sends the same playType
     * request as startGeneration, without the 500 ms delay.
     */
    override fun onCount(num: Int) {
        makeLoadingDialog.dismiss()
        if (num <= 0) {
            makeFailTipDialog.setCloseAction { }
            makeFailTipDialog.show()
        } else {
            val playType = intent.getStringExtra("playType")
            Log.i("playItem-selectimg", "DDD:url:" + imageUrl)
            when (playType) {
                "ages" -> {
                    presenter.requestFaceChange(imageUrl!!, "age", ageLevel, -1,this)
                }
                "style" -> {
                    presenter.requestImageStyle(imageUrl!!, cartoonAvatarUrl!!,this)
                }
                "cartoon" -> {
                    presenter.requestHumanAnimeStyle(
                        adapter.data.get(mPosition).cartoonAlgoType,
                        imageUrl!!,
                        this
                    )
                }
            }
        }
    }

    /**
     * Same result handling as onAiPlayLoad; the button text is set before the views are switched.
     */
    override fun onAiPlayStop(body: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (body == null) {
            makeFailTipDialog.setCloseAction { }
            makeFailTipDialog.show()
        } else {
            adapter.data.get(mPosition).cartoonTaskDef = body.resultUrl
            if (body.resultUrl.indexOf(pictureOOSHandler.downLoadBucketHost()) > -0x1) {

            }
            adapter.data.get(mPosition).requestKey = body.resultUrl
            adapter.notifyItemChanged(mPosition)
            // 图片风格化完成，播放一次广告（非常规用户）
            if (CommonInfo.getUser()!!.vipLevel != "regular") {
                timeInteractionAdDialog.showAd(
                    this,
                    object : PlayerDialog.DismissClickListener {
                        override fun onDismiss() {
                        }
                    })
            }
            findViewById<TextView>(R.id.play_item_play).setText("保存")
            findViewById<ImageView>(R.id.play_task_avatar).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility =
                View.GONE
            ImageLoader.loadCenterCrop(findViewById<ImageView>(R.id.play_task_avatar), adapter.data.get(mPosition).cartoonTaskDef, 4)
        }
    }

    /**
     * Only shows the loading dialog again; no request is re-sent here.
     */
    override fun onRetryClick() {
        showLoadingDialog()
    }

    /**
     * Download progress: each call re-shows the dialog with the percent text, so 42 displays
     * "42%". Posting after 10 ms keeps the dialog update on the view's message queue.
     */
    override fun onNumber(progress: Int) {
        findViewById<ImageView>(R.id.play_item_back).postDelayed({


            makeLoadingDialog.showLoading(this, "正在下载中...")
            makeLoadingDialog.setProgress(progress.toString() + "%")
            makeLoadingDialog.show()
        }, 10)

    }

    /**
     * Download finished. The file at savePath goes to the album through FileUtils and is also
     * inserted through MediaStore; a FileNotFoundException there is printed and does not stop the
     * flow. A scan broadcast is then sent for the path.
     */
    override fun onMessage(savePath: String) {
        val file = File(savePath)
        FileUtils.saveImgToAlbum(
            this, file
        )
        try {
            MediaStore.Images.Media.insertImage(
                this.contentResolver, file.absolutePath, file.name, null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        this.sendBroadcast(
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$savePath"))
        )
        // After 500 ms the loading dialog closes and MakeAttiredDownLoadActivity opens with
        // titleCont "picture".
        findViewById<ImageView>(R.id.play_item_back).postDelayed({
            makeLoadingDialog.dismiss()
            val getIntent = Intent(this, MakeAttiredDownLoadActivity::class.java)
            getIntent.putExtra("titleCont","picture")
            startActivity(getIntent)
        }, 500)
    }

    /**
     * Download failed: the toast shows at once, and the loading dialog closes 50 ms later.
     */
    override fun onPath(message: String) {
        findViewById<ImageView>(R.id.play_item_back).postDelayed({
            makeLoadingDialog.dismiss()
        }, 50)

        ToastUtils.showToast("下载失败，请稍候再试~")
    }

    override fun onMessage(msg: Message) {

    }
}
