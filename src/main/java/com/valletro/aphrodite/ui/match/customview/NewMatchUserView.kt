package com.valletro.aphrodite.ui.match.customview

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.aphrodite.model.pb.Voice.MatchUserInfo

/**
 * 一张匹配卡片，显示用户昵称
 */
class NewMatchUserView(context: Context) : TextView(context) {

    private var mStatus = 0

    init {
        setPadding(24, 16, 24, 16)
        setBackgroundColor(Color.parseColor("#FF6F91"))
        setTextColor(Color.WHITE)
    }

    fun getMStatus(): Int = mStatus

    fun setMStatus(status: Int) {
        mStatus = status
    }

    fun setData(info: MatchUserInfo) {
        text = info.nickname
    }
}
