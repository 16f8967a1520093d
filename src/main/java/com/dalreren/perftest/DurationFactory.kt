/*
 * Wraps a Long value in a MutableLongState through LongStateHelper.
 */
package com.dalreren.perftest

object DurationFactory {
    fun toDuration(value: Long): MutableLongState {
      return LongStateHelper.createLongState(value)
    }
}
