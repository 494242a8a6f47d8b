/*
 * Displays a list of side items where each row is either a native ad or a preview that can be a
 * titled image, an animated webp, or a plain image. onCreateViewHolder works out the column width
 * from the screen width and creates one set of layout params. onBindViewHolder picks a layout by
 * toggling visibility in each holder. For an ad item it moves the ad view into the holder and asks
 * App.bannerAds to show the ad 200 ms later, but only if the holder still shows that position.
 * Clicks on previews go to the listener, and ads are requested only after setActivity has been
 * called.
 */
package app.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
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

class AttiredSideAdapter2 : RecyclerView.Adapter<AttiredSideAdapter2.AttiredViewHolder>() {
    private var listener: EditContentChangeListener? = null
    private var items = arrayListOf<AttiredSideItem>()
    private var activity: Activity? = null
    private var fragment: Fragment? = null
    private var template: String = ""
    /**
     * Half the screen width minus 36 dp. For example, a 1080 px screen where dpToPx(36f) returns
     * 108 gives (1080 - 108) / 2 = 486.
     */
    private var itemWidth = 0
    private var imageRatio: Float = 0f
    private var selectedPosition: Int = -1
    private var cachedView: View? = null
    /**
     * One object is assigned to the logoLayout of every bound holder, so setting its width affects
     * all of them. The height stays WRAP_CONTENT.
     */
    private var layoutParams: FrameLayout.LayoutParams? = null

    /**
     * Returns the live backing list, not a copy. Changes made through it skip the adapter's notify
     * calls.
     */
    val data: ArrayList<AttiredSideItem>
        get() = items

    interface EditContentChangeListener {
        fun onContentChange(view: View, position: Int)
    }

