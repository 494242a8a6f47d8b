/*
 * Shows a RecyclerView strip of picture thumbnails, each loaded from the item's cartoonTaskDef,
 * with a tag icon over the selected item. The items list and selectedPosition are the shared
 * state: binding reads each item's isSelected flag, and a click clears the previously selected
 * item at once, then on a short delayed post marks the clicked one and reports it to the
 * ItemActionListener. A long click goes straight to the listener without touching selection.
 * setListener must be called before rows bind, because click handlers are attached only when a
 * listener exists at bind time.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.PlayItemInfo;

import app.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AttiredPictureAdapter extends RecyclerView.Adapter<AttiredPictureAdapter.AttiredPictureViewHolder> {
    /**
     * Index of the item treated as selected. It starts at 0 and replaceData resets it to 0.
     * onItemClick uses it to index items, so it must stay below items.size().
     */
    public int selectedPosition;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    public View view;
    /**
     * Backing list for binding and the item count. replaceData clears and refills this same
     * instance rather than swapping in a new one.
     */
    public ArrayList<PlayItemInfo> items;
    public String contentType;
    public ItemActionListener listener;

    public AttiredPictureAdapter() {
        this.items = new ArrayList<>();
        this.contentType = "";
    }

    @Override
    public AttiredPictureAdapter.AttiredPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attired_picture, parent, false);
        this.view = view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        AttiredPictureAdapter.AttiredPictureViewHolder viewHolder = new AttiredPictureAdapter.AttiredPictureViewHolder(view);
        return viewHolder;
    }

    /**
     * Returns the live list, so changes made through it reach the screen only after a notify call.
     */
    public final ArrayList<PlayItemInfo> getData() {
        return this.items;
    }

    /**
     * Copies the given items into the existing list and redraws every row. selectedPosition goes
     * back to 0, but no item's isSelected flag is changed here.
     */
    public final void replaceData(ArrayList<PlayItemInfo> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.selectedPosition = 0;
        this.items.clear();
        this.items.addAll(info);
        this.notifyDataSetChanged();
    }

    public final void setListener(ItemActionListener iEditContentChangeListener) {
        Intrinsics.checkNotNullParameter(iEditContentChangeListener, "iEditContentChangeListener");
        this.listener = iEditContentChangeListener;
    }

    public void onBindViewHolder(AttiredPictureViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        PlayItemInfo playItem = (PlayItemInfo) item;
        ImageLoader.INSTANCE.loadCenterCrop(holder.getLogo(), playItem.cartoonTaskDef, 360, 0);
        // Both branches are needed because holders are recycled: a row that showed the tag for an
        // earlier item must hide it explicitly.
        if (playItem.isSelected) {
            holder.getLogoTag().setVisibility(View.VISIBLE);
        } else {
            holder.getLogoTag().setVisibility(View.GONE);
        }

        // Rows bound before setListener get no click or long-click handlers until they are bound
        // again.
        if (this.listener != null) {
            final AttiredPictureAdapter adapter = this;
            // The handler captures the position from this bind, so a click acts on the index the
            // row had when it was last bound.
            holder.getLogo().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    onItemClick(adapter, position, holder, it);
                }
            });
            holder.getLogo().setOnLongClickListener(new View.OnLongClickListener() {
                public final boolean onLongClick(View it) {
                    boolean handler = onItemLongClick(adapter, holder,position,it);
                    return handler;
                }
            });
        }

    }
    /**
     * Example: selectedPosition is 1 and row 4 is clicked. Item 1 is cleared and rebound at once.
     * After the 2 ms post, item 4 is marked, rebound, stored as selectedPosition and reported.
     * Clicking the row that is already selected skips the clearing but still re-marks it and calls
     * the listener again.
     */
    public final static void onItemClick( AttiredPictureAdapter adapter,final int position,final AttiredPictureViewHolder holder, View view){
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Deselect the previous item, then select the clicked one after a short delay
        if (adapter.selectedPosition !=  position){
            adapter.items.get( adapter.selectedPosition).isSelected = false;
            adapter.notifyItemChanged( adapter.selectedPosition);

        }
        // Posting through the thumbnail view runs selectItem later on the UI thread, after the
        // clearing above has already been applied.
        holder.getLogo().postDelayed(new Runnable() {
           public final void run() {
               selectItem(adapter,position,holder);
           }
       }, 2);
    }

    /**
     * Sets the flag before notifyItemChanged so the rebind shows the tag. It then records the
     * index and reports the thumbnail view and position to the listener. It never clears another
     * item; that is left to onItemClick.
     */
    public static final void selectItem(AttiredPictureAdapter adapter,int position,AttiredPictureViewHolder holder) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        adapter.items.get(position).isSelected = true;
        adapter.notifyItemChanged(position);
        adapter.selectedPosition = position;
        if (adapter.listener != null) {
            ItemActionListener actionListener = adapter.listener;
            actionListener.onItemClick(holder.getLogo(), position);
        }
    }
    /**
     * Forwards the long press to the listener and returns true in every case, which tells Android
     * the gesture is consumed so no click follows it.
     */
    public final static boolean onItemLongClick(final AttiredPictureAdapter adapter,final AttiredPictureViewHolder holder, final int position, View view){
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (adapter.listener != null) {
            ItemActionListener actionListener = adapter.listener;
            actionListener.onItemLongClick(holder.getLogo(), position);
        }
        return true;
    }
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Both callbacks receive the thumbnail view and the position captured at bind time.
     */
    public interface ItemActionListener {

        void onItemClick(View inputView, int position);
        void onItemLongClick(View inputView, int position);
    }

    /**
     * Caches a row's thumbnail and its selection tag, looked up once per inflated row.
     */
    public static final class AttiredPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public ImageView logoTag;

        public AttiredPictureViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View found = itemView.findViewById(R.id.picture_attired_logo);
            // Each Intrinsics check throws NullPointerException if the lookup returns null, so the
            // row layout must contain both ids.
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.picture_attired_logo)");
            this.logo = (ImageView) found;
            found = itemView.findViewById(R.id.picture_attired_logo_tag);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.…picture_attired_logo_tag)");
            this.logoTag = (ImageView) found;
        }

        public final ImageView getLogo() {
            return this.logo;
        }

        public final ImageView getLogoTag() {
            return this.logoTag;
        }
    }
}
