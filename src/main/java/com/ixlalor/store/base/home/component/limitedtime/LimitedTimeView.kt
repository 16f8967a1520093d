/*
 * Displays a limited-time promotion with a header, a countdown text and one of three item layouts,
 * chosen by how many items the data holds. setData stores the entity, lets refreshViews pick and
 * fill a layout, restarts the timer, then notifies the listener unless details mode is on. Click
 * handlers read the stored entity at click time, so they index into the latest list.
 */
package com.ixlalor.store.base.home.component.limitedtime

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.HeaderItemListener
import com.dalreren.perftest.MoreClickListener
import com.dalreren.perftest.WeakCountdownTimer
import com.dalreren.perftest.LimitedTimeEntity
import com.dalreren.perftest.LimitedTimeLayoutBinding
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.header.HeaderEntity

class LimitedTimeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LimitedTimeLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.limited_time_layout,
            this,
            true
    )

    private var data: LimitedTimeEntity = LimitedTimeEntity()
    /**
     * Set by setDetails and cleared only by resetDetailsMode, so it stays on across later setData
     * calls until it is reset.
     */
    private var detailsMode: Boolean = false
    /**
     * Kept so the next bind can cancel the running timer before it starts another.
     */
    private var countDownTimer: WeakCountdownTimer? = null
    /**
     * Callbacks go through safe calls, so clicks and binds that happen before setAction are
     * dropped.
     */
    private var action: HeaderItemListener? = null

    init {
        binding.headerView.action = object : MoreClickListener {
            override fun moreClick(data: HeaderEntity) {
                action?.headMoreClick(data)
            }
        }

        // A slot is clickable only while refreshViews shows it. For example, the second slot of
        // the two-item layout is shown only when the list has exactly two entries.
        binding.singleItem.itemLayout.setOnClickListener {
            dispatchFirstItemClick()
        }

        binding.twoItemsFirst.itemLayout.setOnClickListener {
            dispatchFirstItemClick()
        }

        binding.twoItemsSecond.itemLayout.setOnClickListener {
            dispatchSecondItemClick()
        }

        binding.threeItemsFirst.itemLayout.setOnClickListener {
            dispatchFirstItemClick()
        }
        binding.threeItemsSecond.itemLayout.setOnClickListener {
            dispatchSecondItemClick()
        }
        binding.threeItemsThird.itemLayout.setOnClickListener {
            dispatchThirdItemClick()
        }

        // Assigning paintFlags replaces all existing flags, so anti-aliasing is set together with
        // the strike-through on the original price in all six slots.
        binding.singleItem.originalPriceTv.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        binding.twoItemsFirst.originalPriceTv.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        binding.twoItemsSecond.originalPriceTv.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        binding.threeItemsFirst.originalPriceTv.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        binding.threeItemsSecond.originalPriceTv.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        binding.threeItemsThird.originalPriceTv.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun dispatchFirstItemClick() {
        action?.itemClick(data.itemList[0], 0)
    }

    private fun dispatchSecondItemClick() {
        action?.itemClick(data.itemList[1], 1)
    }

    private fun dispatchThirdItemClick() {
        action?.itemClick(data.itemList[2], 2)
    }

    private fun startCountdown(timestamp: Long) {
        // Cancelling first keeps a single timer driving countDownTv when setData is called
        // repeatedly.
        countDownTimer?.cancel()
        WeakCountdownTimer(timestamp, 1000, binding.countDownTv)?.let {
            it.start()
            countDownTimer = it
        }
    }

    private fun refreshViews() {
        data.headerData?.let {
            binding.headerView.setData(it)
        }

        data.itemList?.takeIf { it.isNotEmpty() }?.let {
            visibility = View.VISIBLE
            binding.backgroundView.visibility = View.VISIBLE
            binding.headerView.visibility = View.VISIBLE
            binding.countDownTv.visibility = View.VISIBLE
            // All three item groups are hidden first, so only the one chosen below stays visible
            // after the list size changes.
            binding.singleItem.itemLayout.visibility = View.GONE
            binding.twoItemsLayout.visibility = View.GONE
            binding.threeItemsLayout.visibility = View.GONE
            when (it.size) {
                1 -> {
                    binding.singleItem.itemLayout.visibility = View.VISIBLE
                    binding.singleItem.data = it[0]
                    binding.singleItem.executePendingBindings()
                }
                2 -> {
                    binding.twoItemsLayout.visibility = View.VISIBLE
                    binding.twoItemsFirst.data = it[0]
                    binding.twoItemsFirst.executePendingBindings()

                    binding.twoItemsSecond.data = it[1]
                    binding.twoItemsSecond.executePendingBindings()
                }
                else -> {
                    binding.threeItemsLayout.visibility = View.VISIBLE
                    binding.threeItemsFirst.data = it[0]
                    binding.threeItemsFirst.executePendingBindings()

                    binding.threeItemsSecond.data = it[1]
                    binding.threeItemsSecond.executePendingBindings()

                    binding.threeItemsThird.data = it[2]
                    binding.threeItemsThird.executePendingBindings()
                }
            }
        } ?: let {
            visibility = View.GONE
            binding.backgroundView.visibility = View.GONE
            binding.headerView.visibility = View.GONE
            binding.countDownTv.visibility = View.GONE
        }
    }

    fun resetDetailsMode() {
        detailsMode = false
    }

    fun setAction(action: HeaderItemListener) {
        this.action = action
    }

    fun setData(data: LimitedTimeEntity) {
        // The entity must be stored before refreshViews and any click, since both read this field
        // rather than the argument.
        this.data = data
        binding.data = data
        refreshViews()
        // The countdown restarts from countDownTime on every bind.
        startCountdown(data.countDownTime)

        // Details mode binds silently; in normal mode the listener is told only after the views
        // and the timer are set up.
        if (!detailsMode) { action?.onBindData() }
    }

    /**
     * The flag is set before binding so that this setData call skips onBindData.
     */
    fun setDetails(item: LimitedTimeEntity) {
        detailsMode = true
        setData(item)
    }

}
