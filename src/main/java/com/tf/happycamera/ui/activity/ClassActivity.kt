/*
 * Shows a tabbed pager of category pages. On startup it sizes a status-bar spacer and asks the
 * presenter for category titles keyed by the "title_key" extra. The presenter answers through
 * onCategoryList, which stores the titles and builds one fragment per title, with the fragment
 * type chosen by the same extra. The titles list, the fragments list, the adapter pages and the
 * custom tab views all share the same indices. The selection listener switches tabs between a bold
 * selected look and a lighter unselected look, and AppConfig2.homeEntry can make the pager jump to
 * the tab with a particular title id.
 */
package com.tf.happycamera.ui.activity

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
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.CategoryTitle
import com.tf.happycamera.presenter.AttiredItemPresenter

import app.ui.attired.AttiredFragment2
import app.ui.attired.AttiredListFragment
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.CategoryView
import app.widget.TabPagerAdapter

/**
 * @description 分类详情页
 */
class ClassActivity : NBaseMVPActivity<AttiredItemPresenter, CategoryView>(), CategoryView {

    /**
     * Index of the most recently selected tab; onTabSelected sets it and onTabUnselected reads it
     * to check the title name of the tab being left.
     */
    private var selectedPosition = 0
    /**
     * Only written, through setCurrentPosition, each time a tab is selected.
     */
    private var currentPosition = 0
    /**
     * Replaced as a whole in onCategoryList; index i matches fragments[i] and tab i.
     */
    private var titles: ArrayList<CategoryTitle> = arrayListOf()
    /**
     * Only appended to, in the same order as titles, so page i shows title i.
     */
    private val fragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int = R.layout.activity_menu_item

    override fun initView() {
        // Assigned here because initData uses this presenter to request the titles.
        presenter = AttiredItemPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The spacer view gets the status bar's height so the content below starts under the bar.
        val sp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        sp.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.attired_item_menu_statusBar).layoutParams = sp

