// Stand-in for the flowlayout library: FlowLayout wraps its children into rows, TagFlowLayout adds
// one view per item of its TagAdapter.
package com.zhy.view.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class FlowLayout(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        measureChildren(widthMeasureSpec, MeasureSpec.UNSPECIFIED)
        setMeasuredDimension(width, resolveSize(place(width) { _, _, _ -> }, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        place(r - l) { child, x, y -> child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight) }
    }

    // Puts each child after the last, wrapping to a new row when it doesn't fit; returns the height.
    private fun place(width: Int, put: (View, Int, Int) -> Unit): Int {
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams
            val w = lp.leftMargin + child.measuredWidth + lp.rightMargin
            if (x + w > width && x > 0) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            put(child, x + lp.leftMargin, y + lp.topMargin)
            x += w
            rowHeight = maxOf(rowHeight, lp.topMargin + child.measuredHeight + lp.bottomMargin)
        }
        return y + rowHeight
    }
}

class TagFlowLayout(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs) {

    fun <T> setAdapter(adapter: TagAdapter<T>) {
        removeAllViews()
        // Each tag view is added directly as a child here, while the flowlayout library's
        // TagFlowLayout wraps each one in a TagView container, so there getChildAt returns the
        // wrapper rather than the adapter's view.
        adapter.datas.forEachIndexed { position, item -> addView(adapter.getView(this, position, item)) }
    }
}

abstract class TagAdapter<T>(val datas: List<T>) {
    abstract fun getView(parent: FlowLayout, position: Int, t: T): View
}
