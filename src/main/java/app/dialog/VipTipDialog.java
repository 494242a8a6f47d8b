/*
 * Prompts the user to buy membership: the whole tip layout acts as the buy button, and a text view
 * closes the dialog. initViews finds the two views and registers a dismiss listener. bindActions
 * is called afterwards with the getVip callback; it wires the layout to run getVip and then
 * dismiss, and the close text to dismiss alone. The window is sized to the display height and
 * cannot be cancelled by back-press or outside touch.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.happycamera.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * VipTipDialog 提示买会员
 */
public final class VipTipDialog extends AppDialog {

    public LinearLayout makeTipLayout;
    public TextView byVipClose;

    public VipTipDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_vip_make_tip_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View tipView = view.findViewById(R.id.make_tip_layout);
        Intrinsics.checkNotNullExpressionValue(tipView, "view.findViewById(R.id.make_tip_layout)");
        this.makeTipLayout = (LinearLayout) tipView;
        View closeView = view.findViewById(R.id.by_vip_close);
        Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.by_vip_close)");
        this.byVipClose = (TextView) closeView;
        // Dialog holds a single dismiss listener, so this replaces any listener set before
        // initViews and is replaced by any set later. The handler it forwards to has an empty
        // body.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialogInterface) {
                VipTipDialog.onDismiss(dialogInterface);
            }
        });
    }

    /**
     * Requires initViews to have run, otherwise the guard throws with the field name; calling it
     * again swaps both handlers.
     */
    public final void bindActions(Function0<Unit> getVip) {
        Intrinsics.checkNotNullParameter(getVip, "getVip");
        LinearLayout linearLayout = this.makeTipLayout;
        TextView textView = null;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("make_tip_layout");
            linearLayout = null;
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onGetVipClick(getVip, VipTipDialog.this, view);
            }
        });
        TextView closeText = this.byVipClose;
        if (closeText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("by_vip_close");
        } else {
            textView = closeText;
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCloseClick(VipTipDialog.this, view);
            }
        });
    }

    /**
     * Unlike the other dialogs here, the callback runs before dismiss, so getVip executes while
     * this dialog is still showing.
     */
    public static void onGetVipClick(Function0 getVip, VipTipDialog vipTipDialog, View view) {
        Intrinsics.checkNotNullParameter(getVip, "$getVip");
        Intrinsics.checkNotNullParameter(vipTipDialog, "this$0");
        getVip.invoke();
        vipTipDialog.dismiss();
    }

    public static void onCloseClick(VipTipDialog vipTipDialog, View view) {
        Intrinsics.checkNotNullParameter(vipTipDialog, "this$0");
        vipTipDialog.dismiss();
    }

    public static void onDismiss(DialogInterface dialogInterface) {
    }

    @Override
    public int getAnimStyle() {
        return R.style.dialogWindowAnimUp;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    /**
     * Width ratio and dim amount are overridden but height ratio is not; onWindowReady sets the
     * height to the display height itself.
     */
    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // The height is set only if the window and its attributes are present; cancelling stays
        // disabled either way.
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.height = screenHeight;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
