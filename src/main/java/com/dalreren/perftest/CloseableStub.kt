/*
 * Closeable whose close does nothing, so closing it has no effect.
 */
package com.dalreren.perftest

import java.io.Closeable

class CloseableStub : Closeable {
    override fun close() {
    }
}
