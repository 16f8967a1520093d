/*
 * Hosts two tabs from an inflated binding. Each tab's click runs the caller's block and then feeds
 * a shared double-click detector, which posts a click-to-top event on the LiveDataBus.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dalreren.perftest.CircleTabsBase
import com.oplus.community.bus.LiveDataBus

class TabPageLayout : LinearLayout {
    private lateinit var mBinding: CircleTabsBase
    private var clickLocked: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding(context)
    }

    private fun handleHomeClick() {
        // A second click within 200 ms posts the click-to-top event
        if (clickLocked) {
            LiveDataBus.getLiveEvent<Unit?>("event_home_click_to_top").post(Unit)
        }
        // Every click re-locks, but earlier delayed releases still fire. With clicks at 0, 150 and
        // 250 ms, the event is posted only at 150, because the release queued at 0 clears the lock
        // at 200.
        clickLocked = true
        postDelayed({
            clickLocked = false
        }, 200)
    }

    private fun initBinding(context: Context) {
        mBinding = CircleTabsBase.inflate(LayoutInflater.from(context), this, true)
    }

    fun setExploreClick(block: () -> Unit) {
        mBinding.tabExplore.setOnClickListener {
            block()
            handleHomeClick()
        }
    }

    fun setMyCircle(block: () -> Unit) {
        mBinding.tabMyCircle.setOnClickListener {
            block()
            handleHomeClick()
        }
    }
}
