/*
 * A stateless singleton predicate over JsonData<Any> responses that returns false for every input.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.netreq.load.JsonData

object VideoShowAddResponseFilter : (JsonData<Any>) -> Boolean {
    override fun invoke(it: JsonData<Any>): Boolean {
        return false
    }
}
