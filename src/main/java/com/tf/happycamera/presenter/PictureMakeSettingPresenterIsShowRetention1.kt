/*
 * Forwards each Boolean it receives directly to the VipStateView's onVipFlag.
 */
package com.tf.happycamera.presenter

import app.view.VipStateView

class PictureMakeSettingPresenterIsShowRetention1(private val view: VipStateView) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        view.onVipFlag(it)
    }
}
