/*
 * Serializable label data, so labels can travel as Intent extras.
 */
package com.valletro.aphrodite.ui.user.character

import java.io.Serializable

class CharacterLabelBean : Serializable {

    data class CharacterBean(val name: String, val color: Int, val enabled: Boolean) : Serializable
}
