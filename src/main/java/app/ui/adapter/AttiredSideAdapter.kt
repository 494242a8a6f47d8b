/*
 * Backs a RecyclerView of template cards, each bound from an AttiredSideItem in the public data
 * list. onCreateViewHolder computes a two-column card width that every bind applies.
 * onBindViewHolder then picks one of three looks: an ad container when the item carries an adView,
 * a static preview when previewUrl is set, or otherwise a webp or image from previewVideoUrl. Ad
 * views are attached 200 ms later through the companion helpers. Taps go to the listener from
 * setEditContentChangeListener, except on ad items bound while an activity is set.
 */
package app.ui.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tf.happycamera.App
import com.tf.happycamera.R
import com.tf.happycamera.entity.common.AttiredSideItem
import app.util.ImageLoader
import app.util.ToastUtils

/**
　　 *
　　 * 功能描述：编辑左侧
　　 */
class AttiredSideAdapter : RecyclerView.Adapter<AttiredSideAdapter.AttiredViewHolder>() {

    /**
     * Finds every child view once per inflated layout, so binding only changes visibility and
     * content. An id missing from item_attired_layout fails the non-null assignment when the
     * holder is created.
     */
    class AttiredViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var adCard: CardView = itemView.findViewById(R.id.home_attired_ad_layout)
        var webpView: ImageView = itemView.findViewById(R.id.home_attired_webp)
        var logoView: ImageView = itemView.findViewById(R.id.home_attired_logo)
        var typeView: ImageView = itemView.findViewById(R.id.home_attired_type)
        var logoCard: CardView = itemView.findViewById(R.id.home_attired_logo_layout)
        var adLayout: FrameLayout = itemView.findViewById(R.id.home_attired_ad)

