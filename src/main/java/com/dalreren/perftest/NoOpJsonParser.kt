package com.dalreren.perftest

class NoOpJsonParser : JsonParser {
    /**
     * Always returns null for any type and input, so callers must handle a missing result.
     */
    override fun <T> parse(type: String?, target: Any?, item: ParseItem?): T? {
        return null
    }
}
