/*
 * Shows guide videos in a list that behaves as endless: getItemCount reports Integer.MAX_VALUE and
 * onBindViewHolder maps each position back onto the data. Each row holds two cards, each with a
 * player. The row whose raw position equals selectedPosition shows the normal card and starts its
 * video; every other row shows the selected card with the video set up but not started.
 * setSelectedPosition moves that choice and rebinds all rows.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.GuideVideo;
import com.tf.happycamera.jzvdview.JZPlayer;

import app.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GuideVideoAdapter extends RecyclerView.Adapter<GuideVideoAdapter.GuideVideoViewHolder> {

    public static final class GuideVideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Card shown for the row at selectedPosition.
         */
        public CardView normalCard;

        public JZPlayer normalPlayer;

        public TextView normalStart;

        /**
         * Card shown for every row other than the one at selectedPosition.
         */
        public CardView selectedCard;

        public JZPlayer selectedPlayer;

        public TextView selectedStart;

        public GuideVideoViewHolder( View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View found = itemView.findViewById(R.id.guide_select_layout);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.guide_select_layout)");
            this.normalCard = (CardView) found;
            found = itemView.findViewById(R.id.guide_select_surface);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.guide_select_surface)");
            this.normalPlayer = (JZPlayer) found;
            found = itemView.findViewById(R.id.guide_select_satrt);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.guide_select_satrt)");
            this.normalStart = (TextView) found;
            found = itemView.findViewById(R.id.guide_select_other_layout);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.\u2026uide_select_other_layout)");
            this.selectedCard = (CardView) found;
            found = itemView.findViewById(R.id.guide_select_other_surface);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.\u2026ide_select_other_surface)");
            this.selectedPlayer = (JZPlayer) found;
            found = itemView.findViewById(R.id.guide_select_other_satrt);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.\u2026guide_select_other_satrt)");
            this.selectedStart = (TextView) found;
        }

        public final CardView getNormalCard() {
            return this.normalCard;
        }

        public final JZPlayer getNormalPlayer() {
            return this.normalPlayer;
        }

        public final CardView getSelectedCard() {
            return this.selectedCard;
        }

        public final JZPlayer getSelectedPlayer() {
            return this.selectedPlayer;
        }
    }

    /**
     * Most recently inflated row view, replaced on each onCreateViewHolder call.
     */
    public View lastView;

    public ArrayList<GuideVideo> data = new ArrayList();

    public ArrayList<String> unusedNames = new ArrayList();

    /**
     * Compared with the raw adapter position, not the wrapped index; starting at 1, the second row
     * plays first.
     */
    public int selectedPosition = 1;


    @Override
    public GuideVideoAdapter.GuideVideoViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_video, parent, false);
        this.lastView = view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GuideVideoViewHolder(view);
    }

    public final ArrayList<GuideVideo> getData() {
        return this.data;
    }

    /**
     * Rebinding every row swaps which row shows the normal card and calls startVideo.
     */
    public final void setSelectedPosition(int middleItemPosition) {
        this.selectedPosition = middleItemPosition;
        this.notifyDataSetChanged();
    }

    public final void setData( ArrayList<GuideVideo> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Keeps the caller's list itself rather than a copy, so changes the caller makes later
        // show up at the next bind.
        this.data = info;
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(GuideVideoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Wraps the huge position onto the data, e.g. position 7 with 3 videos uses item 1. An
        // empty list binds nothing.
        if (this.data.isEmpty()) {
            return;
        }
        int index = position % this.data.size();
        Object item = this.data.get(index);
        Intrinsics.checkNotNullExpressionValue(item, "data[index]");
        GuideVideo guideVideo = (GuideVideo) item;
        // Only the raw position counts: with 3 videos and selectedPosition 1, position 1 plays,
        // while positions 4 and 7, which show the same video, stay unstarted.
        if (position != this.selectedPosition) {
            holder.getSelectedCard().setVisibility(View.VISIBLE);
            holder.getNormalCard().setVisibility(View.GONE);
            JZPlayer selectedPlayer = holder.getSelectedPlayer();
            String videoUrl = guideVideo.videoUrl;
            // This card's player gets the URL and a thumbnail, but no startVideo call.
            selectedPlayer.setUp(videoUrl, "", 0);
            ImageLoader.INSTANCE.loadCenterCrop(holder.getSelectedPlayer().getThumb(), guideVideo.previewVideoUrl, 10, 0);
        } else {
            holder.getNormalCard().setVisibility(View.VISIBLE);
            holder.getSelectedCard().setVisibility(View.GONE);
            JZPlayer normalPlayer = holder.getNormalPlayer();
            String videoUrl = guideVideo.videoUrl;
            normalPlayer.setUp(videoUrl, "", 0);
            // startVideo runs on every bind of this position, including each rebind from
            // setSelectedPosition or setData.
            holder.getNormalPlayer().startVideo();
            ImageLoader.INSTANCE.loadCenterCrop(holder.getNormalPlayer().getThumb(), guideVideo.previewVideoUrl, 10, 0);
        }

    }


    // Effectively endless list; positions wrap around the data in onBindViewHolder.
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

}
