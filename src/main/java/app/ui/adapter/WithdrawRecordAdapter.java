/*
 * Lists withdrawal records in a RecyclerView, one row per WithdrawRecord, showing its time, amount
 * and a status label. Data comes in through replaceData, which swaps the whole list, or
 * appendData, which adds a batch onto it; both redraw every row. Rows have no click handling or
 * selection state.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.WithdrawRecord;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.WithdrawRecordViewHolder> {
    public View view;
    /**
     * Backing list for binding and the item count. Both data methods change this same instance,
     * and getData returns it live.
     */
    public ArrayList<WithdrawRecord> items;
    public WithdrawRecordAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public WithdrawRecordAdapter.WithdrawRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, parent, false);
        this.view = view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        WithdrawRecordAdapter.WithdrawRecordViewHolder viewHolder = new WithdrawRecordAdapter.WithdrawRecordViewHolder(view);
        return viewHolder;
    }

    public final ArrayList<WithdrawRecord> getData() {
        return this.items;
    }

    /**
     * Appends only when at least one incoming record is missing from the list by equals; then the
     * whole batch is added, including records already present. An empty batch counts as contained,
     * so nothing is added, but the redraw still runs.
     */
    public final void appendData(ArrayList<WithdrawRecord> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        if (!this.items.containsAll(info)) {
            this.items.addAll(info);
        }
        this.notifyDataSetChanged();
    }

    public final void replaceData(ArrayList<WithdrawRecord> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.items.clear();
        this.items.addAll(info);
        this.notifyDataSetChanged();
    }


    public void onBindViewHolder(WithdrawRecordAdapter.WithdrawRecordViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "inviteMsgList[position]");
        WithdrawRecord inviteMsg = (WithdrawRecord) item;
        holder.getTime().setText(inviteMsg.withdrawTime);
        // The amount is converted with String.valueOf and shown without any formatting.
        holder.getCoinsNum().setText(String.valueOf(inviteMsg.withdrawNum));
        // Status 0 gets the pending-review label in opaque orange-red, and 1 gets the success
        // label. #78333C4F is read as AARRGGBB, so that colour is drawn at alpha 0x78, about 47%
        // opaque. Any other status sets neither text nor colour, so the view keeps what it showed
        // before.
        switch (inviteMsg.withdrawStatus) {
            case 0:
                holder.getCheckStatus().setText("提现审核中");
                holder.getCheckStatus().setTextColor(Color.parseColor("#FF4515"));
                break;
            case 1:
                holder.getCheckStatus().setText("提现成功");
                holder.getCheckStatus().setTextColor(Color.parseColor("#78333C4F"));
                break;
        }

    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Caches a row's three text views, found once per inflated row. Each lookup throws
     * NullPointerException if the layout lacks that id.
     */
    public static final class WithdrawRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView coinsNum;
        public TextView checkStatus;

        public WithdrawRecordViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View found = itemView.findViewById(R.id.withdraw_record_time);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.withdraw_record_time)");
            this.time = (TextView) found;
            found = itemView.findViewById(R.id.withdraw_record_coins_num);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.…ithdraw_record_coins_num)");
            this.coinsNum = (TextView) found;
            found = itemView.findViewById(R.id.withdraw_record_check_status);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.…draw_record_check_status)");
            this.checkStatus = (TextView) found;
        }

        public final TextView getTime() {
            return this.time;
        }

        public final TextView getCoinsNum() {
            return this.coinsNum;
        }

        public final TextView getCheckStatus() {
            return this.checkStatus;
        }
    }
}
