/*
 * Turns a VipPayView into a function on an ArrayList of VipCont: each call hands the same list
 * instance to onVipPayList on the view.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.VipCont

import app.view.VipPayView

class VipPayListToVipPayView(private val view: VipPayView) : (ArrayList<VipCont>) -> Unit {
    override fun invoke(it: ArrayList<VipCont>) {
        passVipPayList(it)
    }

    private fun passVipPayList(it: ArrayList<VipCont>) {
        view.onVipPayList(it)
    }
}
