/*
 * An open holder that pairs a SlotGroup with an integer index. Both values are read-only.
 */
package com.dalreren.perftest

internal open class WrappedGroupIndex(val wrapped: SlotGroup, val afterGroupIndex: Int) {}
