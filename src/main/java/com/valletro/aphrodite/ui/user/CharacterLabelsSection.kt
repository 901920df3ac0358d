/*
 * Fills the activity's flProfileCharacterLabel flow layout through an adapter that gets the labels
 * and the selected label.
 */
package com.valletro.aphrodite.ui.user

import android.app.Activity
import com.valletro.aphrodite.R
import com.valletro.aphrodite.ui.user.character.CharacterLabelBean
import com.zhy.view.flowlayout.TagFlowLayout

class CharacterLabelsSection(val activity: Activity) {

    fun setData(labels: List<CharacterLabelBean.CharacterBean>, selected: CharacterLabelBean.CharacterBean) {
        activity.findViewById<TagFlowLayout>(R.id.flProfileCharacterLabel)
            .setAdapter(CharacterLabelTagAdapter(this, selected, labels))
    }
}
