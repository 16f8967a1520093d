/*
 * Holds zero, one or many elements in a single field: null when empty, the bare element for one,
 * and an ArrayList once a second element is added.
 */
package com.dalreren.perftest

internal inline class InlineList<E> constructor(
    private val holder: Any? = null
) {
    fun plus(element: E): InlineList<E> {
        if (holder == null) {
            return InlineList(element)
        }
        // The list is changed in place, so the old and new InlineList share it.
        if (holder is java.util.ArrayList<*>) {
            (holder as java.util.ArrayList<E>).add(element)
            return InlineList(holder)
        } else {
            val list = java.util.ArrayList<E>(4)
            list.add(holder as E)
            list.add(element)
            return InlineList(list)
        }
    }

}
