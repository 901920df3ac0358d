/*
 * Turns AppBarLayout offsets into expanded and collapsed fractions for subclasses on every move,
 * and separately signals when the bar changes between expanded, collapsed and in between.
 */
package com.valletro.aphrodite.common.utils

import com.google.android.material.appbar.AppBarLayout

abstract class OnAppBarLayoutOffsetChangeListener : AppBarLayout.OnOffsetChangedListener {

    private var mState = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset runs from 0 down to -range, so -20 with a range of 100 gives 0.2 collapsed
        // and 0.8 expanded.
        val collapsedPercent = -verticalOffset.toFloat() / appBarLayout.getTotalScrollRange()
        onOffsetChanged(appBarLayout, 1 - collapsedPercent, collapsedPercent)
        // 0 expanded, 1 collapsed, 2 in between
        val state = when (collapsedPercent) {
            0f -> 0
            1f -> 1
            else -> 2
        }
        // mState starts at -1, so the first offset always reports a state.
        if (state != mState) {
            mState = state
            onOffsetStateChanged(appBarLayout)
        }
    }

    abstract fun onOffsetChanged(appBarLayout: AppBarLayout, expandedPercent: Float, collapsedPercent: Float)

    abstract fun onOffsetStateChanged(appBarLayout: AppBarLayout)
}
