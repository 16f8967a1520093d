/*
 * Debounces clicks on any View by keeping the last click time and the allowed gap in the view's
 * own tags. setDebouncedClickListener stores the gap and installs a listener, and each click asks
 * shouldTrigger, which compares the current time with the stored time and then overwrites it.
 * Because the state lives in tags, each view debounces on its own, and calling the setter again
 * replaces both the gap and the listener.
 */
package com.dalreren.perftest

import android.view.View
import com.oplus.community.publisher.R

// 点击事件防抖处理，主要用于防止用户快速多次点击导致的重复触发问题

/**
 * 判断当前点击事件是否应该被触发
 * @return 如果应该触发则返回true，否则返回false
 */
private fun <T : View> T.shouldTrigger(): Boolean {
    val currentTime = System.currentTimeMillis()
    // The stored time moves on every click, suppressed or not: with a 200 ms gap, clicks at 1000,
    // 1150 and 1300 ms fire only the first, because each later click is 150 ms after the one
    // before.
    val shouldTrigger = currentTime - lastTriggerTime >= triggerDelay
    // 更新最后一次触发时间
    lastTriggerTime = currentTime

    return shouldTrigger
}

/**
 * 为给定的View添加防抖点击监听器
 * @param delay 触发延迟时间，单位毫秒，默认为200ms
 * @param block 点击事件的回调函数
 */
fun <T : View> T.setDebouncedClickListener(
    delay: Long = 200,
    block: (T) -> Unit
) {
    // Stored before the listener exists, so the first click already sees the chosen gap; the first
    // click always fires because the absent time tag reads as 0.
    this.triggerDelay = delay // 设置触发间隔
    // 设置点击监听器
    setOnClickListener {
        if (this.shouldTrigger()) {
            block(this) // 调用回调
        }
    }
}

/**
 * 扩展属性，用于存储上次触发时间
 */
private var <T : View> T.lastTriggerTime: Long
    get() {
        // 如果存在上次触发时间标签，则返回对应的时间值，否则返回默认值0
        return if (getTag(R.id.triggerLastTimeKey) != null) getTag(R.id.triggerLastTimeKey) as Long else 0
    }

    set(value) {
        // 设置上次触发时间标签
        setTag(R.id.triggerLastTimeKey, value)
    }

/**
 * 扩展属性，用于存储触发延迟时间
 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.triggerDelayKey) != null) getTag(R.id.triggerDelayKey) as Long else -1
    set(value) = setTag(R.id.triggerDelayKey, value)
