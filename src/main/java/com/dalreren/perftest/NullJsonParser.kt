/*
 * Implements AutowiredParser so that parse returns null for any type, target and item.
 */
package com.dalreren.perftest

import com.therouter.router.AutowiredItem
import com.therouter.router.interceptor.AutowiredParser

class NullJsonParser : AutowiredParser {
    override fun <T> parse(type: String?, target: Any?, item: AutowiredItem?): T? = null
}
