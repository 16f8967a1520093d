/*
 * Serializes sets element by element through the base collection serializer, decoding into a
 * HashSet that is returned as the result directly.
 */
package com.dalreren.perftest

internal class HashSetSerializer<E>(eSerializer: KSerializer<E>) : BaseCollectionSerializer<E, Set<E>, HashSet<E>>(eSerializer) {
    override val descriptor: SerialDescriptor = HashSetDescriptor(eSerializer.descriptor)
    override fun createEmptyCollection(): HashSet<E> = HashSet()

    override fun HashSet<E>.collectionSize(): Int = size

    /**
     * Presizing does nothing, so the set grows as elements arrive.
     */
    override fun HashSet<E>.presize(size: Int) {}

    /**
     * The index is ignored; duplicate decoded elements collapse into one entry.
     */
    override fun HashSet<E>.addElement(index: Int, element: E) {
        add(element)
    }

    /**
     * A HashSet input is reused as is; any other Set is copied.
     */
    override fun Set<E>.toHashSet(): HashSet<E> = (this as? HashSet<E>) ?: HashSet(this)
    override fun HashSet<E>.buildResult(): Set<E> = this
}
