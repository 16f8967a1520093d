/*
 * Shows one day of a check-in strip: a weekday label and a Lottie icon whose look follows the
 * attached CheckInDay. Assigning checkInDay applies the look at once. startCheckInAnim plays the
 * icon animation and marks the day checked through animator end callbacks.
 */
package net.ixlalor.forums.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView

import net.ixlalor.forums.R
import net.ixlalor.forums.entity.CheckInDay

class CheckInDayView : RelativeLayout {
    var dayOfWeek: TextView
    var checkInIcon: LottieAnimationView
    /**
     * A null day is stored but leaves the previous label and styling on screen. Otherwise checkIn
     * is copied from the day. Unchecked days go through resetToChecked, which sets the label
     * colour and hides the icon but keeps the current background.
     */
    var checkInDay: CheckInDay? = null
        set(day) {
            field = day
            if (day != null) {
                dayOfWeek.text = day.dayOfWeek
                checkIn = day.isCheckIn

                if (checkIn) {
                    dayOfWeek.setTextColor(getColor(R.color.check_in_day_view_text_checked))
                    setBackgroundResource(R.drawable.shape_day_checked_background)
                    checkInIcon.visibility = View.VISIBLE
                } else {
                    resetToChecked()
                }
            }
        }
    /**
     * Updated only by the checkInDay setter; startCheckInAnim does not change it.
     */
    var checkIn = false

    /**
     * Every constructor inflates the same layout into this view and binds the two child views that
     * the setter and animations use.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_check_in_day_view, this, true)
        this.dayOfWeek = findViewById(R.id.day_of_week)
        this.checkInIcon = findViewById(R.id.check_in_icon)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_check_in_day_view, this, true)
        this.dayOfWeek = findViewById(R.id.day_of_week)
        this.checkInIcon = findViewById(R.id.check_in_icon)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_check_in_day_view, this, true)
        this.dayOfWeek = findViewById(R.id.day_of_week)
        this.checkInIcon = findViewById(R.id.check_in_icon)
    }

    /**
     * Clearing the drawable lets the Lottie composition show. On end, the static checked icon
     * replaces it and the label colour changes. Removing all listeners stops this one from firing
     * on a later play, and drops any other listener too.
     */
    private fun playCheckInIconAnim(view: LottieAnimationView) {
        view.setImageDrawable(null)
        view.setAnimation(CHECK_IN_ANIM_LOTTIE)
        view.isVisible = true
        view.playAnimation()
        view.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                view.setImageResource(R.drawable.ic_check_in_day_checked)
                dayOfWeek.setTextColor(getColor(R.color.oneplus_contorl_text_color_primary_dark))
                view.removeAllAnimatorListeners()
            }
        })
    }

    private fun getColor(@ColorRes color: Int): Int = ContextCompat.getColor(context, color)

    fun resetToChecked() {
        dayOfWeek.setTextColor(getColor(R.color.check_in_day_view_text_checked))
        checkInIcon.visibility = View.INVISIBLE
    }

    /**
     * Does nothing without a day. The AnimatorSet has no child animations; its end listener sets
     * isCheckIn and the checked background. isNeedAnim is cleared right away, so a later setData
     * will not force the day back to unchecked.
     */
    fun startCheckInAnim() {
        checkInDay?.let { day ->
            this.playCheckInIconAnim(this.checkInIcon)
            AnimatorSet().apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        day.isCheckIn = true
                        setBackgroundResource(R.drawable.shape_day_checked_background)
                    }
                })
                start()
            }
            day.isNeedAnim = false
        }
    }

    companion object {
        private const val CHECK_IN_ANIM_LOTTIE = "check_in_anim.json"
    }
}
