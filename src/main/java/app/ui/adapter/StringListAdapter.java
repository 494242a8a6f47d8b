/*
 * Shows a list of strings and reports taps on a row's layout to a listener. setData copies the
 * strings into the adapter's own list and redraws every row. onBindViewHolder sets the text and,
 * only when a listener is already set, a click handler that calls dispatchClick.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.FeedbackViewHolder> {

    /**
     * Looks up the row's container and text view once, when the holder is created.
     */
    public static final class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ConstraintLayout layoutView;

        public FeedbackViewHolder( View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View found = itemView.findViewById(R.id.item_feedback_cont_layout);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.\u2026tem_feedback_cont_layout)");
            this.layoutView = (ConstraintLayout) found;
            found = itemView.findViewById(R.id.item_feedback_cont);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.item_feedback_cont)");
            this.textView = (TextView) found;
        }

        public final TextView getTextView() {
            return this.textView;
        }

        public final ConstraintLayout getLayoutView() {
            return this.layoutView;
        }
    }


    public View lastView;

    public int selectedPosition = -1;

    public ArrayList<String> data = new ArrayList();

    public String placeholder = "";

    public FeedbackClickListener itemClickListener;


    @Override
    public FeedbackViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_string_list, parent, false);
        // Holds the row view inflated most recently, overwritten by each onCreateViewHolder call.
        this.lastView = view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FeedbackViewHolder(view);
    }


    public final void setData( ArrayList<String> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Passing the adapter's own data list empties it, since clear runs before addAll copies
        // it.
        this.data.clear();
        this.data.addAll(info);
        this.notifyDataSetChanged();
    }

    /**
     * Does not rebind, so rows bound before a listener was set stay without a click handler until
     * the next setData or rebind.
     */
    public final void setItemClickListener( FeedbackClickListener iEditContentChangeListener) {
        Intrinsics.checkNotNullParameter(iEditContentChangeListener, "iEditContentChangeListener");
        this.itemClickListener = iEditContentChangeListener;
    }


    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.data.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "data[position]");
        String text = (String) item;
        holder.getTextView().setText(text);
        // Checked on each bind, so a row gets a handler only if a listener exists when it is
        // bound; the handler captures the position of that bind.
        if (this.itemClickListener != null) {
            StringListAdapter adapter = this;
            holder.getLayoutView().setOnClickListener((view) -> dispatchClick(adapter, holder, position, view));
        }
    }

    /**
     * Reads the listener again at tap time and passes the row's layout view and the captured
     * position; a null listener makes the tap do nothing.
     */
    public static final void dispatchClick(StringListAdapter adapter,FeedbackViewHolder holder, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        StringListAdapter.FeedbackClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            listener.onItemClick(holder.getLayoutView(), position);
        }

    }


    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public interface FeedbackClickListener {

        void onItemClick(View view, int position);
    }
}
