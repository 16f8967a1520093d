package com.dalreren.perftest

/**
 * Subclasses must supply size; the other set operations come from AbstractSet.
 */
abstract class AbstractSizedSet<E> protected constructor() : java.util.AbstractSet<E>() {
    /**
     * 返回set的大小。
     * @return the size of this set.
     */
    abstract override val size: Int
}
