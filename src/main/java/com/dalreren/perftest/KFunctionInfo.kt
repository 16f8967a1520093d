/*
 * Describes a reflected function. It combines KCallableBase and BaseFunction, overrides their
 * members so that call and callBy yield R and returnType is a KTypeInfo, and adds its own
 * external, infix, inline and operator flags.
 */
package com.dalreren.perftest

import kotlin.reflect.KParameter
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVisibility

interface KFunctionInfo<out R> : KCallableBase<R>, BaseFunction<R> {
    override fun call(vararg args: Any?): R
    override fun callBy(args: Map<KParameter, Any?>): R
    override val annotations: List<Annotation>
    override val name: String
    override val parameters: List<KParameter>
    override val returnType: KTypeInfo
    override val typeParameters: List<KTypeParameter>
    override val visibility: KVisibility?
    override val isAbstract: Boolean
    val isExternal: Boolean
    override val isFinal: Boolean
    val isInfix: Boolean
    val isInline: Boolean
    override val isOpen: Boolean
    val isOperator: Boolean
    override val isSuspend: Boolean
}
