/*
 * Shows a RecyclerView of play items. Each row has a name, an avatar loaded from cartoonAvatar, a
 * selection mark and a lock badge. Binding reads each item's isSelected and isLcckFlag flags
 * together with the current user's vipLevel from CommonInfo, so a user must be present whenever
 * rows bind. A click on a row's logo layout clears the previously selected item immediately. After
 * 200 ms it marks the clicked item, stores it in selectedPosition and reports it to
 * ItemClickListener. replaceData swaps the contents without touching selectedPosition.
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
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.utils.CommonInfo;

import app.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PlayItemAdapter2 extends RecyclerView.Adapter<PlayItemAdapter2.PlayItemViewHolder> {

    /**
     * Index of the selected item, 0 by default. onItemClick reads items at this index before
     * anything else, so it must stay valid for the current list. replaceData leaves it unchanged.
     */
    public int selectedPosition;
    public View view;
    public ArrayList<PlayItemInfo> items;
    public String contentType;
    public ItemClickListener listener;

    public PlayItemAdapter2() {
        this.items = new ArrayList<>();
        this.contentType = "";
    }
    @Override
    public PlayItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_item2, parent, false);
        // The view field keeps only the latest inflated row; each call replaces it.
        this.view = inflated;
        Intrinsics.checkNotNullExpressionValue( this.view, "view");
        return new PlayItemViewHolder(this.view);
    }
    public final void setContentType( String contType) {
        Intrinsics.checkNotNullParameter(contType, "contType");
        this.contentType = contType;
    }


    public final ArrayList<PlayItemInfo> getData() {
        return this.items;
    }

    /**
     * Refills the same list instance and redraws every row. Selection marks then come from the
     * isSelected flags of the supplied items.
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
    public void onBindViewHolder(PlayItemViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        PlayItemInfo playItem = (PlayItemInfo) item;
        holder.getName().setText(playItem.cartoonName);
        ImageLoader.INSTANCE.loadCenterCrop(holder.getLogo(), playItem.cartoonAvatar, 4, 0);
        // checkNotNull throws if CommonInfo holds no user, so binding stops here rather than
        // skipping the lock logic.
        User user = CommonInfo.INSTANCE.getUser();
        Intrinsics.checkNotNull(user);
        String vipLevel = user.getVipLevel();
        // The lock badge is only toggled for silver members
        if (vipLevel != null) {
            // Each case confirms the hash match with equals, so only exact level strings reach a
            // branch. The supreme, supreme_back and regular branches have empty bodies, and
            // unmatched levels fall through. For all of these, the lock's visibility stays as it
            // was.
            switch(vipLevel.hashCode()) {
                case -1854717351:
                    if (vipLevel.equals("supreme")) {

                    }
                    break;
                case -1685189875:
                    if (vipLevel.equals("supreme_back")) {

                    }
                    break;
                case -902311155:
                    if (vipLevel.equals("silver")) {
                        // Inside the silver branch both visibilities are set, so a recycled row
                        // gets the lock state of its current item.
                        if (playItem.isLcckFlag) {
                            holder.getLock().setVisibility(View.VISIBLE);
                        } else {
                            holder.getLock().setVisibility(View.GONE);
                        }
                    }
                    break;
                case 1086463900:
                    if (vipLevel.equals("regular")) {

                    }

            }
        }
        // The selection mark follows isSelected on every bind, so recycled rows do not carry an
        // old mark.
        if (playItem.isSelected) {
            holder.getSelect().setVisibility(View.VISIBLE);
        } else {
            holder.getSelect().setVisibility(View.GONE);
        }
        // Clicks go to the logo layout, not the image. They are wired only if a listener is
        // present at bind time.
        if (this.listener != null) {
            final PlayItemAdapter2 adapter = this;
            holder.getLogoLayout().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    onItemClick(adapter, position, holder,it);
                }
            });
        }
    }
    /**
     * Example: selectedPosition is 2 and row 5 is clicked. Item 2 is cleared and rebound now. 200
     * ms later, item 5 is marked, rebound, stored and passed to the listener with its logo layout.
     */
    public final static void onItemClick(PlayItemAdapter2 adapter,final int position,final PlayItemViewHolder holder, View view){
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
     * Sets isSelected before notifyItemChanged so the rebind shows the mark, then records the
     * index and calls the listener. It never clears other items itself.
     */
    public static final void selectItem(PlayItemAdapter2 adapter,int position,PlayItemViewHolder holder) {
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
     * Holds the five row views, found once per inflated row. Each lookup throws
     * NullPointerException if the layout lacks that id.
     */
    public static final class PlayItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout logoLayout;
        public ImageView logo;
        public ImageView lock;
        public TextView name;
        public ImageView select;

        public PlayItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View found = itemView.findViewById(R.id.play_item_logo_layout);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.play_item_logo_layout)");
            this.logoLayout = (LinearLayout) found;
            found = itemView.findViewById(R.id.play_item_logo);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.play_item_logo)");
            this.logo = (ImageView) found;
            found = itemView.findViewById(R.id.play_item_lock);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.play_item_lock)");
            this.lock = (ImageView) found;
            found = itemView.findViewById(R.id.play_item_name);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.play_item_name)");
            this.name = (TextView) found;
            found = itemView.findViewById(R.id.play_item_select);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.play_item_select)");
            this.select = (ImageView) found;
        }

        public final TextView getName() {
            return this.name;
        }

        public final ImageView getLogo() {
            return this.logo;
        }

        public final ImageView getSelect() {
            return this.select;
        }

        public final LinearLayout getLogoLayout() {
            return this.logoLayout;
        }

        public final ImageView getLock() {
            return this.lock;
        }
    }
}
