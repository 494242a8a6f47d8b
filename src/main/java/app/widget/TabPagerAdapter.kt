package app.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tf.happycamera.entity.common.CategoryTitle

/**
 * One page per fragment, titled by the category at the same index (the TabLayout takes the titles
 * through setupWithViewPager). The legacy behaviour keeps setUserVisibleHint, which the pages'
 * lazy loading (BaseFragment) listens to.
 */
class TabPagerAdapter(
    fm: FragmentManager,
    val titles: List<CategoryTitle>,
    val fragments: List<Fragment?>
) : FragmentPagerAdapter(fm) {

    /**
     * A null entry in fragments fails here with a NullPointerException.
     */
    override fun getItem(position: Int): Fragment = fragments[position]!!

    override fun getCount(): Int = fragments.size

    /**
     * titles needs at least as many entries as fragments, or this index throws.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles[position].name
}
