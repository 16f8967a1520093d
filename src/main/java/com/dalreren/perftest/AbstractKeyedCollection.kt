/*
 * Base for collections whose values sit in indexed storage and are also registered by key.
 * Iteration and emptiness read only the indexed storage. Subclasses decide in putEntry how a
 * qualified name maps to a value, and KeyedDelegate reads one fixed index back as a narrower type.
 */
package com.dalreren.perftest

/**
 * Helper class to implement a collection object which has both keyed an indexed access methods.
 */
internal abstract class AbstractKeyedCollection<K, V> : Iterable<V> {

    protected abstract val storage: IndexedStorage<V>

    protected abstract val keyedStorage: TypeSubstitutorOwner<K, V>

    protected fun putByClass(tClass: KClassRef<out K>, value: V) {
        // The !! throws a NullPointerException when the class reference has no qualified name, so
        // only such classes can be put.
        putEntry(tClass.qualifiedName!!, value)
    }

    protected abstract fun putEntry(qualifiedName: String, value: V)

    val isEmpty: Boolean
        get() = storage.size == 0

    final override fun iterator(): Iterator<V> = storage.iterator()

    abstract class KeyedDelegate<K, V, T : V>(private val index: Int) {
        @Suppress("UNCHECKED_CAST")
        protected fun getValue(thisRef: AbstractKeyedCollection<K, V>): T =
            thisRef.storage[index] as T
    }

}
