/*
 * Expands a list of string-table records so each record repeats as many times as its z() returns.
 */
package com.dalreren.perftest

import java.util.ArrayList
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

fun List<JvmProtoBuf.StringTableTypes.Record>.expandRecords(): List<JvmProtoBuf.StringTableTypes.Record> {
    val expandedRecords = ArrayList<JvmProtoBuf.StringTableTypes.Record>()
    expandedRecords.ensureCapacity(size)
    // E.g. A with z() of 2 and B with z() of 1 give [A, A, B]; a zero or negative count drops the
    // record.
    for (i in this) {
        for (range in 0 until i.z()) {
            expandedRecords.add(i)
        }
    }
    expandedRecords.trimToSize()
    return expandedRecords
}
