/*
 * Shows AttiredManagerItem entries from the rcv_home_shop_item1 layout as half-width preview
 * cards, each with a delete control and a manager control. Clicks on any of the three are reported
 * to one listener with the view clicked and the bound position. onCreateViewHolder sets itemWidth
 * and a LayoutParams object kept on the adapter, which each bind mutates and reuses. setData
 * replaces the list and refreshes it, and releaseSurfaceVideos releases the surface video holder
 * of every item in the list.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.AttiredManagerItem;

import app.util.ImageLoader;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;

public final class WallpaperManagerAdapter extends RecyclerView.Adapter<WallpaperManagerAdapter.WallpaperManagerViewHolder> {
    public View rootView;
    public ArrayList<AttiredManagerItem> data = new ArrayList<>();
    public WallpaperManagerClickListener listener;

    public int itemWidth;
    public float itemHeight;
    public FrameLayout.LayoutParams layoutParams;

    public int selectedPosition = -1;
    public String mode = "";

    public HashSet<String> selectedKeys = new HashSet<>();

    @Override
    public WallpaperManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_home_shop_item1, parent, false);
        // Usable width is the screen width minus 40dp, halved for each card. If dp2px returns 80
        // on a 720px screen, itemWidth is 320 and itemHeight is about 568.9, though only the width
        // is applied when binding.
        var width = ToastUtils.getScreenWidth(parent.getContext()) - ToastUtils.dp2px(parent.getContext(), 40.0F);
        itemWidth = width / 2;
        itemHeight = itemWidth * 288f / 162f;
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView = view;
        return new WallpaperManagerViewHolder(view);
    }

    public final ArrayList<AttiredManagerItem> getData() {
        return data;
    }

    /**
     * Clears and copies, so the adapter holds its own list that does not follow later changes to
     * the argument.
     */
    public final void setData(ArrayList<AttiredManagerItem> info) {
        data.clear();
        data.addAll(info);
        notifyDataSetChanged();
    }

    public final void setEditContentChangeListener(WallpaperManagerClickListener iEditContentChangeListener) {
        listener = iEditContentChangeListener;
    }

    /**
     * Walks the list in order and releases each holder; an exception for one item leaves every
     * later item unreleased.
     */
    public final void releaseSurfaceVideos() {
        for (var item : data) {
            item.getSurfaceVideoHolder().release();
        }
    }

    @Override
    public void onBindViewHolder(WallpaperManagerViewHolder holder, int position) {
        var wallpaper = data.get(position);
        // Only width is set on the shared params, so the preview's height stays WRAP_CONTENT.
        layoutParams.width = itemWidth;
        holder.getLogoView().setLayoutParams(layoutParams);
        // When previewUrl is null no load is started, and a reused holder keeps the image it
        // showed before.
        if (wallpaper.previewUrl != null) {
            ImageLoader.INSTANCE.loadCenterCrop(holder.getLogoView(), wallpaper.previewUrl, 4, 0);
        }
        // Handlers are attached only if a listener is present at bind time. Each one reports the
        // position captured then, and it rechecks the listener at click time in case it was
        // cleared.
        if (listener != null) {
            holder.getLogoView().setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(holder.getLogoView(), position);
                }
            });
            holder.getDeleteView().setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(holder.getDeleteView(), position);
                }
            });
            holder.getManagerView().setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(holder.getManagerView(), position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static final class WallpaperManagerViewHolder extends RecyclerView.ViewHolder {
        public TextView deleteView;
        public ImageView logoView;
        public TextView managerView;

        /**
         * Finds the three child views once, so binds only set content and listeners.
         */
        public WallpaperManagerViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.wallpaper_manager_item_delete);
            deleteView = (TextView) view;
            view = itemView.findViewById(R.id.wallpaper_manager_item_logo);
            logoView = (ImageView) view;
            view = itemView.findViewById(R.id.wallpaper_manager_item_manager);
            managerView = (TextView) view;
        }

        public final ImageView getLogoView() {
            return logoView;
        }

        public final TextView getManagerView() {
            return managerView;
        }

        public final TextView getDeleteView() {
            return deleteView;
        }
    }

    /**
     * The view passed in tells which of logo, delete or manager was clicked.
     */
    public interface WallpaperManagerClickListener {
        void onItemClick(View view, int position);
    }
}
