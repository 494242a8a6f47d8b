/*
 * A stateless singleton function object that takes a JsonData wrapping an ArrayList of
 * AttiredManagerItem; invoke passes each response unchanged to a private handler and returns
 * nothing.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.AttiredManagerItem
import com.tf.happycamera.netreq.load.JsonData

object UserShowListResponseConsumer : (JsonData<ArrayList<AttiredManagerItem>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<AttiredManagerItem>>) {
        consumeUserShowListResponse(it)
    }

    private fun consumeUserShowListResponse(it: JsonData<ArrayList<AttiredManagerItem>>) {

    }
}
