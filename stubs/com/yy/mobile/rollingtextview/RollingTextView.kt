// Stands in for the rolling-number view library com.yy.mobile.rollingtextview (Maven Central only,
// not served here): a TextView whose setText(text, animate) runs a ValueAnimator of the set duration
// and interpolator, with the added listeners, and shows the new text when it ends. Only the members
// the forum calls.
package com.yy.mobile.rollingtextview

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy
import com.yy.mobile.rollingtextview.strategy.Direction

class RollingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val charOrders = mutableListOf<CharSequence>()
    private val animator = ValueAnimator.ofFloat(0f, 1f)
    private var targetText: CharSequence = ""

    var animationDuration: Long = 750L
    var animationInterpolator: TimeInterpolator = LinearInterpolator()
    var charStrategy: CharOrderStrategy = CharOrderStrategy(Direction.SCROLL_DOWN)

    init {
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super@RollingTextView.setText(targetText, BufferType.NORMAL)
            }
        })
    }

    fun addCharOrder(orderList: CharSequence) {
        charOrders.add(orderList)
    }

    fun addAnimatorListener(listener: Animator.AnimatorListener) {
        animator.addListener(listener)
    }

    fun setText(text: CharSequence, animate: Boolean = true) {
        targetText = text
        if (animator.isRunning) {
            animator.cancel()
        }
        if (animate) {
            animator.duration = animationDuration
            animator.interpolator = animationInterpolator
            animator.start()
        } else {
            super.setText(text, BufferType.NORMAL)
        }
    }
}
