/*
 * Lays out the content of a snackbar-style notification tip, with a close button, a message and an
 * action button. Through `ContentViewCallback`, the owning snackbar drives fade-in and fade-out of
 * these three children using its own delay and duration. The child views are looked up in
 * `onFinishInflate`. Setting the close listener or starting an animation before inflation finishes
 * fails on the uninitialized lateinit fields.
 */
package com.oplus.community.social.widget

import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.dalreren.perftest.TipsInterpolator
import com.oplus.community.social.R

internal class OpenNotificationTipsContentLayout : ConstraintLayout, ContentViewCallback {
    /**
     * One interpolator instance is shared by all six fade animations.
     */
    private val interpolator = TipsInterpolator()

    private lateinit var closeView: ImageButton

    /**
     * Internal so the code that shows the tip can set the message text and the action's click
     * handler.
     */
    internal lateinit var messageView: TextView
    internal lateinit var actionView: Button

    /**
     * Requires the layout to be inflated first, because `closeView` is assigned only in
     * `onFinishInflate`.
     */
    fun setOnCloseClickListener(listener: View.OnClickListener) {
        closeView.setOnClickListener(listener)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Each child starts fully transparent, so the fade always runs from 0 to 1 no matter what
     * alpha it had before.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        closeView.alpha = 0F
        messageView.alpha = 0F
        actionView.alpha = 0F

        closeView.animate().alpha(1F).setDuration(duration.toLong()).setInterpolator(interpolator)
            .setStartDelay(delay.toLong()).start()

        messageView.animate().alpha(1F).setDuration(duration.toLong()).setInterpolator(interpolator)
            .setStartDelay(delay.toLong()).start()

        actionView.animate().alpha(1F).setDuration(duration.toLong()).setInterpolator(interpolator)
            .setStartDelay(delay.toLong()).start()
    }

    /**
     * Mirrors `animateContentIn`: each child is reset to opaque and then faded to 0 with the same
     * timing.
     */
    override fun animateContentOut(delay: Int, duration: Int) {
        closeView.alpha = 1F
        messageView.alpha = 1F
        actionView.alpha = 1F

        closeView.animate().alpha(0F).setDuration(duration.toLong()).setInterpolator(interpolator)
            .setStartDelay(delay.toLong()).start()

        messageView.animate().alpha(0F).setDuration(duration.toLong()).setInterpolator(interpolator)
            .setStartDelay(delay.toLong()).start()

        actionView.animate().alpha(0F).setDuration(duration.toLong()).setInterpolator(interpolator)
            .setStartDelay(delay.toLong()).start()
    }

    /**
     * The inflated layout must contain these three IDs for the lateinit fields to be bound.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        closeView = findViewById<ImageButton>(R.id.button_close)
        messageView = findViewById<TextView>(R.id.message_content)
        actionView = findViewById<Button>(R.id.button_turn_on)
    }
}
