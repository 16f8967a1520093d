/*
 * Wraps a list of translators in one holder object.
 */
package com.dalreren.perftest

class TranslatorList(
    val translators: List<Translator>,
)
