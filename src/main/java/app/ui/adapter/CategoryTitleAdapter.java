/*
 * Shows a list of CategoryTitle items, loading each cover photo into the row's logo image, and
 * reports taps on that image to a listener. setData copies the given items into the adapter's own
 * list and redraws every row. Clicks go through dispatchClick, which reads the listener at tap
 * time.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.CategoryTitle;

import app.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CategoryTitleAdapter extends RecyclerView.Adapter<CategoryTitleAdapter.CategoryViewHolder> {

    /**
     * Looks up both images when the holder is created; binding reads only the logo view.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;

        public ImageView typeView;

        public CategoryViewHolder( View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View found = itemView.findViewById(R.id.home_attired_type_logo);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.home_attired_type_logo)");
            this.logoView = (ImageView) found;
            found = itemView.findViewById(R.id.home_attired_type);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.home_attired_type)");
            this.typeView = (ImageView) found;
        }

        public final ImageView getLogoView() {
            return this.logoView;
        }
    }


    /**
     * Holds the row view inflated most recently, overwritten by each onCreateViewHolder call.
     */
    public View lastView;

    public int selectedPosition = -1;

    public ArrayList<CategoryTitle> data = new ArrayList();

    public String placeholder = "";

    public CategoryClickListener itemClickListener;



    @Override
    public CategoryTitleAdapter.CategoryViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_title, parent, false);
        this.lastView = view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CategoryViewHolder(view);
    }

    public final ArrayList<CategoryTitle> getData() {
        return this.data;
    }

    public final void setData( ArrayList<CategoryTitle> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Copies the caller's list rather than keeping it, so later changes to it do not reach the
        // adapter. Passing getData() itself empties the list, because clear runs before addAll
        // copies it.
        this.data.clear();
        this.data.addAll(info);
        this.notifyDataSetChanged();
    }


    public final void setItemClickListener( CategoryClickListener iEditContentChangeListener) {
        Intrinsics.checkNotNullParameter(iEditContentChangeListener, "iEditContentChangeListener");
        this.itemClickListener = iEditContentChangeListener;
    }


    @Override
    public void onBindViewHolder(CategoryTitleAdapter.CategoryViewHolder holder,int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.data.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "data[position]");
        CategoryTitle category = (CategoryTitle) item;
        // The handler is set on every bind and captures the position of that bind; the
        // notifyDataSetChanged in setData rebinds rows, so captured positions are refreshed.
        ImageLoader.INSTANCE.loadCenterCrop(holder.getLogoView(), category.coverPhoto, 10, 0);
        CategoryTitleAdapter adapter = this;
        holder.getLogoView().setOnClickListener((view) -> dispatchClick(adapter, holder, position, view));
    }

    /**
     * The listener is read when the tap happens, so one set after binding still receives clicks;
     * with none set, the tap is ignored. The reported view is the logo image.
     */
    public static final void dispatchClick(CategoryTitleAdapter adapter,CategoryViewHolder holder, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        CategoryTitleAdapter.CategoryClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            listener.onItemClick(holder.getLogoView(), position);
        }

    }


    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public interface CategoryClickListener {
        void onItemClick(View view, int position);
    }
}
