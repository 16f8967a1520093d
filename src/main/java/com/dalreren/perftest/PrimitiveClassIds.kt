/*
 * Builds a fixed set of class identifiers from each numeric primitive type's qualified name plus
 * three extra built-in names. The set is computed once when the object first loads and is returned
 * unchanged.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

object PrimitiveClassIds {
    /**
     * List concatenation keeps the number types first and the three extras after them, with
     * duplicates collapsed later by toSet.
     */
    private val PRIMITIVE_WRAPPERS = PrimitiveType.NUMBER_TYPES.map { type -> BuiltinTypeNames.qualifiedNameOf(type) } +
            BuiltinTypeNames.QualifiedNames.firstExtraName.toQualifiedName() +
            BuiltinTypeNames.QualifiedNames.secondExtraName.toQualifiedName() +
            BuiltinTypeNames.QualifiedNames.thirdExtraName.toQualifiedName()

    val classIds = PRIMITIVE_WRAPPERS.map { ClassIdentifier.fromQualifiedName(it) }.toSet()

    fun allClassIds(): Set<ClassIdentifier> = classIds
}