        var makeText: TextView = itemView.findViewById(R.id.template_picture_make)
        var dataLayout: LinearLayout = itemView.findViewById(R.id.attired_item_datalayout)
        var playItemLayout: ConstraintLayout = itemView.findViewById(R.id.play_item_logo_layout)
        var logoNameView: TextView = itemView.findViewById(R.id.play_item_logo_name)
        var multiTag: ImageView = itemView.findViewById(R.id.attired_multi_tag)// 服装 多选类型
    }

    /**
     * 左侧布局 适配器布局
     */
    val data = ArrayList<AttiredSideItem>()

    private var inflatedView: View? = null
    /**
     * Card width in pixels, recomputed on each onCreateViewHolder; it is 0 until the first holder
     * exists.
     */
    private var itemWidth: Int = 0
    private var itemHeight = 0F
    /**
     * A single LayoutParams instance, replaced on each onCreateViewHolder, whose width every bind
     * sets to itemWidth before assigning it to the holder's playItemLayout. RecyclerView creates a
     * holder before any bind, so it is non-null by then.
     */
    private var layoutParams: FrameLayout.LayoutParams? = null

    /**
     * An ad item gets the delayed showNativeAd call only when activity is non-null; fragment may
     * stay null.
     */
    private var activity: Activity? = null
    private var fragment: Fragment? = null

    /**
     * Calls go through ?., so taps do nothing until a listener is set.
     */
    private var editListener: ItemClickListener? = null

    private var selectedPosition = -1
    private var pageType = ""
    private var defaultPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttiredViewHolder {
        inflatedView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_attired_layout, parent, false)
        // Two columns share the screen minus 36 dp of margin. With a 1080-pixel screen and a
        // 108-pixel result for the 36f conversion, itemWidth is (1080 - 108) / 2 = 486.
        itemWidth = (ToastUtils.getScreenWidth(parent.context)
                - ToastUtils.dp2px(parent.context, 36f)) / 2
        itemHeight = (itemWidth * 288f) / 162f
        layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return AttiredViewHolder(inflatedView!!)
    }

    private val headerViewType = 0
    private val normalViewType = 1
    /**
     * Only position 0 reports headerViewType. onCreateViewHolder ignores the type and inflates the
     * same layout, so the value only puts position 0 in its own recycling pool.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerViewType else normalViewType
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * 外部插入 item 实体，实现可拓展性，支持添加其他类型
     */
    fun insertItem(index: Int, info: AttiredSideItem) {
        // An item already present (by equals) is skipped. No notify call is made, so the
        // RecyclerView sees the insert only after the caller notifies it. An index outside 0..size
        // throws IndexOutOfBoundsException.
        if (!data.contains(info)) {
            data.add(index, info)
        }
    }

    fun addItems(info: ArrayList<AttiredSideItem>) {
        // If every incoming item is already present, nothing is added; otherwise the whole list is
        // appended, including items already present. Like insertItem, it does not notify.
        if (!data.containsAll(info)) {
            data.addAll(info)
        }
    }

    fun removeItem(index: Int) {
        // removeAt throws for an index outside the list. notifyDataSetChanged rebinds every
        // visible row, which refreshes the positions captured by click listeners.
        data.removeAt(index)
        notifyDataSetChanged()
    }

    /**替换数据*/
    fun replaceData(index: Int, info: ArrayList<AttiredSideItem>) {
        data.clear()
        data.addAll(info)
        notifyDataSetChanged()
    }

    fun setEditContentChangeListener(iEditContentChangeListener: ItemClickListener) {
        this.editListener = iEditContentChangeListener
    }

    override fun onBindViewHolder(holder: AttiredViewHolder, position: Int) {
        // A recycled holder keeps the view state of its previous item, so each branch sets the
        // visibility of the views it uses.
        val sideItem = data[position];
        if (sideItem.adView != null) {
            Log.e("HYXJ", "onDrawFeedAdLoad adapter Vload position === : $position" +
                    " adapter Vload tagPositon === : ${sideItem.tagPositon}" +
                    "  adapter Vload adView : ${sideItem.adView}" +
                    "  adapter Vload home_attired_ad : ${holder.adLayout}")
            holder.logoNameView.visibility = View.GONE
            holder.adLayout.visibility = View.VISIBLE
            holder.typeView.visibility = View.GONE
            // Each branch reassigns the shared params after setting the width, so playItemLayout
            // lays out again at itemWidth.
            layoutParams!!.width = itemWidth
            holder.playItemLayout.layoutParams = layoutParams // 刷新布局属性
            holder.adLayout.tag = position
            holder.adCard.visibility = View.VISIBLE
            // Keeps the item's stored position matched to where it is bound now, for example from
            // 3 to 4 after an insert above it.
            if (sideItem.tagPositon != position) {
                Log.i("NARSCCD", "onDrawFeedAdLoad adapter Vload tagPositon : ${sideItem.tagPositon}")
                sideItem.tagPositon = position
            }
            // The attach is delayed 200 ms. If the holder is recycled, moved or removed in that
            // time, its adapterPosition no longer equals the captured position (NO_POSITION is
            // -1). The attach is then skipped, so the ad cannot land in a row showing another
            // item.
            holder.adLayout.postDelayed({
                if (holder.adapterPosition != position) return@postDelayed
                showAdView(sideItem, holder)
            }, 200L)
            holder.makeText.visibility = View.GONE
            holder.logoView.visibility = View.GONE
            holder.logoCard.visibility = View.GONE
            holder.webpView.visibility = View.GONE
        } else {
            val attiredItem = sideItem.attiredItem
            if (attiredItem.previewUrl != null) {
                layoutParams!!.width = itemWidth
                holder.playItemLayout.layoutParams = layoutParams // 刷新布局属性

                holder.logoNameView.text = sideItem.attiredItem.title
                // Clears any ad view left in this recycled holder by an earlier ad item.
                holder.adLayout.removeAllViews()
                holder.logoNameView.visibility = View.VISIBLE
                holder.adLayout.visibility = View.GONE
                holder.adCard.visibility = View.GONE
                holder.makeText.visibility = View.VISIBLE
                holder.logoView.visibility = View.VISIBLE
                holder.logoCard.visibility = View.VISIBLE
                holder.webpView.visibility = View.GONE

                ImageLoader.loadCenterCrop(holder.logoView, sideItem.attiredItem.previewUrl, 4)
                holder.typeView.visibility = View.VISIBLE
                // Badge rule, repeated in the other two branches: ic_svip for collection items,
                // ic_day_again for the rest.
                if (sideItem.attiredItem.isCollection) {
                    holder.typeView.setImageResource(R.drawable.ic_svip)
                } else {
                    holder.typeView.setImageResource(R.drawable.ic_day_again)
                }
            } else {
                val previewVideoUrl = attiredItem.previewVideoUrl //webpURL
                // Matches "webp" anywhere in the URL, not only as an extension. Any other value is
                // loaded as a center-cropped image into logoView.
                if (previewVideoUrl.contains("webp")) {
                    holder.logoNameView.visibility = View.GONE
                    holder.logoView.visibility = View.INVISIBLE
                    holder.logoCard.visibility = View.GONE
                    holder.webpView.visibility = View.VISIBLE

                    holder.adLayout.removeAllViews()
                    holder.adLayout.visibility = View.GONE
                    holder.adCard.visibility = View.GONE
                    layoutParams!!.width = itemWidth
                    holder.playItemLayout.layoutParams = layoutParams // 刷新布局属性
                    ImageLoader.loadWebpUrl(holder.webpView, sideItem.attiredItem.previewVideoUrl, 4)
                    holder.typeView.visibility = View.VISIBLE
                    if (sideItem.attiredItem.isCollection) {
                        holder.typeView.setImageResource(R.drawable.ic_svip)
                    } else {
                        holder.typeView.setImageResource(R.drawable.ic_day_again)
                    }
                } else {
                    layoutParams!!.width = itemWidth
                    holder.playItemLayout.layoutParams = layoutParams // 刷新布局属性

                    holder.adLayout.removeAllViews()
                    holder.logoNameView.visibility = View.GONE
                    holder.adLayout.visibility = View.GONE
                    holder.adCard.visibility = View.GONE
                    holder.logoView.visibility = View.VISIBLE
                    holder.logoCard.visibility = View.VISIBLE
                    holder.webpView.visibility = View.GONE
                    ImageLoader.loadCenterCrop(holder.logoView, sideItem.attiredItem.previewVideoUrl, 4)
                    holder.typeView.visibility = View.VISIBLE
                    if (sideItem.attiredItem.isCollection) {
                        holder.typeView.setImageResource(R.drawable.ic_svip)
                    } else {
                        holder.typeView.setImageResource(R.drawable.ic_day_again)
                    }
                }
            }
        }

        // For an ad item with an activity, showNativeAd runs after the same 200 ms position check.
        // Otherwise all three views report taps with the position captured at bind time.
        if (sideItem.adView != null && activity != null) {
            holder.adLayout.postDelayed({
                if (holder.adapterPosition != position) return@postDelayed
                showNativeAd(this, sideItem, position, holder)
            }, 200L)
        } else {
            // The make button reports logoView as the clicked view, the same view a tap on the
            // image reports.
            holder.makeText.setOnClickListener {
                editListener?.onItemClick(holder.logoView, position)
            }
            holder.webpView.setOnClickListener {
                editListener?.onItemClick(holder.webpView, position)
            }
            holder.logoView.setOnClickListener {
                editListener?.onItemClick(holder.logoView, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    companion object {

        /**
         * An Android view can have only one parent, and addView throws IllegalStateException on a
         * view that already has one. So the ad's current parent, which must be a FrameLayout or
         * the cast throws, is cleared first, and that removes all of its children, not only the
         * ad.
         */
        private fun showAdView(sideItem: AttiredSideItem, holder: AttiredViewHolder) {
            if (sideItem.adView!!.parent != null) {
                val parent = sideItem.adView!!.parent
                (parent as FrameLayout).removeAllViews()
            }
            //添加父控件（原生模板）
            holder.adLayout.addView(sideItem.adView)
        }

        /**
         * It lives in the companion, so it takes the adapter to read its private fragment and
         * activity. The only caller checks that activity is non-null before posting this call.
         */
        private fun showNativeAd(adapter: AttiredSideAdapter, sideItem: AttiredSideItem, position: Int, holder: AttiredViewHolder) {
            App.bannerAds.showFragmentNativeAd(adapter.fragment, sideItem.mTTNVAd,
                    adapter.activity!!, position, holder.adLayout)
        }
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
