/*
 * Turns a RawDataView into a function on Any: each call forwards the value unchanged to onRawData
 * on the view fixed at construction.
 */
package com.tf.happycamera.presenter

import app.view.RawDataView

class VideoShowDeleteToRawView(private val view: RawDataView) : (Any) -> Unit {
    override fun invoke(it: Any) {
        passVideoShowDelete(it)
    }

    private fun passVideoShowDelete(it: Any) {
        view.onRawData(it)
    }
}
