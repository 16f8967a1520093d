/*
 * Immutable set that keeps insertion order by threading a doubly linked list through a persistent
 * hash map: each element maps to a SetNode naming its previous and next element, and firstElement
 * and lastElement mark the ends. add appends at the tail and remove relinks the removed element's
 * neighbours, both building a new instance instead of changing this one. Bulk operations run
 * through an OrderedSetBuilder seeded with this set.
 */
package com.dalreren.perftest

/**
 * The ends are typed Any? so an empty set can hold EmptyMarker in both.
 */
internal class PersistentOrderedSet<E>(
    internal val firstElement: Any?,
    internal val lastElement: Any?,
    internal val hashMap: PersistentHashMap<E, SetNode>
): AbstractPersistentSet<E>(), PersistentOrderedSetBase<E> {

    override val size: Int
        get() = hashMap.size

    /**
     * Iteration starts at firstElement and follows next links through hashMap, yielding insertion
     * order.
     */
    override fun iterator(): Iterator<E> = OrderedSetIterator(firstElement, hashMap)

    override fun contains(element: E): Boolean = hashMap.containsKey(element)

    override fun add(element: E): PersistentOrderedSetBase<E> {
        // A duplicate keeps its original position, and the same instance is returned.
        if (hashMap.containsKey(element)) return this
        return if (isEmpty()) {
            PersistentOrderedSet(
                firstElement = element,
                lastElement = element,
                hashMap = hashMap.put(element, SetNode())
            )
        } else {
            val lastElement = this.lastElement
            // The set is non-empty here, so lastElement is a real key; e.g. adding c to [a, b]
            // gives b a next of c, c a previous of b, and c becomes the last element.
            val lastNode = hashMap[lastElement as E]!!
            PersistentOrderedSet(
                firstElement = this.firstElement, // old first element
                lastElement = element,
                hashMap = hashMap
                    .put(key = lastElement as E, value = lastNode.withNext(element))
                    .put(key = element, value = SetNode(previous = lastElement))
            )
        }
    }

    /**
     * Bulk changes go through a builder instead of repeated single adds.
     */
    override fun addAll(elements: Collection<E>): PersistentOrderedSetBase<E> {
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    override fun builder(): PersistentSetBuilder<E> = OrderedSetBuilder(this)

    override fun clear(): PersistentOrderedSetBase<E> = emptyOrderedSet()

    override fun remove(element: E): PersistentOrderedSetBase<E> {
        // Removing an absent element returns this set unchanged.
        val nodeToRemove = hashMap[element] ?: return this

        var newHashMap = hashMap.remove(element)
        if (nodeToRemove.hasPrevious) {
            val existing = newHashMap[nodeToRemove.getPrevious()]!!
            newHashMap = newHashMap
                .put(key = nodeToRemove.getPrevious(), value = existing.withNext(nodeToRemove.getNext()))
        }
        if (nodeToRemove.hasNext) {
            val existing = newHashMap[nodeToRemove.getNext()]!!
            newHashMap = newHashMap
                .put(key = nodeToRemove.getNext(), value = existing.withPrevious(nodeToRemove.getPrevious()))
        }

        // Removing the head promotes its next to first, and removing the tail promotes its
        // previous to last.
        return PersistentOrderedSet(
            firstElement = if (!nodeToRemove.hasPrevious) nodeToRemove.getNext() else firstElement,
            lastElement = if (!nodeToRemove.hasNext) nodeToRemove.getPrevious() else lastElement,
            hashMap = newHashMap
        )
    }

    override fun retainAll(elements: Collection<E>): PersistentOrderedSetBase<E> {
        val builder = builder()
        builder.retainAll(elements)
        return builder.build()
    }

    override fun removeAll(elements: Collection<E>): PersistentOrderedSetBase<E> {
        val builder = builder()
        builder.removeAll(elements)
        return builder.build()
    }

    override fun removeAll(predicate: (E) -> Boolean): PersistentOrderedSetBase<E> {
        val builder = builder()
        builder.removeAll(predicate)
        return builder.build()
    }

    internal companion object {
        /**
         * One shared empty instance serves every element type, since it holds no E values.
         */
        private val EMPTY: PersistentOrderedSet<Any?> =
            PersistentOrderedSet(
                firstElement = EmptyMarker,
                lastElement = EmptyMarker,
                hashMap = PersistentHashMap.empty()
            )

        @Suppress("UNCHECKED_CAST")
        fun <E> emptyOrderedSet(): PersistentOrderedSetBase<E> = EMPTY as PersistentOrderedSet<E>
    }
}
