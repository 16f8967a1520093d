/*
 * Base for string path rewriters; by default the priority is 5 and every path is accepted,
 * including null.
 */
package com.dalreren.perftest

abstract class PathTransformer {
    abstract fun transform(path: String): String
    
    open fun getPriority(): Int = 5
    
    open fun accepts(path: String?): Boolean = true
}
