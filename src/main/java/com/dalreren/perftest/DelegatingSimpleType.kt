/*
 * Forwards the type's arguments, attributes, constructor, nullability and member scope to a
 * wrapped delegate. Subclasses therefore supply only the delegate and a way to rewrap it.
 * Refinement refines the delegate first and then calls replaceDelegate, so the result keeps the
 * subclass wrapper around the refined type.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

internal abstract class DelegatingSimpleType : RenderableKotlinType() {
    override val arguments: List<TypeProjection>
        get() = delegate.arguments

    override val attributes: TypeAttributes
        get() = delegate.attributes

    override val constructor: TypeConstructor
        get() = delegate.constructor

    override val isMarkedNullable: Boolean
        get() = delegate.isMarkedNullable

    override val memberScope: MemberScopes
        get() = delegate.memberScope

    override fun refine2(kotlinTypeRefiner: KotlinTypeRefiner): KotlinTypeRef {
        return refine(kotlinTypeRefiner)
    }

    abstract fun replaceDelegate(delegate: RenderableKotlinType): DelegatingSimpleType

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): RenderableKotlinType {
        // The cast throws ClassCastException if the refiner returns a type that is not a
        // RenderableKotlinType.
        val refinedDelegate = kotlinTypeRefiner.refineType(delegate) as RenderableKotlinType
        return replaceDelegate(refinedDelegate)
    }

    protected abstract val delegate: RenderableKotlinType
}
