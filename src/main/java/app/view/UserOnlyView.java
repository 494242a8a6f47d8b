/*
 * FragmentCallback extension with a single hook that receives a User.
 */
package app.view;

import com.tf.happycamera.entity.common.User;

import app.base.FragmentCallback;

public interface UserOnlyView extends FragmentCallback {
    void onUserOnly(User user);
}
