/*
 * Lays out seven CheckInDayView children in a row with spacing dividers, and hands each one its
 * day from a list.
 */
package net.ixlalor.forums.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.ixlalor.community.library.util.LogUtils

import net.ixlalor.forums.R
import net.ixlalor.forums.entity.CheckInDay

class CheckInWeekView : LinearLayout {
    /**
     * setData accepts only a list of exactly this size, and index i goes to child i.
     */
    val WEEK_DAY_COUNT = 7
    private val logTag = "CheckInWeekView"

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.week_day_spacing, null)
        addDayViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        orientation = HORIZONTAL
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.week_day_spacing, null)
        addDayViews()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        orientation = HORIZONTAL
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.week_day_spacing, null)
        addDayViews()
    }

    private fun addDayViews() {
        // Width 0 with weight 1 splits the row into equal columns; the height comes from a
        // dimension resource.
        repeat(WEEK_DAY_COUNT) {
            addView(
                CheckInDayView(context),
                LayoutParams(0, resources.getDimensionPixelOffset(R.dimen.dp_84)).apply {
                    weight = 1f
                    width = 0
                }
            )
        }
    }

    fun setData(data: List<CheckInDay>) {
        // A list of any other length is logged and leaves every day view unchanged.
        if (data.size != WEEK_DAY_COUNT) {
            LogUtils.logErrorWithTag(logTag, "The length of the data is not 7,data = $data")
        } else {
            repeat(WEEK_DAY_COUNT) {
                val checkInDay = data[it]
                // The cast relies on the children being only the day views added at construction.
                val childAt = getChildAt(it) as CheckInDayView
                // A day still waiting for its animation is forced to unchecked in the caller's own
                // object. It then shows as unchecked until startCheckInAnim runs.
                if (checkInDay.isNeedAnim) {
                    checkInDay.isCheckIn = false
                }
                childAt.checkInDay = checkInDay
            }
        }
    }
}
