// Stand-in for Material's AppBarLayout: a vertical LinearLayout whose offset runs from 0 (expanded)
// to -getTotalScrollRange() (collapsed). Dragging the bar moves it and tells the listeners.
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class AppBarLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnOffsetChangedListener {
        fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int)
    }

    private val listeners = mutableListOf<OnOffsetChangedListener>()
    private var offset = 0
    private var lastY = 0f

    init {
        orientation = VERTICAL
    }

    fun addOnOffsetChangedListener(listener: OnOffsetChangedListener) {
        listeners.add(listener)
    }

    fun getTotalScrollRange(): Int = height - minimumHeight

    fun setOffset(verticalOffset: Int) {
        offset = verticalOffset.coerceIn(-getTotalScrollRange(), 0)
        listeners.forEach { it.onOffsetChanged(this, offset) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) setOffset(offset + (event.y - lastY).toInt())
        lastY = event.y
        return true
    }
}
