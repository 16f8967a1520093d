package com.dalreren.perftest

/**
 * 处理 segment 中某个位置的取消
 *
 * @param segment 被取消位置所在的 segment
 * @param index   segment 内的索引
 */
internal fun interface SegmentCancellationHandler {
    /**
     * A fun interface, so a lambda can be passed wherever a handler is expected.
     */
    fun invokeOnCancellation(segment: SegmentNode<*>, index: Int)
}
