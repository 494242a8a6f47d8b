/*
 * Builds a tabbed collection screen: initViews registers with EventBus, sizes a status-bar spacer
 * and reads the arguments, then calls setupTabs. setupTabs creates one CollectFragment per
 * CategoryTitle and binds them to a pager and a TabLayout. The titles and fragments lists are
 * filled in the same order, so a tab position indexes both. The tab callbacks restyle the custom
 * tab views and scroll a container left or right, using previousTab to tell the direction of
 * travel. An ADLoadingEvent posted on EventBus hides the loading indicator, and that subscription
 * lasts until onDestroy.
 */
package app.ui.attired

import android.graphics.Color
import android.graphics.Typeface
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
import app.base.FragmentCallback
import app.ui.adapter.CategoryTitleAdapter
import app.util.AppConfig2
import app.util.ToastUtils
import app.widget.TabPagerAdapter
import kotlinx.android.synthetic.main.fragment_mine_collect_menu.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MineCollectMenuFragment : NBaseMVPFragment<AttiredItemPresenter, FragmentCallback>(), FragmentCallback, TabLayout.OnTabSelectedListener {
    /**
     * Pages shown by the pager, built from titles in order, so fragments[i] belongs to titles[i].
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private var titles: ArrayList<CategoryTitle> = ArrayList()
    /**
     * Both pageType and loadData are taken from the "type" and "loadData" arguments in initViews;
     * a missing argument or bundle leaves an empty string.
     */
    private var pageType = ""
    private var loadData = ""

    /**
     * Position last reported by onTabSelected; currentFragment is the page at that position, cast
     * to CollectFragment.
     */
    var selectedTab: Int = 0
    var currentFragment: CollectFragment? = null

    companion object

    private var helper = CategoryTitleAdapter()
    /**
     * Position selected before the current one, compared in onTabSelected to pick the scroll
     * direction; it starts at 0 to match the first tab, which is styled as selected.
     */
    private var previousTab = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_collect_menu
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun initPresenter() {
        presenter = AttiredItemPresenter()
    }

    override fun initViews() {
        // This registration is paired with the unregister call in onDestroy; without it
        // aDLoadingEvent would never be delivered.
        EventBus.getDefault()
            .register(this)

        val sp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The spacer view's height is set to the status bar height, so the content below it starts
        // under the status bar.
        sp.height = AppConfig2.getStatusBarHeight(requireContext())
        mine_collect_menu_statusBar.layoutParams = sp

        loadData = arguments?.getString("loadData") ?: ""
        pageType = arguments?.getString("type") ?: ""

        setupTabs()
    }

    override fun onResume() {
        super.onResume()

    }

    //接收loading框设置的消息
    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        // Any ADLoadingEvent, whatever it carries, simply hides the loading indicator.
        this.hideLoading()
    }

    fun setupTabs() {
        "换装秀".let {
            val mCategoryTitleOne = CategoryTitle()
            mCategoryTitleOne.name = it
            mCategoryTitleOne.type = "show"

            titles.add(mCategoryTitleOne)
        }

        //根据type落地tab和选中项
        for (position in 0..(titles.size - 1)) {
            // Each title's type selects the page built for it, giving exactly one fragment per
            // title.
            var type = titles.get(position).type
            var converFragment = CollectFragment.FACTORY.newInstance(type, 0)
            fragments.add(converFragment)
        }

        // Tab 0 is the first page shown, so it starts as the current fragment; this index needs at
        // least one title, which the block above supplies.
        currentFragment = fragments.get(0) as CollectFragment

        val adapter = TabPagerAdapter(childFragmentManager, titles, fragments)
        mine_collect_menu_view_pager.adapter = adapter
        mine_collect_menu_tabLayout.setupWithViewPager(mine_collect_menu_view_pager);
        mine_collect_menu_view_pager.offscreenPageLimit = 0

        //tablayout 监听
        mine_collect_menu_tabLayout.addOnTabSelectedListener(this@MineCollectMenuFragment)

        Log.i("DDD", "DDD:tabCount:" + mine_collect_menu_tabLayout.tabCount)
        (0 until mine_collect_menu_tabLayout.tabCount).forEach {
            val tab = mine_collect_menu_tabLayout.getTabAt(it)!!
            tab.customView = createTabView(it)

            val item_content = tab.customView!!.findViewById<TextView>(R.id.item_content)
            val tab_item_logo_tag = tab.customView!!.findViewById<ImageView>(R.id.tab_item_logo_tag)

            // Tab 0 starts in the selected style and every other tab in the unselected style,
            // matching what onTabSelected and onTabUnselected apply later.
            if (it == 0) {
                item_content.setTextColor(Color.parseColor("#333C4F"))
                item_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tab_item_logo_tag.setBackgroundResource(R.drawable.bg_shape_tab_item_tag)
            } else {
                item_content.setTextColor(Color.parseColor("#87333C4F"))
                item_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tab_item_logo_tag.setBackgroundResource(R.drawable.bg_shape_tab_item_tag2)
            }
        }
    }

    fun createTabView(position: Int): View {
        // 需先将xml转化为view，再进行后续的相关处理
        var convertView = LayoutInflater.from(context).inflate(R.layout.item_tab_category, null, false)
        val tv = convertView.findViewById<TextView>(R.id.item_content);
        tv.text = titles.get(position).name
        return convertView
    }

    override fun onVisible() {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        selectedTab = tab.position

        Log.i("DDDD", "DDD:tab:" + tab)
        Log.i("DDDD", "DDD:customView:" + tab.customView)
        // The styling below needs a custom view; returning here also leaves currentFragment and
        // previousTab unchanged.
        if (tab.customView == null) {
            return
        }

        currentFragment = fragments.get(selectedTab) as CollectFragment
        val item_content = tab.customView!!.findViewById<TextView>(R.id.item_content)
        val tab_item_logo_tag = tab.customView!!.findViewById<ImageView>(R.id.tab_item_logo_tag)

        item_content.setTextColor(Color.parseColor("#333C4F"))
        item_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        tab_item_logo_tag.setBackgroundResource(R.drawable.bg_shape_tab_item_tag)

        val sw = ToastUtils.getScreenWidth(context)
        // Estimates how many 50 dp tabs fit in half the screen, plus one. For example, on a 1080
        // px screen where 50 dp is 150 px, assuming whole-number division: 1080 / 150 = 7, 7 / 2 =
        // 3, and 3 + 1 = 4.
        val positionItem = sw / ToastUtils.dp2px(context, 50f) / 2 + 1;
        // This is the tab index at the same distance from the end. With one title and positionItem
        // 4, it is 1 - 1 - 4 = -4.
        val lastPositionItem = titles.size - 1 - positionItem

        Log.i("DDDD", "DDD:tab-change:showPosition:" + selectedTab)
        Log.i("DDDD", "DDD:tab-change:prePosition:" + previousTab)
        Log.i("DDDD", "DDD:tab-change:positionItem:" + positionItem)

        // Moving right, once the selection is at or past positionItem, scrolls the strip 160 dp
        // left to reveal later tabs. Otherwise, while the selection is at or before
        // lastPositionItem, the strip scrolls 160 dp right.
        if (selectedTab > previousTab && selectedTab >= positionItem) {
            //tab滑动到底部之前，都向左滑动
            mine_collect_menu_tab_scroll.smoothScrollBy(ToastUtils.dp2px(context, 160f), 0);
        } else if (selectedTab <= lastPositionItem) {
            //tab滑动到头部后，都向右滑
            mine_collect_menu_tab_scroll.smoothScrollBy(ToastUtils.dp2px(context, 160f) * -1, 0);
        }

        // Stored only after a tab that has a custom view, so the next call compares against this
        // position.
        previousTab = selectedTab
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Relies on every tab having the custom view that setupTabs assigns; this restores the
        // same unselected style used there.
        val item_content = tab.customView!!.findViewById<TextView>(R.id.item_content)
        val tab_item_logo_tag = tab.customView!!.findViewById<ImageView>(R.id.tab_item_logo_tag)

        item_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        item_content.setTextColor(Color.parseColor("#87333C4F"))
        tab_item_logo_tag.setBackgroundResource(R.drawable.bg_shape_tab_item_tag2)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initViews, so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this)
    }
}
