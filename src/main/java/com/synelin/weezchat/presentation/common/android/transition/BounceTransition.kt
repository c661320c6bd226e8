package com.synelin.weezchat.presentation.common.android.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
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

        // Scale overshoots to 1.2 while fading in over the first 95% of the duration, then settles
        // back to 1. The phases are keyframes of whole-length animators, because a duration set on
        // an AnimatorSet (here and again by the transition) is given to each of its children.
        val grow = floatArrayOf(0f, 1.2f, 1f)
        val scaleXIn = ObjectAnimator.ofPropertyValuesHolder(view, keyframes(View.SCALE_X, grow))
        val scaleYIn = ObjectAnimator.ofPropertyValuesHolder(view, keyframes(View.SCALE_Y, grow))
        // Alpha is not animated in the settle phase, so it stays at 1.
        val alphaIn = ObjectAnimator.ofPropertyValuesHolder(view, keyframes(View.ALPHA, floatArrayOf(0f, 1f, 1f)))

        return playTogether(scaleXIn, scaleYIn, alphaIn).setDuration(duration).apply { interpolator = LinearInterpolator() }
    }

    // Time runs linearly across the keyframes, and each phase eases in and out on its own.
    private fun keyframes(property: Property<View, Float>, values: FloatArray) = PropertyValuesHolder.ofKeyframe(
        property,
        Keyframe.ofFloat(0f, values[0]),
        Keyframe.ofFloat(0.95f, values[1]).apply { interpolator = AccelerateDecelerateInterpolator() },
        Keyframe.ofFloat(1f, values[2]).apply { interpolator = AccelerateDecelerateInterpolator() }
    )

    private fun playTogether(vararg animators: Animator): AnimatorSet {
        val set = AnimatorSet()
        set.playTogether(*animators)
        return set
    }
}
