/*
 * Ignores the contents of each JsonData<PlayAiResult>, calls the view's onAiPlayStart with null
 * rather than a result, then returns false.
 */
package com.tf.happycamera.presenter

import app.view.AiResultView
import com.tf.happycamera.entity.common.PlayAiResult
import com.tf.happycamera.netreq.load.JsonData

class PictureMakeSettingPresenterMergePictureFace3(private val view: AiResultView) : Function1<JsonData<PlayAiResult>, Boolean> {

    override fun invoke(it: JsonData<PlayAiResult>): Boolean {
        view.onAiPlayStart(null)
        return false
    }
}
