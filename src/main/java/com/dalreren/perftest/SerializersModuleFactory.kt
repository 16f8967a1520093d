/*
 * Registers contextual serializers for Size, SizeF and SparseArray in one kotlinx.serialization
 * module.
 */
package com.dalreren.perftest

import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule

fun createSerializersModule() = SerializersModule {
  contextual(Size::class, SizeSerializer)
  contextual(SizeF::class, SizeFSerializer)

  contextual(SparseArray::class) { serializers ->
    sparseArraySerializer(serializers)
  }

}

private fun sparseArraySerializer(argSerializers: List<KSerializer<*>>): KSerializer<*> {
  // Only the first type-argument serializer is used as the element serializer; an empty list makes
  // first() throw NoSuchElementException.
  return SparseArraySerializer(argSerializers.first())
}
