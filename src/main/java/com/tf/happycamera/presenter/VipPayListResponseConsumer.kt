/*
 * A stateless singleton function object that takes a JsonData wrapping an ArrayList of VipCont;
 * invoke passes each response unchanged to a private handler and returns nothing.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.VipCont
import com.tf.happycamera.netreq.load.JsonData

object VipPayListResponseConsumer : (JsonData<ArrayList<VipCont>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<VipCont>>) {
        consumeVipPayListResponse(it)
    }

    private fun consumeVipPayListResponse(it: JsonData<ArrayList<VipCont>>) {

    }
}
