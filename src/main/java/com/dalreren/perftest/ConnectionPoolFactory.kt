/*
 * Wraps two ConnectionPoolImpl constructors from Room's coroutine package. One passes explicit
 * reader and writer limits. The other passes only the opener, file name and prepared-statement
 * cache size.
 */
package com.dalreren.perftest

import androidx.room.coroutines.ConnectionPool
import androidx.room.coroutines.ConnectionPoolImpl

fun createConnectionPool(
    driver: FileOpener,
    fileName: String,
    maxNumOfReaders: Int,
    maxNumOfWriters: Int,
    preparedStatementCacheSize: Int,
): ConnectionPool {
    return ConnectionPoolImpl(
        driver,
        fileName,
        maxNumOfReaders,
        maxNumOfWriters,
        preparedStatementCacheSize,
    )
}

fun createConnectionPoolWithCache(
    driver: FileOpener,
    fileName: String,
    preparedStatementCacheSize: Int,
): ConnectionPool {
    return ConnectionPoolImpl(
        driver,
        fileName,
        preparedStatementCacheSize,
    )
}
