package com.valletro.aphrodite.common.router

import android.content.Intent
import android.net.Uri
import com.valletro.aphrodite.App

object Router {
    fun navigate(path: String, param: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("aphrodite://app$path"))
            .putExtra("param", param)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.context.startActivity(intent)
    }
}
