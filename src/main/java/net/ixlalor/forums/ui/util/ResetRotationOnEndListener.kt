/*
 * Animator listener that sets the held view's rotation back to zero when the animation ends, which
 * Android animators also report after a cancel.
 */
package net.ixlalor.forums.ui.util

import android.animation.Animator
import android.view.View

class ResetRotationOnEndListener(var view: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        view.rotation = 0f
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }
}
