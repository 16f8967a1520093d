/*
 * An LRU cache of ParseResult keyed by Int. It is bounded by the total number of characters,
 * meaning the XML string plus every stored string, rather than by the number of entries, with a
 * limit of 10 * 1024 * 1024 characters.
 */
package net.ixlalor.forums.ui.widget

import androidx.collection.LruCache

class ParseResultCache : LruCache<Int, ParseResult>(PARSE_RESULT_CACHE_SIZE) {
    // Size is the total length of all stored strings
    protected override fun sizeOf(key: Int, result: ParseResult): Int {
        var size = 0;
        result.strings.values.forEach {
            size += it.length
        }
        size += result.xmlResult.length

        return size
    }

    companion object {
        private const val PARSE_RESULT_CACHE_SIZE = 10 * 1024 * 1024
    }
}
