package com.ixlalor.community.library.feedback.entity

/**
 * Declared as a fun interface so callers can pass a lambda.
 */
internal fun interface ISelectCountryInfoCallback {
    fun callback(info: CountryInfo)
}
