/*
 * Describes a value class laid out as several named underlying properties, each with its own type;
 * name matching uses a map built once from that list.
 */
package com.dalreren.perftest

class MultiFieldValueClassRepresentation<Type : LayoutMarker>(
    val underlyingPropertyNamesToTypes: List<Pair<Name, Type>>
) : ValueClassRepresentation<Type>() {

    /**
     * With duplicate names, toMap keeps the type from the last pair.
     */
    private val typeByName: Map<Name, Type> = underlyingPropertyNamesToTypes.toMap()

    override fun matches(name: Name): Boolean = typeByName.containsKey(name)

    override fun toString(): String = "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=$underlyingPropertyNamesToTypes)"
}
