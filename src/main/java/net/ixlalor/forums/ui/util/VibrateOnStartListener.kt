/*
 * Animator listener that asks ShakeHelper for a vibration, using the view's context, when the
 * animation starts; its other callbacks do nothing.
 */
package net.ixlalor.forums.ui.util

import android.animation.Animator
import android.os.Vibrator
import android.view.View

class VibrateOnStartListener(var view: View, private var vibrator: Vibrator?) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {
        // A null vibrator skips the vibration, and the Boolean returned by performShake is
        // ignored.
        vibrator?.let {
            ShakeHelper.performShake((view.context), it)
        }
    }
}