        // A missing extra becomes an empty string; passing this activity as the view makes the
        // result arrive in onCategoryList.
        presenter.getCategoryTitles(intent.getStringExtra("title_key") ?: "", this)
    }

    private fun loadCategoryFragments() {
        for (position in 0 until titles.size) {
            fragments.add(
                AttiredListFragment.newInstance(
                    titles[position].type,
                    titles[position].id,
                    titles[position].name
                )
            )
        }
    }

    private fun loadPhotoFragments() {
        for (position in 0 until titles.size) {
            fragments.add(
                AttiredFragment2.newInstance(
                    titles[position].type,
                    titles[position].id,
                    titles[position].name
                )
            )
        }
    }

    private fun setupTabs() {
        // The same extra decides the page type: "facephoto" and "show" give list fragments,
        // "photo" gives AttiredFragment2 pages, and any other value, including a missing one, adds
        // no pages and shows a toast.
        when (intent.getStringExtra("title_key") ?: "") {
            "facephoto" -> loadCategoryFragments()
            "show" -> loadCategoryFragments()
            "photo" -> loadPhotoFragments()
            else -> ToastUtils.show("请稍后再试")
        }
        // With no pages, from an unknown key or an empty title list, the pager and tabs stay
        // unconfigured.
        if (fragments.size == 0) {
            return
        }
        val adapter = TabPagerAdapter(supportFragmentManager, titles, fragments)
        findViewById<ViewPager>(R.id.attired_item_menu_view_pager).adapter = adapter
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the custom views below
        // must be set after this call.
        findViewById<TabLayout>(R.id.attired_item_menu_tabLayout)
            .setupWithViewPager(findViewById(R.id.attired_item_menu_view_pager))
        findViewById<TabLayout>(R.id.attired_item_menu_tabLayout).addOnTabSelectedListener(
            tabSelectedListener
        )

        val tabCount = findViewById<TabLayout>(R.id.attired_item_menu_tabLayout).tabCount
        // Tab 0 gets the selected style because the pager starts on page 0; every other tab starts
        // unselected.
        for (i in 0 until tabCount) {
            val tab = findViewById<TabLayout>(R.id.attired_item_menu_tabLayout).getTabAt(i)
            tab?.customView = createTabView(i)
            if (i == 0) {
                applySelectedStyle(tab?.customView)
            } else {
                applyUnselectedStyle(tab?.customView)
            }

        }

        // Jump to the tab with the requested category id once the pager is laid out
        if (AppConfig2.homeEntry == "sing") {
            findViewById<ViewPager>(R.id.attired_item_menu_view_pager).postDelayed({
                // Linear search for the first title with id 3. For example, ids [5, 3, 7] give
                // position 1; with no match the pager stays on 0.
                var position = 0
                for (m in titles.indices) {
                    if (titles[m].id == 3L) {
                        position = m
                        break
                    }
                }
                findViewById<ViewPager>(R.id.attired_item_menu_view_pager).currentItem = position
            }, 200)
        } else if (AppConfig2.homeEntry == "identification") {
            findViewById<ViewPager>(R.id.attired_item_menu_view_pager).postDelayed({
                // Same search for id 31; with no match the position stays 0.
                var position = 0
                for (m in titles.indices) {
                    if (titles[m].id == 31L) {
                        position = m
                        break
                    }
                }
                findViewById<ViewPager>(R.id.attired_item_menu_view_pager).currentItem = position
            }, 200)
        } else {
            findViewById<ViewPager>(R.id.attired_item_menu_view_pager).offscreenPageLimit = 0
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // TabLayout calls onTabUnselected before onTabSelected, so selectedPosition still
            // holds the index of the tab being left. If that title matches the name, its leading
            // icon, cleared on selection, is put back.
            val itemContent: TextView = tab!!.customView!!.findViewById(R.id.tab_item_content)
            if (titles[selectedPosition].name == "照片唱歌") {
                itemContent.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.tag_hot_ic,
                    0,
                    0,
                    0
                );
            }
            applyUnselectedStyle(tab!!.customView)
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Recorded before the custom-view check, so later unselect calls see the right index
            // even for tabs without a custom view.
            selectedPosition = tab!!.position
            Log.e("HYXJ", "ClassActivityOnTabSelected====>tab=" + tab)
            if (tab.customView == null) {
                return
            }
            val itemContent: TextView = tab.customView!!.findViewById(R.id.tab_item_content)
            // Removes any leading icon while the tab is selected; onTabUnselected restores it for
            // the matching title.
            itemContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            applySelectedStyle(tab.customView)
            setCurrentPosition(selectedPosition)
        }
    }

    /**
     * Needs a non-null view that contains both tab_item_content and tab_item_logo_tag, because the
     * !! calls throw otherwise. Selected look: bold 16sp white text, a 3px shadow and the
     * style_zan icon.
     */
    private fun applySelectedStyle(customView: View?) {
        val itemContent: TextView = customView!!.findViewById(R.id.tab_item_content)
        val tabItemLogoTag: ImageView =customView!!.findViewById(R.id.tab_item_logo_tag)
        itemContent.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        itemContent.setTextColor(Color.parseColor("#FFFFFF"))
        itemContent.setShadowLayer(3F, 0F, 0F, Color.parseColor("#ffe044d5"))
        itemContent.textSize = 16f
        tabItemLogoTag.setImageResource(R.drawable.style_zan)
    }


    /**
     * Unselected look: normal 14sp white text at alpha 0xCC, shadow radius 0 so no shadow shows,
     * and the style_normal icon.
     */
    private fun applyUnselectedStyle(customView: View?) {
        val itemContent: TextView = customView!!.findViewById(R.id.tab_item_content)
        val tabItemLogoTag: ImageView =customView!!.findViewById(R.id.tab_item_logo_tag)
        itemContent.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        itemContent.setTextColor(Color.parseColor("#CCFFFFFF"))
        itemContent.setShadowLayer(0F, 0F, 0F, 0)
        itemContent.textSize = 14f
        tabItemLogoTag.setImageResource(R.drawable.style_normal)
    }

    fun setCurrentPosition(pos: Int) {
        currentPosition = pos
    }

    private fun createTabView(position: Int): View {
        val mContext = this
        // Inflated with no parent; TabLayout attaches it once it is assigned as the tab's custom
        // view.
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.attired_item_tab, null, false)
        val tv: TextView = view.findViewById(R.id.tab_item_content)
        // Only the title with this exact name gets a leading icon; the others have their drawables
        // cleared.
        if (titles[position].name == "照片唱歌") {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tag_hot_ic, 0, 0, 0)
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        tv.text = titles[position].name
        return view
    }

    override fun onCategoryList(datas: ArrayList<CategoryTitle>) {
        // Titles must be stored before setupTabs, because every tab and page step indexes into
        // this list.
        titles = datas
        setupTabs()
    }

    /**
     * Left empty; only onCategoryList drives this screen.
     */
    override fun onCategories(datas: ArrayList<CategoryTitle>) {}


}
