/*
 * FragmentCallback extension that receives a User.
 */
package app.view;

import com.tf.happycamera.entity.common.User;

import app.base.FragmentCallback;

public interface UserInfoView extends FragmentCallback {
    void onUserInfo(User user);
}
