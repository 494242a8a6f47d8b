/*
 * Base RxJava Observer for network requests that registers each subscription in a shared
 * CompositeDisposable and turns errors into a ResultState for the callback. Subclasses supply
 * onNext. onError classifies the throwable, may show a hint toast, then calls onCompleted once.
 * The showHintToast flag only gates the toasts here, never the state passed on.
 */
package com.tf.happycamera.netreq.callback;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class ResultObserver<R, C extends ResultCallBack<? super R>> implements Observer<R> {

    public ResultObserver(CompositeDisposable disposables, C callBack, boolean showHintToast) {
        this.disposables = disposables;
        this.callBack = callBack;
        this.showHintToast = showHintToast;

    }

    private CompositeDisposable disposables;
    private C callBack;
    private boolean showHintToast;

    public final C getCallBack() {
        return this.callBack;
    }

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public final boolean getShowHintToast() {
        return this.showHintToast;
    }

    public final void setCallBack(C callBack) {
        this.callBack = callBack;
    }

    public final void setDisposables(CompositeDisposable compositeDisposable) {
        this.disposables = compositeDisposable;
    }

    public final void setShowHintToast(boolean showHintToast) {
        this.showHintToast = showHintToast;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Adding to the composite lets its owner cancel the request by clearing or disposing it; a
        // null composite makes this throw.
        this.disposables.add(disposable);
    }

    @Override
    public void onError(Throwable e) {
        Log.i("NETR-onError", "" + e.getMessage());
        // This is the default for any throwable not matched below, including socket timeouts, HTTP
        // errors and JSON parse failures, which only add a toast.
        ResultState stateService = ResultState.STATE_SERVICE_ERROR;
        // ConnectException is a SocketException, so it would match either way;
        // SocketTimeoutException is not, so it falls to the next branch and keeps the
        // service-error state.
        if ((e instanceof TimeoutException) || (e instanceof ConnectException) || (e instanceof NetworkErrorException) || (e instanceof SocketException) || (e instanceof UnknownHostException)) {
            stateService = ResultState.STATE_NO_NET;
        } else if (e instanceof SocketTimeoutException) {
            if (this.showHintToast) {
                ToastUtils.showToast("\u60a8\u7684\u7f51\u7edc\u5f31\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5~");
            }
        } else if (e instanceof HttpException) {
            // Only a 404 status shows a toast; other HTTP codes stay silent.
            if (this.showHintToast && ((HttpException) e).code() == 404) {
                ToastUtils.showToast("\u8bf7\u7a0d\u5019\u518d\u8bd5~");
            }
        } else if (e instanceof JsonSyntaxException) {
            if (this.showHintToast) {
                ToastUtils.showToast("\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
        }
        C callBack = this.callBack;
        if (callBack != null) {
            callBack.onCompleted(stateService);
        }
    }
}
