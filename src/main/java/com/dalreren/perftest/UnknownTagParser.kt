/*
 * Logs an unrecognised tag's name and returns null, applying no styles.
 */
package com.dalreren.perftest

import android.util.Log
import org.jsoup.nodes.Element

object UnknownTagParser : NodeParser {
    override fun parserStyle(element: Element, styles: List<Style>): Array<out Style>? {
        Log.i("UnknownTagParser", "Unknown tag: ${element.tagName()}")
        return null
    }
}
