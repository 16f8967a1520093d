/*
 * Maps type parameters to arguments by position, with each parameter paired with the argument at
 * the same index. The secondary constructor copies lists into arrays and never marks the result as
 * approximate.
 */
package com.dalreren.perftest

class IndexedParametersSubstitution(
    val parameters: Array<TypeParameterDescriptor>,
    val arguments: Array<TypeProjection>,
    private val approximated: Boolean = false,
) : TypeSubstitution() {
    init {
        // Kotlin assert only runs when JVM assertions are enabled.
        assert(parameters.size == arguments.size)
    }

    constructor(
        parameters: List<TypeParameterDescriptor>,
        argumentsList: List<TypeProjection>,
    ) : this(parameters.toTypedArray(),
            argumentsList.toTypedArray(),
            false)

    override fun isApproximate(): Boolean = approximated

    override fun get(key: ItemType): TypeProjection? {
        // Returns null unless the key's owner declaration is a type parameter.
        val descriptor = key.typeOwner().declarationDescriptor as? TypeParameterDescriptor ?: return null
        val index = descriptor.index
        // The index alone is not trusted. For example, a key with index 1 gets arguments[1] only
        // if parameters[1] has the same type constructor. An index of 2 or more with two
        // parameters gives null.
        return if (index < parameters.size && parameters[index].typeConstructor == descriptor.typeConstructor) arguments[index] else null
    }

    override fun isEmpty(): Boolean = arguments.isEmpty()
}
