package com.dalreren.perftest

/**
 * An immutable collection whose modifying operations return new collections.
 */
interface PersistentCollection<out E> : StableCollection<E> {
    /**
     * Interface for a mutable builder of [PersistentCollection].
     */
    interface Builder<E> : MutableCollection<E> {
        /**
         * Produces a persistent collection from the builder's current contents.
         */
        fun build(): PersistentCollection<E>
    }

    /**
     * Returns a [Builder] for this persistent collection.
     */
    fun builder(): Builder<@UnsafeVariance E>

    /**
     * Returns a new [PersistentCollection] containing all elements of this persistent collection and [element].
     */
    fun add(element: @UnsafeVariance E): PersistentCollection<E>

    /**
     * Returns a new [PersistentCollection] containing all elements of this persistent collection and [elements].
     */
    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentCollection<E>

    /**
     * Returns a new [PersistentCollection] containing all elements of this persistent collection except [element].
     */
    fun remove(element: @UnsafeVariance E): PersistentCollection<E>

    /**
     * Returns a new [PersistentCollection] containing all elements of this persistent collection except all elements in [elements].
     */
    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentCollection<E>

    /**
     * Returns a new [PersistentCollection] without the elements that match [predicate].
     */
    fun removeAll(predicate: (@UnsafeVariance E) -> Boolean): PersistentCollection<E>

    /**
     * Returns a new empty [PersistentCollection].
     */
    fun clear(): PersistentCollection<E>

    /**
     * Returns a new [PersistentCollection] containing only elements of this collection that are part of [elements].
     */
    fun retainAll(elements: Collection<@UnsafeVariance E>): PersistentCollection<E>
}
