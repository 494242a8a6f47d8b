/*
 * Shows a list of VIP purchase plans as selectable rows and tracks the highlighted row in a
 * Boolean list that runs parallel to the plan list. updateData fills both lists and selects the
 * first row. onBindViewHolder then draws each row's price, badge and validity line, styles the row
 * as selected or not, and wires its click. A click moves the selection with selectPosition,
 * repairs it with ensureSingleSelection, rebinds every row and tells the registered listener.
 * Selected discount plans get a price animation through TextCountdown, and seven-day trial plans
 * get a live countdown whose timer is held in countDownTimer.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.VipCont;

import app.intro.CountDownTimerWrapper;
import app.util.TextCountdown;
import app.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class GuidePayAdapter extends RecyclerView.Adapter<GuidePayAdapter.GuidePayViewHolder> {
    /**
     * Plans in display order. Each index must line up with the same index in selectStatusList,
     * which updateData keeps in step.
     */
    public ArrayList<VipCont> dataList;
    /**
     * Holds one flag per plan marking the highlighted row. onBindViewHolder reads it by adapter
     * position, so it must never be shorter than dataList.
     */
    public final ArrayList<Boolean> selectStatusList = new ArrayList<>();
    /**
     * Index of the highlighted row, and -1 until updateData runs. onBindViewHolder rewrites it
     * whenever it binds the selected row, and selectPosition refuses to move the highlight while
     * it is negative.
     */
    public int lastSelectPosition = -1;
    public OnEditContentChangeListener editListener;
    public View rootView;
    public String placeholderText = "";

    public GuidePayAdapter() {
        dataList = new ArrayList<>();
    }

    /**
     * Holds only the most recently started trial countdown. Each startCountDown call replaces the
     * reference, so cancelCountDown reaches just the latest timer.
     */
    public CountDownTimerWrapper countDownTimer;

    /**
     * Called with the newly selected row after a click. It is not called when the click lands on
     * the row that is already selected, or when the move is refused.
     */
    public interface OnEditContentChangeListener {
        void onItemClick(View view, int position);
    }

    /**
     * Every newly inflated row view is also stored in rootView, so that field points at whichever
     * view was inflated last.
     */
    @Override
    public GuidePayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_pay, parent, false);
        rootView = view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GuidePayViewHolder(view);
    }

    public final ArrayList<VipCont> getData() {
        return dataList;
    }

    /**
     * Replaces all plans and resets the selection to the first row. info must hold at least one
     * plan, because index 0 is marked selected without a size check.
     */
    public final void updateData(ArrayList<VipCont> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.dataList.clear();
        this.selectStatusList.clear();
        // This first notify runs while both lists are empty. The second notify, after the lists
        // are refilled, is the one that binds the new rows.
        notifyDataSetChanged();
        this.dataList.addAll(info);
        int size = this.dataList.size();
        for (int i = 0; i < size; i++) {
            this.selectStatusList.add(i, Boolean.valueOf(false));
        }
        this.selectStatusList.set(0, true);
        this.lastSelectPosition = 0;
        notifyDataSetChanged();
    }

    public final void setEditContentChangeListener(OnEditContentChangeListener onEditContentChangeListener) {
        Intrinsics.checkNotNullParameter(onEditContentChangeListener, "iEditContentChangeListener");
        this.editListener = onEditContentChangeListener;
    }

    /**
     * Draws one plan row: the price, the validity line, the corner badge, and the selected or
     * unselected styling, with the price animation started or stopped to match. When a listener is
     * already set, it also attaches a click handler tied to this position.
     */
    @Override
    public void onBindViewHolder(final GuidePayViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        VipCont plan = dataList.get(position);
        holder.getNameText().setText(plan.name);

        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // Prices are held in hundredths. A price of 1990 gives priceSp 90, so the row shows ￥19.90
        // through the two-decimal format. A price of 2000 gives priceSp 0, so the row shows the
        // whole-unit ￥20.
        double priceRMB = (double) ((plan.price * 1.0) / 100.0f);
        int price = plan.price / 100;
        int priceSp = plan.price % 100;
        int originalPrice = plan.originalPrice / 100;
        double originePrice = (((double) plan.getLinePrice()) * 1.0d) / 100.0f;
        int originSp = plan.getLinePrice() / 100;
        // Builds the validity line from the original price in whole units. For example,
        // originalPrice 6800 with a validityStr of month gives ￥68/month.
        String payTypeData = "￥" + originalPrice + "/" + plan.validityStr;
        int rollPrice = plan.getRollPrice() / 100;
        // For the two discount codes, both branches show rollPrice in whole units. The hundredths
        // check therefore only changes the text for other plans.
        if (priceSp != 0) {
            String code = plan.code;
            if (Intrinsics.areEqual(code, "discount_long_term")) {
                TextView priceText = holder.getPriceText();
                priceText.setText("￥" + rollPrice);
            } else if (Intrinsics.areEqual(code, "discount_year")) {
                TextView priceText = holder.getPriceText();
                priceText.setText("￥" + rollPrice);
            } else {
                TextView priceText = holder.getPriceText();
                priceText.setText("￥" + decimalFormat.format(priceRMB));
            }
        } else {
            String code = plan.code;
            if (Intrinsics.areEqual(code, "discount_long_term")) {
                TextView priceText = holder.getPriceText();
                priceText.setText("￥" + rollPrice);
            } else if (Intrinsics.areEqual(code, "discount_year")) {
                TextView priceText = holder.getPriceText();
                priceText.setText("￥" + rollPrice);
            } else {
                TextView priceText = holder.getPriceText();
                priceText.setText("￥" + price);
            }
        }
        bindPayTypeText(holder, plan, payTypeData);
        // A recognised tag shows its matching badge image in limitTag and hides newTag.
        String tag = plan.tag;
        // unknown or missing tags fall back to the name check below
        boolean tagMatched = tag != null;
        if (tag != null) {
            switch (tag) {
                case "限时优惠":
                    holder.getLimitTag().setVisibility(View.VISIBLE);
                    holder.getNewTag().setVisibility(View.GONE);
                    holder.getLimitTag().setImageResource(R.drawable.guide_pay_tag_limited);
                    break;
                case "连续包月":
                case "七天体验":
                    holder.getLimitTag().setVisibility(View.VISIBLE);
                    holder.getNewTag().setVisibility(View.GONE);
                    holder.getLimitTag().setImageResource(R.drawable.guide_pay_tag_seven_days);
                    break;
                case "五折优惠超划算":
                    holder.getLimitTag().setVisibility(View.VISIBLE);
                    holder.getNewTag().setVisibility(View.GONE);
                    holder.getLimitTag().setImageResource(R.drawable.guide_pay_tag_half_price);
                    break;
                case "优惠券再省10元":
                    holder.getLimitTag().setVisibility(View.VISIBLE);
                    holder.getNewTag().setVisibility(View.GONE);
                    holder.getLimitTag().setImageResource(R.drawable.guide_pay_tag_coupon_10);
                    break;
                case "优惠券再省30元":
                    holder.getLimitTag().setVisibility(View.VISIBLE);
                    holder.getNewTag().setVisibility(View.GONE);
                    holder.getLimitTag().setImageResource(R.drawable.guide_pay_tag_coupon_30);
                    break;
                case "加送三个月会员":
                    holder.getLimitTag().setVisibility(View.VISIBLE);
                    holder.getNewTag().setVisibility(View.GONE);
                    holder.getLimitTag().setImageResource(R.drawable.guide_pay_tag_three_months);
                    break;
                case "新用户专享":
                    holder.getLimitTag().setVisibility(View.VISIBLE);
                    holder.getNewTag().setVisibility(View.GONE);
                    holder.getLimitTag().setImageResource(R.drawable.guide_pay_tag_new_user);
                    break;
                case "新用户限时特惠":
                    holder.getLimitTag().setVisibility(View.VISIBLE);
                    holder.getNewTag().setVisibility(View.GONE);
                    holder.getLimitTag().setImageResource(R.drawable.guide_pay_tag_new_user_limited);
                    break;
                default:
                    tagMatched = false;
                    break;
            }
        }
        // When the name contains the lifelong marker, the row gets the lifelong badge. Otherwise
        // the badge goes INVISIBLE, which, unlike GONE, keeps its space in the layout.
        if (!tagMatched) {
            String name = plan.name;
            Intrinsics.checkNotNullExpressionValue(name, "plan.name");
            if (StringsKt.contains(name, "终身", false)) {
                holder.getLimitTag().setVisibility(View.VISIBLE);
                holder.getLimitTag().setImageResource(R.drawable.guide_pay_tag_lifelong);
            } else {
                holder.getLimitTag().setVisibility(View.INVISIBLE);
            }
            holder.getNewTag().setVisibility(View.GONE);
        }

        // Selected rows get bright text, the selected background and a price animation. All other
        // rows are dimmed and any task stored on their price view is stopped, so a recycled view
        // does not carry another row's animation.
        if (selectStatusList.get(position)) {
            // Rebinding after a click updates lastSelectPosition here, and the next click relies
            // on that value.
            lastSelectPosition = position;
            TextView nameText = holder.getNameText();
            nameText.setTextColor(Color.parseColor("#ffffff"));
            TextView priceText = holder.getPriceText();
            priceText.setTextColor(Color.parseColor("#FF89A5"));
            TextView typeText = holder.getTypeText();
            typeText.setTextColor(Color.parseColor("#ffffff"));
            LinearLayout limitLayout = holder.getLimitLayout();
            limitLayout.setBackgroundResource(R.drawable.guide_pay_item_selected_bg);
            startPriceAnimation(holder, plan);
        } else {
            TextView nameText = holder.getNameText();
            nameText.setTextColor(Color.parseColor("#87ffffff"));
            TextView priceText = holder.getPriceText();
            priceText.setTextColor(Color.parseColor("#87ffffff"));
            TextView typeText = holder.getTypeText();
            typeText.setTextColor(Color.parseColor("#87ffffff"));
            LinearLayout limitLayout = holder.getLimitLayout();
            limitLayout.setBackgroundResource(R.drawable.guide_pay_item_normal_bg);
            cancelPriceAnimation(holder);
        }


        // 设置点击事件监听器

        if (editListener != null) {
            // The lambda captures the bound position. That position is refreshed on each rebind,
            // which notifyDataSetChanged triggers after every selection change.
            holder.getLimitLayout().setOnClickListener(view -> {

                // Clicking the row that is already highlighted does nothing and fires no callback.
                if (selectStatusList.get(position)) {
                    return;
                }
                // 如果成功选择，回调接口并更新数据
                if (selectPosition(selectStatusList, position, lastSelectPosition)) {
                    // Reduces the flags to a single highlighted row before rebinding. The returned
                    // index is not used here.
                    ensureSingleSelection(selectStatusList);
                    notifyDataSetChanged();
                    OnEditContentChangeListener onEditContentChangeListener = editListener;
                    if (onEditContentChangeListener != null && onEditContentChangeListener != null) {
                        onEditContentChangeListener.onItemClick(holder.getLimitLayout(), position);
                    }
                } else {
                    // Shows a retry toast when selectPosition refuses, which happens while
                    // lastSelectPosition is still negative.
                    ToastUtils.showToast("请稍后再试");
                }
            });
        }
    }

    /**
     * Returns the index left highlighted. If the first and last set flags differ, it clears the
     * first and keeps the last: [true, false, true] becomes [false, false, true] and returns 2. If
     * no flag is set, it highlights index 0 and returns 0. If exactly one flag is set, it returns
     * that index and changes nothing. Only one flag is cleared per call.
     */
    public final int ensureSingleSelection(ArrayList<Boolean> list) {
        Intrinsics.checkNotNullParameter(list, "list");

        int oneIndex = list.indexOf(true);
        int towIndex = list.lastIndexOf(true);

        int result = 0;
        Log.d("HYXJ", "checkIsSelectMore11  " + oneIndex + "  " + towIndex);
        if (oneIndex != towIndex || (oneIndex == towIndex && oneIndex == -1)) {
            if (oneIndex == -1 && towIndex == -1) {
                list.set(0, true);
            } else {
                list.set(oneIndex, false);
                result = towIndex;
            }
        } else {
            result = oneIndex;

        }
        return result;
    }

    /**
     * Moves the highlight from lastPosition to position and returns true. If either index is
     * negative, nothing changes and it returns false. Indices past the end of the list throw from
     * List.set.
     */
    public final boolean selectPosition(List<Boolean> list, int position, int lastPosition) {

        if (position >= 0 && lastPosition >= 0) {
            list.set(position, true);
            list.set(lastPosition, false);
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    /**
     * Holds the task from the latest startPriceAnimation call only. Tasks started earlier cannot
     * be reached through this field.
     */
    public TextCountdown.CountdownTask priceAnimator;

    /**
     * Stops whatever CountdownTask is stored as the price view's tag by marking it stopped. A null
     * tag means there is nothing to stop. A tag of another type fails the cast, and that exception
     * is caught and printed.
     */
    public final void cancelPriceAnimation(GuidePayViewHolder guidePayViewHolder) {

        if (guidePayViewHolder.getPriceText().getTag() == null) {
            return;
        }
        try {
            Object tag = guidePayViewHolder.getPriceText().getTag();
            TextCountdown.CountdownTask countdownTask = (TextCountdown.CountdownTask) tag;
            countdownTask.setStopped(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both prices are compared in whole units after integer division. Price 1990 and roll price
     * 3990 give 19 and 39, so discount_long_term animates over 1500 ms and discount_year over 1000
     * ms. Any other code starts nothing.
     */
    public final void startPriceAnimation(GuidePayViewHolder guidePayViewHolder, VipCont vipCont) {
        int price = vipCont.price / 100;
        int rollPrice = vipCont.getRollPrice() / 100;
        // A roll price equal to or below the sale price is logged and skipped, leaving the static
        // price text set in onBindViewHolder.
        if (rollPrice <= price) {
            Log.e("HYXJ", "GuideVipPayAdapter" + "StartRollPrice原价比优惠价格低" + "\nrollPrice=" + rollPrice + "\nprice=" + price);
            return;
        }

        String code = vipCont.code;
        if (Intrinsics.areEqual(code, "discount_long_term")) {
            priceAnimator = TextCountdown.startCountdown(
                    guidePayViewHolder.getPriceText(),
                    price,
                    rollPrice,
                    1500L);
        } else if (Intrinsics.areEqual(code, "discount_year")) {
            priceAnimator = TextCountdown.startCountdown(
                    guidePayViewHolder.getPriceText(),
                    price,
                    rollPrice,
                    1000L);
        }
    }

    /**
     * Seven-day trial plans show a countdown until their first-discount time, or a fixed label
     * once that time has passed. Every other plan shows payTypeData struck through.
     */
    public final void bindPayTypeText(GuidePayViewHolder holder, VipCont plan, String payTypeData) {
        if (Intrinsics.areEqual(plan.code, "seven_day_try")) {
            TextView typeText = holder.getTypeText();
            // Clearing all paint flags removes any strike-through that a recycled row still
            // carries from another plan.
            typeText.getPaint().setFlags(0);
            // The number of milliseconds from now until the first-discount time. Zero or a
            // negative value means the time has passed. For example, 3600000 starts a one-hour
            // countdown.
            long countdown = plan.getFirstDiscountsTime() - System.currentTimeMillis();
            if (countdown > 0) {
                startCountDown(holder.getTypeText(), countdown);
                return;
            }
            holder.getTypeText().setText("限时活动");
            return;
        }
        TextView typeText = holder.getTypeText();
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG. Setting the flags this way also replaces any other
        // flags the paint had.
        typeText.getPaint().setFlags(16);
        typeText.setText(payTypeData);
    }

    /**
     * Cancels only the timer most recently started by startCountDown, and does nothing if no timer
     * has been started.
     */
    public final void cancelCountDown() {
        CountDownTimerWrapper countDownTimerWrapper = this.countDownTimer;
        if (countDownTimerWrapper != null) {
            countDownTimerWrapper.cancel();
        }
    }

    /**
     * Ticks once a second for the given number of milliseconds, and each tick rewrites textView
     * through CountDownCallback.
     */
    public final void startCountDown(TextView textView, long countdown) {
        CountDownTimerWrapper countDownTimerWrapper = new CountDownTimerWrapper(countdown, 1000L, new CountDownCallback(textView));
        countDownTimer = countDownTimerWrapper;
        if (countDownTimerWrapper != null) {
            countDownTimerWrapper.start();
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so binding can reach them without
     * searching again.
     */
    public static final class GuidePayViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout limitLayout;
        public ImageView limitTag;
        public TextView newTag;
        public TextView nameText;
        public TextView priceText;
        public TextView typeText;

        /**
         * Each lookup is null-checked, so a layout missing any of these ids fails here with an
         * exception rather than later during binding.
         */
        public GuidePayViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View limitLayoutView = view.findViewById(R.id.guide_pay_limit_layout);
            Intrinsics.checkNotNullExpressionValue(limitLayoutView, "itemView.findViewById(R.id.guide_pay_limit_layout)");
            this.limitLayout = (LinearLayout) limitLayoutView;
            View limitTagView = view.findViewById(R.id.guide_pay_limit_tag);
            Intrinsics.checkNotNullExpressionValue(limitTagView, "itemView.findViewById(R.id.guide_pay_limit_tag)");
            this.limitTag = (ImageView) limitTagView;
            View newTagView = view.findViewById(R.id.guide_pay_new_tag);
            Intrinsics.checkNotNullExpressionValue(newTagView, "itemView.findViewById(R.id.guide_pay_new_tag)");
            this.newTag = (TextView) newTagView;
            View nameView = view.findViewById(R.id.guide_pay_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.guide_pay_name)");
            this.nameText = (TextView) nameView;
            View priceView = view.findViewById(R.id.guide_pay_price);
            Intrinsics.checkNotNullExpressionValue(priceView, "itemView.findViewById(R.id.guide_pay_price)");
            this.priceText = (TextView) priceView;
            View typeView = view.findViewById(R.id.guide_pay_type);
            Intrinsics.checkNotNullExpressionValue(typeView, "itemView.findViewById(R.id.guide_pay_type)");
            this.typeText = (TextView) typeView;
        }

        public final ImageView getLimitTag() {
            return this.limitTag;
        }

        public final TextView getNewTag() {
            return this.newTag;
        }

        public final TextView getNameText() {
            return this.nameText;
        }

        public final TextView getPriceText() {
            return this.priceText;
        }

        public final TextView getTypeText() {
            return this.typeText;
        }

        public final LinearLayout getLimitLayout() {
            return this.limitLayout;
        }
    }
}
