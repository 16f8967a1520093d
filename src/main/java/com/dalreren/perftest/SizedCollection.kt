package com.dalreren.perftest

/**
 * Mutable collection base whose size is supplied by subclasses.
 */
internal abstract class SizedCollection<E> protected constructor() : java.util.AbstractCollection<E>(), MutableCollection<E> {
    /**
     * AbstractCollection's isEmpty and other queries rely on this size together with the iterator.
     */
    abstract override val size: Int
}
