/*
 * Holds fixed JSON settings; the constructor is private, so outside code uses Default, built
 * entirely from parameter defaults.
 */
package com.dalreren.perftest

public class JsonConfiguration private constructor(
    public val serializersModule: SerializersModule = EmptySerializersModule(),
    public val classDiscriminatorMode: Int = 2,
    public val encodeDefaults: Boolean = false,
) {
    public companion object {
        @JvmField
        public val Default: JsonConfiguration = JsonConfiguration()
    }
}
