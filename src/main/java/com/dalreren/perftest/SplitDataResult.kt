/*
 * Holds two pieces of text as a value with structural equality.
 */
package com.dalreren.perftest

data class SplitDataResult(val firstText: CharSequence, val secondText: CharSequence)
