/*
 * Holds four values of one type T and a file path, with data-class equality and copy.
 */
package com.dalreren.perftest

internal data class IncompatibleVersionErrorData<T>(
    val actualVersion: T,
    val compilerVersion: T,
    val languageVersion: T,
    val expectedVersion: T,
    val filePath: String
)
