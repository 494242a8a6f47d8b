/*
 * Turns an OssUploadView into a function on Boolean: each call forwards the value unchanged to
 * onBoughtState on the view.
 */
package com.tf.happycamera.presenter

import app.view.OssUploadView

class VideoHasBoughtToOssView(private val view: OssUploadView) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        passVideoHasBought(it)
    }

    private fun passVideoHasBought(it: Boolean) {
        view.onBoughtState(it)
    }
}
