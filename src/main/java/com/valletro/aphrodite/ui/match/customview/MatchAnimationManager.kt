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

    // 卡片先缩小再恢复，结束时由监听切换状态
    private fun play(listener: SimpleAnimatorListener) {
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f)
        animator.duration = 300
        animator.addListener(listener)
        animator.addUpdateListener(listener)
        animator.start()
    }

    open class SimpleAnimatorListener : Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationUpdate(animation: ValueAnimator?) {}
    }
}
