/*
 * Defines a factory that builds an EnhancementType from a protobuf type, a flexible id and lower
 * and upper bounds. It also provides a default implementation that throws on every call.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

interface FlexibleTypeFactory {
    fun create(proto: ProtoBuf.Type, flexibleId: String, lowerBound: RenderableKotlinType, upperBound: RenderableKotlinType): EnhancementType

    object ThrowingFlexibleTypeFactory : FlexibleTypeFactory {
        override fun create(
            proto: ProtoBuf.Type,
            flexibleId: String,
            lowerBound: RenderableKotlinType,
            upperBound: RenderableKotlinType
        ): EnhancementType {
            throw IllegalArgumentException("This method should not be used.")
        }
    }
}
