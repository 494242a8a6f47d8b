/*
 * Forwards each PlayAiResult it receives to the AiResultView's onAiPlayFailed method without
 * changing it.
 */
package com.tf.happycamera.presenter

import app.view.AiResultView
import com.tf.happycamera.entity.common.PlayAiResult

class PictureMakeSettingPresenterMergeVideoFace1(private val view: AiResultView) : Function1<PlayAiResult, Unit> {

    override fun invoke(it: PlayAiResult) {
        view.onAiPlayFailed(it)
    }
}
