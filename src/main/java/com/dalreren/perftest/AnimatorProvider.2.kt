package com.dalreren.perftest

import android.animation.Animator
import android.view.View

interface AnimatorProvider {

    /**
     * Returns the animators to run on the given view.
     */
    fun animators(view: View): Array<Animator>
}
