/*
 * Shows a horizontal row of category cards, each of which opens a detail activity, above a tabbed
 * pager that holds one list fragment per title. initViews reads the type from the arguments and
 * asks the presenter for two lists. The presenter answers through onCategoryList, which builds the
 * pager and its custom tabs, and through onCategories, which fills the card row. Selecting a tab
 * restyles the custom tab views and scrolls the tab strip. EventBus events or the homeEntry
 * setting can move the pager to the title with a given id after a short delay. titles, fragments,
 * selectedTab and prevTabPosition are shared by these paths.
 */
package app.ui.attired

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPFragment
import com.tf.happycamera.entity.common.CategoryTitle
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.AttiredItemPresenter
import com.tf.happycamera.ui.activity.AttiredMultiInfoActivity

import app.ui.adapter.CategoryTitleAdapter
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.CategoryView
import app.widget.TabPagerAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import kotlinx.android.synthetic.main.fragment_attired_item_menu.*

class AttiredItemMenuFragment : NBaseMVPFragment<AttiredItemPresenter, CategoryView>(), CategoryView, TabLayout.OnTabSelectedListener {

    override fun getLayoutId() = R.layout.fragment_attired_item_menu
    override fun isLazyLoadEnabled(): Boolean  = true
    override fun initPresenter() {
        // initViews dereferences presenter with !!, so it relies on this having run first.
        presenter = AttiredItemPresenter()
    }

    // Index of the tab last reported by onTabSelected; onTabUnselected reads it before it is
    // updated.
    private var selectedTab = 0
    // Page fragment for the selected tab: set to the first page when the pager is built and
    // replaced on each selection.
    private var currentFragment: AttiredListFragment? = null

    override fun initViews() {
        // Events reach the two @Subscribe methods only while this registration is in place.
        EventBus.getDefault().register(this)
        var statusBarParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The spacer view takes exactly the status bar's height.
        statusBarParams.height = AppConfig2.getStatusBarHeight(requireContext())
        attired_item_menu_statusBar.layoutParams = statusBarParams

        // Missing arguments fall back to empty strings, so the type passed to the presenter is
        // never null.
        loadData = arguments?.getString("loadData") ?: ""
        type = arguments?.getString("type") ?: ""
        attired_item_menu_refreshLayout.setEnableRefresh(false)
        attired_item_menu_refreshLayout.setEnableLoadMore(false)
        attired_type_recyclerView_layout.visibility = View.VISIBLE
        // Both requests report back to this fragment, which is passed as the callback view: the
        // first through onCategoryList, the second through onCategories.
        presenter!!.loadCategoryList(type, this)
        presenter!!.loadCategories(type, this)

        // The click listener is attached before any data arrives, so taps work as soon as
        // onCategories fills the adapter.
        setupSubAdapter(categoryAdapter)

    }
    // Created along with the fragment rather than in onCategories, so setupSubAdapter and
    // onCategories work on the same instance.
    val categoryAdapter = CategoryTitleAdapter()

