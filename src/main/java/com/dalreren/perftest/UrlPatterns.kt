package com.dalreren.perftest

import android.util.Patterns
import java.util.regex.Pattern

/**
 * The web-address patterns the code checks links against: [urlPattern] for a link typed into the
 * add-link panel, [webUrlPattern] for the addresses linkified in message texts. Both are the
 * platform's web-URL pattern.
 */
object UrlPatterns {
    @JvmField
    val urlPattern: Pattern = Patterns.WEB_URL

    @JvmField
    val webUrlPattern: Pattern = Patterns.WEB_URL
}
