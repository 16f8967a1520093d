/*
 * Converts Bundle values inside a Bundle-backed kotlinx.serialization format: each call first
 * requires the Bundle-specific encoder or decoder, then uses its bundle and key through
 * BundleReader or BundleWriter. With any other format, every call throws.
 */
package com.dalreren.perftest

import android.os.Bundle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BundleSerializer : KSerializer<Bundle> {
    /**
     * The serial name only labels the descriptor and appears in the error text when the format is
     * unsupported.
     */
    override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("androidx.savedstate.SavedState")

  /**
   * A non-empty key reads the nested bundle stored under that key, for example key "extras"
   * returns the bundle under "extras" rather than the outer bundle.
   */
  override fun deserialize(decoder: Decoder): Bundle {
    val input = decoder.ensureHasInline(descriptor)
    // An empty key means the decoder's bundle itself is the value.
    return if (input.key() == "") input.bundle()
    else BundleReader.getBundle(BundleReader.from(input.bundle()), input.key())
  }

  /**
   * A non-empty key stores the value as one nested bundle entry under that key instead of copying
   * its entries into the outer bundle.
   */
  override fun serialize(encoder: Encoder, value: Bundle) {
    val input = encoder.ensureHasInline(descriptor)
    // An empty key means the value is merged into the encoder's bundle.
    if (input.key() == "") BundleWriter.putAll(BundleWriter.from(input.bundle()), value)
    else BundleWriter.putBundle(BundleWriter.from(input.bundle()), input.key(), value)
  }

  /**
   * Only a BundleDecoder can supply the bundle and key used above; any other decoder, such as a
   * JSON one, causes an IllegalArgumentException naming the descriptor's serial name.
   */
  private fun Decoder.ensureHasInline(descriptor: SerialDescriptor): BundleDecoder {
    if (this is BundleDecoder) return this
    val name = descriptor.serialName
    throw IllegalArgumentException(unsupportedDecoderMessage(name, this))
  }

  private fun Encoder.ensureHasInline(descriptor: SerialDescriptor): BundleEncoder {
    if (this is BundleEncoder) return this
    val name = descriptor.serialName
    throw IllegalArgumentException(unsupportedEncoderMessage(name, this))
  }
}
