/*
 * Serializes sets through LinkedHashSet, so decoded elements keep their encounter order. Encoding
 * reuses a set that already is a LinkedHashSet and copies any other set into one.
 */
package com.dalreren.perftest

import java.util.LinkedHashSet

class LinkedHashSetSerializer2<E>(
    eSerializer: KSerializer<E>,
) : BaseCollectionSerializer<E, Set<E>, LinkedHashSet<E>>(eSerializer) {

    override val descriptor: SerialDescriptor = LinkedHashSetSerializer(eSerializer.descriptor)


    override fun createAccumulator(): LinkedHashSet<E> =
        LinkedHashSet<E>()

    override fun LinkedHashSet<E>.getSize(): Int = size
    override fun LinkedHashSet<E>.checkCapacity(size: Int) {}
    /**
     * The index is ignored. add keeps insertion order and drops duplicate elements.
     */
    override fun LinkedHashSet<E>.insert(index: Int, element: E) {
        add(element)
    }

    override fun Set<E>.toBuilder(): LinkedHashSet<E> =
        (this as? LinkedHashSet<E>) ?: LinkedHashSet<E>(this)

    override fun LinkedHashSet<E>.build(): Set<E> = this
}
