/*
 * Callback extending FragmentCallback for a VIP item list, a User and VIP pay info with its pay
 * code.
 */
package app.view;

import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.entity.common.VipCont;
import com.tf.happycamera.entity.common.VipPayInfo;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface VipView extends FragmentCallback {
    void onVipList(ArrayList<VipCont> vipCont);

    void onUserInfo(User user);

    void onVipPayInfo(VipPayInfo vipPayInfo, String payCode);
}
