/*
 * Shows a RecyclerView list of face thumbnails loaded from each item's cartoonTaskDef and lets one
 * of them be chosen. Selection is drawn through the image view's own selected state, driven by the
 * item's isSelected flag. A click clears the previous selection at once; 200 ms later it marks the
 * clicked item, stores its index in selectedPosition and reports it to ItemClickListener. The
 * class has no setters: items and listener are public fields.
 */
package app.ui.adapter;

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

public final class PersonFaceAdapter extends RecyclerView.Adapter<PersonFaceAdapter.PersonFaceViewHolder> {


    /**
     * Starts at 0 and is changed only by selectItem. onItemClick indexes items with it, so it must
     * be a valid index when a click arrives.
     */
    public int selectedPosition;
    public View view;
    public ArrayList<PlayItemInfo> items;
    public String contentType;
    public PersonFaceAdapter.ItemClickListener listener;

    public PersonFaceAdapter() {
        this.items = new ArrayList<>();
        this.contentType = "";
    }



    @Override
    public PersonFaceAdapter.PersonFaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_face, parent, false);
        this.view = view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        PersonFaceAdapter.PersonFaceViewHolder viewHolder = new PersonFaceAdapter.PersonFaceViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PersonFaceAdapter.PersonFaceViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        PlayItemInfo playItem = (PlayItemInfo) item;
        ImageLoader.INSTANCE.loadCenterCrop(holder.getFaceLogo(), playItem.cartoonTaskDef, 360, 0);
        holder.getFaceLogo().setVisibility(View.VISIBLE);
        // Applied on every bind, so a recycled view never keeps an earlier item's selected state.
        holder.getFaceLogo().setSelected(playItem.isSelected);
        // The listener must already be assigned when a row binds; otherwise that row gets no click
        // handler until it is rebound.
        if (this.listener != null) {
            final PersonFaceAdapter adapter = this;
            holder.getFaceLogo().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    onItemClick(adapter,holder,position,it);
                }
            });
        }
    }

    /**
     * Example: selectedPosition is 0 and row 2 is clicked. Item 0 is cleared and rebound
     * immediately. 200 ms later, item 2 becomes selected, is rebound and is reported. A repeat
     * click on the selected row skips the clearing and reports the row again.
     */
    public final static void onItemClick(PersonFaceAdapter adapter,PersonFaceAdapter.PersonFaceViewHolder holder, final int position,View view){
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Deselect the previous item, then select the clicked one after a short delay
        if (adapter.selectedPosition != position){
            adapter.items.get( adapter.selectedPosition).isSelected = false;
            adapter.notifyItemChanged( adapter.selectedPosition);

        }
        holder.getFaceLogo().postDelayed(new Runnable() {
            public final void run() {
                selectItem(adapter,position,holder);
            }
        }, 200);
    }

    /**
     * Sets the flag before notifyItemChanged so the rebind reads the new value, then stores the
     * index and passes the face view and position to the listener.
     */
    public static final void selectItem(PersonFaceAdapter adapter,int position,PersonFaceAdapter.PersonFaceViewHolder holder) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        adapter.items.get(position).isSelected = true;
        adapter.notifyItemChanged(position);
        adapter.selectedPosition = position;
        if (adapter.listener != null) {
            PersonFaceAdapter.ItemClickListener clickListener = adapter.listener;
            clickListener.onItemClick(holder.getFaceLogo(), position);
        }

    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public static final class PersonFaceViewHolder extends RecyclerView.ViewHolder {
        public ImageView faceLogo;

        public PersonFaceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Throws NullPointerException through the check below if the row layout lacks this id.
            View found = itemView.findViewById(R.id.persion_face_logo);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.persion_face_logo)");
            this.faceLogo = (ImageView) found;
        }

        public final ImageView getFaceLogo() {
            return this.faceLogo;
        }
    }

    public interface ItemClickListener{
        void onItemClick(View inputView, int position);
    }
}
