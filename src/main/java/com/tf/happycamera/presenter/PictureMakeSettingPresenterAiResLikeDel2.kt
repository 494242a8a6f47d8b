/*
 * Callback over JsonData<Any> whose invoke does nothing with its argument.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.netreq.load.JsonData

class PictureMakeSettingPresenterAiResLikeDel2 : Function1<JsonData<Any>, Unit> {

    override fun invoke(it: JsonData<Any>) {

    }
}
