/*
 * Shows one category's items as a paged two-column staggered grid with native ad cards spliced in.
 * initViews sets up pull-to-refresh and load-more, starts a native ad request with the fragment as
 * listener and, 500 ms later, calls requestData, which passes the category arguments, type and
 * loadState to the presenter. onNativeAdLoaded parks the ad in shared AppConfig2 fields, and
 * onAttiredItemsRefresh reads them to insert an ad item at an index derived from page. The ad
 * event and dislike callbacks keep ecpm, adPlat and adPlatCode for a report through App.bannerAds.
 */
package app.ui.attired

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.happycamera.App
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPFragment
import com.tf.happycamera.entity.common.AttiredItem
import com.tf.happycamera.entity.common.AttiredSideItem
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.AttiredItemPresenter
import com.tf.happycamera.ui.activity.TemplatePictureInfoActivity
import app.ad.listener.AdListener
import app.ui.adapter.AttiredSideAdapter2
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.AttiredItemsRefreshView
import app.view.GridSpacingDecoration
import org.greenrobot.eventbus.Subscribe

class AttiredFragment2 : NBaseMVPFragment<AttiredItemPresenter, AttiredItemsRefreshView>(), AttiredItemsRefreshView, AdListener {

    private var loadDataFlag: Int = 0

    /**
     * Last ecpm and platform from onNativeAdEvent; an ecpm above 0 marks a value not yet reported,
     * and the dislike handler sets it back to 0 after reporting so onDestroy skips it.
     */
    private var ecpm = 0
    private var adPlat = 0
    /**
     * Flipped by each delayed dislike run: a run that finds it false handles the close and sets
     * it, and the next run only clears it, so of two close callbacks in a row only the first
     * removes a card.
     */
    private var isHandlingClose = false // 防抖标志

    /**
     * The one adapter instance kept across refreshes; page 1 attaches it to the list and later
     * pages append to it.
     */
    private var adapter: AttiredSideAdapter2 = AttiredSideAdapter2()

    private var type = ""

    override fun getLayoutId(): Int = R.layout.fragment_attired


    override fun initPresenter() {
        presenter = AttiredItemPresenter()
    }

    companion object {
        /**
         * Stores the category id, name and type under the keys that initViews, requestData and the
         * tap handler read back.
         */
        fun newInstance(type: String, categoryId: Long, categoryName: String): AttiredFragment2 {
            val args = Bundle()
            args.putLong("categoryId", categoryId)
            args.putString("type", type)
            args.putString("categoryName", categoryName)
            val photoFrameFragment = AttiredFragment2()
            photoFrameFragment.arguments = args
            return photoFrameFragment
        }
    }

