/*
 * Presents PlayItemInfo entries as an endless list: getItemCount reports Integer.MAX_VALUE
 * whenever there is data, and onBindViewHolder folds each position back onto the data with a
 * modulo. setData replaces the contents and refreshes the list. Each card shows the entry's name
 * and its avatar, center-cropped.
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
import com.tf.happycamera.entity.common.PlayItemInfo;

import app.util.ImageLoader;

import java.util.ArrayList;

public final class PlayItemAdapter extends RecyclerView.Adapter<PlayItemAdapter.PlayItemViewHolder> {
    public View rootView;
    public ArrayList<PlayItemInfo> data = new ArrayList<>();
    public String tag = "";

    @Override
    public PlayItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_mine_character_item, parent, false);
        rootView = view;
        return new PlayItemViewHolder(view);
    }

    public final void setData(ArrayList<PlayItemInfo> info) {
        data.clear();
        data.addAll(info);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PlayItemViewHolder holder, int position) {
        // Endless list: positions wrap around the data
        var index = position % data.size();
        // With 3 entries, position 7 maps to index 7 % 3 = 1. A bind never happens on an empty
        // list because the count is then 0, so the modulo never divides by zero.
        var playItem = data.get(index);
        holder.getNameView().setText(playItem.cartoonName);
        ImageLoader.INSTANCE.loadCenterCrop(holder.getLogoView(), playItem.cartoonAvatar, 4, 0);
    }

    @Override
    public long getItemId(int position) {
        // The id is the raw position, so repeats of the same entry at different positions get
        // different ids.
        return (long) position;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when empty, so nothing is bound; otherwise it returns the largest int, so
        // scrolling practically never reaches an end.
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public static final class PlayItemViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout logoLayout;
        public ImageView logoView;
        public TextView nameView;
        public View selectView;

        /**
         * Finds four child views; only name and logo are used in binding, and selectView and
         * logoLayout have no role there.
         */
        public PlayItemViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.play_item_logo_layout);
            logoLayout = (FrameLayout) view;
            view = itemView.findViewById(R.id.play_item_logo);
            logoView = (ImageView) view;
            view = itemView.findViewById(R.id.play_item_name);
            nameView = (TextView) view;
            view = itemView.findViewById(R.id.play_item_select);
            selectView = view;
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final ImageView getLogoView() {
            return logoView;
        }

    }
}
