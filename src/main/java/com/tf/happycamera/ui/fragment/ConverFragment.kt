/*
 * Runs a home screen fragment that shows a two-column grid of play entries read from a bundled
 * JSON asset, a banner image, the user's name and ID, a daily sign-in button and a native ad
 * container. Data arrives through a chain of presenter callbacks: onResume asks for user info,
 * onUserSeven fills the header and asks for the seven-day list, onSevenDaysList caches that list
 * and asks for the sign-in status, and onSevenDaysCount shows or hides the sign-in button. For
 * some VIP levels, signing in first plays a reward ad, and onRewardVerify signs in only while
 * signInPending is set. Event bus subscriptions refresh the user after a payment and hide the
 * loading indicator; the fragment registers in initViews and unregisters in onDestroy.
 */
package com.tf.happycamera.ui.fragment

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.happycamera.App
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPFragment
import com.tf.happycamera.entity.common.HomePlay
import com.tf.happycamera.entity.common.SevenDays
import com.tf.happycamera.entity.common.User
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.netreq.RetrofitManagerUtil
import com.tf.happycamera.ui.activity.PlayItemActivity
import com.tf.happycamera.ui.activity.PlayItemIntroActivity
import com.tf.happycamera.utils.CommonInfo
import com.umeng.analytics.MobclickAgent
import app.ad.listener.AdListener
import app.ad.listener.RewardAdListener
import app.dialog.SigninDialog
import app.navigation.ActivityNavigator
import app.intro.RequestPresenter
import app.ui.adapter.HomeBannerAdapter
import app.util.AppConfig2
import app.util.ImageLoader
import app.util.ToastUtils
import app.view.GridSpacingDecoration
import app.view.SevenDaysView
import com.blankj.utilcode.util.ResourceUtils
import kotlinx.android.synthetic.main.fragment_conver.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.reflect.Type
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * Implements the seven-day view contract and both ad listener interfaces, so the presenter and the
 * ad helpers call back into this same instance.
 */
