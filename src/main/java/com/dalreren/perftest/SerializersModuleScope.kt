package com.dalreren.perftest

import kotlinx.serialization.modules.SerializersModuleCollector

/**
 * Holds contextual and polymorphic serializers and looks them up by class.
 */
public sealed class SerializersModuleScope {

    /**
     * Passes the serializers held by this module to [collector].
     */
    public abstract fun dumpTo(collector: SerializersModuleCollector)

    /**
     * Returns the contextual serializer for [kClass].
     * [typeArgumentsSerializers] are the serializers for the type parameters of [kClass].
     */
    public abstract fun <T> getContextual(
        kClass: CacheKey<T>,
        typeArgumentsSerializers: List<DataSerializer<*>> = emptyList()
    ): DataSerializer<T>?

    public abstract fun hasContextualSerializers(): Boolean

    /**
     * Looks up the polymorphic strategy of [baseClass] registered under [serializedClassName].
     */
    public abstract fun <T> getPolymorphicDecoding(
        baseClass: CacheKey<in T>,
        serializedClassName: String
    ): DecodingStrategy<T>?

    /**
     * Looks up the polymorphic strategy of [baseClass] for the runtime class of [value].
     */
    public abstract fun <T> getPolymorphicEncoding(baseClass: CacheKey<in T>, value: T): EncodingStrategy<T>?

}
