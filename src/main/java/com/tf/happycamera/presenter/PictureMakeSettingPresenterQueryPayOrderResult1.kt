/*
 * Forwards each Boolean it receives directly to the VipPayView's onVipPayFlag method.
 */
package com.tf.happycamera.presenter

import app.view.VipPayView

class PictureMakeSettingPresenterQueryPayOrderResult1(private val view: VipPayView) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        view.onVipPayFlag(it)
    }
}
