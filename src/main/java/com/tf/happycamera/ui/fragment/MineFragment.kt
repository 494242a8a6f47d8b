/*
 * Builds the user's profile screen, with avatar, VIP tier badge, membership expiry, coin total and
 * a daily sign-in button, and hosts a feed ad. User data flows from the presenter into
 * onUserSeven, which also requests the seven-day list; onSevenDaysList caches that list and asks
 * for the sign-in status, which onSevenDaysCount shows on the button. A sign-in tap either signs
 * in at once or first plays reward videos. signFlag, sevenDaysRewardFlag and pendingSevenDays
 * carry that sign-in across the video and server callbacks until onSevenDaysUpdated shows the
 * reward dialog. The fragment registers with EventBus in initViews and unregisters in onDestroy,
 * reacting to account and ad-loading events in between.
 */
package com.tf.happycamera.ui.fragment

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.happycamera.App
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPFragment
import com.tf.happycamera.dialog.CoinTakeDialog
import com.tf.happycamera.entity.common.SevenDays
import com.tf.happycamera.entity.common.User
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.netreq.RetrofitManagerUtil
import com.tf.happycamera.presenter.ApiPresenter
import com.tf.happycamera.ui.activity.CancelAutoRenewActivity
import com.tf.happycamera.ui.activity.FeedBackActivity
import com.tf.happycamera.ui.activity.InviteActivity
import com.tf.happycamera.ui.activity.LoadFragmentActivity
import com.tf.happycamera.ui.activity.MinePhoneShowManagerActivity
import com.tf.happycamera.ui.activity.MineWallpaperManagerActivity
import com.tf.happycamera.ui.activity.MyPersonalActivity
import com.tf.happycamera.ui.activity.OnLineApplyRefundActivity
import com.tf.happycamera.ui.activity.PartnerCentreActivity
import com.tf.happycamera.ui.activity.NewSettingActivity
import com.tf.happycamera.ui.activity.WebActivity
import com.tf.happycamera.utils.CommonInfo
import com.umeng.analytics.MobclickAgent
import app.ad.listener.AdListener
import app.ad.listener.RewardAdListener
import app.dialog.AdRewardDialog
import app.dialog.CoinAwardDialog
import app.dialog.CustomerServiceDialog
import app.dialog.RenewalDialog
import app.dialog.RewardMineDialog
import app.dialog.VipFunctionDialog
import app.navigation.ActivityNavigator
import app.util.AppConfig2
import app.util.ImageLoader
import app.util.ToastUtils
import app.view.SevenDaysView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves as the presenter's SevenDaysView, the click listener for every row wired in initViews,
 * and the listener for both reward-video and feed-ad callbacks, so all these results come back
 * through methods of this one object.
 */
