/*
 * Shows a tab strip over a ViewPager, with one AttiredItemFragment page per CategoryTitle.
 * initViews sizes a status-bar spacer, reads the "loadData" and "type" arguments, turns off the
 * refresh layout's gestures and builds the tabs. The tab callbacks restyle each tab's custom view
 * and scroll the enclosing HorizontalScrollView, and selectedIndex and prevIndex carry the
 * position from one call to the next. User info is loaded through the presenter when the fragment
 * becomes visible or when an ArcConverEvent arrives, and the result is stored as JSON in
 * CommonInfo. EventBus registration happens in initViews and unregistration in onDestroy.
 */
package app.ui.attired

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPFragment
import com.tf.happycamera.entity.common.CategoryTitle
import com.tf.happycamera.entity.common.User
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.HomeAttiredPresenter
import com.tf.happycamera.utils.CommonInfo
import app.ad.listener.AdListener
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.CategoryUserView
import app.widget.TabPagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeAttiredFragment : NBaseMVPFragment<HomeAttiredPresenter, CategoryUserView>(), CategoryUserView, TabLayout.OnTabSelectedListener, View.OnClickListener, AdListener {
    /**
     * Index of the tab chosen most recently; initViews reads it to set the pager's page and then
     * resets it to 0.
     */
    private var selectedIndex = 0
    private lateinit var currentFragment: AttiredItemFragment

    /**
     * Index selected before the current one, compared in onTabSelected to pick the scroll
     * direction.
     */
    private var prevIndex = 0

    /**
     * Kept parallel to categoryTitles, so entry i is the page for title i and a tab position
     * indexes both lists.
     */
    private val fragments = ArrayList<Fragment>()

    private var categoryTitles = ArrayList<CategoryTitle>()

    /**
     * Set from the "type" argument; getInt yields 0 for a missing key, and the value is null only
     * when there is no arguments bundle.
     */
    var type: Int? = 0
    var loadData: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_attired_home
    }

    override fun initPresenter() {
        presenter = HomeAttiredPresenter()
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        // The height is then replaced by the status bar height, so the spacer pushes the content
        // below the system bar.
        val lp_status = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT )
        lp_status.height = AppConfig2.getStatusBarHeight(requireContext())
        requireView().findViewById<View>(R.id.attired_menu_statusBar).layoutParams = lp_status
        // Falls back to an empty string when the arguments or the key are absent.
        loadData = arguments?.getString("loadData")?:""
        type = arguments?.getInt("type")
        requireView().findViewById<SmartRefreshLayout>(R.id.attired_menu_refreshLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.attired_menu_refreshLayout).setEnableLoadMore(false)
        // setupTabs has to run before currentItem is set, because the pager has no adapter until
        // then.
        setupTabs()
        requireView().findViewById<ViewPager>(R.id.attired_menu_view_pager).currentItem = selectedIndex
        selectedIndex = 0
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.ArcConverEvent) {
        try{
            // The load runs 10 ms later on the main thread; requireView throws once the view is
            // gone, and the catch drops that case without action.
            requireView().findViewById<LinearLayout>(R.id.attired_menu_layout).postDelayed({
                presenter!!.loadUserInfo(this)
            },10)
        }catch (e:Exception){
        }
    }

    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        // hideLoading is inherited from the base fragment.
        hideLoading()
    }

    private fun setupTabs() {
        val mCategoryTitleOne = CategoryTitle()
        mCategoryTitleOne.name = "抠图换背景"
        mCategoryTitleOne.type = "photo"
        categoryTitles.add(mCategoryTitleOne)

        // Runs once per title, so the single title added above yields exactly one page.
        for (index in 0.. categoryTitles.size - 1) {
            val commonFragment = AttiredItemFragment.newInstance(categoryTitles[index].type, "")
            fragments.add(commonFragment)
        }
        // The cast holds because every entry added above comes from AttiredItemFragment.newInstance.
        // Index 0 exists because one title is always added first.
        currentFragment = fragments[0] as AttiredItemFragment

        val adapter = TabPagerAdapter(childFragmentManager, categoryTitles, fragments)
        val viewPager: ViewPager = requireView().findViewById(R.id.attired_menu_view_pager)
        viewPager.adapter = adapter
        val tabLayout: TabLayout = requireView().findViewById(R.id.attired_menu_tabLayout)
        tabLayout.setupWithViewPager(viewPager)
        viewPager.offscreenPageLimit = 0
        // The listener is added after setupWithViewPager, so the first tab's initial styling comes
        // from the loop below rather than from onTabSelected.
        tabLayout.addOnTabSelectedListener(this)
        Log.i("DDD", "DDD:tabCount:"+tabLayout.tabCount)
        for (index in 0 until tabLayout.tabCount) {
            val tab: TabLayout.Tab = tabLayout.getTabAt(index)!!
            tab.customView = createTabView(index)
            val item_content: TextView = tab.customView!!.findViewById(R.id.tab_item_content_tv)
            val tab_item_logo_tag: ImageView = tab.customView!!.findViewById(R.id.tab_item_logo_tag)
            // Tab 0 gets the larger bold text that onTabSelected gives a selected tab, but keeps
            // the unselected background.
            if (index == 0) {
                item_content.textSize = 18f
                item_content.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tab_item_logo_tag.visibility = View.GONE
                item_content.setBackgroundResource(R.drawable.tab_bg_unselect)
            } else {
                item_content.textSize = 16f
                item_content.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tab_item_logo_tag.visibility = View.GONE
                item_content.setBackgroundResource(R.drawable.tab_bg_unselect)
            }

        }
    }

    private fun createTabView(position: Int): View {
        // Inflated with a null parent, so the TabLayout supplies layout params when the view
        // becomes a tab's custom view.
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, null, false)
        val tv: TextView = v.findViewById<View>(R.id.tab_item_content_tv) as TextView
        tv.text = categoryTitles[position].name
        return v
    }

    override fun onVisible() {
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        presenter!!.loadUserInfo(this)
    }

    override fun onClick(view: View?) {
        view!!.id
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        selectedIndex = tab!!.position
        Log.i("DDDD", "DDD:tab:"+tab)
        Log.i("DDDD", "DDD:customView:"+tab.customView)
        // A tab can be selected before its custom view is attached; such calls return early and
        // leave currentFragment and prevIndex unchanged.
        if (tab.customView == null) {
            return
        }
        currentFragment = fragments[selectedIndex] as AttiredItemFragment
        val item_content: TextView = tab.customView!!.findViewById(R.id.tab_item_content_tv)
        val tab_item_logo_tag: ImageView = tab.customView!!.findViewById(R.id.tab_item_logo_tag)
        item_content.setBackgroundResource(R.drawable.tab_bg_selected)
        item_content.textSize = 18f
        item_content.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tab_item_logo_tag.visibility = View.GONE

        // scroll the tab strip so that the selected tab stays in view
        val screenWidth:Int = ToastUtils.screenWidth(context)
        val itemW:Int = ToastUtils.dp2px(context,50f)
        // Half the number of 50 dp slots across the screen, plus one. Example: 1080 px at density
        // 3 gives itemW 150, and 1080/150/2+1 = 4 with integer division.
        val positionItem = screenWidth/itemW/2 + 1
        // With the single title and positionItem 4, this is 1-1-4 = -4.
        val lastPositionItem = categoryTitles.size - 1 - positionItem
        Log.i("DDDD", "DDD:tab-change:showPosition:$selectedIndex")
        Log.i("DDDD", "DDD:tab-change:prePosition:$prevIndex")
        Log.i("DDDD", "DDD:tab-change:positionItem:$positionItem")
        // Moving right onto or past positionItem scrolls the strip 160 dp right. Otherwise, an
        // index at or below lastPositionItem scrolls it 160 dp left. When neither condition holds,
        // nothing scrolls.
        if(selectedIndex>prevIndex && selectedIndex>=positionItem){
            requireView().findViewById<HorizontalScrollView>(R.id.attired_menu_tab_scroll).smoothScrollBy(ToastUtils.dp2px(context,160f),0)
        } else if(selectedIndex<=lastPositionItem){
            requireView().findViewById<HorizontalScrollView>(R.id.attired_menu_tab_scroll).smoothScrollBy(-ToastUtils.dp2px(context,160f),0)
        }
        // Saved so the next selection can compare against it.
        prevIndex = selectedIndex
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Unlike onTabSelected, this path does not check for a missing custom view.
        val item_content: TextView = tab!!.customView!!.findViewById(R.id.tab_item_content_tv)
        val tab_item_logo_tag: ImageView = tab.customView!!.findViewById(R.id.tab_item_logo_tag)
        item_content.textSize = 16f
        item_content.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        tab_item_logo_tag.visibility = View.GONE
        item_content.setBackgroundResource(R.drawable.tab_bg_unselect)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onUserInfoCategory(user: User) {
        // The user is serialized to JSON with AppConfig2.toJson2 before it is stored.
        CommonInfo.setUser(AppConfig2.toJson2(user))
    }

    override fun onCategoryItems(datas: ArrayList<CategoryTitle>) {
        // Only the list reference changes; the tabs and pages built in setupTabs are not rebuilt
        // here.
        categoryTitles = datas
    }


    override fun onNativeAdLoaded(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        Log.i("NARSCCD", "onDrawFeedAdLoadT load view : " + view)
        // Kept in AppConfig2's shared fields, so other code can read the most recently loaded ad
        // view and ad object.
        AppConfig2.adView = view
        AppConfig2.nativeAd = ad
    }

    companion object
}
