/*
 * Describes a value class's underlying storage as either one named property or a list of name and
 * type pairs. map builds the same variant with every underlying type passed through transform.
 */
package com.dalreren.perftest

sealed class ValueClassRepresentation<Type : LayoutMarker> {
    abstract fun matches(name: NameIdentifier): Boolean

    fun <NewType : TypeWithAnnotations> map(transform: (Type) -> NewType): ValueClassRepresentation<NewType> = when (this) {
            is InlineClassRepresentation -> InlineClassRepresentation(
                underlyingPropertyName,
                transform(underlyingType),
            )

            is MultiFieldValueClassRepresentation -> MultiFieldValueClassRepresentation(
                underlyingPropertyNamesToTypes.map { (name, type) ->
                    name.create(transform(type))
                },
            )
        }
}
