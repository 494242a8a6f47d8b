/*
 * A stateless singleton function object over JsonData<User> responses; invoke passes each response
 * unchanged to a private handler and returns nothing.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.User
import com.tf.happycamera.netreq.load.JsonData

object UserInfoResponseConsumer : (JsonData<User>) -> Unit {
    override fun invoke(it: JsonData<User>) {
        consumeUserInfoResponse(it)
    }

    private fun consumeUserInfoResponse(it: JsonData<User>) {

    }
}
