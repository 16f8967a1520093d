/*
 * Looks up serializers for classes and parameterized types through four CacheFactory caches,
 * chosen by nullability and by whether type arguments are given. Each cache is built around a
 * factory function. A plain class gets its compiled serializer or, for an interface, a
 * PolymorphicClassSerializer. A generic class gets a parametrized serializer over serializers for
 * all its argument types. Nullable variants wrap that result with SerializerExtensions.nullable
 * and leave null as null.
 */
package com.dalreren.perftest

private val nonNullableCache: SerializerCache<out Any> = CacheFactory.createCache {
    createSerializer(it)
}
private val nullableCache: SerializerCache<Any> = CacheFactory.createCache {
    createNullableSerializer(it)
}
private val nonNullableGenericCache: TypeResolver<out Any> = CacheFactory.createParametrizedCache { kClass, argumentTypes ->
    createGenericSerializer(
        kClass,
        argumentTypes
    )
}
private val nullableGenericCache: TypeResolver<Any> = CacheFactory.createParametrizedCache { kClass, argumentTypes ->
    createNullableGenericSerializer(
        kClass,
        argumentTypes
    )
}

private fun createGenericSerializer(
    kClass: KClassInfo<*>,
    argumentTypes: List<KType>
): ComposeTypeMarker<*>? {
    val module = SerializerModules.emptyModule()
    // The !! throws NullPointerException when serializersForTypes returns null, so that failure
    // surfaces here rather than as a null serializer.
    val argumentSerializers = Serializers.serializersForTypes(module, argumentTypes, true)!!
    return Serializers.parametrizedSerializer(kClass, argumentSerializers) {
        // This lambda reads argumentTypes[0], so if it is called with an empty argument list it
        // throws IndexOutOfBoundsException.
        argumentTypes[0].classifier
    }
}

private fun createNullableGenericSerializer(
    kClass: KClassInfo<*>,
    argumentTypes: List<KType>
): ComposeTypeMarker<*>? {
    val module = SerializerModules.emptyModule()
    val argumentSerializers = Serializers.serializersForTypes(module, argumentTypes, true)!!
    val actualSerializer =
        Serializers.parametrizedSerializer(kClass, argumentSerializers) {
            argumentTypes[0].classifier
        }
    return actualSerializer?.let { SerializerExtensions.nullable(it) }
}

private fun createSerializer(it: KClassInfo<*>): ComposeTypeMarker<*>? =
    Serializers.compiledSerializer(it) ?: if (ClassChecks.isInterface(it)) PolymorphicClassSerializer(it) else null

private fun createNullableSerializer(it: KClassInfo<*>): ComposeTypeMarker<*>? =
    (Serializers.compiledSerializer(it) ?: if (ClassChecks.isInterface(it)) PolymorphicClassSerializer(it) else null)
        ?.let { SerializerExtensions.nullable(it) }

@Suppress("UNCHECKED_CAST")
fun serializerOrNull(clazz: KClassInfo<Any>, isNullable: Boolean): ComposeTypeMarker<Any>? {
    return if (!isNullable) {
        // The non-nullable cache is typed with out Any, so its result needs this unchecked cast,
        // while the nullable cache already yields Any.
        nonNullableCache.get(clazz) as ComposeTypeMarker<Any>?
    } else {
        nullableCache.get(clazz)
    }
}

fun genericSerializerOrNull(
    clazz: KClassInfo<Any>,
    argumentTypes: List<KType>,
    isNullable: Boolean
): Result<Any?> {
    return if (!isNullable) {
        nonNullableGenericCache.get(clazz, argumentTypes)
    } else {
        nullableGenericCache.get(clazz, argumentTypes)
    }
}