    fun setupSubAdapter(subAdapter: CategoryTitleAdapter) {
        attired_type_recyclerView.setFocusable(false)
        subAdapter.setItemClickListener(object : CategoryTitleAdapter.CategoryClickListener {
            override fun onItemClick(view: View, position: Int) {
                // When refreshAdState returns true, the tap is dropped and nothing opens.
                if (AppConfig2.refreshAdState(activity!!)) return
                val item = subAdapter.data[position] as CategoryTitle
                // The strip's adapter reports a tap with the collection's cover view
                if (view.id == R.id.home_attired_type_logo) {
                    //进入基础
                    val intent = Intent(context, AttiredMultiInfoActivity::class.java)
                    intent.putExtra("attiredTypeUrl", item.photo)
                    intent.putExtra("attiredType", item.type)
                    intent.putExtra("attiredId", item.id)
                    intent.putExtra("attiredName", item.name)
                    // The category id is sent as the Int -1, and the collection name repeats
                    // item.name.
                    intent.putExtra("attiredCategoryId", -1)
                    intent.putExtra("collectionName", item.name)
                    startActivity(intent)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

    }

    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        hideLoading()
    }

    // Keeps the most recent jump request received from EventBus.
    var intentEvent: CommonEvent.IntentContEvent? = null
    @Subscribe
    fun intentContEvent(intentContEvent: CommonEvent.IntentContEvent) {
        intentEvent = intentContEvent
        var position = 0
        // Only the two keys below trigger a jump; any other value leaves the pager as it is. The
        // search runs 200 ms later on the pager's queue. If no title has the matching id, position
        // stays 0 and the first page is shown. For example, titles with ids 5, 3 and 9 give
        // position 1 for "sing".
        if (intentContEvent.cont == "sing") {
            attired_item_menu_view_pager.postDelayed({
                for (index in 0..titles.size - 1) {
                    if (titles[index].id == 3L) {
                        position = index
                        break
                    }
                }
                attired_item_menu_view_pager.setCurrentItem(position)
            }, 200)
        } else if (intentContEvent.cont == "identification") {
            attired_item_menu_view_pager.postDelayed({
                for (index in 0..titles.size - 1) {
                    if (titles[index].id == 31L) {
                        position = index
                        break
                    }
                }
                attired_item_menu_view_pager.setCurrentItem(position)
            }, 200)
        }
    }

    /**
     * 分类tab显示
     */
    fun setupViewPager() {
        // One list fragment is created per title, in title order, so fragment index i matches
        // title index i; onTabSelected relies on this.
        for (index in 0..titles.size - 1) {
            val converFragment = AttiredListFragment.newInstance(titles[index].type,titles[index].id,titles[index].name)
            fragments.add(converFragment)
        }
        // With no titles, no adapter is set and no tabs are built.
        if (fragments.size == 0) {
            return
        }
        currentFragment = fragments[0] as AttiredListFragment

        var adapter = TabPagerAdapter(childFragmentManager, titles, fragments)
        attired_item_menu_view_pager.setAdapter(adapter)
        attired_item_menu_tabLayout.setupWithViewPager(attired_item_menu_view_pager)
        // The listener is added before the custom views below are set, so onTabSelected's null
        // check skips any callback for a tab that has no custom view yet.
        attired_item_menu_tabLayout.addOnTabSelectedListener(this)
        Log.i("DDD", "DDD:tabCount:" + attired_item_menu_tabLayout.getTabCount())
        for (index in 0..attired_item_menu_tabLayout.tabCount - 1) {
            // Index 0 is styled as selected and every other tab as unselected, matching what
            // onTabSelected and onTabUnselected apply later.
            attired_item_menu_tabLayout.getTabAt(index)!!.customView = createTabView(index)
            val item_content = attired_item_menu_tabLayout.getTabAt(index)!!.customView!!
                    .findViewById<TextView>(R.id.tab_item_content)!!
            val tab_item_logo_tag = attired_item_menu_tabLayout.getTabAt(index)!!.customView!!
                    .findViewById<ImageView>(R.id.tab_item_logo_tag)
            if (index == 0) {
                item_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                item_content.setTextColor(Color.parseColor("#333C4F"))
                tab_item_logo_tag.setImageResource(R.mipmap.tab_indictor_pink)

            } else {
                item_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                item_content.setTextColor(Color.parseColor("#87333C4F"))
                tab_item_logo_tag.setImageResource(R.mipmap.home_tab_logo_normol)
            }
        }
        //自定义链接
        var position = 0
        // homeEntry picks the starting page the same way intentContEvent does: by title id, after
        // a 200 ms delay, falling back to index 0.
        if (AppConfig2.homeEntry == "sing") {
                attired_item_menu_view_pager.postDelayed({
                    for (index in 0..titles.size - 1) {
                        if (titles[index].id == 3L) {
                            position = index
                            break
                        }
                    }
                    attired_item_menu_view_pager.setCurrentItem(position)
                }, 200)
        } else if (AppConfig2.homeEntry == "identification") {
            attired_item_menu_view_pager.postDelayed({
                for (index in 0..titles.size - 1) {
                    if (titles[index].id == 31L) {
                        position = index
                        break
                    }
                }
                attired_item_menu_view_pager.setCurrentItem(position)
            }, 200)
        } else{
            attired_item_menu_view_pager.setOffscreenPageLimit(0)
        }
    }


    fun createTabView(position: Int): View {
        // Inflated without a parent; it becomes the tab's custom view.
        val tabView = LayoutInflater.from(context).inflate(R.layout.tab_home_item, null, false)
        val tv = tabView.findViewById(R.id.tab_item_content) as TextView
        // Only the title whose name equals this literal gets a left icon. onTabSelected removes
        // the icon while that tab is selected, and onTabUnselected puts it back.
        if(titles.get(position).name.equals("照片唱歌")){
            tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ai, 0, 0, 0)
        } else{
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        tv.setText(titles.get(position).name)
        return tabView
    }

    override fun onLazyLoad() {

    }

    // Index of the previous selection, compared with the new one to choose the scroll direction.
    private var prevTabPosition: Int = 0


    override fun onTabSelected(tab: TabLayout.Tab) {
        selectedTab = tab.position
        Log.i("DDDD", "DDD:tab:" + tab)
        Log.i("DDDD", "DDD:customView:" + tab.customView)
        // A tab without a custom view changes no state, not even selectedTab's partner fields
        // below.
        if (tab.customView == null) {
            return
        }
        // Tabs and fragments share indices, as set up in setupViewPager.
        currentFragment = fragments[selectedTab] as AttiredListFragment
        val item_content = tab.customView!!.findViewById<TextView>(R.id.tab_item_content)
        item_content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        val tab_item_logo_tag = tab.customView!!.findViewById<ImageView>(R.id.tab_item_logo_tag)

        item_content.setTextColor(Color.parseColor("#333C4F"))
        item_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        tab_item_logo_tag.visibility = View.VISIBLE
        tab_item_logo_tag.setImageResource(R.mipmap.tab_indictor_pink)

        var screenWidth = ToastUtils.getScreenWidth(context)

        // Half the number of 50dp steps that fit across the screen, plus one. For instance, with a
        // width of 1080 and a step of 150, 1080/150 is 7, which halves to 3 under integer
        // division, so positionItem becomes 4. With 10 titles, lastPositionItem is then 10 - 1 - 4
        // = 5.
        var positionItem = (screenWidth/ToastUtils.dp2px(context,50f)/2)
        positionItem += 1
        var lastPositionItem = titles.size - 1 - positionItem
        Log.i("DDDD","DDD:tab-change:showPosition:"+selectedTab)
        Log.i("DDDD","DDD:tab-change:prePosition:"+prevTabPosition)
        Log.i("DDDD","DDD:tab-change:positionItem:"+positionItem)
        // Moving right to a tab at or beyond positionItem scrolls the strip forward by dp2px(160).
        // Any other selection whose index is at most lastPositionItem scrolls it back by the same
        // amount. All remaining cases leave the strip where it is.
        if(selectedTab > prevTabPosition  && selectedTab >= positionItem){
            //向左移动
            attired_item_menu_tab_scroll.smoothScrollBy(ToastUtils.dp2px(context,50f*2 +60), 0)
        } else  if(selectedTab <= lastPositionItem){
            attired_item_menu_tab_scroll.smoothScrollBy(ToastUtils.dp2px(context,50f*2+60) *-1, 0)
        }
        // Saved after scrolling, so the next selection is compared against this one.
        prevTabPosition = selectedTab
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val item_content = tab.customView!!.findViewById<TextView>(R.id.tab_item_content)

        // selectedTab still holds this outgoing tab's index here, because TabLayout reports the
        // unselect before the select that updates it. That is how the icon returns to the tab that
        // lost it.
        if(titles.get(selectedTab).name.equals("照片唱歌")){
            item_content.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ai, 0, 0, 0)
        }
        val tab_item_logo_tag = tab.customView!!.findViewById<ImageView>(R.id.tab_item_logo_tag)

        item_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        item_content.setTextColor(Color.parseColor("#87333C4F"))
        tab_item_logo_tag.setImageResource(R.mipmap.home_tab_logo_normol)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onInvisible() {
        super.onInvisible()

    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the EventBus.getDefault().register(this) call in initViews.
        EventBus.getDefault().unregister(this)

    }

    // Filled by setupViewPager with one entry per title.
    private val fragments = ArrayList<Fragment>()

    var loadData = ""
    // Replaced as a whole by onCategoryList. createTabView, the tab handlers and the jump lookups
    // all index into it.
    private var titles = ArrayList<CategoryTitle>()

    private var type = ""

    override fun onCategoryList(datas: ArrayList<CategoryTitle>) {
        // titles must be set before setupViewPager runs, because it reads them throughout.
        titles = datas
        setupViewPager()
    }

    override fun onCategories(datas: ArrayList<CategoryTitle>) {
        // A horizontal layout manager puts the categories in a single scrolling row.
        var managerCa = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        attired_type_recyclerView.setLayoutManager(managerCa)
        categoryAdapter.setData(datas)
        attired_type_recyclerView.setAdapter(categoryAdapter)
    }


    companion object {
        /**
         * These bundle keys match the ones read in initViews.
         */
        fun newInstance(type: String, dataListJson: String): AttiredItemMenuFragment {
            val fragment = AttiredItemMenuFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }

    }


}
