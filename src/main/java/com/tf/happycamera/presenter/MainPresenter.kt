package com.tf.happycamera.presenter

import android.app.Activity
import app.download.ProgressListener
import app.util.AppConfig2
import app.view.TaskView
import com.tf.happycamera.install.download.DownloadUtil
import com.tf.happycamera.netreq.load.loadResult
import com.tf.happycamera.utils.CommonInfo

/**
 * The main screen's jobs: silver upgrade, the app update download, the refund-gift deadline
 * (pay/canBack, pay/markCanBack) and the user refresh.
 */
class MainPresenter : ApiPresenter() {

    fun changeVipToSilver(view: TaskView) {
        api().vipChangeToSilver().loadResult(bindLifecycle(), view, { view.onTaskData(it) }, { false })
    }

    /** Progress goes to onTaskCount, the saved apk to onTaskPath, an error to onTaskMessage. */
    fun downloadApk(activity: Activity, appUrl: String, view: TaskView) {
        // Start and finish are ignored, so the view learns the end only through onTaskPath or
        // onTaskMessage; the download is tied to the presenter lifecycle.
        DownloadUtil(object : ProgressListener {
            override fun onStart() {
            }

            override fun onProgress(progress: Int) {
                view.onTaskCount(progress)
            }

            override fun onSuccess(filePath: String) {
                view.onTaskPath(filePath)
            }

            override fun onError(errorMsg: String) {
                view.onTaskMessage(errorMsg)
            }

            override fun onFinish() {
            }
        }).downloadApk(activity, appUrl, bindLifecycle())
    }

    /**
     * Keeps the local gift flag in step with the server: a deadline above 0 means the refund gift
     * was already granted. The view, when given, gets the deadline as onTick type 0.
     */
    fun queryGiftRefundTime(view: TaskView?) {
        api().payCanBack().loadResult(bindLifecycle(), view, {
            // A deadline of 0 or below clears the flag, so every answer resets the local state;
            // with a null view only the flag changes.
            CommonInfo.setShowGoodGiftFromHeaven(it > 0)
            view?.onTick(it, 0)
        }, { false }, false, false)
    }

    /**
     * The same endpoint as queryGiftRefundTime, leaving the flag alone; type is handed back to
     * tell callers' requests apart.
     */
    fun queryPayCanBack(view: TaskView, type: Int) {
        api().payCanBack().loadResult(bindLifecycle(), view, { view.onTick(it, type) }, { false })
    }

    fun queryPayCanBackVip(view: TaskView) {
        api().payCanBack().loadResult(bindLifecycle(), view, { view.onTaskTime(it) }, { false })
    }

    fun refreshUserInfo(view: TaskView) {
        // Only stores the user as JSON; no view method is called on success.
        api().userInfo().loadResult(bindLifecycle(), view, { CommonInfo.setUser(AppConfig2.toJson(it)) }, { false })
    }

    fun submitMarkCanBack(view: TaskView, type: Int) {
        api().markCanBack().loadResult(bindLifecycle(), view, { view.onTaskDataCode(it, type) }, { false })
    }
}
