package com.dalreren.perftest

interface TypeParameterType : TypeMarker {
    /**
     * Implementations state whether this type is a type parameter.
     */
    override fun isTypeParameter(): Boolean

    override fun substitutionResult(declarationType: ItemType): ItemType
}
