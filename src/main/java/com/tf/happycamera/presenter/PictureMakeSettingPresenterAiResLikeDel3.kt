/*
 * Callback over JsonData<Any> that ignores its argument and always returns false.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.netreq.load.JsonData

class PictureMakeSettingPresenterAiResLikeDel3 : Function1<JsonData<Any>, Boolean> {

    override fun invoke(it: JsonData<Any>): Boolean {
        return false
    }
}
