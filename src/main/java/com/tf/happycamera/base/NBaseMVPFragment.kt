/*
 * Base fragment that ties a presenter's lifetime to the fragment and handles loading feedback.
 * initPresenter runs in onCreate and the presenter is detached in onDestroy. showLoading opens a
 * non-cancelable dialog. hideLoading and onResult close it unless AppConfig2.isVipShown is set.
 * onResult can also switch the loadingCallback page, then passes the state to onStateChanged for
 * subclasses.
 */
package com.tf.happycamera.base

import android.os.Bundle
import android.util.Log
import android.view.View
import app.base.BaseFragment
import app.base.BasePresenter
import app.base.FragmentCallback
import app.base.loadsir.LoadService
import app.dialog.LoadingDialog
import app.util.AppConfig2
import com.tf.happycamera.netreq.callback.NoNetCallBack
import com.tf.happycamera.netreq.callback.ResultState
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * MVP 基础 Fragment：封装加载框与请求状态处理
 */

abstract class NBaseMVPFragment<P : BasePresenter, V : FragmentCallback> : BaseFragment(),
    FragmentCallback {
    /**
     * Null unless a subclass assigns it in initPresenter; only then is detachView called in
     * onDestroy.
     */
    var presenter: P? = null

    protected var loadingCallback: LoadService<Any>? = null

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Reset to 1 in onDestroy.
     */
    var loadState = 1
    /**
     * Built on first use with the context of that moment, so it needs the fragment to be attached.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(context) }

    /**
     * Sets the presenter; runs in onCreate, before the view and initViews.
     */
    open fun initPresenter() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadState = 1
        presenter?.detachView()
    }

    open fun getStateLayout(): RefreshLayout?  {return null}

    /**
     * 显示加载。
     */
    open fun showLoading() {
        loadingDialog.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
            // Repeated calls do not reopen a dialog that is already showing, and nothing is shown
            // while AppConfig2.isVideoReady is true.
            if (!it.isShowing && !AppConfig2.isVideoReady) {
                it.startAutoDismiss()
                it.show()
            }
        }
    }

    /**
     * 隐藏加载。
     */
    open fun hideLoading() {
        // The dialog stays open while AppConfig2.isVipShown is true.
        if (!AppConfig2.isVipShown && loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
    }

    /**
     * 根据请求出错，返回的不同状态，来处理
     * 子类复写该方法，可以统一处理，也可单独处理
     */
    override fun onResult(state: ResultState,showState: Boolean) {
        Log.i("DDDD", "DDD::stateggg::" + state)
        if (!AppConfig2.isVipShown && loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
        // With showState false, or loadingCallback null, the page is left unchanged, but the
        // dialog is still closed and onStateChanged still runs. States other than success and
        // no-net also leave the page as it is.
        if (showState) {
            if (loadingCallback != null) {
                when (state) {
                    ResultState.STATE_SUCCESS -> {
                        loadingCallback!!.showSuccess()
                    }
                    ResultState.STATE_NO_NET -> {
                        loadingCallback!!.showCallback(NoNetCallBack::class.java)
                    }
                    else -> {
                    }
                }
            }
        }
        onStateChanged(state)
    }

    open fun onStateChanged(state: ResultState) {

    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cached views when the view is destroyed so they are not held after it.
        this.clearViewCache()
    }
}
