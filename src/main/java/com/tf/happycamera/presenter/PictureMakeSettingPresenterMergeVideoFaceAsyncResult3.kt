/*
 * Calls onAiPlayFinished(null) on the view only when the JsonData code is 400, returning false in
 * every case.
 */
package com.tf.happycamera.presenter

import app.view.AiResultView
import com.tf.happycamera.entity.common.PlayAiResult
import com.tf.happycamera.netreq.load.JsonData

class PictureMakeSettingPresenterMergeVideoFaceAsyncResult3(private val view: AiResultView) : Function1<JsonData<PlayAiResult>, Boolean> {

    override fun invoke(it: JsonData<PlayAiResult>): Boolean {
        // Any other code, such as 200 or 500, skips the view call entirely.
        if (it.code == 400) {
            view.onAiPlayFinished(null)
        }
        return false
    }
}