class ConverFragment : NBaseMVPFragment<RequestPresenter, SevenDaysView>(), SevenDaysView,
    RewardAdListener, AdListener {

    companion object

    /**
     * Copied from the first entry of the seven-day list in onSevenDaysList.
     */
    var targetVideos = 0
    /**
     * Last status from onSevenDaysCount; it is passed to the sign-in dialog along with the cached
     * seven-day data.
     */
    var signStatus = 0
    var signDay = 0
    var vipType = 0
    /**
     * Set while a sign-in waits on a reward ad; onRewardVerify signs in only when this is true,
     * and onSevenDaysUpdated clears it.
     */
    var signInPending = false
    /**
     * Lazy, so the dialog is built on the first tap, when the fragment already has a context.
     */
    private val signInDialog by lazy { SigninDialog(context) }
    /**
     * A single worker thread, named by NamedThreadFactory.
     */
    private val threadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(
            NamedThreadFactory()
        )
    }

    /**
     * These three values are cached by onNativeShow and reported from onDestroy.
     */
    private var ecpm = 0
    private var adPlat = 0
    private var adPlatCode = ""


    override fun getLayoutId(): Int {
        return R.layout.fragment_conver
    }

    override fun initPresenter() {
        presenter = RequestPresenter()
    }


    /**
     * Created with the fragment and shared by initViews and setSubAdapterListener, which reads its
     * data on clicks.
     */
    private val adapter = HomeBannerAdapter()
    override fun initViews() {
        // EventBus rejects a second registration of the same subscriber, so this must run only
        // once before the unregister in onDestroy.
        EventBus.getDefault().register(this)
        val cardNJ = ResourceUtils.readAssets2String("firstHomePlay.json")
        // The TypeToken keeps the generic element type, so Gson builds HomePlay objects rather
        // than generic maps.
        val type: Type = object : TypeToken<ArrayList<HomePlay>>() {}.type
        val homePlayList: ArrayList<HomePlay> = Gson().fromJson(cardNJ, type)
        // GridLayoutManager extends LinearLayoutManager, so a two-column grid fits this declared
        // type.
        val layoutManager: LinearLayoutManager = GridLayoutManager(context, 2)
        // The span count of 2 must match the layout manager; 8dp of horizontal and vertical
        // spacing is converted to pixels.
        val gridDividerItemDecoration =
            GridSpacingDecoration(
                2,
                ToastUtils.dp2px(context, 8f),
                ToastUtils.dp2px(context, 8f)
            )
        conver_recyclerView.addItemDecoration(gridDividerItemDecoration)
        conver_recyclerView.layoutManager = layoutManager
        adapter.updateData(homePlayList)
        conver_recyclerView.adapter = adapter
        // Both refresh and load-more are turned off because the list comes only from the bundled
        // asset.
        conver_refreshLayout.setEnableRefresh(false)
        conver_refreshLayout.setEnableLoadMore(false)
        // Posted so the view has been measured first; before layout its width is 0, which would
        // make the computed height 0.
        fragment_home_face_draweeview.post { loadBannerImage(this) }
        setSubAdapterListener(adapter)
        // Scales between full size and 98.2% around the view's centre (type 1 is relative to self,
        // pivot 0.5). A repeat count of -1 repeats forever, and CycleInterpolator(2f) makes two
        // shrink-grow cycles every 1500 ms.
        val scaleStartAnim =
            ScaleAnimation(1.000f, 0.982f, 1.000f, 0.982f, 1, 0.5f, 1, 0.5f)
        scaleStartAnim.duration = 1500
        scaleStartAnim.repeatCount = -1
        scaleStartAnim.interpolator = CycleInterpolator(2f)
        val setAnim = AnimationSet(true)
        setAnim.addAnimation(scaleStartAnim)
        //设置循环动画
        setAnim.interpolator = CycleInterpolator(2f)
        setAllListeners()
    }

    private fun loadBannerImage(frg: ConverFragment) {
        val playLogo =
            "https://images.example/template/home/home_banner.webp"
        val bannerView = frg.fragment_home_face_draweeview
        // The height is 1.17 times the width; for example, 1080 px wide gives 1263.6, which
        // becomes 1263 after toInt.
        val mHeight = bannerView.width * 1.17
        val spPV: ViewGroup.LayoutParams = bannerView.layoutParams
        spPV.height = mHeight.toInt()
        bannerView.layoutParams = spPV
        ImageLoader.loadDraweeUrl(bannerView, playLogo)
    }

    /**
     * 绑定监听
     */
    fun setAllListeners() {
        fragment_home_face_draweeview.setOnClickListener {
            context?.let { ActivityNavigator.startClassPage(it, "show") }
        }
        fragment_home_userinfo_par.setOnClickListener {
            context?.let { ActivityNavigator.startMyPersonal(it) }
        }
        fragment_home_jump_open_vip_page_img.setOnClickListener {
        }
        fragment_home_sign_in_img.setOnClickListener {
            // The dialog callback gives a type and the chosen day; the day is always stored, but
            // only type 0 starts a sign-in.
            signInDialog.bindData(CommonInfo.getSevenDays(), signStatus) {
                type: Int, day: Int ->
                signDay = day
                if (type == 0) {
                    // "regular" and "supreme" sign in directly; "temporary", "silver" and
                    // "supreme_back" go through a reward ad first; any other level string does
                    // nothing.
                    when (CommonInfo.getUser()!!.vipLevel) {
                        "regular"-> {
                            vipType = 0
                            presenter?.signIn(this)
                        }
                        "temporary"-> { //非会员去激励广告
                            signInPending = true
                            startSignIn()
                        }
                        "silver"-> { //银牌会员需要看激励广告才能签到
                            signInPending = true
                            startSignIn()
                        }
                        "supreme"-> { //金牌会员直接签到
                            vipType = 0
                            presenter?.signIn(this)
                        }
                        "supreme_back"-> {
                            signInPending = true
                            startSignIn()
                        }
                    }
                }
            }
            signInDialog.show()
        }
    }

    fun startSignIn() {
        // The loading indicator stays until onRewardVideoAdLoad or an ADLoadingEvent hides it.
        // requireActivity throws if the fragment is detached, so this must run while it is
        // attached.
        showLoading()
        App.rewardAds.showRewardVideo(this, 100084, 10008)
        App.rewardAds.showRewardAd(requireActivity())
    }


    /**
     * 添加适配器监听
     */
    fun setSubAdapterListener(subAdapter: HomeBannerAdapter) {
        conver_recyclerView.isFocusable = false
        subAdapter.onItemClickListener =
            object : HomeBannerAdapter.OnBannerItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // When refreshAdState returns true, the click is dropped.
                    if (AppConfig2.refreshAdState(activity!!)) return
                    // position indexes straight into the adapter's current data list.
                    val item: HomePlay = subAdapter.data[position]
                    when (view.id) {
                        // Only clicks on the content layout are routed. Unknown play types do
                        // nothing; the others open a class page, the intro activity or the item
                        // activity, with playType passed as an extra.
                        R.id.home_play_cont_layout -> when (item.playType) {
                            "portraitchanging" -> {
                                context?.let { it1 ->
                                    ActivityNavigator.startClassPage(
                                        it1,
                                        "facephoto"
                                    )
                                }
                            }
                            "replacebg" -> {
                                context?.let { it1 ->
                                    ActivityNavigator.startClassPage(
                                        it1,
                                        "photo"
                                    )
                                }
                            }
                            "repair","palette","isomerism"  -> {
                                val intent = Intent(context, PlayItemIntroActivity::class.java)
                                intent.putExtra("playType", item.playType)
                                startActivity(intent)
                            }
                            "ages", "style", "cartoon" -> {
                                val intent = Intent(context, PlayItemActivity::class.java)
                                intent.putExtra("playType", item.playType)
                                startActivity(intent)
                            }
                            "sing" -> {
                                context?.let {
                                    // homeEntry is set before navigating, so the opened class page
                                    // can tell this entry apart from the banner, which opens the
                                    // same "show" page.
                                    AppConfig2.homeEntry="sing"
                                    ActivityNavigator.startClassPage(
                                        it, "show"
                                    )
                                }
                            }
                            "identification" -> {
                                context?.let {
                                    AppConfig2.homeEntry="identification"
                                    ActivityNavigator.startClassPage(
                                        it, "facephoto"
                                    )
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * The list is stored as JSON so the sign-in dialog can read it back through getSevenDays. It
     * expects at least one entry, because targetVideos is read from index 0 before the status
     * request.
     */
    override fun onSevenDaysList(users: ArrayList<SevenDays>) {
        val userJson = AppConfig2.gson.toJson(users)
        CommonInfo.setSevenDays(userJson)
        targetVideos = users[0].targetVideos
        presenter?.getSignStatus(this)
    }

    override fun onVisible() {
        Log.i("HYXJ","DDD:::====onFragmentShow===")
        // The 300 ms delay gives the ad container time to lay out before the native ad is shown.
        conver_ad_native.postDelayed({ showNativeAd(this) }, 300)
    }

    private fun showNativeAd(frg: ConverFragment) {
        // Screen width minus 22dp on each side; for example, 1080 px at density 3 gives 1080 − 132
        // = 948 px.
        val width = ToastUtils.getScreenWidth(frg.context) - ToastUtils.dp2px(context, 22f * 2f)
    }

    @Subscribe
    fun activityResultEvent(event: CommonEvent.ActivityResultEvent) {
        // Only result URLs that contain "paySuccess" refresh the user, after a 200 ms delay on the
        // list view.
        if (event.url.contains("paySuccess")) {
            conver_recyclerView.postDelayed({
                presenter?.getUserInfo(this)
            }, 200)
        }
    }

    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        // Closes the loading indicator opened by startSignIn.
        hideLoading()
    }

    override fun onResume() {
        super.onResume()
        Log.e("HYXJ", "ConverFragmentOnResume")
        // Page tracking is skipped in debug mode; this onPageStart pairs with the onPageEnd in
        // onPause.
        if(!RetrofitManagerUtil.mDebug)  MobclickAgent.onPageStart("ConverFragment")
        // Every resume restarts the user, seven-day and status chain, so the header and the
        // sign-in button stay current.
        presenter?.getUserInfo(this)
    }

    override fun onPause() {
        super.onPause()
        if(!RetrofitManagerUtil.mDebug)  MobclickAgent.onPageEnd("ConverFragment") // 手动统计页面(
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Reports the last cached ecpm values; they stay 0 and empty if no ad was cached. Throws
        // if feedAds is null.
        App.feedAds!!.reportRewardEcpm(ecpm, adPlat, adPlatCode)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        // The listener interface's own handling runs first, then the loading indicator opened by
        // startSignIn is closed.
        super<RewardAdListener>.onRewardVideoAdLoad(ad,isShowFlag)
        hideLoading()
    }
    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String
    ) {
        // Both checks are needed: sign-ins without an ad never set the flag, and a reward that
        // fails verification does not sign the user in.
        if (signInPending && rewardVerify) presenter?.signIn(this)
    }

    override fun onAdVideoBarClick() {

    }

    override fun onRewardedAdShow() {
    }

    override fun onSevenDaysUpdated(any: SevenDays) {
        // The flag is cleared, then the user is fetched again, which runs the chain down to
        // onSevenDaysCount so the button can be hidden.
        signInPending = false
        ToastUtils.showToast("签到成功")
        presenter?.getUserInfo(this)
    }

    override fun onSevenDaysLoaded(any: SevenDays) {
        TODO("Not yet implemented")
    }

    override fun onUserSeven(user: User) {
        fragment_home_userinfo_name_tv.setText(user.nickname)
        fragment_home_userinfo_id_tv.setText("ID:" + user.id)
        presenter?.getSevenDays(this)
    }

    override fun onSevenDaysCount(status: Int) {
        signStatus = status
        // Status 0 shows the sign-in button, 1 and 2 hide it, and 3 or any other value leaves its
        // visibility unchanged.
        when (status) {
            0 -> {
                fragment_home_sign_in_img.setVisibility(View.VISIBLE)
            }
            1 -> {
                fragment_home_sign_in_img.setVisibility(View.GONE)
            }
            2 -> {
                fragment_home_sign_in_img.setVisibility(View.GONE)
            }
            3 -> {
            }
        }
    }

    override fun onCountdown(data: Long) {
        TODO("Not yet implemented")
    }

    override fun onNativeRender(ecpm: Int, adPlat: Int, adPlatCode: String,view: View,ad: GMNativeAd) {
        Log.i("HYXJ","onDrawFeedAdLoadload ecpm : "+ecpm)
        // Any earlier ad view is removed first, so the container holds only the newest one.
        conver_ad_native.removeAllViews()
        conver_ad_native.addView(view)
    }

    override fun onAdClosed() {
        super<AdListener>.onAdClosed()
    }

    /**
     * Threads are numbered from 0 up, and each one gets a handler that prints the thread name and
     * stack trace of any uncaught exception.
     */
    class NamedThreadFactory : ThreadFactory {
        private var threadCount = 0
        override fun newThread(r: Runnable): Thread {
            System.out.println("新开的线程: newThreadPool_$threadCount")
            // The post-increment names the first thread newThreadPool_0 and the next one
            // newThreadPool_1.
            val thread = Thread(r, "newThreadPool_" + threadCount++)
            thread.uncaughtExceptionHandler =
                Thread.UncaughtExceptionHandler { t, e ->
                    System.out.println(t.name)
                    e.printStackTrace()
                }
            return thread
        }
    }

    override fun onNativeShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        // Each show overwrites the earlier values, so onDestroy reports only the last native ad
        // shown.
        this.ecpm=ecpm
        this.adPlat=adPlat
        this.adPlatCode=adPlatCode
    }

    override fun clearBanner() {
        // Empties the native ad container.
        conver_ad_native.removeAllViews()
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }
}
