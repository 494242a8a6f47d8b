/*
 * Callback extending FragmentCallback for user token save, load and typed results, plus typed
 * JsonData loading.
 */
package app.view;

import com.tf.happycamera.entity.common.UserToken;
import com.tf.happycamera.netreq.load.JsonData;

import app.base.FragmentCallback;

public interface TokenView extends FragmentCallback {
    void onTokenSaved(UserToken userToken);

    void onTokenLoaded(UserToken userToken);

    void onTokenResult(String type, UserToken userToken);

    void onJsonLoaded(String type, JsonData<Object> jsonData);
}
