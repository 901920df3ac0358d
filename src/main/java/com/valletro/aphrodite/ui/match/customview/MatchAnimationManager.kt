/*
 * Runs a 300 ms scale pulse on the match view, from 1 down to 0.8 and back. The listener passed in
 * receives both the lifecycle and the per-frame callbacks. playNextSwitch and playPreSwitch differ
 * only in which listener they pass.
 */
package com.valletro.aphrodite.ui.match.customview

import android.animation.Animator
import android.animation.ValueAnimator

object MatchAnimationManager {

    fun playNextSwitch(view: NewMatchView) {
        play(PlayNextSwitchAnimationListener(view))
    }

    fun playPreSwitch(view: NewMatchView) {
        play(PlayPreSwitchAnimationListener(view))
    }

    // Cards shrink and grow back; the listener switches them at the end.
    private fun play(listener: SimpleAnimatorListener) {
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f)
        animator.duration = 300
        animator.addListener(listener)
        // The same object is registered both ways, so it sees every frame as well as the end.
        animator.addUpdateListener(listener)
        animator.start()
    }

    /**
     * Empty bodies for every callback, so subclasses override only the ones they need.
     */
    open class SimpleAnimatorListener : Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationUpdate(animation: ValueAnimator?) {}
    }
}
