/*
 * Shows AttiredItem entries as cards half the usable screen width wide, loading each preview
 * either as an animated webp or as a center-cropped image, depending on whether its URL contains
 * "webp". onCreateViewHolder works out itemWidth and itemHeight from the screen width and stores
 * one FrameLayout.LayoutParams on the adapter. onBindViewHolder then mutates and reuses that same
 * object for every card it binds. setData replaces the list and addData appends to it, and both
 * refresh the whole list. Clicks on the preview views or the make label go to one listener along
 * with the bound position.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.AttiredItem;

import app.util.ImageLoader;
import app.util.ToastUtils;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class AttiredItemAdapter extends RecyclerView.Adapter<AttiredItemAdapter.AttiredItemViewHolder> {
    public View rootView;
    public ArrayList<AttiredItem> data = new ArrayList<>();
    public AttiredItemClickListener listener;

    public int itemWidth;
    public float itemHeight;
    public FrameLayout.LayoutParams layoutParams;

    public int selectedPosition = -1;
    /**
     * Only the value "template" changes binding, by making the make label visible.
     */
    public String mode = "";

    @Override
    public AttiredItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_home_shop_item, parent, false);
        // Usable width is the screen width minus 36dp, halved for each card. If dp2px returns 108
        // on a 1080px screen, width is 972, itemWidth 486 and itemHeight 486 * 288 / 162 = 864.
        var width = ToastUtils.getScreenWidth(parent.getContext()) - ToastUtils.dp2px(parent.getContext(), 36.0F);
        itemWidth = width / 2;
        // Height keeps a 162:288 portrait ratio to the width.
        itemHeight = itemWidth * 288f / 162f;
        // This object is shared by every bind and is replaced each time a new view holder is
        // created.
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView = view;
        return new AttiredItemViewHolder(view);
    }

    public final ArrayList<AttiredItem> getData() {
        return data;
    }

    public final void addData(ArrayList<AttiredItem> info) {
        // Appends the whole of info unless every entry is already present, as judged by
        // AttiredItem equality. So a batch with one new entry also re-adds its duplicates, and a
        // fully known batch adds nothing. The list refreshes in both cases.
        if (!data.containsAll(info)) {
            data.addAll(info);
        }
        notifyDataSetChanged();
    }

    public final void setData(ArrayList<AttiredItem> info) {
        // Copies into the adapter's own list, so later changes to the caller's list do not show up
        // here.
        data.clear();
        data.addAll(info);
        notifyDataSetChanged();
    }

    public final void setEditContentChangeListener(AttiredItemClickListener iEditContentChangeListener) {
        listener = iEditContentChangeListener;
    }

    @Override
    public void onBindViewHolder(AttiredItemViewHolder holder, int position) {
        var attiredItem = data.get(position);
        // The match is case-sensitive because ignoreCase is false, so a URL with "WEBP" in
        // capitals takes the image branch.
        if (StringsKt.contains(attiredItem.previewVideoUrl, "webp", false)) {
            holder.getLogoView().setVisibility(View.INVISIBLE);
            holder.getWebpView().setVisibility(View.VISIBLE);
            // Only width is set here. Height keeps whatever the shared params last held:
            // WRAP_CONTENT when first created, or itemHeight after any non-webp bind.
            layoutParams.width = itemWidth;
            holder.getWebpView().setLayoutParams(layoutParams);
            ImageLoader.INSTANCE.loadWebpUrl(holder.getWebpView(), attiredItem.previewVideoUrl, 4, 0);
        } else {
            holder.getLogoView().setVisibility(View.VISIBLE);
            holder.getWebpView().setVisibility(View.GONE);
            layoutParams.width = itemWidth;
            layoutParams.height = (int) itemHeight;
            holder.getLogoView().setLayoutParams(layoutParams);
            ImageLoader.INSTANCE.loadCenterCrop(holder.getLogoView(), attiredItem.previewVideoUrl, 4, 0);
        }
        // The make label is only ever made visible here and never hidden, so a reused holder keeps
        // its earlier state.
        if ("template".equals(mode)) {
            holder.getMakeView().setVisibility(View.VISIBLE);
        }
        holder.getTypeView().setVisibility(View.VISIBLE);
        // The collect icon reflects isCollection on every bind, so reused holders are always
        // reset.
        if (attiredItem.isCollection) {
            holder.getTypeView().setImageResource(R.drawable.icon_collect_done);
        } else {
            holder.getTypeView().setImageResource(R.drawable.icon_collect_not);
        }
        // Click handlers are attached only if a listener exists at bind time. The inner checks
        // cover a listener cleared later, and each handler reports the position captured when the
        // card was bound.
        if (listener != null) {
            // A click on the "make" label is reported as a click on the logo view
            holder.getMakeView().setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(holder.getLogoView(), position);
                }
            });
            holder.getWebpView().setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(holder.getWebpView(), position);
                }
            });
            holder.getLogoView().setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(holder.getLogoView(), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static final class AttiredItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout logoLayout;
        public ImageView webpView;
        public TextView makeView;
        public ImageView logoView;
        public ImageView typeView;

        /**
         * Looks up the five child views once, so binds avoid repeated findViewById calls;
         * logoLayout has no getter.
         */
        public AttiredItemViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.collect_item_logo_layout);
            logoLayout = (ConstraintLayout) view;
            view = itemView.findViewById(R.id.home_attired_webp);
            webpView = (ImageView) view;
            view = itemView.findViewById(R.id.template_picture_make);
            makeView = (TextView) view;
            view = itemView.findViewById(R.id.home_attired_logo);
            logoView = (ImageView) view;
            view = itemView.findViewById(R.id.home_attired_type);
            typeView = (ImageView) view;
        }

        public final ImageView getTypeView() {
            return typeView;
        }

        public final ImageView getLogoView() {
            return logoView;
        }

        public final TextView getMakeView() {
            return makeView;
        }

        public final ImageView getWebpView() {
            return webpView;
        }
    }

    public interface AttiredItemClickListener {
        void onItemClick(View view, int position);
    }
}
