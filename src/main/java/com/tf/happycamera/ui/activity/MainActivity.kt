/*
 * Hosts the four home tabs in one container and acts both as the presenter's TaskView and as the
 * receiver of app-wide EventBus events. A timing loop runs through the bound TimeDownService:
 * connecting sends the first message, and each AppTimeReportEvent either schedules the next send a
 * minute later or, after enough reports, may show a timed interstitial dialog. The update flow
 * runs AppUpdateEvent, then checkAppUpdate, then a permission request, then presenter.downloadApk,
 * whose progress and result return through onTaskCount, onTaskPath and onTaskMessage. Shared state
 * lives in CommonInfo, AppConfig2 and the App ad holders, and clearAppState resets it before the
 * screen finishes.
 */
package com.tf.happycamera.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.applog.AppLog
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.google.gson.Gson
import com.tf.happycamera.App
import com.tf.happycamera.R
import app.ad.listener.AdListener
import app.ad.listener.RewardAdListener
import com.tf.happycamera.base.NBaseMVPActivity
import app.dialog.ConversionDialog
import app.dialog.ConvertDialog
import app.dialog.DiscountPayDialog
import app.dialog.GoodsGiftDialog
import app.dialog.NewPersonRightsDialog
import app.dialog.PlayerDialog
import app.dialog.SkinFireDialog
import app.dialog.TrialTipDialog
import app.dialog.VipFunctionDialog
import app.dialog.VipGiftDialog
import app.dialog.VipTipDialog
import com.tf.happycamera.entity.common.AttiredItem
import com.tf.happycamera.entity.event.CommonEvent
import app.install.ApkInstaller
import app.navigation.ActivityNavigator
import app.ui.attired.AttiredMenuFragment
import app.ui.attired.HomeAttiredFragment
import com.tf.happycamera.presenter.CommonPay
import com.tf.happycamera.presenter.MainPresenter
import com.tf.happycamera.services.LoadNVAdViewService
import com.tf.happycamera.services.TimeDownService
import d.m.a.floating.ActivityUtils
import com.tf.happycamera.ui.fragment.ConverFragment
import com.tf.happycamera.ui.fragment.MineFragment
import app.util.AppConfig2
import app.util.ToastUtils
import com.tf.happycamera.utils.CommonInfo
import app.view.TaskView
import base.common.app.listener.OnTabSelectedListener
import com.umeng.analytics.MobclickAgent

import core.stats.sdk.StatisticsHelper
import com.blankj.utilcode.util.SPUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File

/**
 * Implementing TaskView routes the presenter's results (onTaskData, onTaskCount, onTaskPath,
 * onTaskTime, onTick, onTaskDataCode) back into this screen.
 */
class MainActivity : NBaseMVPActivity<MainPresenter, TaskView>(), TaskView, RewardAdListener, AdListener {

    @SuppressLint("HandlerLeak")
    inner class MainHandler : Handler()

    /**
     * Created only in checkAppUpdate once an update is found, so onTaskCount, onTaskPath and
     * onTaskMessage depend on that having run first; otherwise the lateinit access throws.
     */
    lateinit var progressdialog: ProgressDialog
    var handler: MainHandler? = null
    var appUpdateEvent: CommonEvent.AppUpdateEvent? = null
    /**
     * When true, the next AppUpdateEvent is swallowed once and the flag is cleared; a type 3 event
     * clears it first and so always reaches checkAppUpdate.
     */
    var skipAppUpdate: Boolean = false
    /**
     * Rebuilt for each ShowSevenOnlyOnTrialTipsDialog event, bound to that event's activity.
     */
    lateinit var sevenOnlyOnTrialTipsDialog: TrialTipDialog
    val mineFragment: MineFragment = MineFragment()
    /**
     * Set by onNewIntent and cleared by clearAppState; while it is set, onResume does not show the
     * silver tip dialog from the launch intent a second time.
     */
    var fromNewIntent: Boolean = false
    /**
     * Set when the service connects; sendTimeMessage asserts it non-null inside a try, so a send
     * before connection fails silently.
     */
    private var serviceMessenger: Messenger? = null
    private var clientMessenger: Messenger? = null
    var lastSendTime: Long = 0L
    /**
     * Set by the back key; it stops time reports from rescheduling sends and from triggering
     * interstitials.
     */
    var isExiting: Boolean = false
    /**
     * Counts time reports that passed without an interstitial. With the limit of 1, the first
     * eligible report only raises it from 0 to 1 and the next eligible one shows the ad, so an ad
     * comes at most every second report.
     */
    private var adOverTimeCount: Int = 0
    /**
     * Each lazy dialog is built on first use with this activity as its context and is then reused.
     */
    val mainCoinDialog: ConversionDialog by lazy { ConversionDialog(this) }

