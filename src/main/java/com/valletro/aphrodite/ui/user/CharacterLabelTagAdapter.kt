/*
 * Builds one chip per character label for a tag flow layout, inflating each chip through the
 * section's activity. The chip equal to the selected label gets an edit icon and the selected
 * label's text color. Every chip takes its enabled state and text from its own bean.
 */
package com.valletro.aphrodite.ui.user

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valletro.aphrodite.R
import com.valletro.aphrodite.ui.user.character.CharacterLabelBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class CharacterLabelTagAdapter(
    private val section: CharacterLabelsSection,
    private val selected: CharacterLabelBean.CharacterBean,
    list: List<CharacterLabelBean.CharacterBean>
) : TagAdapter<CharacterLabelBean.CharacterBean>(
    list
) {
    override fun getView(
        parent: FlowLayout,
        position: Int,
        bean: CharacterLabelBean.CharacterBean
    ): View {
        // The flow layout found by id supplies the inflation parent without attaching, so the
        // returned view is left for the adapter to add.
        val view = section.activity.layoutInflater
            .inflate(
                R.layout.item_me_character_label,
                section.activity.findViewById<TagFlowLayout>(R.id.flProfileCharacterLabel),
                false
            )
        val tvLabel = view.findViewById<TextView>(com.valletro.gudulonely.R.id.tv_label)
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = 0
        lp.bottomMargin = 18
        lp.leftMargin = 6
        lp.rightMargin = 6
        view.layoutParams = lp
        // Matching uses equals, so a label counts as selected when it equals the selection.
        if (selected == bean) {
            val drawable = section.activity.resources.getDrawable(R.drawable.ic_character_edit)
            // setCompoundDrawables draws only with explicit bounds, unlike the WithIntrinsicBounds
            // variant, so the icon is sized here to 48 by 48 pixels.
            drawable.setBounds(0, 0, 16 * 3, 16 * 3)
            tvLabel.setCompoundDrawables(drawable, null, null, null)
            tvLabel.setTextColor(selected.color)
        }
        tvLabel.isEnabled = bean.enabled
        tvLabel.text = bean.name
        return view
    }
}
