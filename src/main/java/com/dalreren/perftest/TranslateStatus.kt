package com.dalreren.perftest

/**
 * The display state of an article's translation (TranslateInfo): not yet asked for, being
 * requested, the translation shown, or the original shown again.
 */
enum class TranslateStatus {
    Initial,
    Requesting,
    Translated,
    Original,
}
