/*
 * A stateless singleton predicate over JsonData<ArrayList<VipCont>> responses; invoke returns
 * false for every response, whatever the list holds.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.VipCont
import com.tf.happycamera.netreq.load.JsonData

object VipPayListResponseFilter : (JsonData<ArrayList<VipCont>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<VipCont>>): Boolean {
        return false
    }
}
