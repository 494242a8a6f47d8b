/*
 * A stateless singleton function object over JsonData<Boolean> responses; invoke passes each
 * response unchanged to a private handler and returns nothing.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.netreq.load.JsonData

object VideoHasBoughtResponseConsumer : (JsonData<Boolean>) -> Unit {
    override fun invoke(it: JsonData<Boolean>) {
        consumeVideoHasBoughtResponse(it)
    }

    private fun consumeVideoHasBoughtResponse(it: JsonData<Boolean>) {

    }
}
