package com.valletro.aphrodite.ui.user.character

import java.io.Serializable

class CharacterLabelBean : Serializable {

    // b: label text, c: colour, h: enabled.
    data class CharacterBean(val b: String, val c: Int, val h: Boolean) : Serializable
}
