/*
 * Reads int or generically typed object values selected by an int parameter.
 */
package com.dalreren.perftest

interface ValueAccessor {
    fun getInt(parameter: Int): Int
    fun <T> getObject(parameter: Int): T
}
