/*
 * Handles a forward switch of NewMatchView by scaling all cards with each animated value, then
 * moving every card one step on and reporting the new page when the animation ends.
 */
package com.valletro.aphrodite.ui.match.customview

import android.animation.Animator
import android.animation.ValueAnimator

class PlayNextSwitchAnimationListener(val view: NewMatchView): MatchAnimationManager.SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Applies switchNextStatus, then steps the page forward by one.
        NewMatchView.switchNextStatus(view)
        NewMatchView.setCurrentPage(view, NewMatchView.getCurrentPage(view) + 1)
        // Example with 15 entries: page 1 gives 15 > 10, so entries 5 to 9 are reported; with 10
        // entries, 10 > 10 fails and no callback is made.
        if (view.allMatchList.size > (NewMatchView.getCurrentPage(view) + 1) * 5 && NewMatchView.getCurrentPage(view) >= 0) {
            view.onMatchListener?.onPageChanged(view.allMatchList.subList(NewMatchView.getCurrentPage(view) * 5, (NewMatchView.getCurrentPage(view) + 1) * 5), NewMatchView.getCurrentPage(view) )
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        super.onAnimationUpdate(animation)
        // The animator must produce Float values for this cast.
        NewMatchView.applyNextScale(view, animation?.animatedValue as Float)

    }
}
