/*
 * Runs a screen that previews presets and turns a user photo into a processed result. The
 * "playType" intent extra picks an asset JSON of presets, which fills a three-column grid. The
 * selected preset is previewed as play_item_avatar over play_item_nextavatar, and a 0–100 seek bar
 * sets where play_item_avatar is clipped. Pressing play checks storage permission, takes or picks
 * one photo and uploads it with an OssUploader client built from the STS token requested at start.
 * It then calls the presenter for playType, and the presenter answers through onCount and the
 * onAiPlay* callbacks, which open PlayItemCompleteActivity. mPosition, avatarUrl, imageUrl,
 * ageValue and ossClient are shared state: earlier steps fill them and later steps read them.
 */
package com.tf.happycamera.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Message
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
import app.dialog.TipDialog
import app.dialog.TipDialogVariant
import app.dialog.VipFunctionDialog
import app.intro.HandlerRegistry
import app.intro.OssUploader
import app.intro.PathConstants
import app.ui.adapter.PlayItemSimpleAdapter
import app.util.AppConfig2
import app.util.FileUtils
import app.util.ImageLoader
import app.util.ToastUtils
import app.view.GuideView2
import app.widget.PictureImageEngine
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.entity.common.PlayAiResult
import com.tf.happycamera.entity.common.PlayItemInfo
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.PlayItemPresenter
import com.alibaba.sdk.android.oss.OSS
import com.blankj.utilcode.util.ResourceUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.DecimalFormat

/**
 * The activity is its own presenter view, click listener, reward-ad listener and HandlerRegistry
 * message target, so all results and animation steps come back through the overrides below.
 */
