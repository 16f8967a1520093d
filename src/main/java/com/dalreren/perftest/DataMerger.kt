/*
 * Subclasses define how several WorkManager Data inputs combine into one.
 */
package com.dalreren.perftest

import androidx.work.Data

/**
 * DataMerger
 * 合并传递过来的input数据，输出合并结果
 *
 */
abstract class DataMerger {
    abstract fun merge(inputs: List<Data>): Data
}
