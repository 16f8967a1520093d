/*
 * Decodes Android platform types by comparing a strategy's descriptor with known descriptors and
 * handing off to the matching serializer. It returns null for any other descriptor, so the caller
 * can decode by other means. Parcelable arrays need one extra step. The decoded array is copied
 * into an array whose runtime class comes from decoding with the strategy itself against
 * EmptyDecoder.
 */
package com.dalreren.perftest

import kotlin.reflect.KClass

/**
 * Decodes the platform-specific types that [StateDecoder] handles itself.
 * Returns null when the strategy's descriptor is none of them.
 */
fun <T : Any> StateDecoder.decodeWithStrategy(strategy: DecodingStrategy<out T>): T? {
    val descriptor = strategy.descriptor

    // Descriptors are compared with equals in the listed order, and the first match wins.
    return when (descriptor) {
        charSequenceDescriptor -> CharSequenceSerializer.deserialize(this) as T
        parcelableDescriptor -> ParcelableSerializer.deserialize(this) as T
        javaSerializableDescriptor -> JavaSerializableSerializer.deserialize(this) as T
        iBinderDescriptor -> IBinderSerializer.deserialize(this) as T
        // The plain and polymorphic variants share one serializer.
        charSequenceArrayDescriptor, polymorphicCharSequenceArrayDescriptor -> CharSequenceArraySerializer.deserialize(this) as T
        charSequenceListDescriptor, polymorphicCharSequenceListDescriptor -> CharSequenceListSerializer.deserialize(this) as T
        parcelableArrayDescriptor -> {
            val array = ParcelableArraySerializer.deserialize(this)
            val arrayCls = createReferenceArraySerializer(strategy)
            // Arrays.copyOf with a class argument builds an array of that runtime type, so callers
            // can cast it to their typed array. It throws ArrayStoreException if an element does
            // not fit that type.
            java.util.Arrays.copyOf(array, array.size, arrayCls.java) as T
        }
        // The polymorphic variant returns the decoded array without copying it.
        polymorphicParcelableArrayDescriptor -> ParcelableArraySerializer.deserialize(this) as T
        parcelableListDescriptor, polymorphicParcelableListDescriptor -> ParcelableListSerializer.deserialize(this) as T
        sparseParcelableArrayDescriptor, polymorphicSparseParcelableArrayDescriptor, nullablePolymorphicSparseParcelableArrayDescriptor -> SparseParcelableArraySerializer.deserialize(this) as T
        else -> null
    }
}


/**
 * Resolves the runtime array class produced by the given serializer.
 */
@Suppress("UNCHECKED_CAST")
private fun createReferenceArraySerializer(referenceArraySerializer: DecodingStrategy<*>): KClass<Array<Any>> {
    val elementCls = referenceArraySerializer.deserialize(EmptyDecoder)
    // The !! throws NullPointerException if the strategy decodes null from EmptyDecoder.
    return elementCls!!::class as KClass<Array<Any>>
}
