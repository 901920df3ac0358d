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

/**
 * 主页里的声音作品列表，长按自己的作品可删除，长按他人的作品可举报
 */
class PersonalAudioTrackFragment : Fragment() {

    class PendingAction(var item: String? = null, var selectedPosition: Int = -1)

    private val mPendingAction = PendingAction()
    private val mTracks = mutableListOf<String>()
    private lateinit var mAdapter: ArrayAdapter<String>

    val hostActivity: Activity
        get() = activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        mTracks.addAll(args.getStringArrayList(NewUserProfileActivity.EXTRA_TRACKS) ?: emptyList())
        mAdapter = ArrayAdapter(hostActivity, android.R.layout.simple_list_item_1, mTracks)
        val listView = ListView(hostActivity)
        listView.adapter = mAdapter
        listView.setOnItemLongClickListener { _, _, position, _ ->
            if (args.getBoolean(NewUserProfileActivity.EXTRA_IS_SELF)) {
                mPendingAction.item = mTracks[position]
                mPendingAction.selectedPosition = position
                AppOptionsDialogFragment.show(fragmentManager, 0, arrayOf("删除"), ShowOptionsClickListener(this))
            } else {
                val userId = args.getLong(NewUserProfileActivity.EXTRA_USER_ID)
                AppOptionsDialogFragment.show(fragmentManager, 0, arrayOf("举报"), ReportOptionsClickListener(this, userId))
            }
            true
        }
        return listView
    }

    companion object {
        fun pendingAction(f: PersonalAudioTrackFragment): PendingAction = f.mPendingAction

        fun runPendingAction(f: PersonalAudioTrackFragment) {
            f.mTracks.removeAt(f.mPendingAction.selectedPosition)
            f.mAdapter.notifyDataSetChanged()
            f.mPendingAction.item = null
            f.mPendingAction.selectedPosition = -1
        }
    }
}
