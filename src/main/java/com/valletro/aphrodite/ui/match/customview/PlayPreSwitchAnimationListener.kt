/*
 * Handles a backward switch of NewMatchView by scaling all cards with each animated value, then
 * moving every card one step back and reporting the new page, if it is in range, when the
 * animation ends.
 */
package com.valletro.aphrodite.ui.match.customview

import android.animation.Animator
import android.animation.ValueAnimator

class PlayPreSwitchAnimationListener(val view: NewMatchView): MatchAnimationManager.SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Applies switchPreStatus, then steps the page back by one, which can go below zero.
        NewMatchView.switchPreStatus(view)
        NewMatchView.setCurrentPage(view, NewMatchView.getCurrentPage(view) - 1)
        // Example with 10 entries: going from page 1 to 0 gives 10 > 5, so entries 0 to 4 are
        // reported; at page -1 the second test stops the call.
        if (view.allMatchList.size > (NewMatchView.getCurrentPage(view) + 1) * 5 && NewMatchView.getCurrentPage(view) >= 0) {
            view.onMatchListener?.onPageChanged(view.allMatchList.subList(NewMatchView.getCurrentPage(view) * 5, (NewMatchView.getCurrentPage(view) + 1) * 5), NewMatchView.getCurrentPage(view) )
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        super.onAnimationUpdate(animation)
        // Each animated value must be a Float, as this cast requires.
        NewMatchView.applyPreScale(view, animation?.animatedValue as Float)
    }
}
