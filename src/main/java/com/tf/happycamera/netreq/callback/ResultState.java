/*
 * Outcome values the observers pass to ResultCallBack.onCompleted.
 */
package com.tf.happycamera.netreq.callback;

public enum ResultState {
    STATE_UNKNOWN,
    STATE_SUCCESS,
    STATE_FAIL,
    STATE_NO_NET,
    STATE_SERVICE_ERROR
}
