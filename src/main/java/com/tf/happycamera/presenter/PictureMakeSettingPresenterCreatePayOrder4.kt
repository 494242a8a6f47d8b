/*
 * Forwards each VipPayInfo plus the payType given at construction to the VipPayView's
 * onVipPayResult method.
 */
package com.tf.happycamera.presenter

import app.view.VipPayView
import com.tf.happycamera.entity.common.VipPayInfo

class PictureMakeSettingPresenterCreatePayOrder4(private val view: VipPayView, private val payType: String) : Function1<VipPayInfo, Unit>{

    override fun invoke(it: VipPayInfo) {
        view.onVipPayResult(it, payType)
    }
}
