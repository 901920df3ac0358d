/*
 * Answers the audio track fragment's options dialog: a picked option runs the fragment's pending
 * action, while position -1 clears it.
 */
package com.valletro.aphrodite.ui.user

import com.valletro.aphrodite.common.widget.AppOptionsDialogFragment

class ShowOptionsClickListener constructor(private val fragment: PersonalAudioTrackFragment) :
        AppOptionsDialogFragment.OnOptionsClickListener {
    override fun onOptionClick(df: AppOptionsDialogFragment, requestId: Int, item: String, position: Int) {
        if (position != -1) {
            PersonalAudioTrackFragment.runPendingAction(fragment)
        } else {
            // Clearing both the item and the selected position leaves no stale pending selection
            // behind.
            PersonalAudioTrackFragment.pendingAction(fragment).item = null
            PersonalAudioTrackFragment.pendingAction(fragment).selectedPosition = -1
        }
    }
}
