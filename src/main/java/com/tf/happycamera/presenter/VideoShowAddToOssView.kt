/*
 * Turns an OssUploadView into a function on Any: each call forwards the value to onDataWithType
 * along with the type string fixed at construction.
 */
package com.tf.happycamera.presenter

import app.view.OssUploadView

class VideoShowAddToOssView(private val view: OssUploadView, private val type: String) : (Any) -> Unit {
    override fun invoke(it: Any) {
        passVideoShowAdd(it)
    }

    private fun passVideoShowAdd(it: Any) {
        view.onDataWithType(it, type)
    }
}
