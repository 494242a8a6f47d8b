/*
 * These extension functions run an Observable of JsonData on the IO scheduler and deliver the
 * results on the Android main thread. Results pass through a JsonDataObserver into a
 * JsonDataCallBack built from the caller's lambdas. Every public variant handles failure the same
 * way: it clears AppConfig2.isFirstRun, posts ADLoadingEvent(1) on the default EventBus, then
 * returns what the caller's onFail returns. On completion, each variant passes the ResultState and
 * showState to the optional FragmentCallback. The variants differ in whether they also report that
 * state, expose the whole JsonData, or log.
 */
package com.tf.happycamera.netreq.load

import android.util.Log
import app.base.FragmentCallback
import app.util.AppConfig2
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.netreq.callback.ResultState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

private fun <T> Observable<JsonData<T>>.loadJsonData(
    disposables: CompositeDisposable?,
    callBack: JsonDataCallBack<T>,
    showHintToast: Boolean = true
){
    // subscribeOn comes before observeOn, so the request runs on an IO thread while the callbacks
    // run on the main thread, where the lambdas may touch views.
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            JsonDataObserver(
                disposables,
                callBack,
                showHintToast
            )
        )
}

fun <T> Observable<JsonData<T>>.loadResult(
    disposables: CompositeDisposable,
    view: FragmentCallback?,
    onSuccess: (data: T) -> Unit,
    onFail: (data: JsonData<T>) -> Boolean,
    showState: Boolean = true,
    showHintToast: Boolean = true
){
    val jsonDataObservable = this

    jsonDataObservable.loadJsonData(
        disposables,
        object : JsonDataCallBack<T>() {
            override fun onSuccess(data: T) {
                onSuccess.invoke(data)
            }

            // The side effects run before the caller's onFail, so they happen whatever the caller
            // returns.
            override fun onFail(data: JsonData<T>): Boolean {
                AppConfig2.isFirstRun = false

                EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
                return onFail.invoke(data)
            }

            override fun onCompleted(state: ResultState) {
                view?.onResult(state, showState)
            }
        }, showHintToast
    )
}

/**
 * This works like the first loadResult but also passes the final ResultState to loadReqState after
 * the view has been notified.
 */
fun <T> Observable<JsonData<T>>.loadResult(
    disposables: CompositeDisposable,
    view: FragmentCallback?,
    loadReqState: (state: ResultState) -> Unit, //数据请求结束时的state
    onSuccess: (data: T) -> Unit,
    onFail: (data: JsonData<T>) -> Boolean,
    showState: Boolean = true,
    showHintToast: Boolean = true
){
    val jsonDataObservable = this

    jsonDataObservable.loadJsonData(
        disposables,
        object : JsonDataCallBack<T>() {
            override fun onSuccess(data: T) {
                onSuccess.invoke(data)
            }

            override fun onFail(data: JsonData<T>): Boolean {
                AppConfig2.isFirstRun = false

                EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
                return onFail.invoke(data)
            }

            override fun onCompleted(state: ResultState) {
                view?.onResult(state, showState)
                loadReqState(state)
            }
        }, showHintToast
    )
}

/**
 * 思想跟loadResult一样，只不过使用JsonData做获取数据对象，开放更多的自定义
 */
fun <T> Observable<JsonData<T>>.loadResultJD(
    disposables: CompositeDisposable,
    view: FragmentCallback?,
    onSuccess: (data: T) -> Unit,
    onSuccessJD: (data: JsonData<T>) -> Unit,
    onFail: (data: JsonData<T>) -> Boolean,
    showState: Boolean = true,
    showHintToast: Boolean = true
){
    val jsonDataObservable = this

    jsonDataObservable.loadJsonData(
        disposables,
        object : JsonDataCallBack<T>() {
            override fun onSuccess(data: T) {
                if (AppConfig2.debug) Log.d("HttpLog=====", "解密之后的data=$data")
                onSuccess.invoke(data)
            }

            // This overload receives the whole JsonData rather than the unwrapped data, and it
            // forwards it to onSuccessJD.
            override fun onSuccess(data: JsonData<T>) {
                onSuccessJD.invoke(data)
            }

            override fun onFail(data: JsonData<T>): Boolean {
                Log.e("HttpLog=====", "Http解析失败  data=$data")
                AppConfig2.isFirstRun = false

                EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
                return onFail.invoke(data)
            }

            override fun onCompleted(state: ResultState) {
                view?.onResult(state, showState)
                // This is a reference comparison with STATE_SUCCESS: any other state is logged
                // after the view has been told.
                if (state !== ResultState.STATE_SUCCESS) {
                    Log.e("HttpLog=====", "HttpOnCompleted  state=$state")
                }
            }
        }, showHintToast
    )
}
