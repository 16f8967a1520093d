/*
 * Names a captured type by its projection; supertypes must be assigned before reading.
 */
package com.dalreren.perftest

class CapturedTypeConstructor(val projection: TypeProjectionInfo) : DeclarationTypeInfo {
    lateinit var supertypes: List<TypeInfo>

    override fun toString() = "CapturedType($projection)"
}
