/*
 * Shows SmashedEggBean images in a list, with a second row layout for one chosen position. Because
 * getItemViewType returns the position itself, onCreateViewHolder receives the position as its
 * view type and inflates item_egg_special when that equals specialViewType. The data list is a
 * public field with no setter here.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.SmashedEggBean;

import app.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EggAdapter extends RecyclerView.Adapter<EggAdapter.EggViewHolder> {

    public ArrayList<SmashedEggBean> data = new ArrayList();

    public static final class EggViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public EggViewHolder( View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Both layouts need dialog_discount_img, since the holder looks it up whichever layout
            // was inflated.
            View found = itemView.findViewById(R.id.dialog_discount_img);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.dialog_discount_img)");
            this.imageView = (ImageView) found;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
    }

    /**
     * Compared against the position passed as view type. The default -1 matches no position, so
     * every row uses item_egg; with 2, the third row gets the special layout.
     */
    public int specialViewType = -1;

    /**
     * Gives each position its own view type, so a recycled holder is reused only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public EggAdapter.EggViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        if (viewType == this.specialViewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_egg_special, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "{\n            LayoutInfl\u2026 parent, false)\n        }");
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_egg, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "{\n            LayoutInfl\u2026 parent, false)\n        }");
        }

        return new EggViewHolder(view);
    }

    @Override
    public void onBindViewHolder( EggViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.data.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "data[position]");
        SmashedEggBean egg = (SmashedEggBean) item;
        ImageLoader.INSTANCE.loadCenterCrop(holder.getImageView(), egg.getImageUrl(), 4, 0);
    }


    @Override
    public int getItemCount() {
        return this.data.size();
    }


}
