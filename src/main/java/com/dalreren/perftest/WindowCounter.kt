/*
 * Counts the requests sent and acknowledged for one streamId. update and the unacknowledged getter
 * synchronize on the instance, and the checks require non-negative deltas and acknowledged never
 * above total.
 */
package com.dalreren.perftest

/**
 * 更新这个window的更新次数、Ack次数
 */
class WindowCounter(
    private val streamId: Int // 自定义一个streamId来识别
) {
    // 总的请求
    private var total = 0L

    // total - acknowledged = unacknowledged
    // 总共 Ack 了的请求数
    private var acknowledged = 0L

    @get:Synchronized
    val unacknowledged: Long
        get() = total - acknowledged

    /** Update counters. */
    @Synchronized
    fun update(
        totalDelta: Long = 0L,
        acknowledgedDelta: Long = 0L
    ) {
        check(totalDelta >= 0L)
        check(acknowledgedDelta >= 0L)
        total += totalDelta
        acknowledged += acknowledgedDelta
        // Checked after both additions, so a failure throws IllegalStateException with the new
        // counts already stored.
        check(acknowledged <= total)
    }

    override fun toString(): String {
        return "WindowCounter(streamId=$streamId, total=$total, acknowledged=$acknowledged, unacknowledged=$unacknowledged)"
    }
}
