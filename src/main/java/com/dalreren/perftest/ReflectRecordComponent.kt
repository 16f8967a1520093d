/*
 * Wraps a record component, held as Any, as a reflected member that is never vararg. Its accessor
 * and type are looked up through reflectionCache on every read, and a null lookup result throws
 * NoSuchMethodError.
 */
package com.dalreren.perftest

import java.lang.reflect.Member

internal class ReflectRecordComponent(private val recordComponent: Any) : ReflectMember(),
    VarargFunctionDescriptor {
    override val member: Member
        get() = reflectionCache.loadAccessor(recordComponent)
            ?: throw NoSuchMethodError("Can't find `getAccessor` method")

    override val type: AnnotatedDeclaration
        get() = reflectionCache.loadType(recordComponent)?.let(::ReflectClassType)
            ?: throw NoSuchMethodError("Can't find `getType` method")

    override val isVararg: Boolean
        get() = false
}
