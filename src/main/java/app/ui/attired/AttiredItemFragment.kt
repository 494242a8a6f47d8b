/*
 * A screen that asks its presenter for the category titles of the "type" argument and turns each
 * title into an AttiredFragment2 page in a ViewPager, linked to a TabLayout of custom tab views.
 * initViews registers with EventBus, sizes the status-bar spacer, reads the arguments and starts
 * the request. The presenter's onCategoryList callback stores the titles and builds the pages and
 * tabs. After that, the tab callbacks restyle tab views, switch currentFragment and scroll the tab
 * strip, keeping their position in selectedTab and prevTab. The EventBus registration made in
 * initViews is released in onDestroy.
 */
package app.ui.attired

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPFragment
import com.tf.happycamera.entity.common.CategoryTitle
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.AttiredItemPresenter
import app.ui.adapter.CategoryTitleAdapter
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.CategoryView
import app.widget.TabPagerAdapter
import kotlinx.android.synthetic.main.attired_item_menu_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AttiredItemFragment : NBaseMVPFragment<AttiredItemPresenter, CategoryView>(), CategoryView, TabLayout.OnTabSelectedListener {
    override fun getLayoutId(): Int {
        return R.layout.attired_item_menu_layout
    }


    public override fun isLazyLoadEnabled(): Boolean {
        return true
    }

    override fun initPresenter() {
        presenter = AttiredItemPresenter()
    }

    override fun initViews() {

        EventBus.getDefault().register(this)
        //沉浸式状态栏适配
        var sp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The spacer view takes the status bar's height so the menu content starts below a
        // translucent status bar.
        sp.height = AppConfig2.getStatusBarHeight(requireContext())
        attired_item_menu_statusBar.setLayoutParams(sp)


        // Missing arguments or missing keys fall back to an empty string, so type is never null
        // when it reaches the presenter.
        var loadDataArg = arguments?.getString("loadData") ?: ""
        this.loadData = loadDataArg
        var typeArg: String = arguments?.getString("type") ?: ""
        this.type = typeArg
        attired_item_menu_refreshLayout.setEnableRefresh(false)
        attired_item_menu_refreshLayout.setEnableLoadMore(false)
        // The fragment passes itself as the CategoryView that receives onCategoryList.
        presenter!!.getCategoryList(this.type, this@AttiredItemFragment)
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        hideLoading()
    }

    /**
     * Pages are kept in the same order as titles, because onTabSelected looks up a page by its tab
     * position.
     */
    private var fragments = ArrayList<Fragment>()

    private var titles = ArrayList<CategoryTitle>()

    private fun setupViewPager() {
        for (i in titles.indices) {
            var titleType = titles.get(i).type
            var category_id = titles.get(i).id
            var title = titles.get(i).name
            val converFragment = AttiredFragment2.newInstance(titleType,category_id,title)
            fragments.add(converFragment)
        }

        //初始化tabs
        if(fragments.size==0)return
        // With no titles, no adapter or tab styling is set up. Otherwise the first page becomes
        // currentFragment, matching the tab the ViewPager shows first.
        currentFragment = fragments[0] as AttiredFragment2
        val adapter = TabPagerAdapter(childFragmentManager, titles, fragments)
        attired_item_menu_view_pager.adapter = adapter
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views can only be
        // attached after this call.
        attired_item_menu_tabLayout.setupWithViewPager(attired_item_menu_view_pager)
        // ViewPager raises limits below 1 to 1, so the pages next to the current one are still
        // created.
        attired_item_menu_view_pager.offscreenPageLimit = 0
        attired_item_menu_tabLayout.addOnTabSelectedListener(this)
        Log.i("DDD", "DDD:tabCount:" + attired_item_menu_tabLayout.tabCount)
        // The listener is added only after the tabs exist, so it never fires for the first tab's
        // selection. That tab is therefore styled as selected here by hand.
        for (i in 0 until attired_item_menu_tabLayout.tabCount) {
            val tab = attired_item_menu_tabLayout.getTabAt(i)!!
            tab.customView = createTabView(i)
            val itemContent = tab.customView!!.findViewById<View>(R.id.item_content) as TextView
            val tabItemLogoTag = tab.customView!!.findViewById<View>(R.id.tab_item_logo_tag) as ImageView
            //默认
            if(i==0) {
                itemContent.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                itemContent.setTextColor(Color.parseColor("#333C4F"))
                tabItemLogoTag.setImageResource(R.mipmap.bg_character_shape_sm)
            }else{
                itemContent.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                // This is the selected colour with alpha 0x87, about 53% opacity, which dims the
                // title of an unselected tab.
                itemContent.setTextColor(Color.parseColor("#87333C4F"))
                tabItemLogoTag.setImageResource(R.mipmap.bg_character_shape_sm_default)
            }
        }
    }

    private fun createTabView(position: Int): View {
        // The view is inflated without a parent, so the tab supplies its layout params when the
        // view is assigned as customView.
        val view = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null, false)
        val tv = view.findViewById<View>(R.id.item_content) as TextView
        tv.text = titles[position].name
        return view
    }

    override fun onLazyLoad() {

    }

    private var selectedTab = 0

    override fun onTabSelected(tab: TabLayout.Tab) {
        selectedTab = tab.position
        Log.i("DDDD", "DDD:tab:" + tab)
        Log.i("DDDD", "DDD:customView:" + tab.customView)
        // A tab without a custom view is ignored entirely, so currentFragment and prevTab stay
        // unchanged.
        if(tab.customView==null)return
        currentFragment = fragments[selectedTab] as AttiredFragment2
        val itemContent = tab.customView!!.findViewById<View>(R.id.item_content) as TextView //标题
        val tabItemLogoTag = tab.customView!!.findViewById<View>(R.id.tab_item_logo_tag) as ImageView //底部的选中logo

        itemContent.setTextColor(Color.parseColor("#333C4F"))
        itemContent.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tabItemLogoTag.setVisibility(View.VISIBLE)
        tabItemLogoTag.setImageResource(R.mipmap.bg_character_shape_sm)

        //根据选中位置滚动标签栏
        var screenWidth = ToastUtils.getScreenWidth(context)
        var itemWidth = ToastUtils.dp2px(context, 50F)
        // For example, with a 1080-pixel screen and 150-pixel items, 1080 / 150 = 7 and 7 / 2 = 3
        // under integer division, which gives 4.
        var positionItem = (screenWidth / itemWidth)/2 + 1 //中心点
        // Continuing that example with 10 titles, this gives 10 - 1 - 4 = 5.
        var lastPositionItem = titles.size -1 - positionItem //倒数第N个
        Log.i("DDDD", "DDD:tab-change:showPosition:" + selectedTab)
        Log.i("DDDD", "DDD:tab-change:prePosition:" + prevTab)
        Log.i("DDDD", "DDD:tab-change:positionItem:" + positionItem)
        // Moving forward to position 4 or later scrolls the strip right by 160dp. Any other
        // selection at or before lastPositionItem scrolls it left. For example, going from tab 0
        // to tab 2 with the values above gives 2 < 4 and 2 <= 5, so it takes the left branch, and
        // the strip stays put at its start.
        if(selectedTab>prevTab && selectedTab>=positionItem) {
            attired_item_menu_tab_scroll.smoothScrollBy(ToastUtils.dp2px(context, 160F),0)
        }else if(selectedTab<=lastPositionItem) {
            attired_item_menu_tab_scroll.smoothScrollBy(ToastUtils.dp2px(context, 160F)*-1,0)
        }
        // Only a selection that gets past the custom-view check updates prevTab.
        prevTab = selectedTab
    }
    private var prevTab = 0

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // This assumes every tab has a custom view, which setupViewPager attaches to each tab.
        val itemContent = tab.customView!!.findViewById<View>(R.id.item_content) as TextView
        val tabItemLogoTag = tab.customView!!.findViewById<View>(R.id.tab_item_logo_tag) as ImageView

        itemContent.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        itemContent.setTextColor(Color.parseColor("#87333C4F"))
        tabItemLogoTag.setImageResource(R.mipmap.bg_character_shape_sm_default)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onVisible() {
        super.onVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCategoryList(datas: ArrayList<CategoryTitle>) {
        // setupViewPager adds pages to fragments without clearing it first.
        this.titles = datas
        setupViewPager()
    }

    override fun onCategories(datas: ArrayList<CategoryTitle>) {

    }

    private var currentFragment: AttiredFragment2? = null
    private var type = ""
    private var loadData = ""

    companion object {

        /**
         * The values are stored in the arguments Bundle, which initViews reads back.
         */
        fun newInstance(type: String, dataListJson: String): AttiredItemFragment {

            val args = Bundle()
            val fragment = AttiredItemFragment()

            args.putString("type", type)
            args.putString("loadData", dataListJson)
            fragment.arguments = args
            return fragment
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The method looks up the cache first. On a miss it searches the fragment's root view and
     * caches the hit. It returns null when there is no root view or the id is not found.
     */
    public fun findCachedView(i: Int): View? {
        lateinit var foundView: View
        if (this.viewCache.get(i) == null) {
            val view = getView()
            if (view == null || view.findViewById<View>(i).also { foundView = it } == null) {
                return null
            }
            this.viewCache.put(i, foundView)
            return foundView
        }
        var cachedView: View? = this.viewCache.get(i)
        return cachedView
    }

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here keeps views from a destroyed hierarchy from being returned after
        // the view is recreated.
        clearViewCache()
    }


    private var dataHolder = CategoryTitleAdapter()
}
