/*
 * Callback extending FragmentCallback for a VIP item list and a pay result with its code. An
 * optional flag hook defaults to a no-op, and an empty static helper mirrors it.
 */
package app.view;

import com.tf.happycamera.entity.common.VipCont;
import com.tf.happycamera.entity.common.VipPayInfo;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface VipPayView extends FragmentCallback {
    /**
     * VIP列表
     */
    void onVipPayList(ArrayList<VipCont> vipCont);

    void onVipPayResult(VipPayInfo vipPayInfo, String payCode);

    default void onVipPayFlag(boolean result) {}

    final class VipPayViewDefaults {
        public static void onVipPayFlagDefault(VipPayView _this, boolean data) {
        }
    }
}
