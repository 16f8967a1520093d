/*
 * Supplies one animation that slides a view in from the right edge of its root view to its resting
 * position.
 */
package com.dalreren.perftest

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInTransition : AnimatorProvider {
    override fun animators(view: View): Array<Animator> {
        val rootView = view.getRootView()
        val propertyName = "translationX"
        // Starts at the root width and ends at 0. On a 1080-pixel-wide root, the view begins 1080
        // pixels to the right.
        val values = floatArrayOf(
            rootView.getWidth().toFloat(),
            0f
        )
        val animator = ObjectAnimator.ofFloat(view, propertyName, *values)
        animator.duration = 400L
        // A factor of 1.8 makes the slide slow down more strongly than the default deceleration.
        animator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf<Animator>(animator)
    }
}
