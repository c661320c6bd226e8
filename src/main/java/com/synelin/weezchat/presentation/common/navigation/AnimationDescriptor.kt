package com.synelin.weezchat.presentation.common.navigation

import androidx.annotation.AnimRes
import com.synelin.weezchat.R

/**
 * Fragment transition animations, destructured in setCustomAnimations order: enter, exit,
 * popEnter, popExit. Zero means no animation for that step.
 */
enum class AnimationDescriptor(
    @AnimRes val enter: Int,
    @AnimRes val exit: Int,
    @AnimRes val popEnter: Int,
    @AnimRes val popExit: Int
) {
    FADE(
        android.R.anim.fade_in,
        android.R.anim.fade_out,
        android.R.anim.fade_in,
        android.R.anim.fade_out
    ),

    /**
     * Back slides the screen out to the right and the previous one in from the left.
     */
    FROM_RIGHT(
        android.R.anim.fade_in,
        android.R.anim.fade_out,
        android.R.anim.slide_in_left,
        android.R.anim.slide_out_right
    ),

    /**
     * WelcomeFragment drives its scene animation from this enter animation.
     */
    FADE_SPLASH(
        R.anim.fade_in_welcome,
        android.R.anim.fade_out,
        android.R.anim.fade_in,
        android.R.anim.fade_out
    ),

    FROM_BOTTOM(
        R.anim.abc_slide_in_bottom,
        android.R.anim.fade_out,
        android.R.anim.fade_in,
        R.anim.abc_slide_out_bottom
    );

    operator fun component1() = enter

    operator fun component2() = exit

    operator fun component3() = popEnter

    operator fun component4() = popExit
}
