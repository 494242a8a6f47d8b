/*
 * A stateless singleton over JsonData<Any> responses; invoke passes each response unchanged to a
 * private handler and returns nothing.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.netreq.load.JsonData

object RetentionResponseConsumer : (JsonData<Any>) -> Unit {
    override fun invoke(it: JsonData<Any>) {
        consumeRetentionResponse(it)
    }

    private fun consumeRetentionResponse(it: JsonData<Any>) {

    }
}
