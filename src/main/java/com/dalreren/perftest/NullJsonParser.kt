package com.dalreren.perftest

class NullJsonParser : ValueParser2 {
    /**
     * Ignores every argument and always returns null for any T.
     */
    override fun <T> parse(type: String?, target: Any?, item: ParseItem?): T? = null
}
