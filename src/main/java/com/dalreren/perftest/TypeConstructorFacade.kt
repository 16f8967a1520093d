/*
 * Combines TypeConstructor and DeclarationTypeInfo into one interface, narrowing getBuiltIns to
 * return Request2 and adding a projection property that implementers must supply.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

interface TypeConstructorFacade : TypeConstructor, DeclarationTypeInfo {

    override fun getBuiltIns(): Request2

    override fun getDeclarationDescriptor(): DeclarationDescriptor?

    val projection: TypeProjection

    override fun getParameters(): List<*>

    override fun getSupertypes(): Collection<*>

    override fun isDenotable(): Boolean

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeConstructor
}
