/*
 * A stateless singleton shaped like StsTokenResponseConsumer: invoke passes each
 * JsonData<OOSToken> unchanged to its own private handler and returns nothing.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.netreq.load.JsonData

/**
 * 消费消息响应
 */
object StsTokenRetryResponseConsumer : (JsonData<OOSToken>) -> Unit {
    override fun invoke(it: JsonData<OOSToken>) {
        consumeStsTokenResponse(it)
    }

    private fun consumeStsTokenResponse(it: JsonData<OOSToken>) {

    }
}
