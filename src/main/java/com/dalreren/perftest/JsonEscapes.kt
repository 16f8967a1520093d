package com.dalreren.perftest

/**
 * Escape sequences for the characters below 93; null where a character needs no escaping.
 */
val ESCAPE_STRINGS: Array<String?> = arrayOfNulls<String>(93).apply {
    for (c in 0..0x1f) {
        this[c] = "\\u" + toHexDigit(c shr 12) + toHexDigit(c shr 8) + toHexDigit(c shr 4) + toHexDigit(c)
    }
    this['"'.code] = "\\\""
    this['\\'.code] = "\\\\"
    this['\t'.code] = "\\t"
    this['\b'.code] = "\\b"
    this['\n'.code] = "\\n"
    this['\r'.code] = "\\r"
    // Form feed has no Kotlin escape literal, so it is written as 0x0c.
    this[0x0c] = "\\f"
}

/**
 * Escape markers for the characters below 93: control characters hold 1, characters with
 * a short escape hold the letter that follows the backslash, all others hold 0.
 */
val ESCAPE_FLAGS: ByteArray = ByteArray(93).apply {
    for (c in 0..0x1f) {
        this[c] = 1.toByte()
    }
    this['"'.code] = '"'.code.toByte()
    this['\\'.code] = '\\'.code.toByte()
    this['\t'.code] = 't'.code.toByte()
    this['\b'.code] = 'b'.code.toByte()
    this['\n'.code] = 'n'.code.toByte()
    this['\r'.code] = 'r'.code.toByte()
    this[0x0c] = 'f'.code.toByte()
}

private fun toHexDigit(i: Int): Char {
    // Masks to one nibble, so callers pass pre-shifted values.
    val digit = (i and 0xF)
    return if (digit < 10) {
        digit + '0'.code
    } else {
        // shift so that 10 maps to 'a'
        digit + ('a' - 10).code
    }.toChar()
}

fun StringBuilder.appendQuoted(value: String) {
    append('\"')
    var lastPos = 0
    for (i in value.indices) {
        val c = value[i].code
        // Characters at 93 or above, or without an escape, are copied later in runs, not one at a
        // time.
        if (c < ESCAPE_STRINGS.size && ESCAPE_STRINGS[c] != null) {
            append(value, lastPos, i)
            append(ESCAPE_STRINGS[c])
            lastPos = i + 1
        }
    }

    // lastPos is still 0 only if nothing was escaped, so the whole string is appended once.
    if (lastPos != 0) append(value, lastPos, value.length)
    else append(value)
    append('\"')
}

/**
 * Case-insensitive. Any other text, including "1" or "", gives null.
 */
fun String.toBooleanOrNull(): Boolean? =
    when {
        this.equals("true", ignoreCase = true) -> true
        this.equals("false", ignoreCase = true) -> false
        else -> null
    }