    val converFragment: ConverFragment = ConverFragment()
    val tabFragment: AttiredMenuFragment = AttiredMenuFragment()
    val statusFragment: HomeAttiredFragment = HomeAttiredFragment()
    val rxPermission: RxPermissions by lazy { RxPermissions(this) }
    val skinFireHitEggDialog: SkinFireDialog by lazy { SkinFireDialog(this) }
    val fiveDiscountPayDialog: DiscountPayDialog by lazy { DiscountPayDialog(this) }

    val newPersonRightsDialog: NewPersonRightsDialog by lazy { NewPersonRightsDialog(this) }
    val heavenGivesGoodGiftsDialog: GoodsGiftDialog by lazy { GoodsGiftDialog(this) }
    val timeInteractionAdDialog: PlayerDialog by lazy { PlayerDialog(this) }
    val bYViewGetTipDialog: VipTipDialog by lazy { VipTipDialog(this) }
    val vipGiftTipDialog: VipGiftDialog by lazy { VipGiftDialog(this) }
    val exitDialog: ConvertDialog by lazy { ConvertDialog(this) }

    /**
     * On connect, the binder is wrapped in a Messenger and one time message is sent at once; later
     * sends are scheduled from onAppTimeReportEvent.
     */
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            serviceMessenger = Messenger(iBinder)
            lastSendTime = System.currentTimeMillis()
            sendTimeMessage()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {}
    }

    /**
     * Becomes true on the first ADNativeLoadEvent of type 2 and is never reset in this class.
     */
    var nativeAdReady: Boolean = false
    /**
     * Start of the interstitial timer. It is set in initData and on HomeInsertAdExitEvent and
     * zeroed once the timed ad shows, and showInterstitialAfterDelay needs it non-zero and at
     * least a minute old.
     */
    var adStartTime: Long = 0L

    public override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    public override fun initView() {
        // Every later presenter call uses this instance, so it must be set before any event or
        // callback reaches the screen.
        setPresenter(MainPresenter())
    }

    public override fun initData(savedInstanceState: Bundle?) {
        adStartTime = System.currentTimeMillis()
        // BIND_AUTO_CREATE starts the service if needed; the binding is released in onDestroy.
        bindService(Intent(this, TimeDownService::class.java), serviceConnection, BIND_AUTO_CREATE)
        // The native ad the lists insert first (AppConfig2.adView), loaded in the background
        startService(Intent(this, LoadNVAdViewService::class.java))
        // The status bar spacer spans the full width, and its height is replaced with the system
        // status bar height.
        val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.height = AppConfig2.getStatusBarHeight(this)
        main_statusBar.layoutParams = layoutParams

        val fragmentTransaction = this.supportFragmentManager.beginTransaction()
        // The first tab's fragment is added directly, and tab 0 is selected to match it.
        fragmentTransaction.add(R.id.main_fl, converFragment).commit()
        main_tabLayout.selectTab(0)
        // The bottom bar's tab shows its fragment in main_fl: added once, then shown and hidden (BaseFragment keeps its view)
        main_tabLayout.tabListener = OnTabSelectedListener {
            val tabs = listOf(converFragment, tabFragment, statusFragment, mineFragment)
            val transaction = supportFragmentManager.beginTransaction()
            // Identity comparison keeps the chosen fragment visible. For example, choosing tab 2
            // hides converFragment and any other added tab, then adds statusFragment on its first
            // visit and only shows it afterwards.
            tabs.filter { f -> f !== tabs[it] && f.isAdded }.forEach { f -> transaction.hide(f) }
            if (tabs[it].isAdded) transaction.show(tabs[it]) else transaction.add(R.id.main_fl, tabs[it])
            transaction.commit()
        }

        // The same user id, turned into a string, is registered with all three analytics SDKs.
        AppLog.setUserUniqueID("" + CommonInfo.getUserId())
        MobclickAgent.onProfileSignIn("" + CommonInfo.getUserId())
        StatisticsHelper.setUserId(this, "" + CommonInfo.getUserId())
        // The config's update check, once this screen is registered for events
        main_statusBar.post { EventBus.getDefault().post(CommonEvent.AppUpdateEvent(1, this)) }
    }

    /**
     * Kept so onTaskTime can open the pay screen from the event's activity; onTaskTime asserts it
     * is non-null.
     */
    var lastActivityResult: CommonEvent.ActivityResultEvent? = null

    override fun onTaskData(data: Any) {
        ToastUtils.showToast("恭喜您成为白银会员")
        ActivityUtils.clearShortcuts(this)
        // This post reaches this activity's own UpDataUserData subscriber, which asks the
        // presenter for the gift refund time.
        EventBus.getDefault().post(CommonEvent.UpDataUserData(0))
    }

    private fun sendTimeMessage() {
        try {
            // Message.obtain(handler, what) with a null handler puts the value from
            // TimeDownService.getClientMessenger() into what. The Bundle payload is Parcelable, so
            // it can cross to the service's process.
            val message: Message = Message.obtain(null, TimeDownService.getClientMessenger())
            val bundle: Bundle = Bundle()
            bundle.putString("timeKeepTitle", "cts")
            message.obj = bundle
            // The service replies through this messenger. Any failure in building or sending the
            // message is caught and ignored.
            message.replyTo = clientMessenger
            serviceMessenger!!.send(message)
        } catch (e: Exception) {
        }
    }

    fun checkAppUpdate(activity: Activity) {
        // The config's version is compared with AppConfig2.getSdkType(). For example, 12 against
        // 12 returns at once, and 13 against 12 builds the dialog. A missing config throws at the
        // non-null assertion.
        val needUpdateVersion: Int = CommonInfo.getAppConfig()!!.getNeedUpdateVersion()
        if (needUpdateVersion <= AppConfig2.getSdkType()) {
            // The "already latest" toast appears only when the check comes from
            // NewSettingActivity; from this screen it stays silent.
            if (activity is NewSettingActivity) {
                ToastUtils.showToast("当前已是最新版本")
            }
            return
        }
        progressdialog = ProgressDialog(activity)
        progressdialog.max = 100
        // Spaces and escaped "\n" sequences become line breaks in the update description
        val replace = Regex(" ").replace(CommonInfo.getAppConfig()!!.getUpdateDesc(), "\\\n")
        val replace2 = Regex("\\\\n").replace(replace, "\\\n")
        val replace3 = Regex("\n").replace(replace2, "\\\n")
        // The dialog cannot be cancelled by back or outside touch. Confirming dismisses it and
        // requests both storage permissions, and RxPermissions emits true only if every one is
        // granted.
        val create: AlertDialog.Builder = AlertDialog.Builder(activity).setTitle("版本更新").setCancelable(false).setMessage(replace3).setPositiveButton("确定", DialogInterface.OnClickListener { di, _ ->
            di!!.dismiss()
            rxPermission.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe { checkResult ->
                startDownloadIfGranted(activity, checkResult)
            }
        })

        // A force-update value of 0 adds a cancel button; any other value leaves confirm as the
        // only way out.
        if (CommonInfo.getAppConfig()!!.getForceUpdate() == 0) {
            create.setNegativeButton("取消", DismissClickListener())
        }
        create.create().show()
    }

    private fun startDownloadIfGranted(activity: Activity, granted: Boolean) {
        // The result is recorded globally even when denied; a denial just ends the flow with the
        // update dialog already closed.
        AppConfig2.storagePermissionGranted = granted
        if (granted) {
            // Starts the download with this activity as its listener, so progress arrives in
            // onTaskCount and the file path in onTaskPath.
            presenter.downloadApk(activity, CommonInfo.getAppConfig()!!.getAppDownUrl(), this)
            progressdialog.setTitle("正在下载...")
            progressdialog.setCancelable(false)
            // Style 1 is the horizontal bar; its max of 100 matches the dismiss threshold in
            // onTaskCount.
            progressdialog.setProgressStyle(1)
            progressdialog.setCancelable(false)
            progressdialog.setCanceledOnTouchOutside(false)
            progressdialog.setIcon(R.drawable.update_progress_icon)
            progressdialog.max = 100
            progressdialog.show()
        }
    }

    fun resetGuideState(index: Int) {
    }

    fun refreshUserAfterPay() {
        // Triggers this activity's own UpDataUserData subscriber, which refreshes the refund time.
        EventBus.getDefault().post(CommonEvent.UpDataUserData(0))
        guide_vip_pay_back.postDelayed({ resetGuideState(0) }, 20)
    }


    @Subscribe
    fun wxPayCallBack(orderPayEvent: CommonEvent.OrderPayEvent) {
        Log.e("HYXJ", "MainActivity微信支付返回  type=" + orderPayEvent.type)
        // Only type 1 refreshes the user; other types are logged and ignored.
        when (orderPayEvent.type) {
            1 -> {
                refreshUserAfterPay()
            }
        }
    }

    @Subscribe
    fun appUpdateEvent(appUpdateEvent: CommonEvent.AppUpdateEvent) {
        // The latest event is stored before the skip check, so even a skipped event replaces it.
        this.appUpdateEvent = appUpdateEvent
        if (appUpdateEvent.type == 3) {
            this.skipAppUpdate = false
        }
        Log.i("BBBBBBB", "AppUpdateEvent------activity----:" + appUpdateEvent.activity)
        if (skipAppUpdate) {
            skipAppUpdate = false
            return
        }
        checkAppUpdate(appUpdateEvent.activity)
    }

    var vipPayDialog: VipFunctionDialog? = null

    @Subscribe
    fun activityResultEvent(activityResultEvent: CommonEvent.ActivityResultEvent) {
        lastActivityResult = activityResultEvent
        Log.i("HYXJ", "MainActivityActivityResultEvent=" + activityResultEvent.url)
        // Users with vipLevel supreme or supreme_back ignore every result URL; the user must exist
        // or the assertion throws.
        if (CommonInfo.getUser()!!.vipLevel == "supreme_back"
            || CommonInfo.getUser()!!.vipLevel == "supreme"
        ) {
            return
        } else if (activityResultEvent.url == "vipPay"
        ) {
            // A "vipPay" result sets the gift and splash guide flags before marking the user
            // through the presenter with type 1.
            CommonInfo.setShowGoodGiftFromHeaven(true)
            CommonInfo.setSplashGuideFlag(100)
            presenter.submitMarkCanBack(this, 1)
        }
        else if (activityResultEvent.url == "vipPayI"
        ) {
            // A new dialog is built for each "vipPayI" result; only action type 1 opens the pay
            // guide.
            vipPayDialog = VipFunctionDialog(this)
            vipPayDialog!!.setVideoFlag(true)
            vipPayDialog!!.bindActions({
            }) { type ->
                when (type) {
                    1 -> {
                        ActivityNavigator.startGuideVipPay(this)
                    }
                }
            }
            vipPayDialog!!.show()
        }
        else if (activityResultEvent.url == "vipPayCanBack"
        ) {
            presenter.queryPayCanBackVip(this)
        }
    }

    var nvNativeAdView: View? = null

    @Subscribe
    fun aDNativeLoadEvent(e: CommonEvent.ADNativeLoadEvent) {
        Log.e("HYXJ", "MainActivityADNativeLoadEvent====>event=" + AppConfig2.toJson2(e))
        // Work runs 5 ms later on the main thread through the view's queue. Types 0 and 1 both
        // clear the feed ad id and show a feed ad at the screen width in dp by 160 with the
        // event's listener; type 1 also sets bannerStatus to -2. Type 2 only sets nativeAdReady,
        // and other types do nothing.
        main_tabLayout.postDelayed({
            when (e.type) {
                0 -> {
                    App.feedAds.setInfoFeedAdId("")
                    val feedAd = App.feedAds!!
                    feedAd.showFeedAd(e.activity, 100151, null, 10015, ToastUtils.getScreenWidthDp(this), 160, e.mIAdBannerListener)
                }
                1 -> {
                    AppConfig2.bannerStatus = -2
                    App.feedAds.setInfoFeedAdId("")
                    App.feedAds.showFeedAd(e.activity, 100151, null, 10015, ToastUtils.getScreenWidthDp(this), 160, e.mIAdBannerListener)
                }
                2 -> {
                    if (!nativeAdReady) {
                        nativeAdReady = true
                    }
                }
            }
        }, 5)
    }

    @Subscribe
    fun loadVideoAD(videoAD: CommonEvent.ADVideoLoadEvent) {
        Log.e("HYXJ", "MainActivityLoadVideoAD====>event=" +
                AppConfig2.toJson2(videoAD)
        )
        // Only type 3 loads a reward video; every other type is just logged.
        if (videoAD.type != 3) {
            return
        }
        AppConfig2.loggedInGuest = true
        main_tabLayout.postDelayed({
            App.rewardAds.setRewardExtra(this, "", "")
            App.rewardAds.loadRewardVideo(this, 10001, 10001, null)
        }, 5)
    }

    var visitTime: Long = 0L

    @Subscribe
    fun onAppTimeReportEvent(e: CommonEvent.AppTimeReportEvent) {
        Log.i("DDDDMMM", "DDD:::=TimeDownService=entity2String=:" + AppConfig2.toJson2(e))
        // One minute, in milliseconds, between time messages.
        val reportTimeD = 1000 * 60L
        // Branch order matters. Type 6 is ignored. Type 4, or any type while the splash guide flag
        // is 0 or below, reschedules a send; this test comes before the type 3 check, so a type 3
        // event also reschedules in that case.
        if (e.type == 6) {
            return
        } else if (e.type == 4 || CommonInfo.getSplashGuideFlag() <= 0) {
            Log.i("DDDDMMM", "DDD:::=TimeDownService=postTime=:" + reportTimeD)
            lastSendTime = System.currentTimeMillis()
            main_tabLayout.postDelayed({ sendTimeMessageAfterReport() }, reportTimeD)
        } else if (e.type == 3) {
            return
        } else if (e.type != 2 && !isExiting) {
            Log.i("TimeDownService", "DDD::visitTime::" + visitTime)
            Log.i("TimeDownService", "DDD::isSendTimeDAppFlag::" + CommonInfo.getAppSendTimeAppFlag())
            // Type 5 does not reschedule, and it returns before the interstitial decision.
            if (!isExiting && e.type != 5) {
                val postTime: Long = reportTimeD
                Log.i("DDDDMMM", "DDD:::=TimeDownService=rwwc=postTime=:" + postTime)

                lastSendTime = System.currentTimeMillis()
                main_tabLayout.postDelayed({ sendTimeMessageAfterVisit() }, postTime)
            }

            if (e.type == 5) {
                return
            }
            Log.i("TimeDownService", "DDD::isVideoAdShowFlag::" + AppConfig2.isVideoAdShowing)
            if (AppConfig2.isVideoAdShowing) {
                // While a video ad is showing, the count restarts, so the next interstitial needs
                // two more eligible reports.
                adOverTimeCount = 0
            } else {
                Log.i("TimeDownService", "DDD::adOverTimeDNum::" + adOverTimeCount)
                Log.i("TimeDownService", "DDD::isExitFlag::" + isExiting)
                val timeInsterAdFlag: Boolean

                val phoneShowManagerJson = CommonInfo.getPhoneShowManagerJson()
                var picturesSelectedList = ArrayList<AttiredItem>()
                // An empty stored string leaves the list empty without calling Gson.
                if (phoneShowManagerJson.length > 0) {
                    val type = AttiredItemListType().type
                    picturesSelectedList = Gson().fromJson<ArrayList<AttiredItem>>(phoneShowManagerJson, type)
                }

                Log.i("TimeDownService", "DDD::isPauseFlag::" + isPaused)
                // The flag is false only for a regular user with no selected items. For example, a
                // regular user with 2 items, or any non-regular user, gets true.
                timeInsterAdFlag = if (CommonInfo.getUser()!!.vipLevel == "regular" && picturesSelectedList.size <= 0) {
                    false
                } else {
                    true
                }

                Log.i("TimeDownService", "DDD::getAppSendTImeAppFlag::" + CommonInfo.getAppSendTimeAppFlag())
                Log.i("TimeDownService", "DDD::timeInsterAdFlag::" + timeInsterAdFlag)
                val limitDNum: Int = 1
                // An interstitial needs the count at the limit, the screen resumed and not
                // exiting, the send flag at 1 (set in onResume), and the item flag true. It is
                // shown 300 ms later and the count restarts.
                if (adOverTimeCount >= limitDNum && !isPaused && !isExiting && CommonInfo.getAppSendTimeAppFlag() == 1 && timeInsterAdFlag) {
                    val interstitialGetAdVTdelayMillis = 300L
                    main_tabLayout.postDelayed({ showInterstitialAfterDelay() }, interstitialGetAdVTdelayMillis)
                    adOverTimeCount = 0
                } else {
                    adOverTimeCount++
                }
            }
        } else {
            // Sets the send flag to 2 and restores shortcuts instead of scheduling anything.
            CommonInfo.setAppSendTimeAppFlag(2)
            ActivityUtils.setupShortcuts(this)
            Log.i("TimeDownService", "DDD::isSendTimeDAppFlag:ShortCuts:" + CommonInfo.getAppSendTimeAppFlag())
        }
    }

    private fun sendTimeMessageAfterReport() {
        sendTimeMessage()
    }

    private fun sendTimeMessageAfterVisit() {
        sendTimeMessage()
    }

    private fun showInterstitialAfterDelay() {
        // Integer division gives whole elapsed minutes. For example, 119,000 ms gives 1 and the ad
        // may show, while 59,999 ms gives 0 and it does not.
        val adTimeAITGS: Long = (System.currentTimeMillis() - adStartTime) / 1000 / 60
        Log.i("TimeDownService", "DDD::adITime:adITime:" + adTimeAITGS)
        Log.i("TimeDownService", "DDD::adITime:timeAdKeepCont:" + adStartTime)

        if (adStartTime != 0L && adTimeAITGS >= 1L) {
            // Zeroing the start time blocks further timed ads until a HomeInsertAdExitEvent
            // restarts the timer.
            adStartTime = 0L
            AppConfig2.nativeAdStatus = 13
            timeInteractionAdDialog.showAd(this, object : PlayerDialog.DismissClickListener {
                override fun onDismiss() {}
            })
        }
    }

    @Subscribe
    fun homeInsertAdExitEvent(homeInsertAdExitEvent: CommonEvent.HomeInsertAdExitEvent) {
        // Restarts the interstitial timer, so the next timed ad needs another full minute.
        adStartTime = System.currentTimeMillis()
    }

    @Subscribe
    fun logoutEvent(logoutEvent: CommonEvent.LogoutEvent) {
        when (logoutEvent.index) {
        }
    }

    /**
     * EventBus picks subscribers by parameter type, so this overload handles UpDataUserData apart
     * from LogoutEvent.
     */
    @Subscribe
    fun logoutEvent(logoutEvent: CommonEvent.UpDataUserData) {
        presenter.queryGiftRefundTime(null)
    }

    @Subscribe
    fun showSevenOnlyOnTrialTipsDialog(showSevenOnlyOnTrialTipsDialog: CommonEvent.ShowSevenOnlyOnTrialTipsDialog) {
        // The action opens the pay guide with fixed arguments, and the user info is refreshed as
        // soon as the dialog shows.
        sevenOnlyOnTrialTipsDialog = TrialTipDialog(showSevenOnlyOnTrialTipsDialog.activity)
        sevenOnlyOnTrialTipsDialog.bindActions {
            ActivityNavigator.startGuideVipPay(this, "", "", 0L, false, false, "-1")
        }
        sevenOnlyOnTrialTipsDialog.show()
        presenter.refreshUserInfo(this)
    }

    override fun onRewardedAdShow() {
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    override fun onNativeAdLoaded(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        Log.i("NARSCCD", "Main-PreLoad Vload view : " + view)
        Log.i("NARSCCD", "Main-PreLoad Vload ad : " + ad)
        // Stores the preloaded native ad view and ad globally; setNVAdView writes the same adView,
        // so whichever call runs last wins.
        AppConfig2.adView = view
        AppConfig2.nativeAd = ad
    }

    fun setNVAdView(nativeVAdView: View) {
        nvNativeAdView = nativeVAdView
        AppConfig2.adView = nativeVAdView
    }


    /**
     * True between onPause and onResume; while it is set, interstitials are blocked.
     */
    private var isPaused: Boolean = false

    override fun onPause() {
        super.onPause()
        isPaused = true
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        fromNewIntent = true
        val shortCut = SPUtils.getInstance().getBoolean("shortCut", false)
        // The incoming intent is asserted non-null; a missing vip_type becomes an empty string.
        val vipType: String = intent!!.getStringExtra("vip_type") ?: ""
        Log.i("SASDK", "DDDD:======onNewIntent======:shortCut:" + shortCut)
        Log.i("SASDK", "DDDD:======onNewIntent======:typeC:" + vipType)
        // Only regular users with the "shortCut" preference set go further. The preference is
        // cleared so one shortcut launch is handled once; both silver types show the same tip
        // dialog, and any other value restores shortcuts.
        if (CommonInfo.getUser()!!.vipLevel == "regular") {
            if (!shortCut) {
                return
            }
            SPUtils.getInstance().put("shortCut", false)
            when (vipType) {
                "vip_type_silver" -> {
                    bYViewGetTipDialog.bindActions {
                        presenter.changeVipToSilver(this)
                    }
                    bYViewGetTipDialog.show()
                }
                "del_type_silver" -> {
                    bYViewGetTipDialog.bindActions {
                        presenter.changeVipToSilver(this)
                    }
                    bYViewGetTipDialog.show()
                }
                else -> {
                    ActivityUtils.setupShortcuts(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("HYXJ", "MainActivityOnResume  \n" +
                "heavenGivesGoodGiftsDialog.isShowing=" + heavenGivesGoodGiftsDialog.isShowing + "  \n" +
                "vipLevel=" + CommonInfo.getUser()?.vipLevel
        )
        // Closes a gift dialog left open once the user is no longer regular.
        if (heavenGivesGoodGiftsDialog.isShowing && CommonInfo.getUser()?.vipLevel != "regular") {
            heavenGivesGoodGiftsDialog.dismiss()
        }
        isPaused = false
        AppConfig2.agreed = true
        CommonInfo.setAppSendTimeAppFlag(1)
        if (!CommonInfo.isInApp()) {
            CommonInfo.setInApp(true)
            CommonInfo.setAppSendTimeAppFlag(1)
        }

        // Each listed paid level clears shortcuts. Any level not listed does nothing further here.
        when (CommonInfo.getUser()!!.vipLevel) {
            "supreme",
            "supreme_back",
            "silver",
            "temporary",
            -> {
                ActivityUtils.clearShortcuts(this)
            }
            "regular" -> {
                // The guide screen opens only when both guide flags are 0 or below.
                if (CommonInfo.getSplashGuideFlag() <= 0 && CommonInfo.getSplashHGuideFlag() <= 0) {
                    val intent: Intent = Intent(this, AttiredGuideHomeActivity::class.java)
                    startActivity(intent)
                }
                val shortCut = SPUtils.getInstance().getBoolean("shortCut", false)
                // getIntent() is still the launch intent, not one delivered to onNewIntent, so
                // fromNewIntent is checked before acting on it.
                val vipType: String = getIntent().getStringExtra("vip_type") ?: ""
                if (CommonInfo.getUser()!!.vipLevel == "regular") {
                    // For example, a launch with shortCut true and vip_type_silver clears the
                    // preference, shows the tip dialog and returns before shortcuts are restored;
                    // without the preference, shortcuts are restored at once.
                    if (!shortCut) {
                        ActivityUtils.setupShortcuts(this)
                        return
                    }
                    SPUtils.getInstance().put("shortCut", false)
                    if (!fromNewIntent && vipType == "vip_type_silver") {
                        AppConfig2.permissionGranted = true
                        bYViewGetTipDialog.bindActions {
                            presenter.changeVipToSilver(this)
                        }
                        bYViewGetTipDialog.show()
                        return
                    }
                    if (!fromNewIntent && vipType == "del_type_silver") {
                        AppConfig2.permissionGranted = true
                        bYViewGetTipDialog.bindActions {
                            presenter.changeVipToSilver(this)
                        }
                        bYViewGetTipDialog.show()
                        return
                    }
                    ActivityUtils.setupShortcuts(this)
                }
            }
        }
    }

    var isActive: Boolean = true

    /**
     * Resets global session flags, ad caches and counters, then finishes. Setting the "shortCut"
     * preference to true means the next regular-user resume or new intent takes the shortcut path.
     */
    fun clearAppState() {
        CommonInfo.setInApp(false)
        AppConfig2.splashShown = false
        AppConfig2.lastRequestTime = -1L
        App.rewardAds.clearTempData()
        App.secondaryStore.clearTempData()
        App.feedAds.clearTempData()
        App.interstitialAds.clearTempData()
        App.rewardAds.clearNativeCache()

        MobclickAgent.onProfileSignOff()
        CommonInfo.setAppSendTimeAppFlag(2)
        SPUtils.getInstance().put("shortCut", true)
        fromNewIntent = false
        ActivityUtils.setupShortcuts(this)
        exitDialog.dismiss()

        AppConfig2.shareEnabled = false
        AppConfig2.pendingAdType = 0
        AppConfig2.adView = null
        nvNativeAdView = null
        AppConfig2.bannerStatus = -2

        AppConfig2.splashAdCount = 0
        AppConfig2.feedAdCount = 0
        AppConfig2.videoAdCount = 0
        AppConfig2.expressAdCount = 0
        AppConfig2.interstitialAdCount = 0
        AppConfig2.rewardAdCount = 0
        AppConfig2.drawAdCount = 0
        AppConfig2.fullScreenAdCount = 0
        AppConfig2.nativeAdCount = 0
        AppConfig2.clickCount = 0
        AppConfig2.showCount = 0
        AppConfig2.retryCount = 0
        AppConfig2.errorCount = 0
        AppConfig2.splashAdStatus = -1
        AppConfig2.feedAdStatus = -1
        AppConfig2.videoAdStatus = -1
        AppConfig2.expressAdStatus = -1
        AppConfig2.requestInterval = 1500L
        AppConfig2.sessionActive = false
        CommonPay.getExecutor().shutdown()
        // Both calls are null-safe, so they do nothing while handler is null.
        handler?.removeMessages(TimeDownService.getRegisterWhat())
        handler?.removeCallbacksAndMessages(null)

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(serviceConnection)
        // The service is unbound before state is cleared; the send flag of 2 set inside
        // clearAppState is then overwritten with 0.
        clearAppState()
        CommonInfo.setAppSendTimeAppFlag(0)
    }

    override fun onTaskCount(progress: Int) {
        // Values from 0 to 99 move the bar, and 100 or more closes it; installation waits for
        // onTaskPath.
        if (progress >= 100) {
            progressdialog.dismiss()
        } else {
            progressdialog.setProgress(progress)
        }
    }

    override fun onTaskPath(savePath: String) {
        progressdialog.dismiss()
        // The dialog closes before the installer receives the downloaded file.
        ApkInstaller(this).installApk(File(savePath))
    }

    override fun onTaskMessage(message: String) {
        // A failure message only closes the dialog; the text is not shown.
        progressdialog.dismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Nothing in this class clears the flag after a back press, so later time reports stop
            // scheduling sends.
            isExiting = true
        }

        return super.onKeyDown(keyCode, event)

    }


    override fun onTaskTime(data: Long) {
        // Data is compared with the current epoch time. For example, a value 30,000 ms ahead opens
        // the pay guide with "sevenGift" and that value, while a past value opens the plain guide.
        // lastActivityResult must be set or the assertion throws.
        val timeDValue = data - System.currentTimeMillis()
        Log.e("HYXJ", "payCanBackVipReturn  data=" + data + "  timeDValue" + timeDValue)
        if (timeDValue <= 0) {
            ActivityNavigator.startGuideVipPay(lastActivityResult!!.activity)
        } else {
            ActivityNavigator.startGuideVipPay(lastActivityResult!!.activity, "", "sevenGift", data)
        }
    }

    var vipRemainTime: Long = 0

    override fun onTick(data: Long, type: Int) {
        Log.e("HYXJ", "天降好礼还剩多久可以有退费权限  data=" + data + "  type=" + type)
        // Values of 0 or below are ignored. Type 1 shows the gift dialog, type 2 opens the pay
        // guide directly, and other types only store the value.
        if (data <= 0) {
            return
        }
        vipRemainTime = data
        when (type) {
            1 -> {
                vipGiftTipDialog.bindActions(vipRemainTime) {
                    // The click reads vipRemainTime when it fires, so a later onTick changes what
                    // a pending dialog passes.
                    ActivityNavigator.startGuideVipPay(this, "", "sevenGift", vipRemainTime, false, false, "-1")
                }
                vipGiftTipDialog.show()
            }
            2 -> {
                ActivityNavigator.startGuideVipPay(this, "", "sevenGift", data)
            }
        }
    }

    override fun onTaskDataCode(data: Any, type: Int) {
        Log.e("HYXJ", "标记三十分钟之内赋予退费权限  type=" + type)
        // The type from the presenter's result is passed straight on to the next query.
        presenter.queryPayCanBack(this, type)
    }

}
