/*
 * A single match card: a pink TextView showing the user's nickname, with mStatus set from outside
 * as the card's slot state.
 */
package com.valletro.aphrodite.ui.match.customview

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.aphrodite.model.pb.Voice.MatchUserInfo

class NewMatchUserView(context: Context) : TextView(context) {

    var mStatus = 0

    init {
        setBackgroundColor(Color.rgb(255, 182, 193))
    }

    fun setData(info: MatchUserInfo) {
        text = info.nickname
    }
}
