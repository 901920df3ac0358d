/*
 * When an option is picked in the dialog, opens the report screen for the given user from the
 * fragment's host activity.
 */
package com.valletro.aphrodite.ui.user

import com.valletro.aphrodite.account.user.ui.ReportActivity
import com.valletro.aphrodite.common.widget.AppOptionsDialogFragment

class ReportOptionsClickListener constructor (private val fragment: PersonalAudioTrackFragment, private val reportedUserId: Long) : AppOptionsDialogFragment.OnOptionsClickListener {
        override fun onOptionClick(df: AppOptionsDialogFragment, requestId: Int, item: String, position: Int) {
            // A position of -1 means no option was chosen, so nothing opens.
            if (position != -1) {
                ReportActivity.start(fragment.hostActivity, reportedUserId)
            }
        }
    }
