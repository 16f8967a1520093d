package com.dalreren.perftest

/**
 * Property delegate holding a non-null value.
 * Calling [getValue] before the value was set with [setValue] throws IllegalStateException.
 */
internal class NotNullVar<T : Any> : ReadWriteDelegate<Any?, T> {
    /**
     * Null marks the unset state; because T : Any, a value that has been set can never be null.
     */
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    /**
     * Unlike getValue, this never throws when unset and prints a placeholder instead.
     */
    override fun toString(): String =
        "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
}
