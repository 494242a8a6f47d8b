/*
 * Forwards each PlayAiResult to the AiResultView's onAiPlayStart, the non-null counterpart of
 * MergePictureFace3's null call.
 */
package com.tf.happycamera.presenter

import app.view.AiResultView
import com.tf.happycamera.entity.common.PlayAiResult

class PictureMakeSettingPresenterMergePictureFace1(private val view: AiResultView) : Function1<PlayAiResult, Unit> {

    override fun invoke(it: PlayAiResult) {
        view.onAiPlayStart(it)
    }
}
