/*
 * Shows a short toast through the application context, so callers need no Activity.
 */
package com.valletro.aphrodite.common.base

import android.widget.Toast
import com.valletro.aphrodite.App

object ToastUtils {
    fun show(text: String) {
        Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show()
    }
}
