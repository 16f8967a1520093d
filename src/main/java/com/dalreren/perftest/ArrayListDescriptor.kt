/*
 * List-like type descriptor whose serial name is kotlin.collections.ArrayList.
 */
package com.dalreren.perftest

internal class ArrayListDescriptor(elementDesc: SerialTypeDescriptor) : ListLikeTypeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.ArrayList"
}
