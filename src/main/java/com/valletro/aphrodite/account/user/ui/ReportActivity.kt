/*
 * Shows a bare text screen naming the user id to report, which start() passes as the
 * reportedUserId extra.
 */
package com.valletro.aphrodite.account.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

class ReportActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra shows as 0.
        setContentView(TextView(this).apply { text = "举报用户 ${intent.getLongExtra("reportedUserId", 0)}" })
    }

    companion object {
        fun start(context: Context, reportedUserId: Long) {
            context.startActivity(Intent(context, ReportActivity::class.java).putExtra("reportedUserId", reportedUserId))
        }
    }
}
