/*
 * Membership payment prompt with two setups that share one layout. setupRenewPrompt offers
 * continuing the plan named by its string argument or buying the forever option, while
 * setupForeverPrompt offers only the forever option. Either setup must run after initViews, since
 * it restyles the bound views and installs the listeners. A radio group updates payType, which
 * each pay button passes to its callback before dismissing. The window fills the screen and cannot
 * be cancelled by back press or outside taps.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.utils.CommonInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VipPayDialog extends AppDialog {
    public ImageView iv_close,vip_year_price;
    public TextView iv_open_year_btn,iv_open_forever_btn;
    public TextView dialog_1_tv,dialog_lifelong_1_tv,dialog_lifelong_2_tv;
    public RelativeLayout dialog_bottom_rel_par;
    public RadioGroup vyf_check_layout;
    public RadioButton vyf_wx_check,vyf_zfb_check;
    // 1：微信，0：支付宝
    public int payType = 1;

    public VipPayDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_vip_pay;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        iv_close = view.findViewById(R.id.iv_close);
        vip_year_price = view.findViewById(R.id.vip_year_price);
        vyf_check_layout = view.findViewById(R.id.vyf_check_layout);
        vyf_wx_check = view.findViewById(R.id.vyf_wx_check);
        vyf_zfb_check = view.findViewById(R.id.vyf_zfb_check);
        dialog_1_tv = view.findViewById(R.id.dialog_1_tv);
        dialog_lifelong_1_tv = view.findViewById(R.id.dialog_lifelong_1_tv);
        dialog_lifelong_2_tv = view.findViewById(R.id.dialog_lifelong_2_tv);
        dialog_bottom_rel_par = view.findViewById(R.id.dialog_bottom_rel_par);
        iv_open_year_btn = view.findViewById(R.id.iv_open_year_btn);
        iv_open_forever_btn = view.findViewById(R.id.iv_open_forever_btn);
    }

    /**
     * string is inserted into three labels here. The copy and price image depend on the coupon
     * flag of CommonInfo's user, and close only dismisses without calling back to the caller.
     */
    public final void setupRenewPrompt(String string, Function1<? super Integer, Unit> activePayYear, Function1<? super Integer, Unit> activePayAll) {
        dialog_bottom_rel_par.setBackgroundResource(R.drawable.vip_pay_renew_bg);
        User user = CommonInfo.INSTANCE.getUser();
        // Example: a user whose isCouponMark is true gets the 168 price image and text; a null
        // user or a false flag gets the 198 variant.
        if (user != null && user.isCouponMark()) {
            dialog_1_tv.setText("终身卡券后更超值");
            dialog_lifelong_1_tv.setText("比" + string + "超值100倍!");
            dialog_lifelong_2_tv.setText("只需168元，比" + string + "多用99年");
            iv_open_year_btn.setText("继续开通" + string);
            vip_year_price.setImageResource(R.drawable.vip_pay_year_price_168);
        } else {
            dialog_1_tv.setText("终身卡低价购买");
            dialog_lifelong_1_tv.setText("比" + string + "超值100倍!");
            dialog_lifelong_2_tv.setText("只需198元，比" + string + "多用99年");
            iv_open_year_btn.setText("继续开通" + string);
            vip_year_price.setImageResource(R.drawable.vip_pay_year_price_198);
        }
        // Any other checked id, including -1 when the group is cleared, leaves payType unchanged.
        vyf_check_layout.setOnCheckedChangeListener((group, checkId) -> {
            switch (checkId) {
                case R.id.vyf_wx_check: {
                    payType = 1;
                    break;
                }
                case R.id.vyf_zfb_check:
                    payType = 0;
                    break;
                default:
                    break;
            }
        });
        // The callback receives payType as it stands at tap time, and the dialog closes after it
        // returns.
        iv_open_year_btn.setOnClickListener(v -> {
            activePayYear.invoke(payType);
            dismiss();
        });
        iv_open_forever_btn.setOnClickListener(v -> {
            activePayAll.invoke(payType);
            dismiss();
        });
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Hides the second lifetime label and the year button, so only the forever button and close
     * stay active. Unlike the renew setup, close also invokes the caller's close callback before
     * dismissing.
     */
    public final void setupForeverPrompt(Function0<Unit> close, Function1<? super Integer, Unit> activePayAll) {
        dialog_bottom_rel_par.setBackgroundResource(R.drawable.vip_pay_forever_bg);
        dialog_1_tv.setText("终身会员显示折扣");
        dialog_lifelong_1_tv.setText("现在开通低至1.98元/年");
        dialog_lifelong_2_tv.setVisibility(View.GONE);
        vip_year_price.setImageResource(R.drawable.vip_pay_year_price_198);
        iv_open_year_btn.setVisibility(View.GONE);
        // Same id-to-payType mapping as in setupRenewPrompt, installed again because this setup
        // can be used on its own.
        vyf_check_layout.setOnCheckedChangeListener((group, checkId) -> {
            switch (checkId) {
                case R.id.vyf_wx_check: {
                    payType = 1;
                    break;
                }
                case R.id.vyf_zfb_check:
                    payType = 0;
                    break;
                default:
                    break;
            }
        });
        // payType is read when the button is tapped, so the last radio change before the tap
        // decides the value passed.
        iv_open_forever_btn.setOnClickListener(v -> {
            activePayAll.invoke(payType);
            dismiss();
        });
        iv_close.setOnClickListener(v -> {
            close.invoke();
            dismiss();
        });
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // The window height is set to the display height, and both cancel paths are turned off, so
        // only the dialog's own buttons close it.
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window == null ? null : window.getAttributes();
        if (attributes != null) {
            attributes.height = height;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public int getAnimStyle() {
        return R.style.BaseDialogStyle;
    }

    @Override
    public float getDimAmount() {
        return 0.5F;
    }

    @Override
    public float getWidthRatio() {
        return 1.0F;
    }

    @Override
    public float getHeightRatio() {
        return 1.0F;
    }
}
