/*
 * Observer for JsonData envelopes that routes success to the callback's onSuccess overloads and
 * failure through onFail. The base hint-toast flag always starts true, and here it gates the
 * success onCompleted call. The constructor's flag is kept as showToastFlag, which gates the
 * failure toast.
 */
package com.tf.happycamera.netreq.load;

import com.tf.happycamera.netreq.callback.ResultObserver;
import com.tf.happycamera.netreq.callback.ResultState;

import app.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JsonDataObserver<T> extends ResultObserver<JsonData<T>, JsonDataCallBack<T>> {
    public JsonDataObserver(CompositeDisposable disposables, JsonDataCallBack<T> callBack, boolean showHintToastFlag) {
        super(disposables, callBack, true);
        this.showToastFlag = showHintToastFlag;
    }

    private boolean showToastFlag;

    public final boolean getShowToastFlag() {
        return this.showToastFlag;
    }

    public final void setShowToastFlag(boolean showToastFlag) {
        this.showToastFlag = showToastFlag;
    }

    @Override
    public void onNext(JsonData<T> jsonData) {
        if (jsonData.isSuccess()) {
            if (getShowHintToast()) {
                JsonDataCallBack<T> callBack = getCallBack();
                if (callBack != null) {
                    callBack.onCompleted(ResultState.STATE_SUCCESS);
                }
            }
            // A successful envelope with null data reaches no onSuccess overload, only the
            // optional STATE_SUCCESS completion.
            if (jsonData.getData() != null) {
                JsonDataCallBack<T> dataCallBack = getCallBack();
                if (dataCallBack != null) {
                    T data = jsonData.getData();
                    // The unwrapped-data overload runs before the whole-envelope overload, so a
                    // callback overriding both sees them in that order.
                    dataCallBack.onSuccess(data);
                }
                JsonDataCallBack<T> jsonCallBack = getCallBack();
                if (jsonCallBack != null) {
                    jsonCallBack.onSuccess(jsonData);
                    return;
                }
                return;
            }
            return;
        }
        JsonDataCallBack<T> failCallBack = getCallBack();
        boolean onFail = failCallBack != null ? failCallBack.onFail(jsonData) : false;
        JsonDataCallBack<T> completeCallBack = getCallBack();
        // When onFail returns true nothing else happens; otherwise the callback gets STATE_FAIL
        // and, if showToastFlag is set, the server message is shown as a toast.
        if (!onFail) {
            if (completeCallBack != null) {
                completeCallBack.onCompleted(ResultState.STATE_FAIL);
            }
            if (this.showToastFlag) {
                ToastUtils.showToast(jsonData.getMessage());
            }
        }
    }

    /**
     * When mask has its 4 bit set, the passed flag is ignored and showToastFlag becomes true.
     */
    public JsonDataObserver(CompositeDisposable compositeDisposable, JsonDataCallBack jsonDataCallBack, boolean showHintToastFlag, int mask, DefaultConstructorMarker marker) {
        this(compositeDisposable, jsonDataCallBack, (mask & 4) != 0 ? true : showHintToastFlag);
    }
}
