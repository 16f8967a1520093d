/*
 * Extends a one-receiver property with a setter typed on both receiver and value, plus a set
 * operator.
 */
package com.dalreren.perftest

public interface MutableProperty1<T, V> : Property1<T, V>, MutableProperty<V> {
    override val setter: MutableProperty1.Setter<T, V>
    public operator fun set(receiver: T, `value`: V): Unit

    public interface Setter<T, V> : Function2<T, V, Unit>, MutableProperty.Setter<V>
}
