/*
 * An autowired parser that returns null for any type, target or item.
 */
package com.dalreren.perftest

import com.therouter.router.AutowiredItem
import com.therouter.router.interceptor.AutowiredParser

class NoOpJsonParser : AutowiredParser {
    override fun <T> parse(type: String?, target: Any?, item: AutowiredItem?): T? {
        return null
    }
}
