/*
 * Shows one category's items in a two-column staggered grid with pull-to-refresh and load-more,
 * fetching pages through AttiredItemPresenter and receiving them in onAttiredItemsList. Refresh
 * and load-more set loadState to page 1 or the next page, then call loadAttiredData after a 500 ms
 * delay. A single native ad view is delivered to onNativeAdLoaded and parked in AppConfig2.adView
 * and nativeAd. It is spliced into the list at (currentPage - 1) * 10 + AppConfig2.maxAdCount, and
 * currentPage only advances when an ad is actually inserted. Later ad callbacks clear the parked
 * ad, tag the inserted item with its index and remove it on dislike, and the stored eCPM is
 * reported either on dislike or in onDestroy.
 */
package app.ui.attired

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ad.listener.AdListener
import app.ui.adapter.AttiredSideAdapter
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.AttiredItemsListView
import app.view.GridSpacingDecoration
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_competing_items.*

class AttiredFragment : NBaseMVPFragment<AttiredItemPresenter, AttiredItemsListView>(), AttiredItemsListView, AdListener {
    // Read from the "loadData" argument in initViews, defaulting to 0 when the key is absent.
    private var loadDataFlag:Int = 0

    // eCPM of the last ad event, reported through App.bannerAds.reportRewardEcpm; closeItemAd
    // zeroes it after reporting, and onDestroy reports only when it is above 0.
    private var adEcpm: Int = 0
    // Platform values saved together with adEcpm in onNativeAdEvent and passed along with it
    // whenever it is reported.
    private var adPlatform: Int = 0
    private var adPlatCode: String = ""
    // Toggled by closeItemAd so that alternate calls are ignored.
    private var itemClosing: Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.activity_competing_items
    }

    override fun initPresenter() {

        presenter = AttiredItemPresenter()
    }

    // Resource type from the "type" argument, forwarded to the presenter and to both detail
    // screens.
    private var attiredType = ""
    override fun initViews() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        loadDataFlag = arguments?.getInt("loadData") ?: 0
        attiredType = arguments?.getString("type") ?: ""
        attired_layout_refresh.setRefreshHeader(MaterialHeader(context))
        attired_layout_refresh.setRefreshFooter(ClassicsFooter(context))
        // Load-more only triggers once the list fills the screen, and the footer stays shown after
        // the last page.
        attired_layout_refresh.setEnableLoadMoreWhenContentNotFull(false)
        attired_layout_refresh.setEnableFooterFollowWhenNoMoreData(true)
        attired_layout_refresh.setEnableRefresh(true)
        attired_layout_refresh.setEnableLoadMore(true)

        attired_layout_refresh.setOnLoadMoreListener { refreshLayout ->
            loadMore(refreshLayout)
        }
        attired_layout_refresh.setOnRefreshListener { refreshLayout ->
            refresh(refreshLayout)
        }
        // Running totals shared with CoverScrollListener: totalDy is the accumulated scroll
        // offset, totalDyPre its value at the last idle state.
        val totalDy = Ref.IntRef()
        val totalDyPre = Ref.IntRef()
        attired_recyclerView.addOnScrollListener(CoverScrollListener(totalDyPre, totalDy))
        // Resets the shared banner status and requests a native ad; its view arrives later in
        // onNativeAdLoaded and is inserted by the next list result that has room for it.
        AppConfig2.bannerStatus = -2
        App.feedAds!!
            .showNativeAd(requireActivity(), 100151,null, 10015,  ToastUtils.dp2px(requireActivity(), 162f), 160,this)
        adapter.setActivity(requireActivity())
        adapter.setFragment(this)
        App.bannerAds!!
            .setBannerListener(requireActivity(), this)
        // The first page is fetched 500 ms later, so setupAdapter below has already run when the
        // data arrives.
        attired_layout_refresh.postDelayed({
            loadAttiredDataDelayed()
        }, 500)
        setupAdapter(adapter)
    }

    private fun loadMore(refreshLayout: RefreshLayout) {
        val pos= (currentPage - 1) * 10 + AppConfig2.maxAdCount
        Log.i("NARSCCD", "onDrawFeedAdLoad  ai add Vload position : $pos")
        Log.i("NARSCCD", "onDrawFeedAdLoad  ai add Vload size : ${adapter.data.size}")
        adapter.data.size
        // After 500 ms, moves to the next page and fetches it.
        attired_layout_refresh.postDelayed({
            loadMorePage()
        }, 500)
    }

    private fun loadMorePage() {
        // loadState is the page value handed to the presenter, so incrementing it requests the
        // following page.
        loadState++
        reloadAttiredData()
    }

    // Pull-to-refresh re-requests the ads before resetting to page 1, so a new ad view can be
    // parked for the rebuilt first page.
    private fun refresh(refreshLayout: RefreshLayout) {
        App.bannerAds!!
            .setBannerListener(requireActivity(), this)
        AppConfig2.bannerStatus = -2
        App.feedAds!!
            .showNativeAd(requireActivity(), 100151,null, 10015,  ToastUtils.dp2px(requireContext(), 162f), 160,this)
        attired_layout_refresh.postDelayed({
            refreshFirstPage()
        }, 500)
    }

    private fun refreshFirstPage() {
        // Page 1 is the value onAttiredItemsList treats as a full rebuild rather than an append.
        loadState = 1
        reloadAttiredData()
    }

    private fun loadAttiredDataDelayed() {
        loadAttiredData()
    }

    // Installs the tap handler on the adapter; the handler reads the item at the reported position
    // and branches on the tapped view id.
    fun setupAdapter(subAdapter: AttiredSideAdapter) {
        attired_recyclerView.setFocusable(false)
        subAdapter?.setEditContentChangeListener(object : AttiredSideAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // When AppConfig2.refreshAdState returns true, the tap is dropped.
                if( AppConfig2.refreshAdState(activity!!)){
                    return
                }
                val item = subAdapter.data[position] as AttiredSideItem
                when (view.id) {
                    // The adapter reports a tap with the cover view it tapped (logo or webp)
                    R.id.home_attired_logo, R.id.home_attired_webp -> {

                        var categoryId = arguments?.getLong("categoryId",0)
                        Log.i("playItem-item","DDD:categoryId:"+categoryId)

                        // Collection items open AttiredMultiInfoActivity with the collection photo
                        // and names; every other item opens StartMakeVideoActivity with its video
                        // and template data.
                        if (item.attiredItem.isCollection) {
                            val collectionName = arguments?.getString("categoryName")?:""
                            val intent = Intent(context, AttiredMultiInfoActivity::class.java)
                            intent.putExtra("attiredTypeUrl", item.attiredItem.collectionPhoto)
                            intent.putExtra("attiredType", attiredType)
                            intent.putExtra("attiredId", item.attiredItem.id)
                            // attiredName carries this fragment's category name, while
                            // collectionName comes from the tapped item.
                            intent.putExtra("attiredName", collectionName)
                            intent.putExtra("collectionName", item.attiredItem.collectionName)
                            startActivity(intent)
                        } else {
                            val categoryName = arguments?.getString("categoryName")?:""
                            val intent = Intent(context, StartMakeVideoActivity::class.java)
                            intent.putExtra("previewVideoUrl", item.attiredItem.previewVideoUrl)
                            intent.putExtra("makeUrl", item.attiredItem.videoUrl)
                            intent.putExtra("isLike", item.attiredItem.isLike)
                            // The item's categoryId is sent as a Long, the same type the fragment
                            // itself reads with getLong.
                            intent.putExtra("categoryId", item.attiredItem.categoryId.toLong())
                            intent.putExtra("resourceId", item.attiredItem.id)
                            intent.putExtra("categoryName", categoryName)
                            intent.putExtra("resourceType", attiredType)
                            intent.putExtra("templateId", item.attiredItem.templateId)
                            intent.putExtra("onePersionFUrl", item.attiredItem.onePersionFUrl)
                            intent.putExtra("twoPersionFUrl", item.attiredItem.twoPersionFUrl)

                            startActivity(intent)
                        }
                    }

                }
            }
        })
    }

    // Public entry point that refetches using the current loadState.
    fun reloadAttiredData() {
        loadAttiredData()
    }

    // Each time the fragment becomes visible, the adapter and banner listener are pointed back at
    // this fragment and its activity.
    override fun onVisible() {
        adapter.setActivity(requireActivity())
        adapter.setFragment(this)
        App.bannerAds!!
            .setBannerListener(requireActivity(), this)
    }

    // Same rebinding as onVisible, run 200 ms after an ad event.
    private fun refreshAdAfterDelay() {
        App.bannerAds!!
            .setBannerListener(requireActivity(), this)
        adapter.setActivity(requireActivity())
        adapter.setFragment(this)
    }

    // EventBus subscriber: an ADLoadingEvent only hides the loading indicator.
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

    // Builds the request from the fragment arguments; categoryId and attiredId default to 0 when
    // their keys are missing, and loadState selects the page.
    private fun loadAttiredData() {
        Log.i("DDDDMMM", "DDD:::====onResume======")
        var categoryName: String = arguments?.getString("categoryName") ?: ""
        var categoryId: Long? = arguments?.getLong("categoryId", 0L)
        var collectionId: Long? = arguments?.getLong("attiredId", 0L)
        // Results come back through onAttiredItemsList because this fragment is passed in as the
        // view.
        presenter!!.loadAttiredItems(categoryId!!, collectionId!!, categoryName, attiredType, loadState, this)
    }

    override fun onLazyLoad() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports a pending eCPM only if closeItemAd has not already reported and zeroed it.
        if (adEcpm > 0) {
            App.bannerAds!!.reportRewardEcpm(adEcpm, adPlatform, adPlatCode)
        }
    }

    // Working list used to build page 1; later pages append directly to the adapter.
    private var sideItems = ArrayList<AttiredSideItem>()
    var adapter :AttiredSideAdapter = AttiredSideAdapter()
    override fun onAttiredItemsList(page:Int,datas: ArrayList<AttiredItem>) {
        // Returns early only when both views are null.
        if (attired_recyclerView == null&&attired_layout_refresh==null) {
            return
        }
        // Both finish calls run for every result, so whichever indicator is active stops.
        attired_layout_refresh.finishRefresh()
        attired_layout_refresh.finishLoadMore()


        Log.i("DDDV", "DDD:onAttiredItem-MIT:")
        // Page 1 rebuilds everything: the layout manager, the list and the adapter binding.
        if (page == 1) {
            currentPage=1
            // Two vertical columns; with GAP_HANDLING_NONE, span assignments are instead
            // invalidated by SpanInvalidateListener on each scroll state change.
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // 设置间距修复策略
            layoutManager.gapStrategy =
                StaggeredGridLayoutManager.GAP_HANDLING_NONE
            GridSpacingDecoration(
                2,
                ToastUtils.dp2px(context, 4f),
                ToastUtils.dp2px(context, 4f)
            )

            attired_recyclerView.setLayoutManager(layoutManager)
            attired_recyclerView.addOnScrollListener(SpanInvalidateListener(layoutManager))
            // Ad slot index: with currentPage 1 and maxAdCount 3 it is 3; after an insertion
            // currentPage becomes 2 and the next slot is 13.
            var position= (currentPage - 1) * 10 + AppConfig2.maxAdCount
            Log.i("NARSCCD","onDrawFeedAdLoad  ai Vload position : $position")
            sideItems.clear()
            for (item in datas) {
                var itemSideItemN = AttiredSideItem()
                itemSideItemN.attiredItem = item
                // -1 marks an item whose index has not been recorded; onNativeAdEvent later stores
                // the real index on an ad item.
                itemSideItemN.tagPositon = -1
                sideItems.add(itemSideItemN)
            }
            var itemSideItem = AttiredSideItem()

            var commonAdView = AppConfig2.adView
            var commonTTNVAd = AppConfig2.nativeAd
            Log.i("NARSCCD", "onDrawFeedAdLoad  ai Vload datas==  commonAdView : $commonAdView")
            Log.i("NARSCCD", "onDrawFeedAdLoad  ai Vload datas==  size : ${sideItems.size}")
            // An ad is inserted only when one is parked and the slot lies strictly inside the
            // list; with 8 items and slot 10, no ad is added and currentPage stays put.
            if (commonAdView != null&&position<sideItems.size) {
                AppConfig2.isVideoReady = true
                itemSideItem.mTTNVAd = commonTTNVAd
                itemSideItem.adView = commonAdView
                itemSideItem.tagPositon = -1
                sideItems.add(position, itemSideItem)
                // currentPage counts inserted ads, not fetched pages, so each insertion moves the
                // next slot 10 items further.
                currentPage++
            }
            Log.i("NARSCCD", "onDrawFeedAdLoad  ai Vload size : ${sideItems.size}")
            adapter.setActivity(requireActivity())
            adapter.setFragment(this)
            adapter.replaceData(position, sideItems)
            attired_recyclerView.adapter = adapter
        } else if (datas.size > 0) {
            var attiredSideItemsPre = ArrayList<AttiredSideItem>()
            // The slot is computed from currentPage before appending, then tested against the
            // enlarged list.
            var position= (currentPage - 1) * 10 + AppConfig2.maxAdCount
            for (item in datas) {
                var itemSideItemN = AttiredSideItem()
                itemSideItemN.attiredItem = item
                itemSideItemN.tagPositon = -1
                attiredSideItemsPre.add(itemSideItemN)
            }
            adapter.addItems(attiredSideItemsPre)

            var itemSideItem = AttiredSideItem()
            Log.i("NARSCCD","onDrawFeedAdLoad  ai add Vload position : $position")
            Log.i("NARSCCD","onDrawFeedAdLoad  ai add Vload size : ${adapter.data.size}")
            var commonAdView = AppConfig2.adView
            // Example: 10 items before, 10 appended and slot 13 gives 13 < 20, so the parked ad
            // goes to index 13.
            if (commonAdView != null&&position<adapter.data.size) {
                AppConfig2.isVideoReady = true
                var commonTTNVAd = AppConfig2.nativeAd
                itemSideItem.mTTNVAd = commonTTNVAd
                itemSideItem.adView = commonAdView
                itemSideItem.tagPositon = -1
                adapter.insertItem(position,itemSideItem)
                currentPage++
            }else{
                // With no ad inserted, a new native ad is requested when the slot falls within the
                // appended count past the list end; for example, slot 13 with 10 appended and 20
                // in total gives 23 >= 20, so a request is made.
                if(attiredSideItemsPre.size+position>=adapter.data.size){
                    App.bannerAds!!
                        .setBannerListener(requireActivity(), this)
                    AppConfig2.bannerStatus = -2
                    App.feedAds!!
                        .showNativeAd(requireActivity(), 100151,null, 10015,  ToastUtils.dp2px(requireContext(), 162f), 160,this)
                    AppConfig2.isVideoReady = false
                }else{
                    AppConfig2.isVideoReady = false
                }
            }
            adapter.setActivity(requireActivity())
            adapter.setFragment(this)
            // A full notify after the appends and any ad insertion.
            adapter.notifyDataSetChanged()

        }
    }
    // Starts at 1, is reset to 1 on each page-1 result, and otherwise grows only when an ad item
    // is inserted.
    private var currentPage:Int=1
    // Parks the delivered ad view and ad object in AppConfig2 for the next list result to insert.
    override fun onNativeAdLoaded(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        Log.i("NARSCCD","onDrawFeedAdLoad  aiA Vload pre ecpm : $ecpm")
        Log.i("NARSCCD","onDrawFeedAdLoad aiA Vload pre view : $view")
        AppConfig2.adView = view
        AppConfig2.nativeAd = ad

    }


    // Records the eCPM and platform values for later reporting, clears the parked ad so it is not
    // inserted twice, and tags the matching list item with its index.
    override fun onNativeAdEvent(
        ecpm: Int,
        adPlat: Int,
        adCode: Int,
        eventCode: Int,
        adPlatCode: String,
        ad: GMNativeAd
    ) {
        adEcpm = ecpm
        adPlatform = adPlat
        this.adPlatCode = adPlatCode
        AppConfig2.adView = null
        AppConfig2.nativeAd = null
        // Index and cast errors from the lookups below end in the empty catch, leaving the list as
        // it was.
        try {
            attired_layout_refresh.postDelayed({
                refreshAdAfterDelay()
            }, 200)
            // currentPage was incremented after the last insertion, so subtracting 2 points back
            // at that slot; for example, currentPage 2 and maxAdCount 3 give 3.
            var position= (currentPage - 2) * 10+AppConfig2.maxAdCount
            Log.i("NARSCCD","onDrawFeedAdLoad aiA Vload loadAdPage : $currentPage")
            Log.i("NARSCCD","onDrawFeedAdLoad aiA Vload Sposition : $position")
            Log.i("NARSCCD","onDrawFeedAdLoad aiA Vload Sad : $ad")
            Log.i("NARSCCD","onDrawFeedAdLoad aiA Vload SadPre mTTNVAd: ${(adapter?.data?.get(position) as AttiredSideItem)?.mTTNVAd}")
            Log.i("NARSCCD","onDrawFeedAdLoad aiA Vload SadView adView: ${(adapter?.data?.get(position) as AttiredSideItem)?.adView}")
            Log.i("NARSCCD","onDrawFeedAdLoad aiA Vload Sposition tagPositon: ${(adapter?.data?.get(position) as AttiredSideItem)?.tagPositon}")
            Log.i("NARSCCD","onDrawFeedAdLoad aiA Vload Sposition attiredItem: ${(adapter?.data?.get(position) as AttiredSideItem)?.attiredItem}")
            // The index is written to tagPositon only when the item at that slot holds this same
            // ad object.
            if (ad == (adapter?.data?.get(position) as AttiredSideItem)?.mTTNVAd) {
                (adapter?.data?.get(position) as AttiredSideItem)?.mTTNVAd=ad
                (adapter?.data?.get(position) as AttiredSideItem)?.tagPositon = position
                adapter.setActivity(requireActivity())
            }
        } catch (e: Exception) {
        }
    }

    // The item is closed 300 ms after the dislike, and only when the callback names this fragment.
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
            closeItemAd(
                fragment,
                activity,
                home_attired_ad
            )
        }, 300)

    }

    private fun closeItemAd(fragment: Fragment?, activity: Activity, home_attired_ad: FrameLayout) {
        // Alternating guard: when the flag is set, this call only clears it and returns, so of two
        // consecutive calls only the first removes an item.
        if (itemClosing){
            itemClosing=false
            return
        }
        itemClosing=true
        Log.i("NARSCCD","item close  aiA Vload view size : ${adapter.data.size}")
        Log.i("NARSCCD","item close  aiA Vload view fragment : $fragment")
        Log.i("NARSCCD","item close  aiA Vload view activity : $activity")
        Log.i("NARSCCD","item close  aiA Vload view fragmentmine : $this")
        Log.i("NARSCCD","item close  aiA Vload view requireActivity : ${requireActivity()}")
        Log.i("NARSCCD","item close  aiA Vload view home_attired_ad : $home_attired_ad")
        if (fragment != null) {
            if (fragment == this) {
                // The container's tag must hold the item's adapter position as an Int.
                var positionR=home_attired_ad.tag as Int
                Log.i("NARSCCD","item close  aiA Vload view positionR : $positionR")
                home_attired_ad.removeAllViews()
                adapter.removeItem(positionR)
                // Reports the stored eCPM and then zeroes it, so onDestroy does not report it a
                // second time.
                App.bannerAds!!
                    .reportRewardEcpm(adEcpm, adPlatform, adPlatCode)
                adEcpm=0


            }
        }
    }


    override fun isLazyLoadEnabled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Writes the arguments read by initViews, loadAttiredData and the tap handler; attiredId
         * is sent as the collection id in requests.
         */
        fun newInstance(type: String, categoryId: Long, attiredId: Long,categoryName: String): AttiredFragment {
            val fragment = AttiredFragment()
            val args = Bundle()
            args.putLong("categoryId",categoryId)
            args.putLong("attiredId",attiredId)
            args.putString("type", type)
            args.putString("categoryName", categoryName)
            fragment.arguments = args
            return fragment
        }
    }
}
