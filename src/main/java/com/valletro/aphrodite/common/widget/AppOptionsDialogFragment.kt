/*
 * Shows a list dialog of option strings and reports the tapped option to one listener, or reports
 * a cancel as an empty item at position -1. The companion show() is the entry point: it sets the
 * options and listener on a new fragment before showing it.
 */
package com.valletro.aphrodite.common.widget

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.DialogInterface
import android.os.Bundle

class AppOptionsDialogFragment : DialogFragment() {

    interface OnOptionsClickListener {
        fun onOptionClick(df: AppOptionsDialogFragment, requestId: Int, item: String, position: Int)
    }

    /**
     * Every callback carries 0 as its requestId.
     */
    private val requestId = 0
    /**
     * Options and listener live only in fields, not in the arguments Bundle, so a fragment the
     * system recreates starts with no options and no listener.
     */
    private var options: Array<String> = emptyArray()
    private var listener: OnOptionsClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setItems(options) { _, which -> listener?.onOptionClick(this, requestId, options[which], which) }
            .create()

    override fun onCancel(dialog: DialogInterface) {
        listener?.onOptionClick(this, requestId, "", -1)
    }

    companion object {
        fun show(fm: FragmentManager, options: Array<String>, listener: OnOptionsClickListener) {
            val df = AppOptionsDialogFragment()
            df.options = options
            df.listener = listener
            df.show(fm, "AppOptionsDialogFragment")
        }
    }
}
