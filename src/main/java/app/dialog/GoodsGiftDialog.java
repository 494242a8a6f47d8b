/*
 * Shows a physical-gift offer dialog with a countdown text, a get-it-now image and a give-up text,
 * all bound in initViews and left for the caller to fill and wire. Width and height ratios are
 * both 1, the window height is forced to the display height, and outside taps and the back key
 * cannot cancel it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.tf.happycamera.R;

/**
 * 实物赠送弹窗
 *
 */
public final class GoodsGiftDialog extends AppDialog {

    public TextView countDownView;
    public ImageView getItNowImage;
    public TextView giveUpView;

    public GoodsGiftDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_heaven_gives_goods_gifts;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        this.getItNowImage = (ImageView) view.findViewById(R.id.dialog_heaven_gives_goods_gifts_get_it_now_img);
        this.countDownView = (TextView) view.findViewById(R.id.dialog_heaven_gives_goods_gifts_count_down_tv);
        this.giveUpView = (TextView) view.findViewById(R.id.dialog_heaven_gives_goods_gifts_give_up);
    }

    @Override
    public float getWidthRatio() {
        return 1f;
    }

    @Override
    public float getHeightRatio() {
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
        // With both cancel paths off, click handlers the caller sets on getItNowImage or
        // giveUpView have to call dismiss, or the dialog stays open.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
