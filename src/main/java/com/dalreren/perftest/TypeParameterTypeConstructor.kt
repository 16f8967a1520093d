/*
 * A TypeConstructor narrowed to type parameters: it adds originalTypeParameter and redeclares the
 * inherited members, giving nullable types to the parameters, supertypes, declaration descriptor
 * and refine.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.types.checker.c

interface TypeParameterTypeConstructor : TypeConstructor {
    val originalTypeParameter: TypeParameterDescriptor?

    override fun isDenotable(): Boolean

    override fun getParameters(): List<TypeParameterDescriptor?>?

    override fun getSupertypes(): Collection<KotlinType?>?

    override fun getBuiltIns(): Request2

    override fun getDeclarationDescriptor(): TypeAliasDescriptor2?

    override fun refine(
        kotlinTypeRefiner: c
    ): TypeConstructor?

}
