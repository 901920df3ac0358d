/*
 * Lists audio-track names from the tracks argument and opens an options dialog on long press. The
 * user's own list gets a delete option, and anyone else's gets a report option that carries the
 * userId argument. For deletion, the pressed item and position are parked in a pending action;
 * runPendingAction then applies and clears it. The companion functions give dialog listeners
 * access to this private state.
 */
package com.valletro.aphrodite.ui.user

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.valletro.aphrodite.common.widget.AppOptionsDialogFragment

class PersonalAudioTrackFragment : Fragment() {

    /**
     * A selectedPosition of -1 means nothing is pending.
     */
    class PendingAction(var item: String? = null, var selectedPosition: Int = -1)

    private val mPendingAction = PendingAction()
    private val mTracks = mutableListOf<String>()
    private lateinit var mAdapter: ArrayAdapter<String>

    val hostActivity: Activity
        get() = activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing tracks list gives an empty list.
        mTracks.addAll(arguments.getStringArrayList("tracks") ?: emptyList())
        // The adapter wraps mTracks itself, so removing from the list and notifying updates the
        // rows.
        mAdapter = ArrayAdapter(hostActivity, android.R.layout.simple_list_item_1, mTracks)
        val listView = ListView(hostActivity)
        listView.adapter = mAdapter
        listView.setOnItemLongClickListener { _, _, position, _ ->
            if (arguments.getBoolean("isSelf")) {
                mPendingAction.item = mTracks[position]
                mPendingAction.selectedPosition = position
                AppOptionsDialogFragment.show(fragmentManager, arrayOf("删除"), ShowOptionsClickListener(this))
            } else {
                AppOptionsDialogFragment.show(fragmentManager, arrayOf("举报"), ReportOptionsClickListener(this, arguments.getLong("userId")))
            }
            // Consumes the long press.
            true
        }
        return listView
    }

    companion object {
        fun pendingAction(f: PersonalAudioTrackFragment): PendingAction = f.mPendingAction

        fun runPendingAction(f: PersonalAudioTrackFragment) {
            // Requires a position set by a long press; at -1, removeAt throws.
            f.mTracks.removeAt(f.mPendingAction.selectedPosition)
            f.mAdapter.notifyDataSetChanged()
            // Reset so a later cancel or press doesn't see a stale item.
            f.mPendingAction.item = null
            f.mPendingAction.selectedPosition = -1
        }
    }
}
