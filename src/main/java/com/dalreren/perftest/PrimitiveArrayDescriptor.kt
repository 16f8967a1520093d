/*
 * Serial descriptor for an array of a primitive type, treated as list-like over that primitive's
 * descriptor.
 */
package com.dalreren.perftest

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ListLikeDescriptor

@OptIn(InternalSerializationApi::class)
class PrimitiveArrayDescriptor(primitive: SerialDescriptor) :
    ListLikeDescriptor(primitive) {
    /**
     * The name is the element's name plus "Array", e.g. "kotlin.Int" becomes "kotlin.IntArray".
     */
    override val serialName = primitive.serialName + "Array"
}
