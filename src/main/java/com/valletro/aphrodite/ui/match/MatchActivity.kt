/*
 * Hosts one NewMatchView filled from a MatchUserList protobuf, passed as the matchList bytes
 * extra. A tap plays the next-page switch, a long press plays the previous one, and each page
 * change sets the window title to that page's nicknames joined by spaces.
 */
package com.valletro.aphrodite.ui.match

import android.app.Activity
import android.os.Bundle
import com.aphrodite.model.pb.Voice
import com.aphrodite.model.pb.Voice.MatchUserInfo
import com.valletro.aphrodite.ui.match.customview.MatchAnimationManager
import com.valletro.aphrodite.ui.match.customview.NewMatchView

class MatchActivity : Activity(), NewMatchView.OnMatchListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val matchView = NewMatchView(this)
        setContentView(matchView)
        matchView.setLoadListener(this)
        matchView.setOnClickListener { MatchAnimationManager.playNextSwitch(matchView) }
        matchView.setOnLongClickListener {
            MatchAnimationManager.playPreSwitch(matchView)
            // Returning true consumes the long press, so no click follows it.
            true
        }
        // A missing extra parses an empty byte array, which yields an empty user list.
        val matchList = Voice.MatchUserList.parseFrom(intent.getByteArrayExtra("matchList") ?: ByteArray(0))
        matchView.setData(matchList.usersList)
    }

    override fun onLoadNewMatch() {}

    override fun onLoadFinish() {}

    override fun onPageChanged(currentList: List<MatchUserInfo>, page: Int) {
        title = currentList.joinToString(" ") { it.nickname }
    }
}
