/*
 * Maps a type alias's parameters to the arguments of one use, chained to the substitution of any
 * enclosing alias expansion. create builds the mapping, getSubstitution resolves a type parameter
 * through it, and containsDescriptor checks this link and each parent for a given alias.
 */
package com.dalreren.perftest

internal class TypeAliasSubstitution private constructor(
    private val parent: TypeAliasSubstitution?,
    val typeAliasDescriptor: TypeAliasDescriptor,
    val arguments: List<TypeProjection>,
    private val argumentMap: Map<TypeParameterDescriptor, TypeProjection>
) {
    /**
     * Returns null for constructors that are not type parameters and for parameters missing from
     * the map.
     */
    fun getSubstitution(constructor: TypeConstructor): TypeProjection? =
        constructor.declarationDescriptor.let { declarationDescriptor ->
            if (declarationDescriptor is TypeParameterDescriptor) {
                argumentMap[declarationDescriptor]
            } else
                null
        }

    fun containsDescriptor(descriptor: TypeAliasDescriptor): Boolean =
        typeAliasDescriptor == descriptor || parent?.containsDescriptor(descriptor) == true

    companion object {
        fun create(
            parent: TypeAliasSubstitution?,
            typeAliasDescriptor: TypeAliasDescriptor,
            arguments: List<TypeProjection>
        ): TypeAliasSubstitution {
            val typeConstructor: TypeConstructor = typeAliasDescriptor.typeConstructor
            val original = typeConstructor.parameters.map { it.original }
            // zip stops at the shorter list, so extra parameters stay unmapped and extra arguments
            // are dropped. Keys are original descriptors, and getSubstitution looks up exactly
            // those.
            val argumentMap = (original zip arguments).toMap()

            return TypeAliasSubstitution(parent, typeAliasDescriptor, arguments, argumentMap)
        }
    }
}
