/*
 * Callback over JsonData<Boolean> with an empty invoke body and no effect.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.netreq.load.JsonData

class PictureMakeSettingPresenterQueryPayOrderResult2 : Function1<JsonData<Boolean>, Unit> {

    override fun invoke(it: JsonData<Boolean>) {

    }
}