    class AttiredViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val webpView: ImageView = itemView.findViewById(R.id.home_attired_webp)
        val logoImage: ImageView = itemView.findViewById(R.id.home_attired_logo)
        val logoName: TextView = itemView.findViewById(R.id.play_item_logo_name)
        val logoLayout: ConstraintLayout = itemView.findViewById(R.id.play_item_logo_layout)
        val logoCardLayout: CardView = itemView.findViewById(R.id.home_attired_logo_layout)
        val adLayout: CardView = itemView.findViewById(R.id.home_attired_ad_layout)
        val adContainer: FrameLayout = itemView.findViewById(R.id.home_attired_ad)
        val makeText: TextView = itemView.findViewById(R.id.template_picture_make)
        val typeImage: ImageView = itemView.findViewById(R.id.home_attired_type)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttiredViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.attired_side_item, parent, false)
        cachedView = view
        // This is recomputed each time a holder is created, so a new width also lands on the
        // shared layoutParams at the next bind.
        itemWidth = (ToastUtils.getScreenWidth(parent.context) - ToastUtils.dpToPx(parent.context, 36f)) / 2
        imageRatio = itemWidth * 288f / 160f
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        return AttiredViewHolder(view)
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * The item is skipped when an equal item (by equals) is already present. No notify is sent, so
     * the caller must refresh. The position must be in 0..size or add throws.
     */
    fun addItem( position: Int,item: AttiredSideItem) {
        if (items.contains(item).not()) {
            items.add(position, item)
        }
    }

    fun addItems( item: ArrayList<AttiredSideItem>) {
        // Every element is appended whenever at least one is missing. For example, adding [B, C]
        // to [A, B] gives [A, B, B, C]. No notify is sent.
        if (items.containsAll(item).not()) {
            items.addAll(item)
        }
    }

    fun setItems( item: ArrayList<AttiredSideItem>) {
        items.clear()
        items.addAll(item)
        notifyDataSetChanged()
    }
    /**
     * A full refresh rebinds every row. Click lambdas and ad tags capture the bind-time position,
     * so only a rebind brings them in line with the shifted indices.
     */
    fun removeItem( position: Int) {
       items.removeAt(position)
        notifyDataSetChanged()
    }

    fun setContentChangeListener(contentChangeListener: EditContentChangeListener) {
        listener = contentChangeListener
    }

    /**
     * The branch is chosen in order: an ad view, then a non-null previewUrl, then a
     * previewVideoUrl ending in "webp", then any other previewVideoUrl. Every branch sets the
     * visibility of each view it uses, because a recycled holder may keep visibility from a
     * different row type.
     */
    override fun onBindViewHolder(holder: AttiredViewHolder, position: Int) {
        val sideItem: AttiredSideItem = items[position]
        if (sideItem.adView != null) {
            layoutParams!!.width = itemWidth
            holder.logoLayout.layoutParams = layoutParams
            holder.logoName.visibility = View.GONE
            holder.adContainer.visibility = View.VISIBLE
            holder.typeImage.visibility = View.GONE
            holder.adContainer.tag = position
            holder.adLayout.visibility = View.VISIBLE
            // This records the position the ad item was last bound at.
            if (sideItem.tagPositon != position) {
                sideItem.tagPositon = position
            }
            // Move the ad view out of its previous container before attaching it here
            holder.adContainer.postDelayed({
                // During the 200 ms wait the holder may have been recycled for another row. In
                // that case it must not take this ad.
                if (holder.adapterPosition != position) return@postDelayed
                // A view can have only one parent, and addView throws if the ad is still attached
                // elsewhere. The cast requires that earlier parent to be a FrameLayout.
                if (sideItem.adView!!.parent != null) {
                    (sideItem.adView!!.parent as FrameLayout).removeAllViews()
                }
                holder.adContainer.addView(sideItem.adView)
            }, 200)
            holder.makeText.visibility = View.GONE
            holder.logoImage.visibility = View.GONE
            holder.logoCardLayout.visibility = View.GONE
            holder.webpView.visibility = View.GONE
        } else {
            // A titled preview shows the item title and the "make" text above a center-cropped
            // image.
            if (sideItem.attiredItem.previewUrl != null) {
                holder.logoName.text = sideItem.attiredItem.title
                // This clears an ad view left over from when this holder last showed an ad.
                holder.adContainer.removeAllViews()
                holder.logoName.visibility = View.VISIBLE
                holder.adContainer.visibility = View.GONE
                holder.adLayout.visibility = View.GONE
                holder.makeText.visibility = View.VISIBLE
                holder.logoImage.visibility = View.VISIBLE
                holder.logoCardLayout.visibility = View.VISIBLE
                holder.webpView.visibility = View.GONE
                layoutParams!!.width = itemWidth
                holder.logoLayout.layoutParams = layoutParams
                ImageLoader.loadCenterCrop(
                    holder.logoImage,
                    sideItem.attiredItem.previewUrl,
                    4
                )
                holder.typeImage.visibility = View.VISIBLE
                if (sideItem.attiredItem.isCollection) {
                    holder.typeImage.setImageResource(R.mipmap.collect_like_icon)
                } else {
                    holder.typeImage.setImageResource(R.mipmap.collect_dislike_icon)
                }
            } else if (sideItem.attiredItem.previewVideoUrl.endsWith("webp")) {
                holder.logoName.visibility = View.GONE
                holder.logoImage.visibility = View.INVISIBLE
                holder.logoCardLayout.visibility = View.GONE
                holder.webpView.visibility = View.VISIBLE
                holder.adContainer.removeAllViews()
                holder.adContainer.visibility = View.GONE
                holder.adLayout.visibility = View.GONE
                ImageLoader.loadWebpUrl(
                    holder.webpView,
                    sideItem.attiredItem.previewVideoUrl,
                    4
                )
                holder.typeImage.visibility = View.VISIBLE
                if (sideItem.attiredItem.isCollection) {
                    holder.typeImage.setImageResource(R.mipmap.collect_like_icon)
                } else {
                    holder.typeImage.setImageResource(R.mipmap.collect_dislike_icon)
                }


            } else {
                // The width is reassigned here too, so this row follows the current itemWidth.
                layoutParams!!.width = itemWidth
                holder.logoLayout.layoutParams = layoutParams
                holder.adContainer.removeAllViews()
                holder.logoName.visibility = View.GONE
                holder.adContainer.visibility = View.GONE
                holder.adLayout.visibility = View.GONE
                holder.logoImage.visibility = View.VISIBLE
                holder.logoCardLayout.visibility = View.VISIBLE
                holder.webpView.visibility = View.GONE
                ImageLoader.loadCenterCrop(
                    holder.logoImage,
                    sideItem.attiredItem.previewVideoUrl,
                    4
                )
                holder.typeImage.visibility = View.VISIBLE
                if (sideItem.attiredItem.isCollection) {
                    holder.typeImage.setImageResource(R.mipmap.collect_like_icon)
                } else {
                    holder.typeImage.setImageResource(R.mipmap.collect_dislike_icon)
                }
            }
        }
        //---------------------native ad ---------------
        if (sideItem.adView != null && activity != null) {
            holder.adContainer.postDelayed({
                // This uses the same stale-holder check as the reparenting step, so a recycled
                // holder never receives another row's ad.
                if (holder.adapterPosition != position) return@postDelayed
                App.bannerAds.showFragmentNativeAd(
                    fragment,
                    sideItem.mTTNVAd,
                    activity!!,
                    position,
                    holder.adContainer
                )
            }, 200)
        } else {
            // Each listener reports the position captured at bind time. A click on makeText hands
            // the listener logoImage, not the text view.
            holder.makeText.setOnClickListener { view ->
                if (listener != null) {
                    listener!!.onContentChange(holder.logoImage, position)
                }
            }
            holder.webpView.setOnClickListener { view ->
                if (listener != null) {
                    listener!!.onContentChange(holder.webpView, position)
                }
            }
            holder.logoImage.setOnClickListener { view ->
                if (listener != null) {
                    listener!!.onContentChange(holder.logoImage, position)
                }
            }
        }
    }

    /**
     * This counts every entry, ads and previews alike.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
