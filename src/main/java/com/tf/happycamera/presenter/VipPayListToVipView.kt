/*
 * Turns a VipView into a function on an ArrayList of VipCont: each call hands the same list
 * instance to onVipList on the view.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.VipCont

import app.view.VipView

class VipPayListToVipView(private val view: VipView) : (ArrayList<VipCont>) -> Unit {
    override fun invoke(it: ArrayList<VipCont>) {
        passVipPayList(it)
    }

    private fun passVipPayList(it: ArrayList<VipCont>) {
        view.onVipList(it)
    }
}
