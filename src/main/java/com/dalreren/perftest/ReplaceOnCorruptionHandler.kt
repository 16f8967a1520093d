/*
 * Answers DataStore corruption with the value the supplied function builds from the
 * CorruptionException; anything that function throws propagates.
 */
package com.dalreren.perftest

import androidx.datastore.core.CorruptionException
import java.io.IOException

class ReplaceOnCorruptionHandler<T: Any>(
    private val produceNewData: (CorruptionException) -> T
) : DataCorruptionHandler<T> {
    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
