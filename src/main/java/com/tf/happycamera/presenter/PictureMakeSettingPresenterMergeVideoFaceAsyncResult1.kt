/*
 * Forwards each PlayAiResult to the AiResultView's onAiPlayFinished, the non-null path matching
 * AsyncResult3's null call.
 */
package com.tf.happycamera.presenter

import app.view.AiResultView
import com.tf.happycamera.entity.common.PlayAiResult

class PictureMakeSettingPresenterMergeVideoFaceAsyncResult1(private val view: AiResultView) : Function1<PlayAiResult, Unit> {

    override fun invoke(it: PlayAiResult) {
        view.onAiPlayFinished(it)
    }
}
