/*
 * Builds the flexible type for a deserialized type proto from its two bounds. Only the id
 * "kotlin.jvm.PlatformType" is recognised. Any other id gives an error type that carries the id
 * and both bounds as text, rather than throwing.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

object FlexibleTypeFactory2: FlexibleTypeFactory {
    override fun create(
        proto: ProtoBuf.Type,
        flexibleId: String,
        lowerBound: RenderableKotlinType,
        upperBound: RenderableKotlinType,
    ): EnhancementType {
        return when (flexibleId) {
            "kotlin.jvm.PlatformType" -> if (proto.hasExtension(JvmProtoBuf.isRaw)) {
                // Chosen only when the proto carries the JVM isRaw extension.
                RawFlexibleType(lowerBound, upperBound)
            } else {
                TypeSubstitution.flexibleType(lowerBound, upperBound)
            }

            else -> ErrorTypes.createErrorType(
                ErrorTypeKind.ERROR_FLEXIBLE_TYPE,
                flexibleId,
                lowerBound.toString(),
                upperBound.toString()
            )
        }
    }
}
