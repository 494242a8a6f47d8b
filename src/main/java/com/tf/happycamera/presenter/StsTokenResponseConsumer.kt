/*
 * A stateless singleton function object that takes a JsonData wrapping an OOSToken; invoke passes
 * each response unchanged to a private handler and returns nothing.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.netreq.load.JsonData

object StsTokenResponseConsumer : (JsonData<OOSToken>) -> Unit {
    override fun invoke(it: JsonData<OOSToken>) {
        consumeStsTokenResponse(it)
    }

    private fun consumeStsTokenResponse(it: JsonData<OOSToken>) {

    }
}
