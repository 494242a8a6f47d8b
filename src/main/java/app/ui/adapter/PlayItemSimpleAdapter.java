/*
 * Shows a RecyclerView of play items as simple rows, each with a name, an avatar loaded from
 * cartoonAvatar and a selection mark, with no membership logic. The items list and
 * selectedPosition are shared between binding and the static click helpers. A click on a row's
 * logo layout clears the old selection immediately; 200 ms later it marks the new item, records it
 * and notifies ItemClickListener. Data enters through replaceData, and setListener must run before
 * rows bind for clicks to work.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.PlayItemInfo;

import app.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PlayItemSimpleAdapter extends RecyclerView.Adapter<PlayItemSimpleAdapter.PlayItemSimpleViewHolder> {

    /**
     * Defaults to 0 and is not reset by replaceData. onItemClick indexes items with it first, so
     * it must remain a valid index for the current list.
     */
    public int selectedPosition;
    /**
     * Overwritten on every onCreateViewHolder call with the row just inflated.
     */
    public View view;
    public ArrayList<PlayItemInfo> items;
    public String contentType;
    public ItemClickListener listener;

    public PlayItemSimpleAdapter() {
        this.items = new ArrayList<>();
        this.contentType = "";
    }
    @Override
    public PlayItemSimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_item_simple, parent, false);
        this.view = inflated;
        Intrinsics.checkNotNullExpressionValue( this.view, "view");
        return new PlayItemSimpleViewHolder(this.view);
    }
    public final void setContentType( String contType) {
        Intrinsics.checkNotNullParameter(contType, "contType");
        this.contentType = contType;
    }


    public final ArrayList<PlayItemInfo> getData() {
        return this.items;
    }

    /**
     * Clears and refills the existing list, then redraws all rows. Which row shows the mark
     * depends only on the incoming isSelected flags.
     */
    public final void replaceData( ArrayList<PlayItemInfo> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.items.clear();
        this.items.addAll(info);
        this.notifyDataSetChanged();
    }

    public final void setListener(ItemClickListener iEditContentChangeListener) {
        Intrinsics.checkNotNullParameter(iEditContentChangeListener, "iEditContentChangeListener");
        this.listener = iEditContentChangeListener;
    }

    @Override
    public void onBindViewHolder(PlayItemSimpleViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        PlayItemInfo playItem = (PlayItemInfo) item;
        holder.getName().setText(playItem.cartoonName);
        ImageLoader.INSTANCE.loadCenterCrop(holder.getLogo(), playItem.cartoonAvatar, 4, 0);
        // Both branches are set so a recycled row never shows another item's mark.
        if (playItem.isSelected) {
            holder.getSelect().setVisibility(View.VISIBLE);
        } else {
            holder.getSelect().setVisibility(View.GONE);
        }
        // The handler is attached only when a listener exists at bind time; rows bound earlier
        // stay unclickable until rebound.
        if (this.listener != null) {
            final PlayItemSimpleAdapter adapter = this;
            // The captured position is the one from this bind and is what the listener eventually
            // receives.
            holder.getLogoLayout().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    onItemClick(adapter, position, holder,it);
                }
            });
        }
    }
    /**
     * Example: selectedPosition is 0 and row 3 is clicked. Item 0 is cleared and redrawn at once.
     * After 200 ms, item 3 is marked, redrawn, stored and reported. Clicking the selected row
     * again skips the clearing and reports it once more.
     */
    public final static void onItemClick(PlayItemSimpleAdapter adapter,final int position,final PlayItemSimpleViewHolder holder, View view){
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Deselect the previous item, then select the clicked one after a short delay
        if (adapter.selectedPosition !=  position){
            adapter.items.get( adapter.selectedPosition).isSelected = false;
            adapter.notifyItemChanged( adapter.selectedPosition);

        }
        holder.getLogoLayout().postDelayed(new Runnable() {
            public final void run() {
                selectItem(adapter,position,holder);
            }
        }, 200);
    }

    /**
     * The flag is set before notifyItemChanged so the rebind sees it. The index is saved next, and
     * the listener gets the logo layout and position last.
     */
    public static final void selectItem(PlayItemSimpleAdapter adapter,int position,PlayItemSimpleViewHolder holder) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        adapter.items.get(position).isSelected = true;
        adapter.notifyItemChanged(position);
        adapter.selectedPosition = position;
        if (adapter.listener != null) {
            ItemClickListener clickListener = adapter.listener;
            clickListener.onItemClick(holder.getLogoLayout(), position);
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public interface ItemClickListener{
        void onItemClick(View inputView, int position);
    }

    /**
     * Caches the four row views, found once per inflated row. A missing id makes the matching
     * check throw NullPointerException.
     */
    public static final class PlayItemSimpleViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout logoLayout;
        public ImageView logo;
        public TextView name;
        public ImageView select;

        public PlayItemSimpleViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View found = itemView.findViewById(R.id.play_item_logo_layout);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.play_item_logo_layout)");
            this.logoLayout = (LinearLayout) found;
            found = itemView.findViewById(R.id.play_item_logo);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.play_item_logo)");
            this.logo = (ImageView) found;
            found = itemView.findViewById(R.id.play_item_name);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.play_item_name)");
            this.name = (TextView) found;
            found = itemView.findViewById(R.id.play_item_select);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.play_item_select)");
            this.select = (ImageView) found;
        }

        public final ImageView getLogo() {
            return this.logo;
        }

        public final LinearLayout getLogoLayout() {
            return this.logoLayout;
        }

        public final TextView getName() {
            return this.name;
        }

        public final ImageView getSelect() {
            return this.select;
        }
    }
}
