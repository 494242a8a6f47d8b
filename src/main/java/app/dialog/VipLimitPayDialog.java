/*
 * Shows a limited-time VIP payment dialog with a choice between two payment methods. setListeners
 * tracks the selected method in payType through the radio group and passes it to activePay when
 * the active layout is tapped. Tapping the close icon calls close, and both taps then dismiss the
 * dialog. The window spans the display height and cannot be cancelled by outside taps or the back
 * key, so these handlers are how it closes.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tf.happycamera.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 限时活动支付弹窗
 *
 */
public final class VipLimitPayDialog extends AppDialog {

    public LinearLayout activeLayout;
    public RadioButton zfbCheck;
    public RadioButton wxCheck;
    public RadioGroup payRadioGroup;
    public TextView payView;
    public ImageView closeImage;
    /**
     * 1 for the wx option and 0 for the zfb option; the constructor starts it at 1.
     */
    public int payType;

    public VipLimitPayDialog(Context context) {
        super(context);
        this.payType = 1;
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_vip_limit_active;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        this.payRadioGroup = view.findViewById(R.id.vip_limit_active_pay_zfb_check_layout);
        this.closeImage = view.findViewById(R.id.vip_limit_active_pay_close);
        this.activeLayout = view.findViewById(R.id.vip_limit_active_layout);
        this.zfbCheck = view.findViewById(R.id.vip_limit_active_pay_zfb_check);
        this.wxCheck = view.findViewById(R.id.vip_limit_active_pay_wx_check);
        this.payView = view.findViewById(R.id.vip_limit_active_pay);
        // A Dialog keeps a single dismiss listener, so this no-op replaces any listener set
        // earlier; set a real one after initViews.
        setOnDismissListener(VipLimitPayDialog::onDialogDismissed);
    }

    private static final void onDialogDismissed(DialogInterface dialogInterface) {
        // Nothing to do when the dialog is dismissed.
    }

    public final void setListeners(String btnCont, Function1<? super Integer, Unit> activePay, Function0<Unit> close) {

        this.payRadioGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
            // Only checked-change events update payType, so it holds the initial 1 until the
            // selection changes, and other ids leave it as is.
            switch (checkId) {
                case R.id.vip_limit_active_pay_wx_check: // wx check
                    VipLimitPayDialog.this.payType = 1;
                    break;
                case R.id.vip_limit_active_pay_zfb_check: // zfb check
                    VipLimitPayDialog.this.payType = 0;
                    break;
            }
        });

        this.closeImage.setOnClickListener(it -> {
            close.invoke();
            this.dismiss();
        });

        this.activeLayout.setOnClickListener(it -> {
            // Example: after the zfb button is checked, a tap calls activePay with 0 and then
            // dismisses.
            activePay.invoke(this.payType);
            this.dismiss();
        });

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
