/*
 * An autowired parser whose parse returns null for every type, target and item.
 */
package com.dalreren.perftest

import com.therouter.router.AutowiredItem
import com.therouter.router.interceptor.AutowiredParser

class TypeParser : AutowiredParser{
    override fun <T> parse(type: String?, target: Any?, item: AutowiredItem?): T? {
        return null
    }
}
