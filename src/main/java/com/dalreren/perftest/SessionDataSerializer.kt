/*
 * Stores SessionData as UTF-8 JSON through the shared JsonConfig.json instance, and falls back to
 * a newly generated session as the default value.
 */
package com.dalreren.perftest

import androidx.datastore.core.CorruptionException
import java.io.InputStream
import java.io.OutputStream

class SessionDataSerializer(
    private val sessionGenerator: SessionGenerator
) : Serializer<SessionData> {

    /**
     * The getter runs on each access, so every read yields a freshly generated session.
     */
    override val defaultValue: SessionData
        get() = SessionData(sessionGenerator.generate(null))

    override suspend fun writeTo(
        t: SessionData,
        output: OutputStream
    ) {
        output.write(
            JsonConfig.json
                .encodeToString(SessionData.serializer(), t)
                .encodeToByteArray()
        )
    }

    override suspend fun readFrom(
        input: InputStream
    ): SessionData {
        try {
            return JsonConfig.json.decodeFromString(
                SessionData.serializer(),
                input.readBytes().decodeToString()
            )
        } catch (e: Exception) {
            // Wraps any read or parse failure in CorruptionException, keeping the original
            // exception as its cause.
            throw CorruptionException("Cannot parse session data", e)
        }
    }
}
