/*
 * Turns a RawDataView into a function on an ArrayList of AttiredManagerItem: each call passes the
 * constant 1 and the same list instance to onManagerItems on the view fixed at construction.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.AttiredManagerItem

import app.view.RawDataView

class UserShowListToRawView(private val view: RawDataView) : (ArrayList<AttiredManagerItem>) -> Unit {
    override fun invoke(it: ArrayList<AttiredManagerItem>) {
        passUserShowList(it)
    }

    private fun passUserShowList(it: ArrayList<AttiredManagerItem>) {
        view.onManagerItems(1, it)
    }
}
