/*
 * Callback over JsonData<VipPayInfo> with an empty invoke body; it reads nothing and changes
 * nothing.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.VipPayInfo
import com.tf.happycamera.netreq.load.JsonData

class PictureMakeSettingPresenterCreatePayOrder5 : Function1<JsonData<VipPayInfo>, Unit> {

    override fun invoke(it: JsonData<VipPayInfo>) {

    }
}
