/*
 * A stateless singleton function object over JsonData<Any> responses; invoke passes each response
 * unchanged to a private handler.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.netreq.load.JsonData

object VideoShowAddResponseConsumer : (JsonData<Any>) -> Unit {
    override fun invoke(it: JsonData<Any>) {
        consumeVideoShowAddResponse(it)
    }

    private fun consumeVideoShowAddResponse(it: JsonData<Any>) {

    }
}
