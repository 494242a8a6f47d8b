/*
 * Shows one attired entry as a header image, a single-tab pager hosting AttiredFragment, and a
 * two-column staggered list of items fetched through AttiredItemPresenter, with a preloaded native
 * feed ad spliced into that list. Ads arrive through listener callbacks: onNativeAdLoaded parks
 * the ad view and ad in AppConfig2, and onAttiredItemsList later inserts them at an index worked
 * out from pageIndex and AppConfig2.maxAdCount. The intent extras attiredName, attiredType,
 * attiredId and attiredCategoryId are read separately in loadAttiredTabs and loadData, so the tab
 * fragment and the item query use the same parameters. The eCPM from the last ad event is held in
 * fields and reported when the user dismisses the ad or, if still nonzero, when the screen is
 * destroyed.
 */
package com.tf.happycamera.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.happycamera.App
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.AttiredItem
import com.tf.happycamera.entity.common.AttiredSideItem
import com.tf.happycamera.entity.common.CategoryTitle
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.AttiredItemPresenter

import app.ad.listener.AdListener
import app.ui.adapter.AttiredSideAdapter
import app.ui.attired.AttiredFragment
import app.util.AppConfig2
import app.util.ImageLoader
import app.util.ToastUtils
import app.view.AttiredItemsListView
import app.view.GridSpacingDecoration
import app.widget.TabPagerAdapter

import org.greenrobot.eventbus.Subscribe

