/*
 * Value-class representation with one underlying property; isUnderlyingProperty is true only for a
 * name equal to underlyingPropertyName, and toString lists both fields.
 */
package com.dalreren.perftest

class InlineClassRepresentation<Type : LayoutMarker>(
    val underlyingPropertyName: NameIdentifier,
    val underlyingType: Type,
) : ValueClassRepresentation<Type>() {

    override fun isUnderlyingProperty(name: NameIdentifier): Boolean {
        return underlyingPropertyName == name
    }

    override fun toString(): String {
        return "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, underlyingType=$underlyingType)"
    }
}
