/*
 * Holds a country's name, area code and code, all mutable and non-null.
 */
package com.ixlalor.community.library.feedback.entity

data class CountryInfo(var name: String, var areaCode: String, var code: String)
