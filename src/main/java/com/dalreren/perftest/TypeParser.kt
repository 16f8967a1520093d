package com.dalreren.perftest

import com.therouter.router.AutowiredItem as ParseTarget
import com.therouter.router.interceptor.AutowiredParser as Parser

class TypeParser : Parser{
    /**
     * Always returns null, whatever the type or target.
     */
    override fun <T> parse(type: String?, target: Any?, item: ParseTarget?): T? {
        return null
    }
}
