/*
 * Turns an OssUploadView into a function on OOSToken: each call hands the token to onOssToken on
 * the view fixed at construction.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.OOSToken

import app.view.OssUploadView

class StsTokenToOssView(private val view: OssUploadView) : (OOSToken) -> Unit {
    override fun invoke(it: OOSToken) {
        passStsToken(it)
    }

    private fun passStsToken(it: OOSToken) {
        view.onOssToken(it)
    }
}
