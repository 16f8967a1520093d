/*
 * Name predicate that is true when any of the compiled patterns finds a match anywhere in the
 * name; an empty pattern list always gives false.
 */
package net.ixlalor.forums.datamasking.pipeline

import java.util.regex.Pattern

internal class FileNameFilter(private val patterns: List<Pattern>) : (String) -> Boolean {
    override fun invoke(name: String): Boolean {
        return patterns.any { it.matcher(name).find() }
    }
}
