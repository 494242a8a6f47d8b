/*
 * A stateless singleton shaped like VipPayListResponseConsumer: invoke passes each JsonData
 * wrapping an ArrayList of VipCont unchanged to its own private handler.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.VipCont
import com.tf.happycamera.netreq.load.JsonData

object VipPayListRetryResponseConsumer : (JsonData<ArrayList<VipCont>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<VipCont>>) {
        consumeVipPayListResponse(it)
    }

    private fun consumeVipPayListResponse(it: JsonData<ArrayList<VipCont>>) {

    }
}
