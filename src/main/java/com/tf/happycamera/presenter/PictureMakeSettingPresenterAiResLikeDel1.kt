/*
 * Passes each received value, together with the like flag fixed at construction, to the view's
 * onTaskDone.
 */
package com.tf.happycamera.presenter

import app.view.AiResultView

class PictureMakeSettingPresenterAiResLikeDel1(private val view: AiResultView,
                                               private val like: Boolean) : Function1<Any, Unit> {

    override fun invoke(it: Any) {
        view.onTaskDone(it, like)
    }
}
