/*
 * Renders a remaining-time value as four text fields (day, hour, minute and second) in an inflated
 * layout. Each setTime call overwrites all four fields from the same timestamp, so callers push a
 * new value whenever the display should change.
 */
package com.ixlalor.store.base.home.component.limitedtime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.CountDownTimeViewBinding
import com.dalreren.perftest.TimeFormatter
import com.ixlalor.store.base.home.component.R

class CountdownTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding: CountDownTimeViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.count_down_time_view,
        this,
        true
    )

    fun setTime(timestamp: Long) {
        // Only the day count is wrapped in a string resource format; the other three fields show
        // the formatter output unchanged.
        binding.dayTv.text = context.getString(R.string.str_count_down_time_day,
                TimeFormatter.toDays(timestamp))
        binding.hourTv.text = TimeFormatter.formatHours(timestamp)
        binding.minuteTv.text = TimeFormatter.formatMinutes(timestamp)
        binding.secondTv.text = TimeFormatter.formatSeconds(timestamp)
    }

}
