package com.dalreren.perftest

/**
 * The punctuation that ends a word in the editor (ASCII and the full-width forms of CJK text): a
 * cursor right after one of these, like one after a space, stands at a word boundary.
 */
private val punctuationChars: Set<Char> = (
    "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~" +
        "\uFF0C\u3002\uFF01\uFF1F\uFF1B\uFF1A\u3001\u201C\u201D\u2018\u2019\uFF08\uFF09\u300A\u300B\u3010\u3011\u2026\u2014"
    ).toSet()

fun getPunctuationChars(): Set<Char> = punctuationChars
