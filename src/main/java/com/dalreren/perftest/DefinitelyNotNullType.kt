/*
 * Wraps another type so that it always reports itself as non-nullable and as a type parameter,
 * while attribute and delegate changes build a fresh wrapper around the new delegate. Asking it
 * for nullable returns the delegate's own nullable form, dropping the wrapper. substitutionResult
 * makes a replacement not-null only when it is a type parameter or nullable, and converts both
 * bounds of a flexible type.
 */
package com.dalreren.perftest

class DefinitelyNotNullType(delegate: RenderableKotlinType) : DelegatingSimpleType(), TypeParameterType {
    override val isMarkedNullable: Boolean
        get() = false

    override val isTypeParameter: Boolean
        get() = true

    /**
     * Nullability is removed first, so the result is non-null whether or not it gets wrapped
     * again.
     */
    private fun wrapNotNull(type: RenderableKotlinType): RenderableKotlinType {
        val notNullNullableType = type.withNullability(false)
        if (!isTypeParameterType(type)) return notNullNullableType

        // type parameters stay wrapped so they keep reporting isTypeParameter
        return DefinitelyNotNullType(notNullNullableType)
    }

    override fun makeNullableAsSpecified(newNullability: Boolean): KotlinTypeRef {
        return withNullability(newNullability)
    }

    /**
     * Asking for false returns this, because the wrapper already stands for the non-null form.
     */
    override fun withNullability(newNullability: Boolean): RenderableKotlinType {
        if (newNullability) {
            return delegate.withNullability(true)
        }

        return this
    }

    override fun withAttributes(newAttributes: Annotations): RenderableKotlinType {
        return replaceAttributes(newAttributes)
    }

    /**
     * Set from the constructor parameter and read by every method that rebuilds or unwraps.
     */
    protected override val delegate: RenderableKotlinType =delegate

    override fun replaceAttributes(newAttributes: Annotations): DefinitelyNotNullType {
        return DefinitelyNotNullType(delegate.withAttributes(newAttributes))
    }

    override fun replaceDelegate(delegate: RenderableKotlinType) = DefinitelyNotNullType(delegate)

    /**
     * A replacement that is neither a type parameter nor nullable comes back unwrapped but
     * otherwise unchanged; for example a nullable T? becomes its not-null form.
     */
    override fun substitutionResult(replacement: EnhancementType): EnhancementType {
        val unwrappedTypeRef = replacement.unwrap()

        return when {
            // For a flexible type each bound is converted separately, and the enhancement
            // extracted from the original is attached to the rebuilt type.
            isTypeParameterType(unwrappedTypeRef) || isNullableType(unwrappedTypeRef) ->
                when (unwrappedTypeRef) {
                    is RenderableKotlinType -> wrapNotNull(unwrappedTypeRef)
                    is FlexibleType -> withEnhancement(
                            flexibleType(wrapNotNull(unwrappedTypeRef.lowerBound), wrapNotNull(unwrappedTypeRef.upperBound)),
                            extractEnhancement(unwrappedTypeRef)
                    )
                }

            else -> unwrappedTypeRef
        }
    }
}
