/*
 * Delivers a ResultState to a fragment along with whether it was a refresh.
 */
package app.base;

import com.tf.happycamera.netreq.callback.ResultState;

/**
 * 描述： FragmentCallback
 */
public interface FragmentCallback {
    void onResult(ResultState resultState, boolean isRefresh);
}
