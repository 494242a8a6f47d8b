/*
 * A stateless singleton function object over JsonData<Any> responses; invoke passes each response
 * unchanged to a private handler and returns nothing.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.netreq.load.JsonData

object VideoShowDeleteResponseConsumer : (JsonData<Any>) -> Unit {
    override fun invoke(it: JsonData<Any>) {
        consumeVideoShowDeleteResponse(it)
    }

    private fun consumeVideoShowDeleteResponse(it: JsonData<Any>) {

    }
}
