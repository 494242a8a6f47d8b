/*
 * Dialog button listener that only dismisses its dialog; the non-null assertion throws if the
 * dialog argument is ever null.
 */
package com.tf.happycamera.ui.activity

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        dialogInterface!!.dismiss()
    }
}
