/*
 * A stateless singleton predicate over JsonData<ArrayList<AttiredManagerItem>> responses; invoke
 * returns false for every response, whatever the list holds.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.AttiredManagerItem
import com.tf.happycamera.netreq.load.JsonData

object UserShowListResponseFilter : (JsonData<ArrayList<AttiredManagerItem>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<AttiredManagerItem>>): Boolean {
        return false
    }
}
