/*
 * Shows one category of attired items as a two-column staggered grid with pull-to-refresh and
 * load-more, and mixes native feed ads into it. Paging is driven by loadState: the refresh and
 * load-more listeners set it, reload hands it to AttiredItemPresenter, and results come back
 * through onAttiredItemsList. Ad loading runs beside this. A showNativeAd callback parks the ad
 * view in AppConfig2, the next page of results inserts it at a slot derived from the page field,
 * and onNativeAdEvent clears it again. ecpm from an ad event is held until the ad is disliked or
 * the fragment is destroyed, then reported through App.bannerAds.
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
import com.tf.happycamera.App
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPFragment
import com.tf.happycamera.entity.common.AttiredItem
import com.tf.happycamera.entity.common.AttiredSideItem
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.AttiredItemPresenter
import com.tf.happycamera.ui.activity.AttiredMultiInfoActivity
import com.tf.happycamera.ui.activity.StartMakeVideoActivity
import app.ad.listener.AdListener
import app.constant.AppConstant
import app.ui.adapter.AttiredSideAdapter
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.AttiredItemsListView
import app.view.GridSpacingDecoration
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.fragment_attired_latest.*

class AttiredListFragment : NBaseMVPFragment<AttiredItemPresenter, AttiredItemsListView>(), AttiredItemsListView ,AdListener{
    // Read from the "loadData" argument, which newInstance never puts, so Bundle.getInt yields 0
    // for fragments built there.
    private var loadFlag = 0
    // onNativeAdDislike reports this value and resets it to 0, and onDestroy reports only while it
    // is above 0, so a dislike prevents a second report at destroy time.
    private var pendingEcpm = 0 // ✅ 缓存待上报的 ecpm
    private var pendingAdPlat = 0 // ✅ 缓存待上报的 adPlat
    // Flipped by every delayed onNativeAdDislike run, so successive runs alternate between
    // handling a dislike and ignoring it.
    private var itemClosed = false
    private var type = ""
    private var adapter = AttiredSideAdapter()
    private var sideItems = ArrayList<AttiredSideItem>()
    // Not the server page. It is reset to 1 on a first page and incremented only when an ad item
    // is inserted, so it counts ad slots used; (page - 1) * 10 + AppConfig2.maxAdCount gives the
    // index of the next slot.
    private var page = 1
    // Platform code kept with pendingEcpm and pendingAdPlat for the same deferred report.
    private var pendingAdPlatCode: String = ""


    companion object Factory {
        /**
         * Stores categoryId, type and categoryName in the arguments; reload, the click handler and
         * guideHomeEvent read them back from there.
         */
        fun newInstance(type: String, categoryId: Long, categoryName: String): AttiredListFragment {
            val fragment = AttiredListFragment()
            val args = Bundle()
            args.putLong("categoryId", categoryId)
            args.putString("type", type)
            args.putString("categoryName", categoryName)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_attired_latest
    }

    override fun initPresenter() {
        presenter = AttiredItemPresenter()
    }

    override fun initViews() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        loadFlag = arguments?.getInt("loadData") ?: 0
        type = arguments?.getString("type") ?: ""
        attired_layout_refresh.setRefreshHeader(MaterialHeader(context))
        attired_layout_refresh.setRefreshFooter(ClassicsFooter(context))
        // While the grid does not fill the screen, the load-more footer is not offered.
        attired_layout_refresh.setEnableLoadMoreWhenContentNotFull(false)
        attired_layout_refresh.setEnableFooterFollowWhenNoMoreData(true)
        attired_layout_refresh.setEnableRefresh(true)
        attired_layout_refresh.setEnableLoadMore(true)
        // Each load-more raises loadState by one and reloads 500 ms later, so loadState is the
        // page index passed to the presenter.
        attired_layout_refresh.setOnLoadMoreListener {
            // The ad slot index is only computed for logging here.
            val position = (page - 1) * 10 + AppConfig2.maxAdCount
            Log.i("NARSCCD", "onDrawFeedAdLoad  ai add Vload position : " + position)
            Log.i("NARSCCD", "onDrawFeedAdLoad  ai add Vload size : " + adapter.data.size)
            adapter.data.size
            attired_layout_refresh.postDelayed({
                loadState += 1
                refreshList()
            }, 500)
        }
        // A pull-to-refresh first requests a fresh native ad, so that an ad loaded in time can be
        // placed into the new first page. It then resets loadState to 1 and reloads after 500 ms.
        attired_layout_refresh.setOnRefreshListener {
            App.bannerAds!!.setBannerListener(requireActivity(), this)
            AppConfig2.bannerStatus = -2
            // The ad width is 162 dp converted to pixels for this context.
            val width = ToastUtils.dp2px(requireContext(), 162f)
            App.feedAds!!.showNativeAd(
                requireActivity(),
                100151,
                null,
                10015,
                width,
                160,
                this
            )
            attired_layout_refresh.postDelayed({
                loadState = 1
                refreshList()
            }, 500)
        }
        AppConfig2.bannerStatus=-2
        var width = ToastUtils.dp2px(
            requireActivity(),
            162f
        )

        // The initial ad request uses the same arguments as the refresh path, so an ad may be
        // parked before the first page arrives.
        App.feedAds!!.showNativeAd(
            requireActivity(),
            100151,
            null,
            10015,
            width,
            160,
            this
        )
        adapter.setActivity(requireActivity())
        adapter.setFragment(this)
        App.bannerAds!!.setBannerListener(requireActivity(), this)
        // The first data load is started here after 500 ms, because onLazyLoad is empty.
        attired_layout_refresh.postDelayed(
            {
           reload()
        },
            500
        )
        setItemClickListener(adapter)
    }

    private fun setItemClickListener(adapter: AttiredSideAdapter) {
        attired_recyclerView.setFocusable(false)
        adapter.setEditContentChangeListener(object : AttiredSideAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // When refreshAdState returns true the tap is dropped and nothing is opened.
                if (AppConfig2.refreshAdState(activity!!)) {
                    return
                }
                // Ad rows are also AttiredSideItem, but only taps reported with the logo or webp
                // view ids open anything.
                val item = adapter.data[position] as AttiredSideItem
                when (view.id) {
                    // The adapter reports a tap with the cover view it tapped (logo or webp)
                    R.id.home_attired_logo, R.id.home_attired_webp -> {
                        val categoryId = arguments?.getLong("categoryId") ?: 0L
                        Log.i(AppConstant.TAG, "换装itemClickIsCollection=" + item.attiredItem.isCollection)
                        // Collections open AttiredMultiInfoActivity with the cover photo and
                        // collection name. Single items open StartMakeVideoActivity with the
                        // item's video URLs, like state, ids, template and person URL fields.
                        if(item.attiredItem.isCollection){
                            val name = arguments?.getString("categoryName") ?: ""
                            val intent = Intent(context, AttiredMultiInfoActivity::class.java)
                            intent.putExtra("attiredTypeUrl", item.attiredItem.collectionPhoto)//封面
                            intent.putExtra("attiredType", type)
                            intent.putExtra("attiredId", item.attiredItem.id)
                            intent.putExtra("attiredName", name)
                            intent.putExtra("collectionName", item.attiredItem.collectionName)//专辑名字
                            startActivity(intent)
                        }else{
                            val name = arguments?.getString("categoryName") ?: ""
                            val intent = Intent(context, StartMakeVideoActivity::class.java)
                            intent.putExtra("previewVideoUrl", item.attiredItem.previewVideoUrl)
                            intent.putExtra("makeUrl", item.attiredItem.getVideoUrl())
                            intent.putExtra("isLike", item.attiredItem.isLike)
                            intent.putExtra("categoryId", item.attiredItem.getCategoryId().toLong())
                            intent.putExtra("resourceId", item.attiredItem.id)
                            intent.putExtra("categoryName", name)
                            intent.putExtra("resourceType", type)
                            intent.putExtra("templateId", item.attiredItem.templateId)
                            intent.putExtra("onePersionFUrl", item.attiredItem.onePersionFUrl)
                            intent.putExtra("twoPersionFUrl", item.attiredItem.twoPersionFUrl)
                            startActivity(intent)

                        }
                    }
                    else -> {}
                }
            }

        })
    }

    // Public entry used by both refresh listeners; it just forwards to reload.
    fun refreshList() {
        reload()
    }

    // Rebinds the adapter and the banner listener to the current activity whenever the fragment
    // becomes visible again.
    override fun onVisible() {
        adapter.setActivity(requireActivity())
        adapter.setFragment(this)
        App.bannerAds!!.setBannerListener(requireActivity(), this)
    }

    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        hideLoading()
    }

    @Subscribe
    fun guideHomeEvent(guideHomeEvent: CommonEvent.GuideHomeEvent) {
        if (adapter.data.size <= 0){
            return
        }
        val name = arguments?.getString("categoryName") ?: ""
        val item = adapter.data[0] as AttiredSideItem

        val intent = Intent(context, StartMakeVideoActivity::class.java)
        intent.putExtra("previewVideoUrl", item.attiredItem.previewVideoUrl)
        intent.putExtra("makeUrl", item.attiredItem.getVideoUrl())
        intent.putExtra("isLike", item.attiredItem.isLike)
        intent.putExtra("categoryId", item.attiredItem.getCategoryId().toLong())
        intent.putExtra("resourceId", item.attiredItem.id)
        intent.putExtra("categoryName", name)
        intent.putExtra("resourceType", type)
        intent.putExtra("templateId", item.attiredItem.templateId)
        intent.putExtra("onePersionFUrl", item.attiredItem.onePersionFUrl)
        intent.putExtra("twoPersionFUrl", item.attiredItem.twoPersionFUrl )
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    // Reads categoryId with a default of 0L, so the !! fails only when the fragment has no
    // arguments. It passes -1, the category name, type and the current loadState, with this
    // fragment as the AttiredItemsListView.
    fun reload() {
        Log.i("DDDDMMM", "DDD:::====onResume======")
        val categoryName = arguments?.getString("categoryName") ?: ""
        val categoryId = arguments?.getLong("categoryId", 0L)
        presenter!!.loadAttiredItems(categoryId!!, -1, categoryName, type, loadState, this)
    }

    // Left empty even though isLazyLoadEnabled returns true; loading starts from initViews
    // instead.
    override fun onLazyLoad() {
    }


    // Leaves the list untouched and only stores the view and ad in AppConfig2, where the next
    // onAttiredItemsList call picks them up. A later load overwrites an earlier one that was not
    // yet placed.
    override fun onNativeAdLoaded(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        Log.i("NARSCCD", "onDrawFeedAdLoad  aiA Vload pre ecpm : " + ecpm)
        Log.i("NARSCCD", "onDrawFeedAdLoad aiA Vload pre view : " + view)
        AppConfig2.adView=view
        AppConfig2.nativeAd=ad

    }

    override fun onDestroy() {
        super.onDestroy()

        // ✅ 在 Fragment 销毁时上报广告展示的 ecpm
        if (pendingEcpm > 0) {
           App.bannerAds!!.reportRewardEcpm(pendingEcpm, pendingAdPlat, pendingAdPlatCode)
        }

    }


    // Caches the event's ecpm for a later report. It clears the parked ad so the next page does
    // not insert the same view again and instead requests a new ad. It then tries to re-tag the ad
    // row this event belongs to.
    override fun onNativeAdEvent(
        ecpm: Int,
        adPlat: Int,
        adCode: Int,
        eventCode: Int,
        adPlatCode: String,
        ad: GMNativeAd
    ) {
        pendingEcpm = ecpm // ✅ 缓存 ecpm
        pendingAdPlat = adPlat // ✅ 缓存 adPlat
        pendingAdPlatCode = adPlatCode

        AppConfig2.adView = null//穿山甲view
        AppConfig2.nativeAd = null

        try {
            // Rebinds the banner listener and adapter 200 ms later.
            attired_layout_refresh.postDelayed({
                refreshAdStatic()
            }, 200)


            // the ad slot was inserted before the page counter was advanced
            val position = (page - 2) * 10 + AppConfig2.maxAdCount
            Log.i("NARSCCD", "onDrawFeedAdLoad aiA Vload loadAdPage : " + page)
            Log.i("NARSCCD", "onDrawFeedAdLoad aiA Vload Sposition : " + position)
            Log.i("NARSCCD", "onDrawFeedAdLoad aiA Vload Sad : " + ad)
            Log.i("NARSCCD", "onDrawFeedAdLoad aiA Vload SadPre mTTNVAd: " + (adapter.data[position] as AttiredSideItem).mTTNVAd)
            Log.i("NARSCCD", "onDrawFeedAdLoad aiA Vload SadView adView: " + (adapter.data[position] as AttiredSideItem).adView)
            Log.i("NARSCCD", "onDrawFeedAdLoad aiA Vload Sposition tagPositon: " + (adapter.data[position] as AttiredSideItem).tagPositon)
            Log.i("NARSCCD", "onDrawFeedAdLoad aiA Vload Sposition attiredItem: " + (adapter.data[position] as AttiredSideItem).attiredItem)
            // Only when the row at that index holds this same ad is its tagPositon set to the
            // index. Any exception here, such as an index past the list end, is swallowed.
            if (ad == (adapter.data[position] as AttiredSideItem).mTTNVAd ) {
                (adapter.data[position] as AttiredSideItem).mTTNVAd = ad
                (adapter.data[position] as AttiredSideItem).tagPositon = position
                adapter.setActivity(requireActivity())
            }
        }catch (exception: Exception){}
    }



    // Posted from onNativeAdEvent; re-registers the banner listener and rebinds the adapter to the
    // current activity and fragment.
    private fun refreshAdStatic() {

        App.bannerAds!!.setBannerListener(requireActivity(), this)
        adapter.setActivity(requireActivity())
        adapter.setFragment(this)

    }

    // Here page is the request page reported back, while this.page is the ad-slot counter. Page 1
    // rebuilds the grid, and any later page is appended.
    override fun onAttiredItemsList(page: Int, datas: ArrayList<AttiredItem>) {

        if (attired_recyclerView == null && attired_layout_refresh == null) {
            return
        }
        // Both footers are finished first, so the indicators stop even when an empty page changes
        // nothing.
        attired_layout_refresh.finishRefresh()
        attired_layout_refresh.finishLoadMore()

        Log.i("DDDV", "DDD:onAttiredItem-MIT:")

        if (page == 1) {
            this.page = 1
            // Two vertical columns with GAP_HANDLING_NONE; StaggerScrollListener makes up for the
            // disabled gap handling.
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            var itemDecoration = GridSpacingDecoration(2, ToastUtils.dp2px(context, 4f).toInt(), ToastUtils.dp2px(context, 4f).toInt())
            attired_recyclerView.setLayoutManager(layoutManager)

            attired_recyclerView.addOnScrollListener(StaggerScrollListener(layoutManager))

            // With this.page reset to 1, the slot is simply maxAdCount.
            val position = (this.page - 1) * 10 + AppConfig2.maxAdCount
            Log.i("NARSCCD", "onDrawFeedAdLoad  ai Vload position : " + position)
            sideItems.clear()
            for (item in datas) {
                val itemSide = AttiredSideItem()
                itemSide.attiredItem = item
                itemSide.tagPositon = -1
                sideItems.add(itemSide)
            }

            Log.i("NARSCCD", "onDrawFeedAdLoad  ai Vload datas==  commonAdView : " + AppConfig2.adView )

            Log.i("NARSCCD", "onDrawFeedAdLoad  ai Vload datas==  size : " + sideItems.size )
            val adItemSide = AttiredSideItem()
            // The parked ad is inserted only when its slot falls inside the fetched items;
            // otherwise it stays in AppConfig2 for a later page.
            if (AppConfig2.adView != null&&position < sideItems.size) {
                AppConfig2.isVideoReady = true
                adItemSide.mTTNVAd = AppConfig2.nativeAd
                adItemSide.adView = AppConfig2.adView
                adItemSide.tagPositon = -1
                sideItems.add(position, adItemSide)
                this.page++
            }

            Log.i("NARSCCD", "onDrawFeedAdLoad  ai Vload size : " + sideItems.size )
            adapter.setActivity(requireActivity())
            adapter.setFragment(this)
            adapter.replaceData(position, sideItems)
            attired_recyclerView.setAdapter(adapter)

        } else {
            if (datas.size > 0) {
                val listPre = ArrayList<AttiredSideItem>()
                // Example: if maxAdCount were 4, the ads land at 4, 14 and 24 as page goes 1, 2,
                // 3, leaving nine content rows between ads.
                val position = (this.page - 1) * 10 + AppConfig2.maxAdCount
                for (item in datas) {
                    val itemSide = AttiredSideItem()
                    itemSide.attiredItem = item
                    itemSide.tagPositon = -1
                    listPre.add(itemSide)
                }
                adapter.addItems(listPre)
                val adItemSide = AttiredSideItem()
                Log.i("NARSCCD", "onDrawFeedAdLoad  ai add Vload position : " + position)
                Log.i("NARSCCD", "onDrawFeedAdLoad  ai add Vload size : " +  adapter.data.size )
                // The first condition is false once onNativeAdEvent has cleared the parked ad,
                // which sends control to the new-ad request below.
                if (AppConfig2.adView != null&&position < adapter.data.size) {
                    AppConfig2.isVideoReady = true


                    adItemSide.mTTNVAd = AppConfig2.nativeAd
                    adItemSide.adView = AppConfig2.adView
                    adItemSide.tagPositon = -1
                    adapter.insertItem(position, adItemSide)
                    this.page++
                }else{
                    // A new ad is requested when the slot lies past the list end or within the
                    // last listPre.size rows. Example: slot 14, 10 new rows and 20 in all gives 24
                    // >= 20, so a request is made.
                    if (listPre.size + position >= adapter.data.size) {
                        App.bannerAds!!.setBannerListener(requireActivity(), this)
                        AppConfig2.bannerStatus = -2
                        val width =
                            ToastUtils.dp2px(requireContext(), 162f)
                        App.feedAds!!.showNativeAd(
                            requireActivity(),
                            100151,
                            null,
                            10015,
                            width,
                            160,
                            this
                        )
                        AppConfig2.isVideoReady = false
                    }else{
                        AppConfig2.isVideoReady = false
                    }
                }
                adapter.setActivity(requireActivity())
                adapter.setFragment(this)
                // The whole list is signalled as changed, covering the appended page and any ad.
                adapter.notifyDataSetChanged()
            }
        }

    }



    // Dislike callback for an ad row. It is handled 300 ms later, and only for this fragment.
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
        attired_layout_refresh.postDelayed({
            // A run that finds the flag set clears it and stops, so of two successive dislikes
            // only the first removes a row.
            if (itemClosed){
                itemClosed = false
                return@postDelayed
            }else{
                itemClosed = true
                Log.i("NARSCCD", "item close  aiA Vload view size : " + adapter.data.size)
                Log.i("NARSCCD", "item close  aiA Vload view fragment : " + fragment)
                Log.i("NARSCCD", "item close  aiA Vload view activity : " + activity)
                Log.i("NARSCCD", "item close  aiA Vload view fragmentmine : " + this@AttiredListFragment)
                Log.i("NARSCCD", "item close  aiA Vload view requireActivity : " + requireActivity())
                Log.i("NARSCCD", "item close  aiA Vload view home_attired_ad : " + home_attired_ad)
                // The callback carries the fragment that owns the ad, and rows of other fragments
                // are left alone.
                if (fragment != null&&fragment == this@AttiredListFragment){
                    // The ad container's tag must hold the row's Int adapter position, or the cast
                    // throws.
                    val positionR = home_attired_ad.tag as Int
                    Log.i("NARSCCD", "item close  aiA Vload view positionR : " + positionR)
                    home_attired_ad.removeAllViews()
                    adapter.removeItem(positionR)
                    // Reports the cached ecpm and zeroes it, so onDestroy will not report it
                    // again.
                    App.bannerAds!!.reportRewardEcpm(pendingEcpm, pendingAdPlat, pendingAdPlatCode)
                    pendingEcpm = 0
                }

            }

        }, 300)
    }

    // Returns true, but since onLazyLoad is empty the first load still comes from initViews.
    override fun isLazyLoadEnabled(): Boolean {
        return true
    }

    // On every scroll state change it calls invalidateSpanAssignments. The staggered layout then
    // reassigns columns on the next layout pass, filling gaps left when rows such as ads are
    // inserted or removed.
    class StaggerScrollListener(
        private val layoutManager: StaggeredGridLayoutManager
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            layoutManager.invalidateSpanAssignments()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