class AttiredMultiInfoActivity :
    NBaseMVPActivity<AttiredItemPresenter, AttiredItemsListView>(), AttiredItemsListView,
    View.OnClickListener, AdListener  {


    /**
     * One adapter serves the whole screen: page 1 replaces its data, and later pages append to it
     * and insert ad rows into it.
     */
    private val attiredAdapter: AttiredSideAdapter =
        AttiredSideAdapter()

    public override fun getLayoutId(): Int {
        return R.layout.activity_attired_multi_info
    }

    public override fun initView() {
        // loadData dereferences presenter with !!, so the presenter must be set here before any
        // load is scheduled.
        setPresenter(AttiredItemPresenter())
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The spacer's height is replaced with the status bar height, so the header content starts
        // below the system bar.
        val sp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        sp.height = AppConfig2.getStatusBarHeight(this)
        val attired_multi_statusBar = findViewById<View>(R.id.attired_multi_statusBar)
        attired_multi_statusBar.layoutParams = sp

        // A value of 0 clears every system UI visibility flag on the window.
        window.decorView.systemUiVisibility = 0
        // App.bannerAds and App.feedAds are asserted non-null; if either is null, initData throws
        // and the screen fails to open.
        val adPresenter = App.bannerAds!!
        adPresenter.setBannerListener(this, this)
        attiredAdapter.setActivity(this)

        // bannerStatus is set to -2 before each native ad request, both here and in the later-page
        // branch of onAttiredItemsList.
        AppConfig2.bannerStatus = -2
        // The width is given in dp and converted to pixels, while the height is passed as the raw
        // value 160.
        var adWidth = ToastUtils.dpToPx(this@AttiredMultiInfoActivity, 162f)
        val adPresenter1 = App.feedAds!!
        adPresenter1.showNativeAd(
            this@AttiredMultiInfoActivity, 100151, null,
            10015, adWidth, 160, this@AttiredMultiInfoActivity
        )

        val attiredTypeUrl = intent.getStringExtra("attiredTypeUrl")
        ImageLoader.loadCenterCrop(
            findViewById<ImageView>(R.id.attired_multi_tag),
            attiredTypeUrl, 4
        )
        findViewById<ImageView>(R.id.attired_multi_back).setOnClickListener(this)

        loadAttiredTabs()
    }

    /**
     * Builds a pager with exactly one fragment and one title; both lists are filled in the same
     * order, so the title at index 0 belongs to the fragment at index 0.
     */
    fun loadAttiredTabs() {
        val attiredName = intent.getStringExtra("attiredName") ?: ""
        val attiredType = intent.getStringExtra("attiredType") ?: ""
        // Missing extras fall back to 0 for the numbers and an empty string for the texts.
        val attiredId = intent.getLongExtra("attiredId", 0)
        val attiredCategoryId = intent.getIntExtra("attiredCategoryId", 0)

        // Multiplying by 1L widens the Int category id to Long; for example, 7 becomes 7L.
        val attiredMultiFragment = AttiredFragment.newInstance(
            attiredType,
            (attiredCategoryId * 1L),
            attiredId,
            attiredName
        )
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<CategoryTitle>()
        fragments.add(attiredMultiFragment)

        val mCategoryTitleThree = CategoryTitle()
        mCategoryTitleThree.name = "1"
        mCategoryTitleThree.type = "1"
        titles.add(mCategoryTitleThree)

        val adapter = TabPagerAdapter(
            supportFragmentManager,
            titles,
            fragments
        )
        findViewById<ViewPager>(R.id.attired_item_menu_view_pager).adapter = adapter
        // The tab layout is linked only after the pager has its adapter, so the tabs can be built
        // from that adapter.
        findViewById<TabLayout>(R.id.attired_item_menu_tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.attired_item_menu_view_pager))
    }

    /**
     * The query is posted to the main thread with a 50 ms delay, so it runs after the current UI
     * work finishes.
     */
    fun scheduleLoadData() {
        val mRefreshLayout = findViewById<SmartRefreshLayout>(R.id.attired_multi_refresh)
        mRefreshLayout.postDelayed({ loadData() }, 50)
    }

    private fun loadData() {
        val attiredName = intent.getStringExtra("attiredName") ?: ""
        val attiredType = intent.getStringExtra("attiredType") ?: ""
        val attiredId = intent.getLongExtra("attiredId", 0)
        val attiredCategoryId = intent.getIntExtra("attiredCategoryId", 0)
        // pageState comes from the base activity and is passed on unchanged; the presenter reports
        // back through onAttiredItemsList with the page number.
        presenter!!.loadAttiredItems(
            (attiredCategoryId * 1L), attiredId, attiredName, attiredType,
            pageState, this
        )
    }


    /**
     * EventBus handler: when isHideFlag is true, the bar turns opaque black and shows
     * collectionName; otherwise the title is cleared and the bar becomes fully transparent.
     */
    @Subscribe
    fun attiredCoverEvent(attiredCoverEvent: CommonEvent.AttiredCoverEvent) {
        if (attiredCoverEvent.isHideFlag) {
            val attiredTitle = intent.getStringExtra("collectionName")
            findViewById<TextView>(R.id.attired_multi_title).text = attiredTitle
            findViewById<LinearLayout>(R.id.attired_multi_bar_layout).setBackgroundColor(
                Color.parseColor("#000000")
            )
        } else {
            findViewById<TextView>(R.id.attired_multi_title).text = ""
            findViewById<LinearLayout>(R.id.attired_multi_bar_layout).setBackgroundColor(
                Color.parseColor("#00000000")
            )
        }
    }

    /**
     * Starts at 1, is reset to 1 on page 1 and goes up by one after each ad insertion, which moves
     * the next ad slot 10 items further down.
     */
    var pageIndex=1
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.attired_multi_back -> {
                finish()
            }
        }
    }

    /**
     * The loading dialog is hidden after 1200 ms whether or not the reload has finished;
     * onAttiredItemsList also hides it when results arrive.
     */
    override fun onRetryClick() {
        showLoadingDialog()
        findViewById<ImageView>(R.id.attired_multi_back)
            .postDelayed({ dismissLoadingDelayed() }, 1200)
        scheduleLoadData()
    }

    private fun dismissLoadingDelayed() = this@AttiredMultiInfoActivity.dismissLoadingDialog()


    override fun onAttiredItemsList(page: Int, datas: ArrayList<AttiredItem>) {
        dismissLoadingDialog()
        findViewById<SmartRefreshLayout>(R.id.attired_multi_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.attired_multi_refresh).finishLoadMore()
        // Page 1 rebuilds the layout manager and the whole data set; any other page only appends,
        // and only when it brings items.
        if (page == 1) {
            pageIndex = 1
            val layoutManager =
                StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            layoutManager.gapStrategy =
                StaggeredGridLayoutManager.GAP_HANDLING_NONE
            GridSpacingDecoration(
                2, app.util.ToastUtils
                    .dpToPx(this@AttiredMultiInfoActivity, 4F), app.util.ToastUtils
                    .dpToPx(this@AttiredMultiInfoActivity, 4F)
            )
            findViewById<RecyclerView>(R.id.attired_multi_recycler).layoutManager =
                layoutManager
            findViewById<RecyclerView>(R.id.attired_multi_recycler).addOnScrollListener(
                SpanInvalidatingScrollListener(
                    layoutManager
                )
            )

            // Example: pageIndex 1 and maxAdCount 3 give slot 3, while pageIndex 2 gives slot 13.
            val position =  (pageIndex - 1) * 10 + AppConfig2.maxAdCount
            Log.i( "NARSCCD","onDrawFeedAdLoad  ai Vload position : "+position)
            val attiredSideItems = ArrayList<AttiredSideItem>()
            for (item in datas) {
                val itemSideItemN = AttiredSideItem()
                itemSideItemN.attiredItem = item
                // Content rows carry tagPositon -1; ad rows receive their real index later in
                // onNativeAdEvent.
                itemSideItemN.tagPositon = -1
                attiredSideItems.add(itemSideItemN)
            }
            Log.i( "NARSCCD","onDrawFeedAdLoad  ai Vload datas==  commonAdView : "+AppConfig2.adView)
            Log.i( "NARSCCD","onDrawFeedAdLoad  ai Vload datas==  size : "+attiredSideItems.size)
            val itemSideItem = AttiredSideItem()
            // The ad goes in only when a preloaded view exists and the slot lies strictly inside
            // the list; with slot 3, a page of three or fewer items gets no ad.
            if (AppConfig2.adView != null &&
                position < attiredSideItems.size) {
                AppConfig2.isVideoReady = true
                itemSideItem.mTTNVAd = AppConfig2.nativeAd
                itemSideItem.adView = AppConfig2.adView
                itemSideItem.tagPositon = -1
                attiredSideItems.add(position, itemSideItem)
                pageIndex ++
            }
            Log.i( "NARSCCD","onDrawFeedAdLoad  ai Vload size : "+attiredSideItems.size)
            attiredAdapter.setActivity(this@AttiredMultiInfoActivity)
            // The ad slot is passed to the adapter along with the new data.
            attiredAdapter.replaceData(position, attiredSideItems)

            findViewById<RecyclerView>(R.id.attired_multi_recycler).adapter = attiredAdapter
        } else {
            if (datas.size > 0) {
                val attiredSideItems = ArrayList<AttiredSideItem>()
                // The slot is computed before this batch is appended but is compared against the
                // adapter size after the append; for example, slot 13 with 20 items in the adapter
                // puts the ad at index 13.
                val position =  (pageIndex - 1) * 10 + AppConfig2.maxAdCount
                for (item in datas) {
                    val itemSideItemN = AttiredSideItem()
                    itemSideItemN.attiredItem = item
                    itemSideItemN.tagPositon = -1
                    attiredSideItems.add(itemSideItemN)
                }

                attiredAdapter.addItems(attiredSideItems)

                val itemSideItem = AttiredSideItem()
                Log.i( "NARSCCD","onDrawFeedAdLoad  ai add Vload position : "+position)
                Log.i( "NARSCCD","onDrawFeedAdLoad  ai add Vload size : "+attiredAdapter.data.size)
                if (AppConfig2.adView != null &&
                    position < attiredAdapter.data.size) {

                    AppConfig2.isVideoReady = true
                    itemSideItem.mTTNVAd = AppConfig2.nativeAd
                    itemSideItem.adView = AppConfig2.adView
                    itemSideItem.tagPositon = -1
                    attiredAdapter.insertItem(position, itemSideItem)
                    pageIndex++
                }else if(attiredSideItems.size + position>= attiredAdapter.data.size ){

                    val adPresenter = App.bannerAds!!
                    adPresenter.setBannerListener(this, this)
                    AppConfig2.bannerStatus = -2
                    val adWidth = ToastUtils.dpToPx(this@AttiredMultiInfoActivity, 162f)
                    val adPresenter1 = App.feedAds!!
                    adPresenter1.showNativeAd(
                        this@AttiredMultiInfoActivity, 100151, null,
                        10015, adWidth, 160, this@AttiredMultiInfoActivity
                    )
                    AppConfig2.isVideoReady = false
                } else {
                    AppConfig2.isVideoReady = false
                }

                attiredAdapter.setActivity(this@AttiredMultiInfoActivity)
                // A full refresh covers both the appended rows and any inserted ad row.
                attiredAdapter.notifyDataSetChanged()


            }
        }
    }

    // 解决StaggeredGridLayoutManager gap 问题
    class SpanInvalidatingScrollListener(private val layoutManager: StaggeredGridLayoutManager) :
        RecyclerView.OnScrollListener() {
        /**
         * Runs on every scroll-state change, including when scrolling stops.
         */
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            super.onScrollStateChanged(rv, newState)
            layoutManager.invalidateSpanAssignments()
        }
    }

    /**
     * adEcpm stays above zero until a dislike report resets it, so onDestroy reports only an eCPM
     * that has not yet been reported.
     */
    var adEcpm=0
    var adPlatId=0
    var adPlatCode=""
    var sideItems = ArrayList<AttiredSideItem>()
    override fun onDestroy() {
        super.onDestroy()
        if(adEcpm>0){
            val adPresenter = App.bannerAds!!
            adPresenter.reportRewardEcpm(adEcpm,adPlatId,adPlatCode)
        }
    }
    override fun onNativeAdEvent(
        ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int,
        adPlatCode: String, ad: GMNativeAd
    ) {
        this.adEcpm=ecpm
        this.adPlatId=adPlat
        this.adPlatCode=adPlatCode
        try{
            // reloadAd is scheduled before the lookups below, so it still runs if a lookup throws.
            findViewById<SmartRefreshLayout>(R.id.attired_multi_refresh).postDelayed(
                { reloadAd() },
                200
            )

            // pageIndex has already been incremented after the last insertion, so pageIndex - 2
            // recovers that insertion's slot; for example, pageIndex 2 with maxAdCount 3 gives 3.
            val position =  (pageIndex - 2) * 10 + AppConfig2.maxAdCount
            Log.i( "NARSCCD","onDrawFeedAdLoad aiA Vload Sposition : "+position)
            Log.i( "NARSCCD","onDrawFeedAdLoad aiA Vload Sad : "+ad)
            Log.i( "NARSCCD","onDrawFeedAdLoad aiA Vload SadPre mTTNVAd: "+sideItems.get(position).mTTNVAd)
            Log.i( "NARSCCD","onDrawFeedAdLoad aiA Vload SadView adView: "+sideItems.get(position).adView)
            Log.i( "NARSCCD","onDrawFeedAdLoad aiA Vload Sposition tagPositon: "+sideItems.get(position).tagPositon)
            Log.i( "NARSCCD","onDrawFeedAdLoad aiA Vload Sposition attiredItem: "+sideItems.get(position).attiredItem)
            // The real index is stored only when the event's ad is the same object as the one held
            // at that slot.
            if ( ad == sideItems.get(position).mTTNVAd){

                sideItems.get(position).mTTNVAd=ad
                sideItems.get(position).tagPositon=position
                attiredAdapter.setActivity(this@AttiredMultiInfoActivity)
            }

        }catch (e:Exception){
            // ignored: no side item at this position
        }
    }



    /**
     * Registers this activity again as the banner listener and as the adapter's activity.
     */
    private fun reloadAd() {
         attiredAdapter.setActivity(this)
          val adPresenter = App.bannerAds!!
          adPresenter.setBannerListener(this, this)
    }

    /**
     * Toggles on each delayed dislike run: false means handle the close and set it to true, true
     * means reset it to false and skip, so two dislike callbacks in a row remove only one row.
     */
    var closeHandled=false
    override fun onNativeAdDislike(
        ecpm: Int, adPlat: Int, adCode: Int, adEvent: Int, adPlatCode: String, position: Int,
        fragment: Fragment?,activity: Activity,home_attired_ad: FrameLayout
    ){

        Log.i("NARSCCD","item close  load view position : "+position);
        Log.i("NARSCCD","item close  load view ecpm : "+ecpm);
        Log.i("NARSCCD","item close  load view adPlat : "+adPlat);
        Log.i("NARSCCD","item close  load view adPlatCode : "+adPlatCode);

        Log.i("NARSCCD","item close  load view home_attired_ad : "+home_attired_ad);
        Log.i("NARSCCD","item close  load view activity : "+activity);

        findViewById<SmartRefreshLayout>(R.id.attired_multi_refresh).postDelayed({
            if (closeHandled) {
                closeHandled = false;
                return@postDelayed
            } else {
                closeHandled = true
            }
            // Only dislikes raised for this screen remove a row and report the eCPM; after
            // reporting, adEcpm is zeroed so onDestroy does not report it again.
            if (activity == this@AttiredMultiInfoActivity) {
                // The ad container's tag holds the adapter index of the ad row, and it is read as
                // an Int.
                val positionR = home_attired_ad.tag as Int
                home_attired_ad.removeAllViews()
                attiredAdapter.removeItem(positionR)
                val adPresenter = App.bannerAds!!
                adPresenter.reportRewardEcpm(adEcpm,adPlatId,adPlatCode)
                adEcpm=0
            }
        }, 300)
    }

    /**
     * The ad may be null; it is stored exactly as received.
     */
    override fun onNativeAdLoaded(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        Log.i("NARSCCD","Main-PreLoad load view : "+view);
        Log.i("NARSCCD","Main-PreLoad load ad : "+ad);
        // The preloaded view and ad are held in AppConfig2 until the next page result picks them up
        // for insertion.
        AppConfig2.adView = view
        AppConfig2.nativeAd = ad
    }

}
