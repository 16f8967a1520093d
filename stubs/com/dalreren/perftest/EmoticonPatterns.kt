package com.dalreren.perftest

import java.util.regex.Pattern

/**
 * Stand-in for the emoticon codes of the text (the pattern whose group 1 is an emoticon pack id
 * and group 2 the emoticon id). The codes' format, like the emoticon packs themselves (assets
 * "emoticons/<pack>/<id>"), stands nowhere in the tree, so none is invented here: the pattern
 * matches nothing and text is shown as typed, without emoticon images.
 */
object EmoticonPatterns {
    private val NONE: Pattern = Pattern.compile("(?!)(x)(x)")

    fun emoticonPattern(): Pattern = NONE
}
