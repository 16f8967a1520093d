/*
 * Returns an ExtendedJsonStringReader when the configuration is extended, otherwise a plain
 * JsonStringReader over the same text.
 */
package com.dalreren.perftest

object SourceFactory {

    fun createSource(json: JsonConfig, source: String): JsonStringReader {
       return if (json.configuration().isExtended()) {
            ExtendedJsonStringReader(source)
        } else {
            JsonStringReader(source)
        }
    }
}
