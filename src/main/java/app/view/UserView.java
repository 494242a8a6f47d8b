/*
 * Callback extending FragmentCallback that delivers a User, an AppConfig, a UserToken and a
 * UserStayInfo through separate hooks.
 */
package app.view;

import com.tf.happycamera.entity.common.AppConfig;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.entity.common.UserStayInfo;
import com.tf.happycamera.entity.common.UserToken;

import app.base.FragmentCallback;

public interface UserView extends FragmentCallback {
    void onUser(User user);

    /**
     * @param appConfig APP配置
     */
    void onAppConfig(AppConfig appConfig);

    void onUserToken(UserToken userToken);

    void onStayInfo(UserStayInfo stayInfo);
}
