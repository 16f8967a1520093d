package com.dalreren.perftest

import com.therouter.router.AutowiredItem as ParseItem
import com.therouter.router.interceptor.AutowiredParser as ValueParser2

class NullJsonParser : ValueParser2 {
    /**
     * Ignores every argument and always returns null for any T.
     */
    override fun <T> parse(type: String?, target: Any?, item: ParseItem?): T? = null
}
