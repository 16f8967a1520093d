/*
 * Serializer for android.util.Size that accepts only SizeJsonDecoder and SizeJsonEncoder. Each
 * side checks the concrete type first, then hands the JSON content and key to JsonSizes or
 * JsonSizeWriter.
 */
package com.dalreren.perftest

import android.util.Size

object SizeSerializer : ComposeTypeMarker<Size> {

    override val descriptor: SerialDescriptor = SerialDescriptorFactory.create("android.util.Size")

    override fun deserialize(decoder: Decoder): Size {
        // Any other decoder fails with IllegalArgumentException carrying the decoderMismatch
        // message.
        require(decoder is SizeJsonDecoder) {
            SerializationErrors.decoderMismatch(
                descriptor.serialName,
                decoder
            )
        }
        return decoder.let { jsonDecoder ->
            val json = jsonDecoder.content()
            JsonSizes.toSize(JsonSizes.parseObject(json), jsonDecoder.key())
        }
    }


    override fun serialize(encoder: Encoder, value: Size) {
        require(encoder is SizeJsonEncoder) {
            SerializationErrors.encoderMismatch(
                descriptor.serialName,
                encoder
            )
        }
        return encoder.let { jsonEncoder ->
            val json = jsonEncoder.content()
            JsonSizeWriter.writeSize(JsonSizeWriter.toObject(json), jsonEncoder.key(), value)
        }
    }
}
