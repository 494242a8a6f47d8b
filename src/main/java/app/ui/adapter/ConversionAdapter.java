/*
 * Shows ConversionInfo records as rows, each with the article title, a center-cropped image, the
 * formatted creation time and the coin cost. The list is reachable only through the public data
 * field or getData. This class never calls a notify method itself, so whoever changes that list
 * must tell the adapter.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.ConversionInfo;

import app.util.ImageLoader;
import app.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class ConversionAdapter extends RecyclerView.Adapter<ConversionAdapter.ConversionViewHolder> {
    public View rootView;
    public ArrayList<ConversionInfo> data = new ArrayList<>();

    @Override
    public ConversionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversion_list, parent, false);
        rootView = view;
        return new ConversionViewHolder(view);
    }

    public final ArrayList<ConversionInfo> getData() {
        return data;
    }

    @Override
    public void onBindViewHolder(ConversionViewHolder holder, int position) {
        // Binding reads every field afresh, so a reused row never keeps text or images from an
        // earlier record.
        var converInfo = data.get(position);
        holder.getNameView().setText(converInfo.getArticleTitle());
        ImageLoader.INSTANCE.loadCenterCrop(holder.getLogoView(), converInfo.arcImg, 10, 0);
        // A new formatter is built on each bind, using the pattern month/day followed by 24-hour
        // hour:minute in the device's default locale.
        var mTime = TimeUtils.formatTime(converInfo.getCreateTime(), new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()));
        holder.getTimeView().setText(mTime);
        // String concatenation turns the coin cost into text before it is handed to setText.
        holder.getPriceView().setText("" + converInfo.getCostCoins());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static final class ConversionViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView timeView;
        public TextView priceView;

        /**
         * Finds the four child views once per holder, so bind calls only set their contents.
         */
        public ConversionViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.item_mine_cover_logo);
            logoView = (ImageView) view;
            view = itemView.findViewById(R.id.item_mine_cover_name);
            nameView = (TextView) view;
            view = itemView.findViewById(R.id.item_mine_cover_time);
            timeView = (TextView) view;
            view = itemView.findViewById(R.id.item_mine_cover_price);
            priceView = (TextView) view;
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final ImageView getLogoView() {
            return logoView;
        }

        public final TextView getTimeView() {
            return timeView;
        }

        public final TextView getPriceView() {
            return priceView;
        }
    }
}
