package com.dalreren.perftest

/**
 * 创建并返回一个嵌套预取策略。
 *
 * @param nestedPrefetchItemCount 嵌套预取项的数量，默认为2。
 * @return 返回创建的PrefetchStrategy实例。
 */
fun createNestedPrefetch(nestedPrefetchItemCount: Int = 2): PrefetchStrategy {
    // Two nested items are prefetched unless a count is passed.
    return DefaultPrefetchStrategy(nestedPrefetchItemCount)
}
