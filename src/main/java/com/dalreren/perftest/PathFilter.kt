/*
 * Base path filter that accepts every path unless overridden; subclasses must supply mapPath.
 */
package com.dalreren.perftest

public abstract class PathFilter {
    public open fun accepts(path: String): Boolean = true

    public abstract fun mapPath(path: String): String
}
