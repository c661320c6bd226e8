package com.synelin.weezchat.presentation.common.android.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

/**
 * The Context and AttributeSet constructor lets this transition be inflated from transition XML.
 */
class BounceTransition(context: Context?, attrs: AttributeSet?) : Visibility(context, attrs) {

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // Hide the view before the animators start so it never shows at full size during a start
        // delay.
        view.scaleX = 0f
        view.scaleY = 0f
        view.alpha = 0f

        // Scale overshoots to 1.2 while fading in, then the second phase settles it back to 1.
        val scaleXIn = ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1.2f)
        val scaleYIn = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1.2f)
        val alphaIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        val growIn = playTogether(scaleXIn, scaleYIn, alphaIn).setDuration((duration * 0.95f).toLong())

        val scaleXOut = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.2f, 1f)
        val scaleYOut = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.2f, 1f)
        val shrinkOut = playTogether(scaleXOut, scaleYOut)

        // Grow and settle run one after the other; alpha is not animated in the settle phase, so
        // it stays at 1.
        return playSequence(growIn, shrinkOut).setDuration(duration)
    }

    private fun playTogether(vararg animators: Animator): AnimatorSet {
        val set = AnimatorSet()
        set.playTogether(*animators)
        return set
    }

    private fun playSequence(vararg animators: Animator): AnimatorSet {
        val set = AnimatorSet()
        set.playSequentially(*animators)
        return set
    }
}
