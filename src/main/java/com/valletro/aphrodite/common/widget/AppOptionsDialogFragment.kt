package com.valletro.aphrodite.common.widget

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.DialogInterface
import android.os.Bundle

/**
 * 选项弹窗：点选一项回调其位置，取消时回调 -1
 */
class AppOptionsDialogFragment : DialogFragment() {

    interface OnOptionsClickListener {
        fun onOptionClick(df: AppOptionsDialogFragment, requestId: Int, item: String, position: Int)
    }

    private var requestId = 0
    private var options: Array<String> = emptyArray()
    private var listener: OnOptionsClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setItems(options) { _, which -> listener?.onOptionClick(this, requestId, options[which], which) }
            .create()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onOptionClick(this, requestId, "", -1)
    }

    companion object {
        fun show(fm: FragmentManager, requestId: Int, options: Array<String>, listener: OnOptionsClickListener) {
            val df = AppOptionsDialogFragment()
            df.requestId = requestId
            df.options = options
            df.listener = listener
            df.show(fm, "AppOptionsDialogFragment")
        }
    }
}
