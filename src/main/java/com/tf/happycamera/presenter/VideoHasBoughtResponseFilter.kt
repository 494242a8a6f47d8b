/*
 * A stateless singleton predicate over JsonData<Boolean> responses that returns false for every
 * input.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.netreq.load.JsonData

object VideoHasBoughtResponseFilter : (JsonData<Boolean>) -> Boolean {
    override fun invoke(it: JsonData<Boolean>): Boolean {
        return false
    }
}
