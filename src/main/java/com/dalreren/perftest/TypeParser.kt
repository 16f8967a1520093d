package com.dalreren.perftest

class TypeParser : Parser{
    /**
     * Always returns null, whatever the type or target.
     */
    override fun <T> parse(type: String?, target: Any?, item: ParseTarget?): T? {
        return null
    }
}
