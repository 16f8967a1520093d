/*
 * Keeps a stack of levels and prints them as a JSONPath-like string that starts with $. A level is
 * either a k4c descriptor with its current element index, or a map key marked by index -2. Callers
 * push a descriptor, set its index per element, push keys and pop on leaving. buildPath walks the
 * levels from bottom to top. For example, a kind-o6d.b descriptor at index 2 under a descriptor at
 * index 0 named id prints $[2].id.
 */
package com.dalreren.perftest

internal class JsonPathBuilder {
    private object Absent

    private var nodes: Array<Any?> = arrayOfNulls<Any>(8)
    private var indices = IntArray(8) { -1 }
    private var top = -1

    private fun grow() {
        // Only called when top equals the array size, so 8 slots double to 16.
        nodes = nodes.copyOf(top * 2)
        indices = indices.copyOf(top * 2)
    }

    fun push(sd: k4c) {
        top++
        if (top == nodes.size) {
            grow()
        }
        nodes[top] = sd
    }

    fun markKeyHasElement() {
        if (indices[top] == -2) nodes[top] = Absent
    }

    /**
     * A second key at the same level replaces the first in place instead of stacking.
     */
    fun pushKey(key: Any?) {
        if (indices[top] != -2) {
            top++
            if (top == nodes.size) {
                grow()
            }
        }
        nodes[top] = key
        indices[top] = -2
    }

    /**
     * When the top level is a key, both the key and the level beneath it are removed.
     */
    fun pop() {
        if (indices[top] == (-2)) {
            indices[top] = -1
            top--
        }
        if (top != -1) top--
    }

    fun setIndex(index: Int) {
        indices[top] = index
    }

    fun buildPath(): String = buildString {
        append("$")
        for (i in 0..top) {
            var descriptor = nodes[i]
            if (descriptor is k4c) {
                if (descriptor.kind == o6d.b) {
                    if (indices[i] != -1) {
                        append("[")
                        append(indices[i])
                        append("]")
                    }
                } else {
                    val elementName = if (indices[i] >= 0) {
                        (descriptor.getElementName(indices[i]))
                    } else null
                    if (elementName != null) {
                        append(".")
                        append(elementName)
                    }
                }
            } else if (descriptor !== Absent) {
                append("[")
                append("'")
                append(descriptor)
                append("'")
                append("]")

            }
        }
    }

    override fun toString(): String = buildPath()
}
