package com.valletro.aphrodite.ui.user.character

import java.io.Serializable

class CharacterLabelBean : Serializable {

    /**
     * b 标签文字，c 颜色，h 是否可用
     */
    data class CharacterBean(val b: String, val c: Int, val h: Boolean) : Serializable
}
