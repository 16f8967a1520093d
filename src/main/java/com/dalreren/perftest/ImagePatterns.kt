package com.dalreren.perftest

import java.util.regex.Pattern

/**
 * Patterns that tell an image address from other addresses: [imagePattern] any address or path whose last
 * segment ends in an image extension (query or fragment allowed after it); [imageUrlPattern] the same for
 * http(s) addresses only.
 */
object ImagePatterns {
    private const val IMAGE_SUFFIX = "[^?#\\s]*\\.(?:jpg|jpeg|png|gif|webp|bmp|heic|heif)(?:[?#].*)?"

    @JvmField
    val imagePattern: Pattern = Pattern.compile(IMAGE_SUFFIX, Pattern.CASE_INSENSITIVE)

    @JvmField
    val imageUrlPattern: Pattern = Pattern.compile("https?://$IMAGE_SUFFIX", Pattern.CASE_INSENSITIVE)
}
