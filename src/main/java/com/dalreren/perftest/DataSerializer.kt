/*
 * Declares a deserializer that reads a T from a Decoder and exposes its descriptor.
 */
package com.dalreren.perftest

interface DataSerializer<T> {
    val descriptor: SerialDescriptor
    fun deserialize(decoder: Decoder): T
}
