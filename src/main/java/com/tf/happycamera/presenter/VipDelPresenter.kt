package com.tf.happycamera.presenter

import app.view.WithdrawView
import com.tf.happycamera.netreq.load.loadResult
import org.json.JSONObject

/**
 * The partner centre: the user and the paged withdrawal records.
 */
class VipDelPresenter : ApiPresenter() {

    fun loadUserInfo(view: WithdrawView) {
        api().userInfo().loadResult(bindLifecycle(), view, { view.onUserWithdraw(it) }, { false })
    }

    /**
     * The requested page is handed back with its records.
     */
    fun loadWithdrawRecords(page: Int, view: WithdrawView) {
        val js = JSONObject()
        try {
            js.put("page", page)
            // Pages are as large as the template lists'.
            js.put("size", AttiredItemPresenter.PAGE_SIZE)
        } catch (e: Exception) {
        }
        api().withdrawRecord(jsonBody(js)).loadResult(bindLifecycle(), view, { view.onWithdrawList(page, it) }, { false })
    }
}
