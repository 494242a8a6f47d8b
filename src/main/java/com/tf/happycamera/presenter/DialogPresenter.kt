package com.tf.happycamera.presenter

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import com.tf.happycamera.R

/**
 * Two-button confirm dialogs (icon, cancel and confirm texts, title, message). Each button hands
 * the dialog to its action, which dismisses it.
 */
object DialogPresenter {

    fun showConfirmDialog(
        icon: Int, cancelText: String, confirmText: String, title: String, message: String,
        context: Context, resources: Resources,
        close: (DialogInterface) -> Unit, confirm: (DialogInterface) -> Unit
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setNegativeButton(cancelText) { dialog, _ -> close(dialog) }
            .setPositiveButton(confirmText) { dialog, _ -> confirm(dialog) }
        // 0 means no icon.
        if (icon != 0) {
            builder.setIcon(icon)
        }
        val dialog = builder.create()
        dialog.show()
        // getButton returns the buttons only after show(), so the recolouring must stay below it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(resources.getColor(R.color.text_minor))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(resources.getColor(R.color.colorPrimary))
        return dialog
    }

    /**
     * The same dialog as showConfirmDialog under another name.
     */
    fun showCommonDialog(
        icon: Int, cancelText: String, confirmText: String, title: String, message: String,
        context: Context, resources: Resources,
        close: (DialogInterface) -> Unit, confirm: (DialogInterface) -> Unit
    ) = showConfirmDialog(icon, cancelText, confirmText, title, message, context, resources, close, confirm)

    /**
     * The same dialog as showConfirmDialog under another name.
     */
    fun showDialog(
        icon: Int, cancelText: String, confirmText: String, title: String, message: String,
        context: Context, resources: Resources,
        close: (DialogInterface) -> Unit, confirm: (DialogInterface) -> Unit
    ) = showConfirmDialog(icon, cancelText, confirmText, title, message, context, resources, close, confirm)
}
