/*
 * Builds the markup for an HTML img tag whose settings travel in data attributes.
 */
package com.dalreren.perftest

internal class HtmlImageTag : MentionLinkUtil() {

    companion object Builder {
        fun build(
            dataValue: String? = null,
            dataType: String = "file",
            reduce: Boolean = false
        ): String {
            // For example, build("a.png") gives <img data-reduce="false" data-type="file"
            // data-value="a.png"/>, and a null dataValue is written as the text null.
            return "<img data-reduce=\"$reduce\" data-type=\"$dataType\" data-value=\"$dataValue\"/>"
        }

    }
}