class MineFragment : NBaseMVPFragment<ApiPresenter, SevenDaysView>(), SevenDaysView, View.OnClickListener, RewardAdListener, AdListener {
    /**
     * Set to true only when the user starts a video from the coin-take dialog. onRewardVideoClosed
     * acts only while it is true, so a close callback with no sign-in video pending does nothing.
     */
    private var signFlag: Boolean = false
    /**
     * Holds the last status passed to onSevenDaysCount.
     */
    private var signStatus: Int = 0
    /**
     * Set to 1 when a sign-in is sent after all videos are done. showSignRewardDialog reads it,
     * resets it to 0 and picks the finish dialog.
     */
    private var sevenDaysRewardFlag: Int = 0
    /**
     * Set together with sevenDaysRewardFlag; showSignRewardDialog dereferences it with !! on the
     * strength of that pairing.
     */
    private var pendingSevenDays: SevenDays? = null
    /**
     * Taken from the first entry of the seven-day list. When it is above 0, closing a video
     * reports progress instead of signing in directly.
     */
    private var targetVideos: Int = 0
    /**
     * The entry's currentVideos at the time of the tap; after a video, one more than this is
     * reported, e.g. 2 watched becomes reportSignVideo(3).
     */
    private var signRewardCount: Int = 0
    /**
     * Each dialog is built on first use and then reused. The ones built with requireContext throw
     * if the fragment is detached at that moment.
     */
    private val contactServiceDialog: CustomerServiceDialog by lazy { CustomerServiceDialog(context) }
    private val refundCancelDialog: RenewalDialog by lazy { RenewalDialog(context) }
    private val coinAwardDialog: AdRewardDialog by lazy { AdRewardDialog(context) }
    private val vipFunctionDialog: VipFunctionDialog by lazy { VipFunctionDialog(context) }
    private val mineAwardDialog: RewardMineDialog by lazy { RewardMineDialog(requireContext()) }
    private val coinTakeDialog: CoinTakeDialog by lazy { CoinTakeDialog(requireContext()) }
    private val coinTakeFinishDialog: CoinAwardDialog by lazy { CoinAwardDialog(context) }
    private var adEcpm: Int = 0
    private var adPlatform: Int = 0
    private var adPlatCode: String = ""
    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * Every later presenter call casts to ApiPresenter, so it relies on the object created here.
     */
    override fun initPresenter() {
        Log.i("SASDK", "DDDD:====YBMF==initPresenter======:appAdDebug:${AppConfig2.feedAdDelayMillis}")
        presenter = ApiPresenter()
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    /**
     * Sizes the status-bar spacer, registers for events, routes every row's click to onClick and
     * turns the refresh layout into a static container by disabling both pull gestures. It then
     * loads the feed ad after a short delay.
     */
    override fun initViews() {
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        // The height is replaced by the measured status bar height, so the spacer matches the
        // device.
        val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.height = AppConfig2.getStatusBarHeight(requireContext())
        requireView().findViewById<View>(R.id.mine_user_statusBar).layoutParams = layoutParams
        requireView().findViewById<View>(R.id.mine_user_statusBar).layoutParams = layoutParams
        EventBus.getDefault().register(this)
        requireView().findViewById<TextView>(R.id.mine_user_setting).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.mine_user_avatar).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mine_user_nick).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mine_user_equities_code).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mine_signin_tag).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.mine_vip_tag_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mine_collect_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mine_manage_phoneshow_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mine_invite_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mine_manage_wallpaper_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mine_user_service_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mine_centre_partner_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mine_complaint_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mine_customer_service_layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.mine_user_feedback_layout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mine_user_member_time).setOnClickListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).setEnableRefresh(false)
        initExtra()
        // The ad is requested 500 ms later. The guard stops the block when the fragment was
        // detached or its view destroyed in that gap, because requireView would otherwise throw.
        requireView().findViewById<FrameLayout>(R.id.mine_ad_native).postDelayed({
            if (!isAdded || view == null) return@postDelayed
            // The width passed is the screen width less dp2px(context, 44f), leaving a margin on
            // both sides of the ad container.
            val adWidth: Int = ToastUtils.getScreenWidth(context) - ToastUtils.dp2px(context, 44f)
            // feedAds is dereferenced with !!, so it must be set before this runs. Passing this
            // routes onNativeRender, onNativeShow and clearBanner back to this fragment.
            App.feedAds!!.showFeedAd(
                requireActivity(),
                100151,
                requireView().findViewById<FrameLayout>(R.id.mine_ad_native),
                10002,
                adWidth,
                160,
                this
            )
        }, 500)
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.ArcConverEvent) {
        // Type 3 resets the header to logged-out defaults, meaning the regular badge, the renew
        // prompt, a zero code, the login label and zero coins, after 300 ms. Type 5 refetches user
        // info after 100 ms. Other types are ignored.
        try {
            when (arcConverEvent.type) {
                3 -> {
                    requireView().findViewById<ImageView>(R.id.mine_user_avatar).postDelayed({
                        requireView().findViewById<TextView>(R.id.mine_user_vip_tag).setBackgroundResource(R.drawable.vip_tag_regular_bg)
                        requireView().findViewById<TextView>(R.id.mine_user_member_time).setText("续费会员，享多种权益")
                        requireView().findViewById<TextView>(R.id.mine_user_equities_code).setText("权益码:0")
                        requireView().findViewById<TextView>(R.id.mine_user_nick).setText("登录")
                        requireView().findViewById<TextView>(R.id.mine_user_xia_num).setText("0枚金币")
                    }, 300)
                }
                5 -> {
                    requireView().findViewById<ImageView>(R.id.mine_user_avatar).postDelayed({ (presenter as ApiPresenter).getUserInfo(this) }, 100)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Any loading event hides the indicator, including the one showLoading set up in
     * showRewardVideo.
     */
    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        hideLoading()
    }

    override fun onPause() {
        super.onPause()
        // Page-end analytics are sent only when network debug mode is off.
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageEnd("MainFragment")
        }
    }

    /**
     * Starts both fetches. The user-info result asks for the seven-day list again in onUserSeven,
     * so the list is requested twice on this path.
     */
    override fun onLazyLoad() {
        (presenter as ApiPresenter).getSevenDays(this)
        (presenter as ApiPresenter).getUserInfo(this)
    }

    private fun initExtra() {
    }

    /**
     * Most rows first call showLoginPopup and stop when it returns true. Because run is inline,
     * that return exits onClick itself. Settings, customer service and the FAQ row skip this
     * check.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Both the VIP badge and the member-time text fetch the countdown, and onCountdown
            // picks which VIP pay screen to open.
            R.id.mine_vip_tag_layout -> run {
                if (AppConfig2.showLoginPopup(requireActivity())) return
                (presenter as ApiPresenter).getCountdown(this)
            }
            R.id.mine_user_nick, R.id.mine_user_equities_code, R.id.mine_user_avatar -> run {
                if (AppConfig2.showLoginPopup(requireActivity())) return
                // Both task ids are sent as 0 from this screen.
                val taskWId = 0L
                val taskBPId = 0L
                val intent1 = Intent(context, MyPersonalActivity::class.java)
                intent1.putExtra("taskWId", taskWId)
                intent1.putExtra("taskBPId", taskBPId)
                startActivity(intent1)
            }
            R.id.mine_user_member_time -> run {
                if (AppConfig2.showLoginPopup(requireActivity())) return
                (presenter as ApiPresenter).getCountdown(this)
            }
            R.id.mine_user_setting -> run { startActivity(Intent(context, NewSettingActivity::class.java)) }
            R.id.mine_signin_tag -> run {
                if (AppConfig2.showLoginPopup(requireActivity())) return
                // Uses the first entry of the cached seven-day list, so onSevenDaysList must have
                // stored a non-empty list; an empty list throws here.
                onSevenDaysLoaded(CommonInfo.getSevenDays()[0])
            }
            R.id.mine_collect_layout -> run {
                if (AppConfig2.showLoginPopup(requireActivity())) return
                val intent1 = Intent(context, LoadFragmentActivity::class.java)
                intent1.putExtra("fragmentType", "collect")
                intent1.putExtra("fragmentTitle", "我的收藏")
                startActivity(intent1)
            }
            R.id.mine_manage_phoneshow_layout -> run {
                if (AppConfig2.showLoginPopup(requireActivity())) return
                val intent1 = Intent(context, MinePhoneShowManagerActivity::class.java)
                startActivity(intent1)
            }
            R.id.mine_centre_partner_layout -> run {
                if (AppConfig2.showLoginPopup(requireActivity())) return
                val intent1 = Intent(context, PartnerCentreActivity::class.java)
                startActivity(intent1)
            }
            R.id.mine_invite_layout -> run {
                if (AppConfig2.showLoginPopup(requireActivity())) return
                val intent1 = Intent(context, InviteActivity::class.java)
                startActivity(intent1)
            }
            R.id.mine_manage_wallpaper_layout -> run {
                if (AppConfig2.showLoginPopup(requireActivity())) return
                val intent1 = Intent(context, MineWallpaperManagerActivity::class.java)
                startActivity(intent1)
            }
            R.id.mine_complaint_layout -> run {
                if (AppConfig2.showLoginPopup(requireActivity())) return

            }
            R.id.mine_customer_service_layout -> run {
                // Choosing the dialog's action opens a second dialog whose two actions open the
                // refund request screen and the auto-renew cancel screen.
                contactServiceDialog.setActions {
                    refundCancelDialog.bindActions({
                        val intent1: Intent = Intent(context, OnLineApplyRefundActivity::class.java)
                        startActivity(intent1)
                    }, {
                        val intent1: Intent = Intent(context, CancelAutoRenewActivity::class.java)
                        startActivity(intent1)
                    })
                    refundCancelDialog.show()
                }
                contactServiceDialog.show()
            }
            R.id.mine_user_feedback_layout -> run {
                if (AppConfig2.showLoginPopup(requireActivity())) return
                val intent1 = Intent(context, FeedBackActivity::class.java)
                startActivity(intent1)
            }
            R.id.mine_user_service_layout -> run {
                // The app config is dereferenced with !!, so it must be loaded before this row is
                // tapped.
                WebActivity.start(requireContext(), CommonInfo.getAppConfig()!!.faqUrl, "常见问题", false)
            }
        }
    }

    /**
     * Caches the whole list as JSON for later sign-in taps, keeps the first entry's video target,
     * then requests the status that onSevenDaysCount displays. An empty list is still cached, but
     * datas[0] then throws.
     */
    override fun onSevenDaysList(datas: ArrayList<SevenDays>) {
        val json: String = AppConfig2.gson.toJson(datas)
        CommonInfo.setSevenDays(json)
        targetVideos = datas[0].targetVideos
        (presenter as ApiPresenter).getSignStatus(this)
    }

    /**
     * Hides loading first. Clearing signFlag before the request makes a second close callback do
     * nothing. With targetVideos 3 and signRewardCount 1, it sends reportSignVideo(2); with
     * targetVideos 0, it signs in.
     */
    override fun onRewardVideoClosed() {
        Log.e("HYXJ", "MineFragmentOnCSJRewardVAdClose观看激励视频返回====>\nisSignFlag=${signFlag}")
        hideLoading()
        if (signFlag) {
            signFlag = false
            if (targetVideos > 0) {
                (presenter as ApiPresenter).reportSignVideo(signRewardCount + 1, this)
            } else {
                (presenter as ApiPresenter).signIn(this)
            }
        }
    }

    /**
     * 视频验证回调
     * @param rewardVerify 验证
     * @param rewardAmount 代币奖励数
     * @param rewardName 代币奖励名
     */
    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    /**
     * The last ad info from onNativeShow is reported once, when the fragment is destroyed. If
     * no ad info arrived, the fields still hold 0, 0 and an empty code.
     */
    override fun onDestroy() {
        // Reports the last ad info via the !!-dereferenced feedAds after unregistering, so feedAds
        // must still be set at destroy time.
        super.onDestroy()
        // Pairs with the register call in initViews; events stop reaching this fragment from here
        // on.
        EventBus.getDefault().unregister(this)
        App.feedAds!!.reportRewardEcpm(adEcpm, adPlatform, adPlatCode)
    }

    /**
     * Status 0 enables the button with the sign-in label. Statuses 1 and 2 both disable it with
     * the signed-in label. Any other value leaves the button as it was.
     */
    override fun onSevenDaysCount(status: Int) {
        signStatus = status
        when (status) {
            0 -> {
                requireView().findViewById<TextView>(R.id.mine_signin_tag).setClickable(true)
                requireView().findViewById<TextView>(R.id.mine_signin_tag).setEnabled(true)
                requireView().findViewById<TextView>(R.id.mine_signin_tag).text = "签到"
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.mine_signin_tag).setClickable(false)
                requireView().findViewById<TextView>(R.id.mine_signin_tag).setEnabled(false)
                requireView().findViewById<TextView>(R.id.mine_signin_tag).text = "已签到"
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.mine_signin_tag).setClickable(false)
                requireView().findViewById<TextView>(R.id.mine_signin_tag).setEnabled(false)
                requireView().findViewById<TextView>(R.id.mine_signin_tag).text = "已签到"
            }
        }
    }

    override fun onCountdown(data: Long) {
        // data is treated as an epoch time in milliseconds. If it is now or in the past, the plain
        // pay screen opens. If it is in the future, e.g. now + 60000, the "sevenGift" screen opens
        // with that time. A null context opens nothing.
        if ((data - System.currentTimeMillis() <= 0)) {
            context?.let { ActivityNavigator.startGuideVipPay(it) }
        } else {
            if (context != null)
                context?.let { ActivityNavigator.startGuideVipPay(it, "", "sevenGift", data) }
        }
    }

    /**
     * The loading indicator stays up until onRewardVideoClosed or an ADLoadingEvent hides it. The
     * fragment is passed as the reward listener so the close callback returns here.
     */
    private fun showRewardVideo() {
        showLoading()
        App.rewardAds.showRewardVideo(this, 100084, 10008)
        App.rewardAds.showRewardAd(requireActivity())
    }

    /**
     * Records the sign dot and time and clears signFlag. The reward dialog waits 300 ms while
     * status and user info are refreshed, so the button and coin count update behind it.
     */
    override fun onSevenDaysUpdated(addReward: SevenDays) {
        CommonInfo.setSignDot(true)
        CommonInfo.setSignTime(System.currentTimeMillis())
        signFlag = false
        requireView().findViewById<TextView>(R.id.mine_user_setting).postDelayed({ showSignRewardDialog(addReward) }, 300)
        (presenter as ApiPresenter).getSignStatus(this)
        (presenter as ApiPresenter).getUserInfo(this)
    }

    /**
     * A pending finished-videos sign-in shows the finish dialog with the stored entry and the
     * coins. Otherwise the plain reward dialog shows the coins.
     */
    private fun showSignRewardDialog(addReward: SevenDays) {
        if (sevenDaysRewardFlag > 0) {
            sevenDaysRewardFlag = 0
            coinTakeFinishDialog.showRewardResult(pendingSevenDays!!, requireActivity(), addReward.coins)
            coinTakeFinishDialog.show()
        } else {
            mineAwardDialog.showReward(requireActivity(), addReward.coins)
            mineAwardDialog.show()
        }
    }

    /**
     * Three outcomes follow. A target of 0 or less signs in at once with no flag set, so the plain
     * reward dialog follows. When watched equals target, e.g. 3 of 3, or the entry is finished,
     * the entry is stored and a sign-in is sent that leads to the finish dialog. Otherwise, e.g. 1
     * of 3, the coin-take dialog shows progress, and its first action starts a video while its
     * second does nothing.
     */
    override fun onSevenDaysLoaded(addReward: SevenDays) {
        signRewardCount = addReward.currentVideos
        if(addReward.targetVideos <= 0){
            (presenter as ApiPresenter).signIn(this)
            return
        }
        if (addReward.currentVideos == addReward.targetVideos || addReward.isFinished) {
            pendingSevenDays = addReward
            sevenDaysRewardFlag = 1
            (presenter as ApiPresenter).signIn(this)
        } else {
            coinTakeDialog.show(requireActivity(), addReward.currentVideos, addReward.targetVideos, {
                signFlag = true
                showRewardVideo()
            }, {
            })
            coinTakeDialog.show()
        }
    }

    /**
     * Each user-info result also requests the seven-day list, so the list and the sign-in status
     * refresh on every user load. The user is cached as JSON before the header is filled in.
     */
    override fun onUserSeven(user: User) {
        (presenter as ApiPresenter).getSevenDays(this)
        CommonInfo.setUser(AppConfig2.toJson2(user))
        if (user.avatar.isEmpty()) {
            requireView().findViewById<ImageView>(R.id.mine_user_avatar).setImageResource(R.drawable.default_avatar)
        } else {
            ImageLoader.loadCenterCrop(requireView().findViewById<ImageView>(R.id.mine_user_avatar), user.avatar, 360)
        }
        Log.d("HYXJ", "用户身份  vipLevel=${user.vipLevel}")
        // supreme, supreme_back and temporary share one background. A level not listed here leaves
        // the badge background unchanged.
        when (user.vipLevel) {
            "supreme" -> {
                requireView().findViewById<TextView>(R.id.mine_user_vip_tag).setBackgroundResource(R.drawable.vip_tag_supreme_bg)
            }
            "supreme_back" -> {
                requireView().findViewById<TextView>(R.id.mine_user_vip_tag).setBackgroundResource(R.drawable.vip_tag_supreme_bg)
            }
            "silver" -> {
                requireView().findViewById<TextView>(R.id.mine_user_vip_tag).setBackgroundResource(R.drawable.vip_tag_silver_bg)
            }
            "regular" -> {
                requireView().findViewById<TextView>(R.id.mine_user_vip_tag).setBackgroundResource(R.drawable.vip_tag_regular_bg)
            }
            "temporary" -> {
                requireView().findViewById<TextView>(R.id.mine_user_vip_tag).setBackgroundResource(R.drawable.vip_tag_supreme_bg)
            }
        }
        // An empty expiry date shows the renew prompt with its underline. Otherwise the date is
        // shown and the underline is removed.
        if (user.vipExpireDate.isEmpty()) {
            requireView().findViewById<TextView>(R.id.mine_user_member_time).setText("续费会员，享多种权益")
            requireView().findViewById<View>(R.id.mine_user_member_time_line).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<View>(R.id.mine_user_member_time_line).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.mine_user_member_time).setText("会员有效期:" + user.vipExpireDate)
        }
        requireView().findViewById<TextView>(R.id.mine_user_equities_code).setText("权益码:" + user.id)
        requireView().findViewById<TextView>(R.id.mine_user_nick).setText(user.nickname)
        requireView().findViewById<TextView>(R.id.mine_user_xia_num).setText(user.totalCoins.toString() + "枚金币")
    }

    /**
     * Replaces whatever the container held with the rendered view. The ecpm is only logged here,
     * while the values that get reported come from onNativeShow.
     */
    override fun onNativeRender(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        Log.i("NARSCCD", "onDrawFeedAdLoadload ecpm : $ecpm")
        requireView().findViewById<FrameLayout>(R.id.mine_ad_native).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.mine_ad_native).addView(view)
    }

    /**
     * Empties the ad container so no stale ad stays on screen.
     */
    override fun clearBanner() {
        requireView().findViewById<FrameLayout>(R.id.mine_ad_native).removeAllViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each call overwrites the previous values, so only the most recent shown ad is reported in
     * onDestroy.
     */
    override fun onNativeShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        this.adEcpm = ecpm
        this.adPlatform = adPlat
        this.adPlatCode = adPlatCode
    }

}
