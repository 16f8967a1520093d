/*
 * Declares one suspend operation that runs block against a NamedScope for sql and returns its
 * result.
 */
package com.dalreren.perftest

internal interface DatabaseUsage {
    suspend fun <R> usePrepared(sql: String, block: (NamedScope) -> R): R
}
