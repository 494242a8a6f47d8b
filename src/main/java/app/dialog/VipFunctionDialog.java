/*
 * Shows a VIP benefits dialog whose buttons report the user's choice through callbacks. After
 * initViews, the caller sets videoFlag and then calls bindActions. bindActions shows or hides the
 * ad button by the current user's VIP level and attaches click handlers to the open-VIP layout,
 * the ad button and the close text. Every handler dismisses the dialog after its callback, and the
 * window setup blocks cancelling by outside taps or the back key.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.utils.CommonInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 权益功能页
 */

public final class VipFunctionDialog extends AppDialog {

    public TextView closeView;
    public ConstraintLayout dredgeLayout;
    public TextView adView;
    /**
     * Read only inside bindActions, so changing it after binding does not alter the ad button's
     * visibility.
     */
    public boolean videoFlag;

    public VipFunctionDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_vip_function_display;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        this.adView = view.findViewById(R.id.vip_function_display_ad);
        this.closeView = view.findViewById(R.id.vip_function_display_close);
        this.dredgeLayout = view.findViewById(R.id.vip_function_display_dredge);
    }

    public final void setVideoFlag(boolean videoFlag) {
        this.videoFlag = videoFlag;
    }

    public final void bindActions(Function0<Unit> adVip, Function1<? super Integer, Unit> dredgeVip) {

        User user = CommonInfo.INSTANCE.getUser();
        // checkNotNull throws if CommonInfo holds no user, so bindActions needs a stored user.
        Intrinsics.checkNotNull(user);
        String vipLevel = user.getVipLevel();

        // A null level skips the switch, which would throw on a null string, and leaves adView as
        // the layout set it; unknown levels also leave it unchanged. Example: "silver" with
        // videoFlag false shows the ad button, and with videoFlag true hides it.
        if (vipLevel != null) {
            switch (vipLevel) {
                case "regular": // 普通用户
                    this.adView.setVisibility(View.GONE);
                    break;
                case "silver":  // 白银用户
                    if (this.videoFlag) {
                        this.adView.setVisibility(View.GONE);
                    } else {
                        this.adView.setVisibility(View.VISIBLE);
                    }
                    break;
                case "supreme":   // 至尊用户
                case "supreme_back":
                    this.adView.setVisibility(View.GONE);
                    break;
            }
        }

        this.dredgeLayout.setOnClickListener(it -> {
            // 1 is passed for the open-VIP tap, while the close handler passes 0.
            dredgeVip.invoke(1);
            dismiss();
        });

        this.adView.setOnClickListener(it -> {
            adVip.invoke();
            dismiss();
        });

        this.closeView.setOnClickListener(it -> {
            // The user is read again at click time, so the level checked here may differ from the
            // one used for visibility; only "regular" and "silver" users trigger dredgeVip(0), and
            // others just dismiss.
            User user2 = CommonInfo.INSTANCE.getUser();
            Intrinsics.checkNotNull(user2);
            if (Intrinsics.areEqual(user2.getVipLevel(), "regular")) {
                dredgeVip.invoke(0);
            } else {
                User user3 = CommonInfo.INSTANCE.getUser();
                Intrinsics.checkNotNull(user3);
                if (Intrinsics.areEqual(user3.getVipLevel(), "silver")) {
                    dredgeVip.invoke(0);
                }
            }
            dismiss();
        });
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
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
