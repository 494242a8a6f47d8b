/*
 * Shows AttiredManagerItem entries as half-width preview cards, each with a delete control and a
 * manager control. Clicks on the preview, delete and manager views all go to one listener together
 * with the position, and the listener tells the actions apart by the view it receives.
 * onCreateViewHolder works out itemWidth from the screen width and stores a shared LayoutParams on
 * the adapter that every bind reuses. releaseSurfaceVideos walks all items and releases each
 * item's surface video holder.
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

public final class PsManagerAdapter extends RecyclerView.Adapter<PsManagerAdapter.PsManagerViewHolder> {
    public View rootView;
    public ArrayList<AttiredManagerItem> data = new ArrayList<>();
    public HashSet<String> selectedKeys = new HashSet<>();
    public PsManagerClickListener listener;

    public int itemWidth;
    public float itemHeight;
    public FrameLayout.LayoutParams layoutParams;

    public int selectedPosition = -1;
    public String mode = "";

    @Override
    public PsManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_home_local_item, parent, false);
        // The margin here is 40dp. If dp2px returns 120 on a 1080px screen, itemWidth is 480 and
        // itemHeight about 853.33, but binding in this class only applies the width.
        var width = ToastUtils.getScreenWidth(parent.getContext()) - ToastUtils.dp2px(parent.getContext(), 40.0F);
        itemWidth = width / 2;
        itemHeight = itemWidth * 288f / 162f;
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView = view;
        return new PsManagerViewHolder(view);
    }

    public final ArrayList<AttiredManagerItem> getData() {
        return data;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not reach it.
     */
    public final void setData(ArrayList<AttiredManagerItem> info) {
        data.clear();
        data.addAll(info);
        notifyDataSetChanged();
    }

    public final void setEditContentChangeListener(PsManagerClickListener iEditContentChangeListener) {
        listener = iEditContentChangeListener;
    }

    /**
     * Releases the holder of every item in list order. An exception thrown for one item stops the
     * loop, and later items are not released.
     */
    public final void releaseSurfaceVideos() {
        for (var item : data) {
            item.getSurfaceVideoHolder().release();
        }
    }

    @Override
    public void onBindViewHolder(PsManagerViewHolder holder, int position) {
        var show = data.get(position);
        // Only width is changed on the shared params, so height stays WRAP_CONTENT as created.
        layoutParams.width = itemWidth;
        holder.getLogoTagView().setLayoutParams(layoutParams);
        // A null previewUrl skips loading, so a reused holder can keep the image from its previous
        // item.
        if (show.previewUrl != null) {
            ImageLoader.INSTANCE.loadCenterCrop(holder.getLogoTagView(), show.previewUrl, 4, 0);
        }
        // All three handlers report the position captured at bind time. They are attached only if
        // a listener is set when binding runs, and the inner checks cover it being cleared later.
        if (listener != null) {
            holder.getLogoTagView().setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(holder.getLogoTagView(), position);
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

    public static final class PsManagerViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout logoLayout;
        public TextView deleteView;
        public ImageView logoTagView;
        public ImageView logoView;
        public TextView managerView;

        /**
         * Finds five child views; logoLayout and logoView are stored but have no getters and play
         * no part in binding.
         */
        public PsManagerViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.mps_item_logo_layout);
            logoLayout = (FrameLayout) view;
            view = itemView.findViewById(R.id.ps_manager_item_delete);
            deleteView = (TextView) view;
            view = itemView.findViewById(R.id.ps_manager_item_logo_tag);
            logoTagView = (ImageView) view;
            view = itemView.findViewById(R.id.ps_manager_item_logo);
            logoView = (ImageView) view;
            view = itemView.findViewById(R.id.ps_manager_item_manager);
            managerView = (TextView) view;
        }

        public final ImageView getLogoTagView() {
            return logoTagView;
        }

        public final TextView getManagerView() {
            return managerView;
        }

        public final TextView getDeleteView() {
            return deleteView;
        }
    }

    /**
     * The view argument is one of preview, delete or manager, which is how the caller tells the
     * three actions apart.
     */
    public interface PsManagerClickListener {
        void onItemClick(View view, int position);
    }
}
