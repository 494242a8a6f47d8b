/*
 * Forwards each VipPayInfo, with the payType string fixed at construction, to the view's
 * onVipPayInfo.
 */
package com.tf.happycamera.presenter

import app.view.VipView
import com.tf.happycamera.entity.common.VipPayInfo

class PictureMakeSettingPresenterCreatePayOrder1(private val view: VipView, private val payType: String) : Function1<VipPayInfo, Unit> {

    override fun invoke(it: VipPayInfo) {
        view.onVipPayInfo(it, payType)
    }
}
