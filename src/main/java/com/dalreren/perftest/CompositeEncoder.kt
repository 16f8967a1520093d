/*
 * Defines the contract for writing the elements of one structured value. Every element method
 * receives the descriptor of the enclosing structure, the element's index in it, and a value of
 * one primitive kind, a string, or a value with its serializer; endStructure is called with that
 * same descriptor. Nested values go through encodeSerializableElement or its nullable variant, and
 * inline elements get their own Encoder from encodeInlineElement.
 */
package com.dalreren.perftest

public interface CompositeEncoder {
    public abstract val serializersModule: SerializersModule

    public abstract fun endStructure(descriptor: SerialDescriptor): Unit

    public abstract fun encodeBooleanElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Boolean
    ): Unit

    public abstract fun encodeByteElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Byte
    ): Unit

    public abstract fun encodeShortElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Short
    ): Unit

    public abstract fun encodeIntElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Int
    ): Unit

    public abstract fun encodeLongElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Long
    ): Unit

    public abstract fun encodeFloatElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Float
    ): Unit

    public abstract fun encodeDoubleElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Double
    ): Unit

    public abstract fun encodeCharElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Char
    ): Unit

    public abstract fun encodeStringElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: String
    ): Unit

    public abstract fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder

    /**
     * The in-projection lets a serializer written for a supertype of T encode the value.
     */
    public abstract fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: ValueSerializer<in T>,
        value: T
    ): Unit

    public abstract fun <T> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: ValueSerializer<in T>,
        value: T?
    ): Unit

    /**
     * This is the only member with a body; unless overridden, it returns true for every descriptor
     * and index.
     */
    public open fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean = true
}
