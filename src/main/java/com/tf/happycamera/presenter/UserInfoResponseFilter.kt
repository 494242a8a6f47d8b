/*
 * A stateless singleton predicate over JsonData<User> responses that returns false for every
 * input.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.User
import com.tf.happycamera.netreq.load.JsonData

object UserInfoResponseFilter : (JsonData<User>) -> Boolean {
    override fun invoke(it: JsonData<User>): Boolean {
        return false
    }
}
