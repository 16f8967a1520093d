/*
 * Attaches an enhancement to a type reference, or removes it. An already enhanced type is
 * unwrapped to its origin first, so enhancements never nest.
 */
package com.dalreren.perftest

fun KotlinTypeRef.enhanceWith(origin: EnhancementType): KotlinTypeRef = withEnhancement(origin.extractEnhancement())

/**
 * transform runs only when origin carries an enhancement. Returning null leaves the receiver's
 * origin unenhanced.
 */
fun KotlinTypeRef.enhanceWithTransform(
    origin: EnhancementType,
    transform: (EnhancementType) -> EnhancementType?
): KotlinTypeRef = withEnhancement(origin.extractEnhancement()?.let(transform))

/**
 * Unwrapping happens first, so a null enhancement strips an existing one. An enhancement equal to
 * the type itself adds nothing.
 */
fun KotlinTypeRef.withEnhancement(enhancement: EnhancementType?): KotlinTypeRef {
    if (this is EnhancedKotlinType) {
        return this.origin.withEnhancement(enhancement)
    }
    if (enhancement == null) return this
    if (enhancement == this) return this

    return when (this) {
        is RenderableKotlinType -> EnhancedRenderableType(this, enhancement)
        is FlexibleType -> EnhancedFlexibleType(this, enhancement)
    }
}

/**
 * Only an EnhancedKotlinType yields an enhancement. For any other type enhanceWith gives null,
 * which removes the enhancement.
 */
fun EnhancementType.extractEnhancement(): EnhancementType? {
    if (this is EnhancedKotlinType) {
        return this.enhancement
    }

    return null
}
