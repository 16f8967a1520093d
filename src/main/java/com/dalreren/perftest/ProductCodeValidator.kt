package com.dalreren.perftest

/**
 * Whether a string is a product code the detail page takes: letters, digits, '-' and '_', no blanks.
 */
object ProductCodeValidator {

    private val PATTERN = Regex("^[A-Za-z0-9_-]+$")

    @JvmStatic
    fun isValid(code: String?): Boolean = !code.isNullOrBlank() && PATTERN.matches(code)
}
