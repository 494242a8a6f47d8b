/*
 * Shows a discount payment dialog that spans the screen height and cannot be cancelled by outside
 * taps or the back key. initViews binds the close icon, payment radio group, tag, pricing and
 * price texts and the pay-now layout. Wiring their behaviour is left to the code that shows the
 * dialog, and getType reports payType.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.tf.happycamera.R;

/**
 * 折扣支付弹窗
 */

public final class DiscountPayDialog extends AppDialog {

    public ImageView closeImage;
    public RadioGroup payRadioGroup;
    public TextView tagView;
    public TextView pricingView;
    public TextView priceView;
    public LinearLayout nowPayLayout;
    /**
     * payType starts as "wechat" and no code in this class changes it, so getType returns that
     * value unless a caller assigns the public field.
     */
    public String payType = "wechat";

    public DiscountPayDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_five_discount_pay;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        this.closeImage = (ImageView) view.findViewById(R.id.dialog_five_discount_pay_close_img);
        this.payRadioGroup = (RadioGroup) view.findViewById(R.id.dialog_five_discount_pay_rg);
        this.tagView = (TextView) view.findViewById(R.id.dialog_five_discount_pay_tag_tv);
        this.pricingView = (TextView) view.findViewById(R.id.dialog_five_discount_pay_pricing_tv);
        this.priceView = (TextView) view.findViewById(R.id.dialog_five_discount_pay_price_tv);
        this.nowPayLayout = (LinearLayout) view.findViewById(R.id.dialog_five_discount_pay_now_pay_par);
    }

    public final String getType() {
        return this.payType;
    }

    @Override
    public float getWidthRatio() {
        return 1f;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getAnimStyle() {
        return R.style.BaseDialogStyle;
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // Same window setup as the other dialogs: the height is set to the display height when a
        // window exists, then both cancel gestures are disabled.
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams attributes2 = window != null ? window.getAttributes() : null;
        if (attributes2 != null) {
            attributes2.height = height;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
