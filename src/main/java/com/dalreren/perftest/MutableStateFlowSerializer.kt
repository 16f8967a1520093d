/*
 * Serializes a MutableStateFlow as nothing more than its current value, delegating to
 * valueSerializer. The encoded form is therefore identical to that of a bare T. Decoding wraps the
 * decoded value in a new flow.
 */
package com.dalreren.perftest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class MutableStateFlowSerializer<T>(private val valueSerializer: KSerializer<T>) : KSerializer<MutableStateFlow<T>> {
    /**
     * Each decode creates a fresh flow, so collectors of any earlier flow instance never see the
     * decoded value.
     */
    override fun deserialize(decoder: Decoder): MutableStateFlow<T> = MutableStateFlow(decoder.decodeSerializableValue(valueSerializer))

    override val descriptor: SerialDescriptor =
        // Primitive values get a primitive descriptor, anything else wraps the value's own descriptor
        valueSerializer.descriptor.kind.let { kind ->
            when(kind) {
                is PrimitiveKind -> PrimitiveSerialDescriptor("kotlinx.coroutines.flow.MutableStateFlow", kind)
                else -> SerialDescriptor("kotlinx.coroutines.flow.MutableStateFlow", valueSerializer.descriptor)
            }
        }

    override fun serialize(encoder: Encoder, value: MutableStateFlow<T>) {
        // Only a snapshot of value at encode time is written, and later emissions are not
        // captured.
        encoder.encodeSerializableValue(valueSerializer, value.value)
    }
}
