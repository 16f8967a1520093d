/*
 * Formats a "count/total" text and fades views in or out by animating alpha over 300 ms. Both
 * animation functions do nothing when given a null view and change visibility from an animator
 * listener, so the view is shown for the whole fade.
 */
package com.ixlalor.community.library.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.ixlalor.community.library.R

object FeedbackHelper {

    /**
     * Example: count 12, total 10 gives "12/10", with a color span over "12" on the builder before
     * it is turned back into a String; count 8 returns "8/10" as built.
     */
    fun formatFraction(context: Context, count: Int, total: Int): String {
        val fraction = "$count/$total"
        return if (count > total) {
            val ss = SpannableStringBuilder(fraction)
            ss.setSpan(
                ForegroundColorSpan(context.getColor(R.color.lib_main_color)),
                0, fraction.indexOf("/"), Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            ss.toString()
        } else fraction
    }

    fun showAnimation(view: View?) {
        view?.let {
            ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply {
                duration = 300
                addListener(object : AnimatorListenerAdapter() {
                    // Made visible when the animation starts, so the alpha rise from 0 is actually
                    // seen.
                    override fun onAnimationStart(animation: Animator) {
                        it.visibility = View.VISIBLE
                    }
                })
                start()
            }
        }
    }

    fun showReverseAnimation(view: View?) {
        view?.let {
            ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).apply {
                duration = 300
                addListener(object : AnimatorListenerAdapter() {
                    // Hidden only once alpha reaches 0, and INVISIBLE rather than GONE, so the
                    // view keeps its layout space.
                    override fun onAnimationEnd(animation: Animator) {
                        it.visibility = View.INVISIBLE
                    }
                })
                start()
            }
        }
    }
}
