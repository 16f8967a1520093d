/*
 * A single-method callback, usable as a lambda, that receives a selected CountryInfo.
 */
package com.ixlalor.community.library.feedback.entity

fun interface ISelectCountryInfoCallback {
    fun onCountrySelected(countryInfo: CountryInfo)
}
