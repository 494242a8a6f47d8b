/*
 * Callback over JsonData<Boolean> that never reads its argument and always returns false.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.netreq.load.JsonData

class PictureMakeSettingPresenterQueryPayOrderResult3 : Function1<JsonData<Boolean>, Boolean> {

    override fun invoke(it: JsonData<Boolean>): Boolean {
        return false
    }
}
