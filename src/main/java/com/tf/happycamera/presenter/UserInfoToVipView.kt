/*
 * Turns a VipView into a function on User: each call forwards the user to onUserInfo on the view
 * fixed at construction.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.User

import app.view.VipView

class UserInfoToVipView(private val view: VipView) : (User) -> Unit {
    override fun invoke(it: User) {
        passUserInfo(it)
    }

    private fun passUserInfo(it: User) {
        view.onUserInfo(it)
    }
}
