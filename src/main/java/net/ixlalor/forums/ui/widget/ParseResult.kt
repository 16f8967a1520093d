/*
 * Holds an XML string together with strings keyed by integer.
 */
package net.ixlalor.forums.ui.widget

class ParseResult (xmlResult: String, strings : Map<Int, String>) {
    val xmlResult = xmlResult

    var strings = strings
        private set
}
