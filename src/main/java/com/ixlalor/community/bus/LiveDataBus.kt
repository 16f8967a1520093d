/*
 * Gives indexed lookup of a keyed Observable channel. The single-key form asks for an Any-typed
 * channel, and both forms delegate to the internal bus.
 */
package com.ixlalor.community.bus

import com.ixlalor.community.bus.internal.Observable
import com.ixlalor.community.bus.internal._LiveDataBus

object LiveDataBus {
    operator fun get(key: String): Observable<Any> {
        return get(key, Any::class.java)
    }

    operator fun <T> get(key: String, type: Class<T>): Observable<T> {
        return _LiveDataBus.bus[key, type]
    }
}