    override fun initViews() {
        loadDataFlag = arguments?.getInt("loadData") ?: 0
        type = arguments?.getString("type") ?: ""
        // Load-more only fires once content overflows the screen, and the footer stays under the
        // last item when no more data remains.
        rootView.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh)
                .setRefreshHeader(MaterialHeader(context))
        rootView.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh)
                .setRefreshFooter(ClassicsFooter(context))
        rootView.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh).setEnableLoadMoreWhenContentNotFull(false)
        rootView.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh).setEnableFooterFollowWhenNoMoreData(true)
        rootView.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh).setEnableRefresh(true)
        rootView.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh).setEnableLoadMore(true)

        // 加载更多
        rootView.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh).setOnLoadMoreListener { refreshLayout ->
            rootView.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh).postDelayed(Runnable {
                // loadState goes to the presenter with each request: every load-more advances it
                // by one and pull-to-refresh resets it to 1.
                loadState++
                requestData()
            }, 500)
        }
        // 下拉刷新
        rootView.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh)
                .setOnRefreshListener { refreshLayout ->
                    App.bannerAds.setBannerListener(requireActivity(), this@AttiredFragment2)
                    // A refresh requests a fresh native ad, 162 dp wide converted to pixels,
                    // before the delayed reload, so an ad that loads in time is parked in
                    // AppConfig2.adView for the rebuilt first page.
                    AppConfig2.bannerStatus = -2
            val mExpressWidth =
                ToastUtils.dp2px(requireContext(), 162f)
                    App.feedAds.showNativeAd(
                requireActivity(),
                100151,

                null,
                10015,
                        mExpressWidth,
                        160,

                this@AttiredFragment2
                    )

                    rootView.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh).postDelayed(Runnable {
                        loadState = 1
                        requestData()
                    }, 500)

                }
        setupSubAdapter(adapter!!)
        AppConfig2.bannerStatus = -2
        val mExpressWidth =
            ToastUtils.dp2px(requireActivity(), 162f)
        App.feedAds.showNativeAd(
            requireActivity(),
            100151,

            null,
            10015,
            mExpressWidth,
            160,

            this@AttiredFragment2
        )
        adapter!!.setActivity(requireActivity())
        adapter!!.setFragment(this@AttiredFragment2)
        App.bannerAds.setBannerListener(requireActivity(), this@AttiredFragment2)
        rootView.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh).postDelayed(Runnable {
            // The 500 ms wait can outlast the fragment's attachment, and requireActivity throws
            // when detached, so the run stops if the fragment is no longer added.
            if (!isAdded) return@Runnable
            adapter.setActivity(requireActivity())
            adapter.setFragment(this@AttiredFragment2)
            requestData()

        }, 500)
    }

    /**
     * Routes taps reported by the adapter: position indexes adapter.data, and a tap on either
     * cover view opens TemplatePictureInfoActivity for that item.
     */
    fun setupSubAdapter(subAdapter: AttiredSideAdapter2) {

        rootView!!.findViewById<RecyclerView>(R.id.attired_recyclerView).setFocusable(false)
        subAdapter!!.setContentChangeListener(object : AttiredSideAdapter2.EditContentChangeListener {
            override fun onContentChange(v: View, position: Int) {
                if(AppConfig2.refreshAdState(activity!!)){
                    return
                }
                val item = subAdapter!!.data[position] as AttiredSideItem
                when (v.id) {
                    // The adapter reports a tap with the cover view it tapped (logo or webp)
                    R.id.home_attired_logo, R.id.home_attired_webp -> {
                        // The category name falls back to an empty string; the item's preview URL
                        // and three level images travel as extras.
                        val categoryName = arguments?.getString("categoryName") ?: ""
                        val intent = Intent(context, TemplatePictureInfoActivity::class.java)
                        intent.putExtra("categoryName", categoryName)
                        intent.putExtra("playStr", item.attiredItem.previewUrl)
                                intent.putExtra(
                                    "level1Image",
                                    item.attiredItem.level1Image
                                )
                                intent.putExtra(
                                    "level2Image",
                                    item.attiredItem.level2Image
                                )
                                intent.putExtra(
                                    "level3Image",
                                    item.attiredItem.level3Image
                                )
                        startActivity(intent)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Ad slot counter: reset to 1 on each first page and advanced only when an ad item is actually
     * inserted, so each inserted ad moves the next slot 10 items further.
     */
    private var page = 1
    /**
     * First-page rows; later pages are appended through adapter.addItems instead, and
     * onNativeAdEvent looks up ad rows here.
     */
    var items = ArrayList<AttiredSideItem>()

    /**
     * 请求数据
     */
    fun requestData() {
        var categoryName = arguments!!.getString("categoryName") ?:""
        var categoryId = arguments!!.getLong("categoryId",0)
        (presenter as AttiredItemPresenter).loadAttiredItems(
            categoryId, -1, categoryName,
            type, loadState, this
        )
    }

    override fun onVisible() {
        Log.i("DDDDMMM", "DDD:::====onFragmentShow===");
        adapter.setActivity(requireActivity())
        adapter.setFragment(this@AttiredFragment2)
        App.bannerAds.setBannerListener(requireActivity(), this@AttiredFragment2)
    }

    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        hideLoading()
    }

    override fun onResume() {
        super.onResume()

    }


    override fun onPause() {
        super.onPause()

    }

    override fun onInvisible() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // 页面销毁时兜底上报
        if (ecpm > 0) {
            // Only an ecpm saved by onNativeAdEvent and not yet zeroed by the dislike handler is
            // sent.
            App.bannerAds.reportRewardEcpm(ecpm,adPlat,adPlatCode)
        }
    }

    /**
     * Builds the list from one batch: page 1 replaces everything and sets up the grid, any other
     * page appends; both may splice in the parked native ad.
     */
    override fun onAttiredItemsRefresh(
        page: Int,
        datas: ArrayList<AttiredItem>
    ) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.attired_recyclerView)
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh)

        // Returns only when neither widget is found, as happens once the fragment's view is gone.
        if (recyclerView == null && refreshLayout == null) {
            return
        }
        if (refreshLayout != null) {
            //刷新每次数据停止动画
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        if (page == 1) {
            // Two vertical columns with gap handling off; StaggerScrollListener instead reassigns
            // spans whenever the scroll state changes.
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
            val dividerItemDecoration = GridSpacingDecoration(
                2,
                ToastUtils.dp2px(context, 4f),
                ToastUtils.dp2px(context, 4f)
            )
            recyclerView!!.setLayoutManager(layoutManager)
            recyclerView!!.addOnScrollListener(StaggerScrollListener(layoutManager))

            this.page = 1
            // With page reset to 1 the slot is just maxAdCount; for example a maxAdCount of 4 puts
            // the ad at index 4, the fifth card, provided the batch has more than 4 items.
            var position = (this.page - 1) * 10 + AppConfig2.maxAdCount
            Log.i("NARSCCD", "onDrawFeedAdLoad  ai Vload position : $position")
            Log.i("NARSCCD", "onDrawFeedAdLoad  ai add Vload commonAdView : " + AppConfig2.adView)
            items!!.clear()
            for (aticItem in datas) {
                var itemN = AttiredSideItem()
                itemN.attiredItem = aticItem
                items!!.add(itemN)
            }

            // An ad is inserted only when an ad view is parked and its slot falls inside the list;
            // page then advances so the next slot moves 10 further, e.g. 4 becomes 14.
            var item = AttiredSideItem()
            if (AppConfig2.adView != null) {
                if (position < items!!.size) {
                    item.mTTNVAd = AppConfig2.nativeAd
                    item.adView = AppConfig2.adView
                    items!!.add(position, item)
                    this.page++
                }
            }
            Log.i("NARSCCD", "onDrawFeedAdLoad  ai Vload size : " + items!!.size)
            adapter.setActivity(requireActivity())
            adapter.setItems(items!!)
            recyclerView!!.setAdapter(adapter)
        } else {
            //判断是否没有数据
            if (datas.size > 0) {
                var attiredSideItemsPre = ArrayList<AttiredSideItem>()

                // Slot for this batch uses the current page, e.g. page 2 with maxAdCount 4 gives
                // 14, checked against the adapter size after the batch is appended.
                var position = (this.page - 1) * 10 + AppConfig2.maxAdCount

                for (aticItem in datas) {
                    var itemN = AttiredSideItem()
                    itemN.attiredItem = aticItem
                    itemN.tagPositon = -1
                    attiredSideItemsPre!!.add(itemN)
                }

                this.adapter.addItems(attiredSideItemsPre!!)
                var item = AttiredSideItem()
                Log.i("NARSCCD", "onDrawFeedAdLoad  ai add Vload position : $position")
                Log.i("NARSCCD", "onDrawFeedAdLoad  ai add Vload size : " + adapter.data!!.size)

                // isVideoReady records whether this batch got an ad card: true on insertion, false
                // otherwise.
                if (AppConfig2.adView != null && position < this.adapter!!.data!!.size) {
                    AppConfig2.isVideoReady = true
                    item.mTTNVAd = AppConfig2.nativeAd
                    item.adView = AppConfig2.adView
                    item.tagPositon = -1
                    adapter!!.addItem(position, item)
                    this.page++
                } else {
                    // With no ad inserted and the slot at or beyond the start of the batch just
                    // appended, a new native ad is requested for the next batch; e.g. 20 rows
                    // after appending 10, slot 14: 10 + 14 = 24 >= 20.
                    if (attiredSideItemsPre.size + position >= this.adapter!!.data!!.size) {
                        App.bannerAds.setBannerListener(requireActivity(), this@AttiredFragment2)
                        AppConfig2.bannerStatus = -2
                        val mExpressWidth =
                            ToastUtils.dp2px(requireContext(), 162f)
                        App.feedAds.showNativeAd(
                            requireActivity(),
                            100151,

                            null,
                            10015,
                            mExpressWidth,
                            160,

                            this@AttiredFragment2
                        )
                    }
                    AppConfig2.isVideoReady = false
                }
                adapter!!.setActivity(requireActivity())
                adapter!!.setFragment(this)
                // The whole list is signalled as changed, covering the appended page and any ad.
                adapter!!.notifyDataSetChanged()

            }

        }
    }

    /**
     * Parks the loaded ad view and ad in the shared AppConfig2 fields for the next
     * onAttiredItemsRefresh to insert; the ecpm here is only logged.
     */
    override fun onNativeAdLoaded(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        Log.i("NARSCCD", "onDrawFeedAdLoad  aiA Vload pre ecpm : $ecpm")
        AppConfig2.adView = view;
        AppConfig2.nativeAd = ad
    }

    override fun onNativeAdEvent(
        ecpm: Int,
        adPlat: Int,
        adCode: Int,
        eventCode: Int,
        adPlatCode: String,
        ad: GMNativeAd
    ) {
        // 保存广告信息，用于上报
        this.ecpm = ecpm
        this.adPlat = adPlat
        this.adPlatCode = adPlatCode
        // Clearing the parked ad means no later batch inserts an ad until onNativeAdLoaded
        // supplies a new one.
        AppConfig2.adView = null
        AppConfig2.nativeAd = null
        view!!.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh).postDelayed(Runnable {
            if (!isAdded) return@Runnable
            App.bannerAds.setBannerListener(requireActivity(), this@AttiredFragment2)
            adapter.setActivity(requireActivity())
            adapter.setFragment(this@AttiredFragment2)
        }, 100)
        try {
            // page already advanced past the latest insertion, so subtracting 2 finds its slot: an
            // ad placed at 4 on the first page left page at 2, giving (2-2)*10+4 = 4. Out-of-range
            // indexes fall into the catch.
            var position = (page - 2) * 10 + AppConfig2.maxAdCount
            // Only when the row there holds this same ad is it tagged with its own index.
            if (ad == items[position].mTTNVAd) {
                items[position].mTTNVAd = ad
                items[position].tagPositon = position
                adapter.setActivity(requireActivity())
            }
        } catch (e: Exception) {
        }
    }

    private var adPlatCode = ""

    override fun onNativeAdDislike(
        ecpm: Int,
        adPlat: Int,
        adCode: Int,
        adEvent: Int,
        adPlatCode: String,
        position: Int,
        fragment: Fragment?,
        activity: Activity,
        home_attired_ad: FrameLayout
    ) {
        // Runs 300 ms later; together with isHandlingClose, every second run is skipped.
        view!!.findViewById<SmartRefreshLayout>(R.id.attired_layout_refresh).postDelayed(Runnable {
            if (isHandlingClose) {
                isHandlingClose = false // 重置
                return@Runnable
            }
            isHandlingClose = true

            Log.i("NARSCCD", "item close  aiA Vload view position : $position");
            Log.i("NARSCCD", "item close  aiA Vload view fragment : $fragment");
            Log.i("NARSCCD", "item close  aiA Vload view activity : $activity");
            Log.i("NARSCCD", "item close  aiA Vload view fragmentmine : " + this@AttiredFragment2);
            Log.i("NARSCCD", "item close  aiA Vload view adPlatCode : " + adPlatCode);
            Log.i("NARSCCD", "item close  aiA Vload view home_attired_ad : $home_attired_ad");

            // Only a close reported for this fragment instance is handled; the ad container's tag
            // holds the adapter index of its row and must be an Int.
            if (fragment != null) {
                if (fragment == this@AttiredFragment2) {
                    var positionR = home_attired_ad.getTag()
                    home_attired_ad!!.removeAllViews()
                    this.adapter.removeItem(positionR as Int)

                    // Reports the saved ad values, then zeroes ecpm so onDestroy does not send
                    // them again.
                    App.bannerAds.reportRewardEcpm(this.ecpm,this.adPlat,this.adPlatCode)

                    this.ecpm = 0

                }
            }
        }, 300)
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
