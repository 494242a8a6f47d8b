/*
 * Callback extending FragmentCallback that receives a User and a withdraw record list paired with
 * a count.
 */
package app.view;

import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.entity.common.WithdrawRecord;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface WithdrawView extends FragmentCallback {
    void onUserWithdraw(User user);

    void onWithdrawList(int count, ArrayList<WithdrawRecord> list);
}
