/*
 * Animator listener that sets the held view's rotation back to zero when the animation is
 * cancelled; its other three callbacks do nothing.
 */
package net.ixlalor.forums.ui.util

import android.animation.Animator
import android.view.View

class ResetRotationOnCancelListener(var view: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {
        view.rotation = 0f
    }

    override fun onAnimationStart(animator: Animator) {

    }


}
