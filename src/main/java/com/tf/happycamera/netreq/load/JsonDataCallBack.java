/*
 * Callback for JsonData responses; onFail returning true tells JsonDataObserver the failure is
 * handled and suppresses its default reporting.
 */
package com.tf.happycamera.netreq.load;

import com.tf.happycamera.netreq.callback.ResultCallBack;

public abstract class JsonDataCallBack<T> extends ResultCallBack<JsonData<T>> {

    public boolean onFail(JsonData<T> data) {
        return false;
    }

    public void onSuccess(JsonData<T> data) {
    }

    public void onSuccess(T data) {
    }
}
