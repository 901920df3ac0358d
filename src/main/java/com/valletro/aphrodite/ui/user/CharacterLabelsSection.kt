package com.valletro.aphrodite.ui.user

import android.app.Activity
import com.valletro.aphrodite.R
import com.valletro.aphrodite.ui.user.character.CharacterLabelBean
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

class CharacterLabelsSection(val activity: Activity) {

    fun setData(labels: List<CharacterLabelBean.CharacterBean>, selected: CharacterLabelBean.CharacterBean) {
        val ref = Ref.ObjectRef<CharacterLabelBean.CharacterBean>()
        ref.element = selected
        activity.findViewById<TagFlowLayout>(R.id.flProfileCharacterLabel)
            .setAdapter(CharacterLabelTagAdapter(this, selected, ref, labels))
    }
}
