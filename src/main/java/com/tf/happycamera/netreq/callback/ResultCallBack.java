package com.tf.happycamera.netreq.callback;

/**
 * Base callback. R only ties it to the observer's element type, and every method here is an empty
 * default.
 */
public class ResultCallBack<R> {

    /**
     * 请求执行完成后的UI
     *
     * @param state Result状态
     */
    public void onCompleted(ResultState state) {
    }

}