class PlayItemActivity :
    NBaseMVPActivity<PlayItemPresenter, GuideView2>(),
    GuideView2,
    View.OnClickListener,
    RewardAdListener,
    HandlerRegistry.Companion.MessageListener {

    /**
     * Set from the STS token response in onOssToken.
     */
    private var credentials: OOSToken.Credentials? = null
    /**
     * Built in onOssToken from the token credentials and handed to every upload in playDel. It is
     * null until the token request from initData, or a later one after an ArcConverEvent of type
     * 5, has answered.
     */
    var ossClient: OSS? = null
    /**
     * Lazy, so the RxPermissions helper for this activity is created on the first permission
     * request rather than at construction.
     */
    private val rxPermission: RxPermissions by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RxPermissions(this)
    }

    /**
     * Camera-or-gallery chooser shown by playDel. The same instance is reused, and its listener is
     * set again on every playDel call.
     */
    private val pictureSelectDialog: ChoiceDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ChoiceDialog(this)
    }

    /**
     * Age sent to requestFaceChange for the "ages" type. It is 0 by default and 10 once initData
     * or an onAiPlay* callback sees "ages". Tapping a preset with id 1 to 8 sets it to id × 10, so
     * id 3 gives 30; other ids leave it unchanged.
     */
    var ageValue = 0
    /**
     * Index in adapter.data of the last tapped item, 0 until a tap. onCount reads the cartoon
     * algorithm type from it. The onAiPlay* callbacks write the result into that item and reselect
     * the same index after reloading.
     */
    var mPosition = 0

    /**
     * Current split value of the entry animation, in the seek bar's 0–100 range, stepped by 2 in
     * onMessage.
     */
    private var progressValue = 0
    /**
     * Becomes true once progressValue has reached 100. From then on each step subtracts 2, and the
     * loop ends at 50.
     */
    private var progressReversed = false

    /**
     * Presets parsed from the asset JSON. initData and each onAiPlay* callback replace it with a
     * fresh parse.
     */
    private var jsonItems = ArrayList<PlayItemInfo>()
    /**
     * Holds whatever list adapter.data refers to after each reload or preset tap.
     */
    private var adapterItems = ArrayList<PlayItemInfo>()

    /**
     * Grid adapter. Its data list is what the preview, the tap handler and the onAiPlay* callbacks
     * index with mPosition.
     */
    private val adapter = PlayItemSimpleAdapter()

    /**
     * Resolves picked paths to files, builds the OSS client from STS credentials and runs the
     * uploads.
     */
    val pictureOOSHandler = OssUploader()
    /**
     * cartoonAvatar of the selected preset. It is sent with the uploaded photo to
     * requestImageStyle for the "style" type.
     */
    var avatarUrl = ""
    /**
     * Content type handed to the adapter: "ageShift", "stylize" or "cartoon" from playType, and ""
     * for any other value.
     */
    private var styleKey = ""
    /**
     * Lets onRewardVideoClosed ask for storage access only once in this activity's life.
     */
    private var permissionRequested = true
    /**
     * URL of the last uploaded photo, set in the upload onSuccess. onCount reads it, and it goes
     * to PlayItemCompleteActivity as the "imageURL" extra.
     */
    var imageUrl = ""

    /**
     * Generic failure dialog. It is shown for a null result, a count of zero or less, or an upload
     * error other than -1; its close action is empty in every use here.
     */
    private val makeFailTipDialog: TipDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TipDialog(this)
    }

    /**
     * Shown instead of makeFailTipDialog when the upload reports error type -1.
     */
    private val makeFailNetErrorDialog: NetErrorTipDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetErrorTipDialog(this)
    }

    private val vipFunctionDisplayDialog: VipFunctionDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        VipFunctionDialog(this)
    }

    private val makeTipDialog: TipDialogVariant by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TipDialogVariant(this)
    }

    /**
     * Progress dialog. Upload onProgress shows it, and every result callback and the upload error
     * path dismiss it first.
     */
    private val makeLoadingDialog: LoadingAdDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LoadingAdDialog(this)
    }

    private val styleTags = arrayListOf("anime", "3d", "handdrawn", "sketch", "artstyle")

    override fun getLayoutId() = R.layout.activity_play_item_preview

    /**
     * presenter is assigned here. initData, the upload callbacks and onCount all use it with !!,
     * so they depend on this having run first.
     */
    override fun initView() {
        presenter = PlayItemPresenter()
    }

    /**
     * Sets up the whole screen once. It sizes the status bar spacer, starts the entry animation,
     * parses the presets for playType and shows preset 0. It then wires the clicks and the seek
     * bar, and asks the presenter for the STS token that uploads need.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val linearParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // The spacer play_item_statusBar takes the status bar height so the content starts below
        // it. The light-status-bar flag on the next line makes the system draw dark status icons.
        linearParams.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.play_item_statusBar)
            .setLayoutParams(linearParams)
        getWindow()
            .getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // Three presets per row.
        findViewById<RecyclerView>(R.id.play_item_recycler)
            .setLayoutManager(GridLayoutManager(this, 3))
        // A max of 100 lets progress be used directly as a percentage when it is turned into a
        // clip offset, here and in onMessage.
        findViewById<SeekBar>(R.id.play_item_seek).setMax(100)
        // Has to run before startSeekAnimation posts its first message, or onMessage would
        // never receive it.
        HandlerRegistry.bind(this, this)
        // The first animation step runs about 220ms after initData: this 20ms post plus the 200ms
        // delay in startSeekAnimation.
        findViewById<SeekBar>(R.id.play_item_seek)
            .postDelayed(
                {
                    startSeekAnimation()
                },
                20,
            )
        // Stays "" if playType is missing or unknown. The asset read and jsonItems[0] below then
        // depend on what ResourceUtils.readAssets2String returns for an empty path.
        var assetsFilePath = ""
        // This three-way branch is repeated in each onAiPlay* callback. Renaming a playType or an
        // asset path also means changing it there, in setupAdapterListener, in both upload
        // onSuccess handlers and in onCount.
        val playType = getIntent().getStringExtra("playType")
        if (playType != null) {
            when (playType) {
                "ages" -> {
                    assetsFilePath = "ageShift/ageShift.json"
                    // 时光相机
                    styleKey = "ageShift"
                    // Starting age before any tap; tapping a preset with id 1 gives the same
                    // value.
                    ageValue = 10
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("时光相机")
                }

                "style" -> {
                    assetsFilePath = "stylize/stylize.json"
                    // 图片风格化
                    styleKey = "stylize"
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("图片风格化")
                }

                "cartoon" -> {
                    assetsFilePath = "cartoon/cartoon.json"
                    // 卡通头像
                    styleKey = "cartoon"
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("卡通头像")
                }
            }
        }

        // Gson needs the TypeToken subclass to keep the ArrayList<PlayItemInfo> element type at
        // runtime. Without it the elements would come back as generic maps instead of
        // PlayItemInfo.
        val cardNJ = ResourceUtils.readAssets2String(assetsFilePath)
        val typeN = InitialPlayListType().type
        val playItems: ArrayList<PlayItemInfo> = Gson().fromJson(cardNJ, typeN)
        jsonItems = playItems
        // Preset 0 starts selected. This matches mPosition's default of 0 and the two images
        // loaded below from adapter.data[0].
        jsonItems[0].isSelected = true
        adapter.setContentType(styleKey)
        adapter.replaceData(jsonItems)
        // Read back from the adapter after replaceData, so later code indexes the adapter's own
        // list.
        adapterItems = adapter.data
        // avatarUrl starts as preset 0's cartoonAvatar, so a "style" request has a value even when
        // nothing was tapped.
        avatarUrl = adapter.data[0].cartoonAvatar
        // Initial preview: play_item_avatar gets the preset's cartoonPersonDef and
        // play_item_nextavatar its cartoonTaskDef, both loaded with the same argument 4.
        ImageLoader.loadCenterCrop(
            findViewById<ImageView>(R.id.play_item_avatar),
            adapter.data[0].cartoonPersonDef,
            4,
        )
        ImageLoader.loadCenterCrop(
            findViewById<ImageView>(R.id.play_item_nextavatar),
            adapter.data[0].cartoonTaskDef,
            4,
        )
        findViewById<RecyclerView>(R.id.play_item_recycler).adapter = adapter

        findViewById<ImageView>(R.id.play_item_back).setOnClickListener(this)
        findViewById<TextView>(R.id.play_item_play).setOnClickListener(this)
        // Must run after the adapter is in place, because the tap handler indexes adapter.data.
        setupAdapterListener()

        // Starts the STS token request. The answer arrives in onOssToken, which builds the
        // ossClient that every upload uses.
        presenter!!.requestStsToken(this)
        // Width over which the split moves: the screen width less 32dp. For example, a 1080px
        // screen where 32dp is 96px gives a widthFull of 984.
        val widthFull =
            ToastUtils.getScreenWidth(this) - ToastUtils.dp2px(this, 32.0f)
        findViewById<SeekBar>(R.id.play_item_seek).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Turns progress into a clip edge. Progress 25 with widthFull 984 gives ratio 246,
                // so play_item_avatar is drawn only from x=246 to x=984. The clip is applied in a
                // 10ms post, not at once.
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    val ratio = progress * 1.0f / 100 * widthFull
                    val parms =
                        FrameLayout.LayoutParams(ratio.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)

                    parms.gravity = Gravity.LEFT
                    findViewById<ImageView>(R.id.play_item_avatar)
                        .postDelayed(
                            {
                                val rect =
                                    Rect(
                                        ratio.toInt(),
                                        findViewById<ImageView>(R.id.play_item_avatar).top,
                                        widthFull,
                                        findViewById<ImageView>(R.id.play_item_avatar).bottom,
                                    )
                                findViewById<ImageView>(R.id.play_item_avatar).clipBounds = rect
                            },
                            10,
                        )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            },
        )
    }

    /**
     * The first step runs 200ms after the call. The loop itself is driven by onMessage.
     */
    private fun startSeekAnimation() {
        // Message 2 is the step handler in onMessage; message 1 only schedules message 2 again.
        HandlerRegistry.sendDelayed(2, 200L)
    }

    /**
     * Handles a presenter result. A null body only shows the failure dialog. Otherwise the
     * selected item gets the result URL as cartoonTaskDef and requestKey and is moved to the
     * front. The list is then serialized, the grid is reloaded from the assets and
     * PlayItemCompleteActivity opens with playType, imageURL and playListStr.
     */
    override fun onAiPlayResumed(body: PlayAiResult?) {
        // Dismissed first so the upload's progress dialog does not stay up over either the failure
        // dialog or the next screen.
        makeLoadingDialog.dismiss()
        if (body == null) {
            makeFailTipDialog.setCloseAction {}
            makeFailTipDialog.show()
            return
        }
        val datas = adapter.data
        val selectItem = datas[mPosition]
        // The body is known to be non-null here; its resultUrl replaces the preset's default
        // preview URL in the live adapter item.
        selectItem.cartoonTaskDef = body?.resultUrl
        selectItem.requestKey = selectItem.cartoonTaskDef
        // Moves the processed item to index 0. With mPosition 3, [a, b, c, d, e] becomes [d, a, b,
        // c, e]; at 0 the order is left as is.
        val o1 = mPosition
        if (o1 != 0) {
            datas?.removeAt(mPosition)

            datas?.add(0, selectItem)
        }
        val playType = getIntent().getStringExtra("playType")
        // Serialized before replaceData below, because that reload puts the freshly parsed presets
        // into the adapter and the result URL would no longer be in its list.
        val playListStr = AppConfig2.gson.toJson(datas)
        Log.i("PIAB", "DDD:Age:" + AppConfig2.toJson2(playListStr))
        var assetsFilePath = ""
        if (playType != null) {
            when (playType) {
                "ages" -> {
                    assetsFilePath = "ageShift/ageShift.json"
                    // 时光相机
                    styleKey = "ageShift"
                    ageValue = 10
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("时光相机")
                }

                "style" -> {
                    assetsFilePath = "stylize/stylize.json"
                    // 图片风格化
                    styleKey = "stylize"
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("图片风格化")
                }

                "cartoon" -> {
                    assetsFilePath = "cartoon/cartoon.json"
                    // 卡通头像
                    styleKey = "cartoon"
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("卡通头像")
                }
            }
        }

        // The asset list is parsed again from scratch, so every preset goes back to its default
        // URLs. Only the index mPosition is reselected, and after the move above it may name a
        // different preset than the one processed.
        val cardNJ = ResourceUtils.readAssets2String(assetsFilePath)
        val typeN = AgeResultListType().type
        val playItems: ArrayList<PlayItemInfo> = Gson().fromJson(cardNJ, typeN)
        jsonItems = playItems
        // Indexing by mPosition relies on it being below the list size. It was a valid index of
        // the previous list, which came from the same asset file.
        jsonItems[mPosition].isSelected = true
        adapter.setContentType(styleKey)
        adapter.replaceData(jsonItems)
        adapterItems = adapter.data
        avatarUrl = adapter.data[mPosition].cartoonAvatar
        ImageLoader.loadCenterCrop(
            findViewById<ImageView>(R.id.play_item_avatar),
            adapter.data[mPosition].cartoonPersonDef,
            4,
        )
        ImageLoader.loadCenterCrop(
            findViewById<ImageView>(R.id.play_item_nextavatar),
            adapter.data[mPosition].cartoonTaskDef,
            4,
        )
        findViewById<RecyclerView>(R.id.play_item_recycler).adapter = adapter
        // The next screen gets the result list as JSON. No finish is called, so this activity
        // stays underneath it.
        val intent = Intent(this@PlayItemActivity, PlayItemCompleteActivity::class.java)
        intent.putExtra("playType", playType)
        intent.putExtra("imageURL", imageUrl)
        intent.putExtra("playListStr", playListStr)
        startActivity(intent)
    }

    /**
     * Same steps as onAiPlayResumed; only the log text and the TypeToken subclass used for parsing
     * differ.
     */
    override fun onAiPlayStop(body: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (body == null) {
            makeFailTipDialog.setCloseAction {}
            makeFailTipDialog.show()
            return
        }
        val datas = adapter.data
        val selectItem = datas[mPosition]
        selectItem.cartoonTaskDef = body?.resultUrl
        selectItem.requestKey = selectItem.cartoonTaskDef
        val o1 = mPosition
        if (o1 != 0) {
            datas?.removeAt(mPosition)

            datas?.add(0, selectItem)
        }
        val playType = getIntent().getStringExtra("playType")
        val playListStr = AppConfig2.gson.toJson(datas)
        Log.i("PIAB", "DDD:Style:" + AppConfig2.toJson2(playListStr))
        // 图片风格化
        var assetsFilePath = ""
        if (playType != null) {
            when (playType) {
                "ages" -> {
                    assetsFilePath = "ageShift/ageShift.json"
                    // 时光相机
                    styleKey = "ageShift"
                    ageValue = 10
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("时光相机")
                }

                "style" -> {
                    assetsFilePath = "stylize/stylize.json"
                    // 图片风格化
                    styleKey = "stylize"
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("图片风格化")
                }

                "cartoon" -> {
                    assetsFilePath = "cartoon/cartoon.json"
                    // 卡通头像
                    styleKey = "cartoon"
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("卡通头像")
                }
            }
        }

        val cardNJ = ResourceUtils.readAssets2String(assetsFilePath)
        val typeN = StyleResultListType().type
        val playItems: ArrayList<PlayItemInfo> = Gson().fromJson(cardNJ, typeN)
        jsonItems = playItems
        jsonItems[mPosition].isSelected = true
        adapter.setContentType(styleKey)
        adapter.replaceData(jsonItems)
        adapterItems = adapter.data
        avatarUrl = adapter.data[mPosition].cartoonAvatar
        ImageLoader.loadCenterCrop(
            findViewById<ImageView>(R.id.play_item_avatar),
            adapter.data[mPosition].cartoonPersonDef,
            4,
        )
        ImageLoader.loadCenterCrop(
            findViewById<ImageView>(R.id.play_item_nextavatar),
            adapter.data[mPosition].cartoonTaskDef,
            4,
        )
        findViewById<RecyclerView>(R.id.play_item_recycler).adapter = adapter
        val intent = Intent(this@PlayItemActivity, PlayItemCompleteActivity::class.java)
        intent.putExtra("playType", playType)
        intent.putExtra("imageURL", imageUrl)
        intent.putExtra("playListStr", playListStr)
        startActivity(intent)
    }

    /**
     * Same steps as onAiPlayResumed, apart from the extra local copies at the start and what is
     * logged.
     */
    override fun onAiPlayLoad(body: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (body == null) {
            makeFailTipDialog.setCloseAction {}
            makeFailTipDialog.show()
            return
        }
        val cartoonTaskDef = adapter.data[mPosition].cartoonTaskDef
        val playItemSelectList = adapter.data
        val datas = adapter.data
        val selectItem = datas[mPosition]
        selectItem.cartoonTaskDef = body?.resultUrl
        selectItem.requestKey = selectItem.cartoonTaskDef
        val o1 = mPosition
        if (o1 != 0) {
            datas?.removeAt(mPosition)

            datas?.add(0, selectItem)
        }
        val playType = getIntent().getStringExtra("playType")
        val playListStr = AppConfig2.gson.toJson(datas)
        // playItemSelectList is the same list object as datas, so this logs the reordered list
        // that already holds the result.
        Log.i("PIAB", "DDD:DM:" + AppConfig2.toJson2(playItemSelectList))
        var assetsFilePath = ""
        if (playType != null) {
            when (playType) {
                "ages" -> {
                    assetsFilePath = "ageShift/ageShift.json"
                    // 时光相机
                    styleKey = "ageShift"
                    ageValue = 10
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("时光相机")
                }

                "style" -> {
                    assetsFilePath = "stylize/stylize.json"
                    // 图片风格化
                    styleKey = "stylize"
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("图片风格化")
                }

                "cartoon" -> {
                    assetsFilePath = "cartoon/cartoon.json"
                    // 卡通头像
                    styleKey = "cartoon"
                    findViewById<TextView>(R.id.play_item_title)
                        .setText("卡通头像")
                }
            }
        }

        val cardNJ = ResourceUtils.readAssets2String(assetsFilePath)
        val typeN = HumanAnimeResultListType().type
        val playItems: ArrayList<PlayItemInfo> = Gson().fromJson(cardNJ, typeN)
        jsonItems = playItems
        jsonItems[mPosition].isSelected = true
        adapter.setContentType(styleKey)
        adapter.replaceData(jsonItems)
        adapterItems = adapter.data
        avatarUrl = adapter.data[mPosition].cartoonAvatar
        ImageLoader.loadCenterCrop(
            findViewById<ImageView>(R.id.play_item_avatar),
            adapter.data[mPosition].cartoonPersonDef,
            4,
        )
        ImageLoader.loadCenterCrop(
            findViewById<ImageView>(R.id.play_item_nextavatar),
            adapter.data[mPosition].cartoonTaskDef,
            4,
        )
        findViewById<RecyclerView>(R.id.play_item_recycler).adapter = adapter
        val intent = Intent(this@PlayItemActivity, PlayItemCompleteActivity::class.java)
        intent.putExtra("playType", playType)
        intent.putExtra("imageURL", imageUrl)
        intent.putExtra("playListStr", playListStr)
        startActivity(intent)
    }

    /**
     * A TypeToken subclass that captures ArrayList<PlayItemInfo?> for Gson, used by
     * onAiPlayResumed.
     */
    class AgeResultListType : TypeToken<ArrayList<PlayItemInfo?>?>()

    /**
     * Same captured type as AgeResultListType, used by onAiPlayLoad.
     */
    class HumanAnimeResultListType : TypeToken<ArrayList<PlayItemInfo?>?>()

    /**
     * Same captured type again, used by onAiPlayStop.
     */
    class StyleResultListType : TypeToken<ArrayList<PlayItemInfo?>?>()

    /**
     * Same captured type again, used for the first parse in initData.
     */
    class InitialPlayListType : TypeToken<ArrayList<PlayItemInfo?>?>()

    /**
     * Resets the split to the middle after a preset tap. The clip starts at half of widthFull (492
     * for 984), and the seek bar is set to 50. Progress is set before the listener is replaced, so
     * the listener still installed handles that change; both listeners have the same body.
     */
    private fun initAvatarSeekBar() {
        val widthFull =
            ToastUtils.getScreenWidth(this) - ToastUtils.dp2px(this, 32.0f)
        findViewById<ImageView>(R.id.play_item_avatar)
            .postDelayed(
                {
                    val ratio = .5f * widthFull
                    val rect =
                        Rect(
                            ratio.toInt(),
                            findViewById<ImageView>(R.id.play_item_avatar).top,
                            widthFull,
                            findViewById<ImageView>(R.id.play_item_avatar).bottom,
                        )
                    findViewById<ImageView>(R.id.play_item_avatar).clipBounds = rect
                },
                10,
            )
        /**
         * If the entry animation is still running, its next step in onMessage sets progress back
         * to progressValue and overrides this value.
         */
        findViewById<SeekBar>(R.id.play_item_seek).progress = 50
        findViewById<SeekBar>(R.id.play_item_seek).max = 100
        findViewById<SeekBar>(R.id.play_item_seek).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    val ratio = progress * 1.0f / 100 * widthFull
                    val parms =
                        FrameLayout.LayoutParams(ratio.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)

                    parms.gravity = Gravity.LEFT
                    findViewById<ImageView>(R.id.play_item_avatar)
                        .postDelayed(
                            {
                                val rect =
                                    Rect(
                                        ratio.toInt(),
                                        findViewById<ImageView>(R.id.play_item_avatar).top,
                                        widthFull,
                                        findViewById<ImageView>(R.id.play_item_avatar).bottom,
                                    )
                                findViewById<ImageView>(R.id.play_item_avatar).clipBounds = rect
                            },
                            10,
                        )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            },
        )
    }

    override fun onRetryClick() {
        // Only clears the base class's viewCache; no data is reloaded here.
        viewCache.clear()
    }

    private fun setupAdapterListener() {
        adapter.setListener(
            object : PlayItemSimpleAdapter.ItemClickListener {
                // Only taps on the preset (R.id.play_item_logo_layout) change the preview. Other views inside the item
                // update mPosition but nothing else.
                override fun onItemClick(view: View, position: Int) {
                    mPosition = position
                    if (view.getId() == R.id.play_item_logo_layout) {
                        val playType = getIntent().getStringExtra("playType")
                        if (playType != null) {
                            // For "ages" the preset id sets the age in steps of ten, from id 1 →
                            // 10 to id 8 → 80. Other types only update the preview below.
                            when (playType) {
                                "ages" ->
                                    when (adapter.data[position].id) {
                                        1 -> ageValue = 10
                                        2 -> ageValue = 20
                                        3 -> ageValue = 30
                                        4 -> ageValue = 40
                                        5 -> ageValue = 50
                                        6 -> ageValue = 60
                                        7 -> ageValue = 70
                                        8 -> ageValue = 80
                                    }
                            }
                        }
                        // The preview switches to the tapped preset, and initAvatarSeekBar then
                        // moves the split back to 50.
                        ImageLoader.loadCenterCrop(
                            findViewById<ImageView>(R.id.play_item_avatar),
                            adapter.data[position].cartoonPersonDef,
                            4,
                        )
                        ImageLoader.loadCenterCrop(
                            findViewById<ImageView>(R.id.play_item_nextavatar),
                            adapter.data[position].cartoonTaskDef,
                            4,
                        )
                        // The new cartoonAvatar is what a later "style" request sends.
                        avatarUrl = adapter.data[position].cartoonAvatar
                        initAvatarSeekBar()
                        adapterItems = adapter.data
                    }
                }
            },
        )
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.play_item_back -> finish()
            // Play goes through the storage permission first; only a grant reaches playDel.
            R.id.play_item_play -> requestStoragePermission()

            else -> {}
        }
    }

    /**
     * Asks for read and write storage together. RxPermissions emits true only when both are
     * granted, and that result is stored in AppConfig2.makeStorageGranted. On refusal a toast asks
     * the user to turn storage on in settings, and the app settings page opens 500ms later.
     */
    private fun requestStoragePermission() {
        rxPermission.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
            .subscribe { it ->
                AppConfig2.makeStorageGranted = it
                if (it) {
                    playDel()
                } else {
                    ToastUtils.showToast("请在设置打开存储功能")
                    findViewById<TextView>(R.id.play_item_play)
                        .postDelayed({ ToastUtils.openAppSettings(this@PlayItemActivity) }, 500)
                }
            }
    }

    /**
     * Shows the camera/gallery chooser and sets up the whole upload chain for the chosen photo.
     * Both branches take the cut path first, then the compressed path, then the original path.
     * They upload under userAiMediaDir plus a dated folder with a time-based name, and on success
     * call the presenter for playType. They differ in the gallery's pick settings, the
     * ActivityFinishEvent(6) the gallery posts, and the post delays.
     */
    private fun playDel() {
        pictureSelectDialog.setListener(
            object : ChoiceDialog.ChoiceListener {
                override fun onOptionOne() {
                    // 相机 拍照
                    PictureSelector.create(this@PlayItemActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(
                            object : OnResultCallbackListener<LocalMedia?> {
                                override fun onResult(data: ArrayList<LocalMedia?>?) {
                                    // 结果回调
                                    var imagePaht: String? = ""
                                    if (data != null && !data.isEmpty()) {
                                        val image = data[0]
                                        if (image!!.isCut) {
                                            imagePaht = image.cutPath
                                        } else if (image.isCompressed) {
                                            imagePaht = image.compressPath
                                        } else {
                                            imagePaht = image.path
                                        }
                                    }
                                    Log.i("playItem-selectimg", "DDD:imagePaht:$imagePaht")

                                    var path: String? = imagePaht
                                    // Tries to turn a content URI into a file path. If parsing or
                                    // resolving throws, the exception is dropped and the raw path
                                    // is kept.
                                    try {
                                        val uri = Uri.parse(imagePaht)

                                        //content:开始的android uri
                                        path = pictureOOSHandler.getPathFromUri(this@PlayItemActivity, uri)
                                    } catch (exception: Exception) {
                                        // empty
                                    }
                                    // Folder and file name come from FileUtils and are passed to
                                    // uploadImage as separate arguments.
                                    val fileName = FileUtils.generateTimeName()
                                    val fileDir = FileUtils.todayDate()
                                    Log.i("playItem-photoimg", "DDD:fileName:$fileName")

                                    // The upload starts 10ms later and uses whatever ossClient
                                    // holds at that moment, which is null until onOssToken has
                                    // run.
                                    findViewById<ImageView>(R.id.play_item_back)
                                        .postDelayed(
                                            {
                                                pictureOOSHandler.uploadImage(
                                                    ossClient,
                                                    PathConstants.userAiMediaDir + fileDir + "/",
                                                    path,
                                                    fileName,
                                                    object : OssUploader.UploadListener {
                                                        // Each progress callback posts, after 10ms, a call
                                                        // that sets the loading message, clears the progress
                                                        // text and shows the dialog, so the dialog is up
                                                        // during the upload.
                                                        override fun onProgress(
                                                            currentSize: Long,
                                                            totalSize: Long,
                                                        ) {
                                                            findViewById<ImageView>(
                                                                R.id.play_item_back,
                                                            )
                                                                .postDelayed(
                                                                    {
                                                                        val progress =
                                                                            currentSize * 1.0f / totalSize
                                                                        val df = DecimalFormat("#.00")
                                                                        makeLoadingDialog.showLoading(
                                                                            this@PlayItemActivity,
                                                                            "正在制作中，请稍后….",
                                                                        )
                                                                        makeLoadingDialog.setProgress(
                                                                            "",
                                                                        )
                                                                        makeLoadingDialog.show()
                                                                    },
                                                                    10,
                                                                )
                                                        }

                                                        // Stores the uploaded URL in imageUrl, then routes
                                                        // by playType after 500ms. "ages" and "cartoon"
                                                        // start face detection with the URL, while "style"
                                                        // goes straight to requestImageStyle with avatarUrl.
                                                        // url!! requires the uploader to pass a non-null URL
                                                        // on success.
                                                        override fun onSuccess(
                                                            url: String?,
                                                            requestKey: String,
                                                        ) {
                                                            findViewById<ImageView>(
                                                                R.id.play_item_back,
                                                            )
                                                                .postDelayed(
                                                                    {
                                                                        imageUrl = url!!
                                                                        val playType =
                                                                            getIntent().getStringExtra(
                                                                                "playType",
                                                                            )
                                                                        if (playType != null) {
                                                                            when (playType) {
                                                                                "ages" ->
                                                                                    // 时光相机
                                                                                    presenter!!.requestAiDetectFace(
                                                                                        url,
                                                                                        this@PlayItemActivity,
                                                                                    )

                                                                                "style" ->
                                                                                    // 图片风格化
                                                                                    presenter!!.requestImageStyle(
                                                                                        imageUrl,
                                                                                        avatarUrl,
                                                                                        this@PlayItemActivity,
                                                                                    )

                                                                                "cartoon" ->
                                                                                    // 卡通头像
                                                                                    presenter!!.requestAiDetectFace(
                                                                                        url,
                                                                                        this@PlayItemActivity,
                                                                                    )
                                                                            }
                                                                        }
                                                                    },
                                                                    500,
                                                                )
                                                        }

                                                        // Error type -1 gets the network error dialog and
                                                        // any other type the generic failure dialog, both
                                                        // after 500ms and after dismissing the progress
                                                        // dialog.
                                                        override fun onError(type: Int) {
                                                            findViewById<ImageView>(
                                                                R.id.play_item_back,
                                                            )
                                                                .postDelayed(
                                                                    {
                                                                        makeLoadingDialog.dismiss()
                                                                        if (type == -1) {
                                                                            makeFailNetErrorDialog.setCloseAction(
                                                                                {},
                                                                            )
                                                                            makeFailNetErrorDialog.show()
                                                                        } else {
                                                                            makeFailTipDialog.setCloseAction(
                                                                                {},
                                                                            )
                                                                            makeFailTipDialog.show()
                                                                        }
                                                                    },
                                                                    500,
                                                                )
                                                        }
                                                    },
                                                )
                                            },
                                            10,
                                        )
                                }

                                override fun onCancel() {
                                }
                            },
                        )
                }

                // Gallery pick of exactly one image, with no camera tile and no preview, returning
                // as soon as a single image is chosen.
                override fun onOptionTwo() {
                    // 相册选择
                    PictureSelector.create(this@PlayItemActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(3)
                        .isDisplayCamera(false)
                        .isPreviewImage(false)
                        .setSelectionMode(1)
                        .isDirectReturnSingle(true)
                        .setImageEngine(PictureImageEngine())
                        .forResult(
                            object : OnResultCallbackListener<LocalMedia?> {
                                override fun onResult(data: ArrayList<LocalMedia?>?) {
                                    // 结果回调
                                    EventBus.getDefault()
                                        .post(CommonEvent.ActivityFinishEvent(6))
                                    var imagePaht: String? = ""
                                    if (data != null && !data.isEmpty()) {
                                        val image = data[0]
                                        if (image!!.isCut) {
                                            imagePaht = image.cutPath
                                        } else if (image.isCompressed) {
                                            imagePaht = image.compressPath
                                        } else {
                                            imagePaht = image.path
                                        }
                                    }
                                    Log.i("playItem-selectimg", "DDD:imagePaht:$imagePaht")
                                    var path: String? = imagePaht
                                    try {
                                        val uri = Uri.parse(imagePaht)

                                        //content:开始的android uri
                                        path = pictureOOSHandler.getPathFromUri(this@PlayItemActivity, uri)
                                    } catch (exception: Exception) {
                                        // empty
                                    }
                                    // From here the gallery branch repeats the camera branch's
                                    // upload, except that progress is posted after 2ms and the
                                    // upload itself starts after 500ms.
                                    val fileName = FileUtils.generateTimeName()
                                    val fileDir = FileUtils.todayDate()
                                    Log.i("playItem-photoimg", "DDD:fileName:$fileName")

                                    findViewById<ImageView>(R.id.play_item_back)
                                        .postDelayed(
                                            {
                                                pictureOOSHandler.uploadImage(
                                                    ossClient,
                                                    PathConstants.userAiMediaDir + fileDir + "/",
                                                    path,
                                                    fileName,
                                                    object : OssUploader.UploadListener {
                                                        override fun onProgress(
                                                            currentSize: Long,
                                                            totalSize: Long,
                                                        ) {
                                                            findViewById<ImageView>(
                                                                R.id.play_item_back,
                                                            )
                                                                .postDelayed(
                                                                    {
                                                                        val progress =
                                                                            currentSize / totalSize * 100
                                                                        makeLoadingDialog.showLoading(
                                                                            this@PlayItemActivity,
                                                                            "正在制作中，请稍后….",
                                                                        )
                                                                        makeLoadingDialog.setProgress(
                                                                            "",
                                                                        )
                                                                        makeLoadingDialog.show()
                                                                    },
                                                                    2,
                                                                )
                                                        }

                                                        override fun onSuccess(
                                                            url: String?,
                                                            requestKey: String,
                                                        ) {
                                                            findViewById<ImageView>(
                                                                R.id.play_item_back,
                                                            )
                                                                .postDelayed(
                                                                    {
                                                                        imageUrl = url!!

                                                                        val playType =
                                                                            getIntent().getStringExtra(
                                                                                "playType",
                                                                            )
                                                                        if (playType != null) {
                                                                            when (playType) {
                                                                                "ages" ->
                                                                                    // 时光相机
                                                                                    presenter!!.requestAiDetectFace(
                                                                                        url,
                                                                                        this@PlayItemActivity,
                                                                                    )

                                                                                "style" ->
                                                                                    // 图片风格化
                                                                                    presenter!!.requestImageStyle(
                                                                                        imageUrl,
                                                                                        avatarUrl,
                                                                                        this@PlayItemActivity,
                                                                                    )

                                                                                "cartoon" ->
                                                                                    // 卡通头像
                                                                                    presenter!!.requestAiDetectFace(
                                                                                        url,
                                                                                        this@PlayItemActivity,
                                                                                    )
                                                                            }
                                                                        }
                                                                    },
                                                                    500,
                                                                )
                                                        }

                                                        override fun onError(type: Int) {
                                                            findViewById<ImageView>(
                                                                R.id.play_item_back,
                                                            )
                                                                .postDelayed(
                                                                    {
                                                                        makeLoadingDialog.dismiss()
                                                                        if (type == -1) {
                                                                            makeFailNetErrorDialog.setCloseAction(
                                                                                {},
                                                                            )
                                                                            makeFailNetErrorDialog.show()
                                                                        } else {
                                                                            makeFailTipDialog.setCloseAction(
                                                                                {},
                                                                            )
                                                                            makeFailTipDialog.show()
                                                                        }
                                                                    },
                                                                    500,
                                                                )
                                                        }
                                                    },
                                                )
                                            },
                                            500,
                                        )
                                }

                                // Cancelling the gallery posts the same event that a result does.
                                override fun onCancel() {
                                    EventBus.getDefault()
                                        .post(CommonEvent.ActivityFinishEvent(6))
                                }
                            },
                        )
                }

                // Dismissing the chooser without a choice does nothing.
                override fun onCancel() {
                }
            },
        )
        // The dialog is shown only after its listener is set, so either option already has its
        // upload chain in place.
        pictureSelectDialog.show()
    }

    /**
     * Closes this screen when ActivityFinishEvent with index 3 is posted. Other indexes, including
     * the 6 posted from the gallery picker, are ignored here.
     */
    @Subscribe
    fun activityFinishEvent(event: CommonEvent.ActivityFinishEvent) {
        if (event.index == 3) {
            finish()
        }
    }

    /**
     * An ArcConverEvent of type 5 starts a new STS token request; its answer replaces ossClient in
     * onOssToken.
     */
    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.ArcConverEvent) {
        if (arcConverEvent.type == 5) {
            presenter!!.requestStsToken(this)
        }
    }

    /**
     * Runs the same permission flow as the play button. The flag is cleared before the request is
     * made, so any later close, even one while the permission dialog is open, does nothing.
     */
    override fun onRewardVideoClosed() {
        if (this.permissionRequested) {
            this.permissionRequested = false
            rxPermission.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
                .subscribe { it ->
                    AppConfig2.makeStorageGranted = it
                    if (it) {
                        playDel()
                    } else {
                        ToastUtils.showToast("请在设置打开存储功能")
                        findViewById<TextView>(R.id.play_item_play)
                            .postDelayed({ ToastUtils.openAppSettings(this@PlayItemActivity) }, 500)
                    }
                }
        }
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    /**
     * Removes pending animation messages so onMessage does not touch views after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        HandlerRegistry.removeMessages(1)
        HandlerRegistry.removeMessages(2)
        HandlerRegistry.clear()
    }

    /**
     * Builds the OSS client from the temporary key id, secret and security token. A later token
     * replaces both credentials and ossClient. credentials!! requires the response to carry
     * credentials; a null there throws.
     */
    override fun onOssToken(any: OOSToken) {
        val credentials = any.credentials
        this.credentials = credentials
        val ossClient =
            pictureOOSHandler.createClient(
                credentials!!.accessKeyId,
                credentials.accessKeySecret,
                credentials.securityToken,
            )
        this.ossClient = ossClient
    }

    override fun onAiPlayError(body: PlayAiResult?) {
    }

    override fun onAiPlayDone(body: PlayAiResult?) {
    }

    /**
     * A count of zero or less shows the failure dialog and stops. Otherwise imageUrl goes to the
     * request for playType. "ages" calls requestFaceChange with "age", ageValue and -1, "style"
     * calls requestImageStyle with avatarUrl, and "cartoon" calls requestHumanAnimeStyle with the
     * cartoonAlgoType of the item at mPosition.
     */
    override fun onCount(num: Int) {
        makeLoadingDialog.dismiss()
        if (num <= 0) {
            makeFailTipDialog.setCloseAction {}
            makeFailTipDialog.show()
            return
        }
        val playType = getIntent().getStringExtra("playType")
        Log.i("playItem-selectimg", "DDD:url:$imageUrl")
        if (playType != null) {
            when (playType) {
                "ages" ->
                    // 时光相机
                    presenter!!.requestFaceChange(imageUrl, "age", ageValue, -1, this)

                "style" ->
                    // 图片风格化
                    presenter!!.requestImageStyle(imageUrl, avatarUrl, this)

                "cartoon" ->
                    // 卡通头像
                    presenter!!.requestHumanAnimeStyle(
                        adapter.data[mPosition].cartoonAlgoType,
                        imageUrl,
                        this,
                    )
            }
        }
    }

    override fun onNumber(progress: Int) {
    }

    override fun onMessage(savePath: String) {
    }

    override fun onPath(message: String) {
    }

    /**
     * Entry animation loop. Message 2 does one step and, unless finished, schedules message 1
     * after 10ms; message 1 schedules message 2 after another 10ms. From 0 the value rises by 2 to
     * 100 in 50 steps, then falls by 2 to 50 in 25 more. The loop ends after 75 steps, about 1.5s
     * of delays.
     */
    override fun onMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                HandlerRegistry.sendDelayed(2, 10L)
            }

            2 -> {
                // 进度先增至 100，再回落到 50 后停止
                if (progressValue >= 100) {
                    progressReversed = true
                    progressValue -= 2
                } else if (progressReversed) {
                    progressValue -= 2
                } else {
                    progressValue += 2
                }
                // Same mapping as the seek listener: at progressValue 50 with widthFull 984 the
                // clip starts at x=492.
                val widthFull =
                    ToastUtils.getScreenWidth(this) - ToastUtils.dp2px(this, 32.0f)
                // Setting progress also fires the seek listener installed in initData or
                // initAvatarSeekBar, which posts the same clip a second time.
                findViewById<SeekBar>(R.id.play_item_seek).progress = progressValue
                val ratio = progressValue * 1.0f / 100 * widthFull

                val parms =
                    FrameLayout.LayoutParams(ratio.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                parms.gravity = Gravity.LEFT
                findViewById<ImageView>(R.id.play_item_avatar)
                    .postDelayed(
                        {
                            val rect =
                                Rect(
                                    ratio.toInt(),
                                    findViewById<ImageView>(R.id.play_item_avatar).top,
                                    widthFull,
                                    findViewById<ImageView>(R.id.play_item_avatar).bottom,
                                )
                            findViewById<ImageView>(R.id.play_item_avatar).clipBounds = rect
                        },
                        10,
                    )
                // 50 is hit exactly because the value moves in steps of 2 from 0. A start value or
                // step that skips 50 on the way down would keep the loop going below 50.
                if (progressReversed && progressValue == 50) {
                    HandlerRegistry.removeMessages(1)
                    HandlerRegistry.removeMessages(2)
                    HandlerRegistry.clear()
                    return
                }

                // Only message 1 is queued here; it brings back message 2 for the next step.
                HandlerRegistry.sendDelayed(1, 10L)
            }
        }
    }
}
