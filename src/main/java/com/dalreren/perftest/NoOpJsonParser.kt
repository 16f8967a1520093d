package com.dalreren.perftest

import com.therouter.router.AutowiredItem as ParseItem
import com.therouter.router.interceptor.AutowiredParser as JsonParser

class NoOpJsonParser : JsonParser {
    /**
     * Always returns null for any type and input, so callers must handle a missing result.
     */
    override fun <T> parse(type: String?, target: Any?, item: ParseItem?): T? {
        return null
    }
}
