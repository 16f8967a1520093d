/*
 * Slides a view up into place over 400 ms with deceleration, starting one measured height below.
 */
package com.dalreren.perftest

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpAnimators : AnimatorProvider {

    override fun animators(view: View): Array<Animator> {
        // An unmeasured view has a measuredHeight of 0, so it does not move.
        return ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.3f)
        }.let { arrayOf(it) }
    }
}
