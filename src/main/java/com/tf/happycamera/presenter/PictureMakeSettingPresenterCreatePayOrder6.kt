/*
 * Callback over JsonData<VipPayInfo> that ignores its input and returns the constant false every
 * time.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.VipPayInfo
import com.tf.happycamera.netreq.load.JsonData

class PictureMakeSettingPresenterCreatePayOrder6 : Function1<JsonData<VipPayInfo>, Boolean> {

    override fun invoke(it: JsonData<VipPayInfo>): Boolean {
        return false
    }
}
