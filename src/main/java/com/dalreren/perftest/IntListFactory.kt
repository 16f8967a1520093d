/*
 * Builds IntList values from one element or a vararg, plus one shared zero-capacity empty list.
 */
package com.dalreren.perftest

fun of(element1: Int): IntList = ofOne(element1)

inline fun ofAll(vararg elements: Int): IntList  = MutableIntList(elements.size).apply { addAll(elements) }

val empty: IntList = MutableIntList(0)
fun ofOne(element1: Int): MutableIntList  =
    MutableIntList(1).apply { add(element1) }
