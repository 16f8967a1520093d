package com.dalreren.perftest

import com.google.android.material.shape.MaterialShapeDrawable

/**
 * The base of the small title badges (poll, campaign, verified): a Material shape drawable, so a
 * badge sets its corner radius and fill colour and draws its label on top.
 */
open class TagDrawableBase : MaterialShapeDrawable() {
    /** Rounds every corner by [radius] pixels. */
    fun setCornerRadius(radius: Float) {
        setCornerSize(radius)
    }
}
