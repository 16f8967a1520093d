/*
 * Factory that wraps compiled patterns in a find-anywhere name predicate.
 */
package net.ixlalor.forums.datamasking.pipeline

import java.util.regex.Pattern

internal fun createNameFilter(patterns: List<Pattern>): (String) -> Boolean {
    return FileNameFilter(patterns)
}
