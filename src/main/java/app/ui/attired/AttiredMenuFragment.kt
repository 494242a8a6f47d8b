/*
 * Shows a row of category tabs over a ViewPager with one AttiredItemMenuFragment page per
 * category. initViews sizes the status-bar spacer, reads the arguments, turns off refresh and
 * load-more, and asks the presenter for categories. onCategoryItems then stores the titles and
 * builds the pages and custom tab views. Tab callbacks restyle the tabs and scroll the strip.
 * EventBus events reload user info, jump to a tab by key or hide loading. The subscription opened
 * in initViews is closed in onDestroy.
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

class AttiredMenuFragment : NBaseMVPFragment<HomeAttiredPresenter, CategoryUserView>(),
    CategoryUserView, TabLayout.OnTabSelectedListener, View.OnClickListener, AdListener {
    /**
     * Position of the most recently selected tab, set in onTabSelected and compared with
     * previousIndex to decide which way to scroll the strip.
     */
    private var selectedIndex = 0
    private lateinit var currentFragment: AttiredItemMenuFragment
    /**
     * Position selected before the current one; updated at the end of each onTabSelected that has
     * a custom view.
     */
    private var previousIndex = 0

    companion object {

    }

    /**
     * Pages in the same order as titles, so fragments[i] belongs to titles[i]; onTabSelected looks
     * pages up by tab position.
     */
    private val fragments: ArrayList<Fragment?> = ArrayList()
    private var titles: ArrayList<CategoryTitle> = ArrayList()
    /**
     * Bundle.getInt gives 0 when the key is absent; the value is null only when there are no
     * arguments at all.
     */
    private var type: Int? = 0
    private var loadData: String = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_attired_menu
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun initPresenter() {
        presenter = HomeAttiredPresenter()
    }

    override fun initViews() {
        // The registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to this fragment.
        EventBus.getDefault().register(this)
        val sp =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Makes the spacer exactly as tall as the status bar, so the tab row starts below it.
        sp.height = AppConfig2.getStatusBarHeight(requireContext())
        requireView().findViewById<View>(R.id.attired_menu_statusBar).layoutParams = sp
        loadData = arguments?.getString("loadData") ?: ""
        type = arguments?.getInt("type")
        requireView().findViewById<SmartRefreshLayout>(R.id.attired_menu_refreshLayout)
            .setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.attired_menu_refreshLayout)
            .setEnableLoadMore(false)
        // The tabs are not built here; they appear once onCategoryItems receives the category
        // list.
        presenter!!.loadFaceTypes(this)
        requireView().findViewById<ViewPager>(R.id.attired_menu_view_pager)
            .setCurrentItem(selectedIndex)
        selectedIndex = 0

    }

    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.ArcConverEvent) {
        try {
            // The short post defers the reload to after the current message. requireView throws
            // once the view is gone, and the empty catch swallows that.
            requireView().findViewById<LinearLayout>(R.id.attired_menu_layout)
                .postDelayed({ refreshPresenter() }, 10.toLong())
        } catch (e1: Exception) {
        }
    }

    private fun refreshPresenter() {
        presenter!!.loadUserInfo(this)
    }

    @Subscribe
    fun intentContEvent(intentContEvent: CommonEvent.IntentContEvent) {
        Log.i("HYXJ", "DDD:intentContEvent0000:" + AppConfig2.toJson2(intentContEvent))
        var intentPosition = 0
        // "sing" selects the tab keyed "show" and "identification" selects the tab keyed
        // "facephoto". The scan visits every title, so the last match wins, and with no match the
        // pager goes to position 0. The 200 ms delay gives the tabs time to exist.
        if (intentContEvent.cont == "sing") {
            requireView().findViewById<LinearLayout>(R.id.attired_menu_layout).postDelayed({
                for (index in 0 until titles.size) {
                    if (titles[index].key == "show") {
                        intentPosition = index
                    }
                }
                requireView().findViewById<ViewPager>(R.id.attired_menu_view_pager).setCurrentItem(
                    intentPosition
                )
            }, 200.toLong())
        }else{
            if (intentContEvent.cont == "identification") {
                requireView().findViewById<LinearLayout>(R.id.attired_menu_layout).postDelayed({
                    for (index in 0 until titles.size) {
                        if (titles[index].key == "facephoto") {
                            intentPosition = index
                        }
                    }
                    requireView().findViewById<ViewPager>(R.id.attired_menu_view_pager).setCurrentItem(
                        intentPosition
                    )
                }, 200.toLong())
            }
        }

    }
    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        // Any ADLoadingEvent only hides the loading indicator.
        hideLoading()
    }

    private fun setupTabs() {
        // titles must not be empty. With zero titles the range 0..-1 adds nothing, and
        // fragments[0] below throws IndexOutOfBoundsException.
        for (index in 0..titles.size - 1) {
            val converFragment = AttiredItemMenuFragment.newInstance(
                titles[index].key, "")
            fragments.add(converFragment)
        }
        currentFragment = fragments[0] as AttiredItemMenuFragment
        val adapter = TabPagerAdapter(childFragmentManager, titles, fragments)
        requireView().findViewById<ViewPager>(R.id.attired_menu_view_pager).setAdapter(adapter)
        requireView().findViewById<TabLayout>(R.id.attired_menu_tabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.attired_menu_view_pager))
        // ViewPager raises limits below 1 to 1, so neighbouring pages are still kept alive.
        requireView().findViewById<ViewPager>(R.id.attired_menu_view_pager).setOffscreenPageLimit(0)
        requireView().findViewById<TabLayout>(R.id.attired_menu_tabLayout)
            .addOnTabSelectedListener(this)
        Log.i(
            "DDD",
            "DDD:tabCount:" + requireView().findViewById<TabLayout>(R.id.attired_menu_tabLayout).tabCount
        )
        val tabCount: Int =
            requireView().findViewById<TabLayout>(R.id.attired_menu_tabLayout).tabCount
        // The tabs exist only after setupWithViewPager, so custom views are set afterwards. Tab 0
        // is styled as selected here because no onTabSelected call is relied on for the initial
        // tab.
        for (index in 0 until tabCount) {
            val tab: TabLayout.Tab =
                requireView().findViewById<TabLayout>(R.id.attired_menu_tabLayout).getTabAt(index)!!
            tab.setCustomView(createTabView(index))

            // 第一个为选中状态
            val item_content = tab.customView!!.findViewById<TextView>(R.id.item_content)
            val tab_item_logo_tag: ImageView =
                tab.customView!!.findViewById(R.id.tab_item_logo_tag)
            if (index == 0) {
                item_content.setTextSize(18.0f)
                item_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tab_item_logo_tag.visibility = View.VISIBLE
                item_content.setBackgroundResource(R.drawable.tab_bg)
            } else {
                item_content.setTextSize(16.0f)
                item_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tab_item_logo_tag.visibility = View.INVISIBLE
                item_content.setBackgroundResource(R.drawable.tab_bg)
            }
        }
    }

    // 设置tab的 nview
    private fun createTabView(position: Int): View {
        // Inflated without a parent; the TabLayout supplies layout params when the view becomes
        // the tab's custom view.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.tab_item, null, false)
        val tv: TextView = view.findViewById(R.id.item_content)
        tv.text = titles[position].name
        return view
    }

    override fun onVisible() {
        // Clears any full-screen or light-status flags set elsewhere before the user info is
        // refreshed.
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        presenter!!.loadUserInfo(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        selectedIndex = tab!!.position
        Log.i("DDDD", "DDD:tab:$tab")
        Log.i("DDDD", "DDD:customView:" + tab.customView)
        // Tabs can be selected before createTabView has given them a custom view. In that case
        // only selectedIndex changes, and previousIndex is left as it was.
        if (tab.customView == null) {
            return;
        }
        currentFragment = fragments.get(selectedIndex) as AttiredItemMenuFragment
        val item_content = tab.customView!!.findViewById<TextView>(R.id.item_content)
        val tab_item_logo_tag: ImageView = tab.customView!!.findViewById(R.id.tab_item_logo_tag)
        item_content.setBackgroundResource(R.drawable.bg_round_gray_border_3)
        item_content.setTextSize(18.0f)
        item_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        tab_item_logo_tag.visibility = View.VISIBLE
        val width: Int = ToastUtils.getScreenWidth(context)
        var positionItem = 0
        // all_width is how many 50 dp slots fit across the screen. For example, at 1080 px width
        // and density 3 that is 1080 / 150 = 7, so positionItem = 7 / 2 + 1 = 4. With 10 titles,
        // lastPositionItem = 10 - 1 - 4 = 5.
        val all_width: Int = width / ToastUtils.dp2px(context, 50.0f)
        positionItem = all_width / 2 + 1
        val lastPositionItem: Int = titles.size - 1 - positionItem
        Log.i("DDDD", "DDD:tab-change:showPosition:$selectedIndex")
        Log.i("DDDD", "DDD:tab-change:prePosition:$previousIndex")
        Log.i("DDDD", "DDD:tab-change:positionItem:$positionItem")
        // Moving right to index 4 or more scrolls the strip 160 dp right. Any other selection at
        // index 5 or less scrolls 160 dp left, including a forward move such as 1 to 2. A backward
        // move to index 6 or more does not scroll.
        if (selectedIndex > previousIndex && selectedIndex >= positionItem) {
            requireView().findViewById<HorizontalScrollView>(R.id.attired_menu_tab_scroll)
                .smoothScrollBy(ToastUtils.dp2px(context, 160f), 0)
        } else if (selectedIndex <= lastPositionItem) {
            requireView().findViewById<HorizontalScrollView>(R.id.attired_menu_tab_scroll)
                .smoothScrollBy(ToastUtils.dp2px(context, 160f) * -1, 0)
        }
        // Stored only after the comparison above, so the next selection is judged against this
        // one.
        previousIndex = selectedIndex
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Restores the same unselected look that setupTabs gives every tab except the first.
        val item_content = tab!!.customView!!.findViewById<TextView>(R.id.item_content)
        val tab_item_logo_tag: ImageView = tab.customView!!.findViewById(R.id.tab_item_logo_tag)
        item_content.setTextSize(16.0f)
        item_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        tab_item_logo_tag.visibility = View.INVISIBLE
        item_content.setBackgroundResource(R.drawable.tab_bg)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onInvisible() {
        super.onInvisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onUserInfoCategory(user: User) {
        // Saves the user as JSON through CommonInfo rather than keeping it in this fragment.
        CommonInfo.setUser(AppConfig2.toJson2(user))
    }

    override fun onCategoryItems(datas: ArrayList<CategoryTitle>) {
        // The list received replaces the titles field before setupTabs reads it. setupTabs indexes
        // both titles and fragments by position.
        titles = datas
        setupTabs()
    }

    /**
     * Only caches the loaded ad view and native ad in AppConfig2. Nothing here displays them.
     */
    override fun onNativeAdLoaded(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        Log.i("NARSCCD", "onDrawFeedAdLoad load view : $view")
        AppConfig2.adView = view
        AppConfig2.nativeAd = ad
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
