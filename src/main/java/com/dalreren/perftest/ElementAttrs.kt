package com.dalreren.perftest

import org.jsoup.nodes.Element

/** The value of the attribute [key], or null when the element has no such attribute. */
fun Element.attrOrNull(key: String): String? = if (hasAttr(key)) attr(key) else null
