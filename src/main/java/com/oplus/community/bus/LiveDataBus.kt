/*
 * Gives the internal LiveDataBus several entry points under different names. Every accessor
 * resolves the key through the internal with(key), so the same key always reaches the same
 * channel, whatever element type the caller asks for.
 */
package com.oplus.community.bus

import com.oplus.community.bus.internal.Observable

object LiveDataBus {

    fun getLiveEvent(key: String): Observable<Any> {
        return getTypedLiveEvent(key, Any::class.java)
    }

    /**
     * Without distinct JVM names, the generic overloads would have the same erased signatures as
     * their Any versions.
     */
    @JvmName("getLiveEventOf")
    fun <T> getLiveEvent(key: String): Observable<T> = com.oplus.community.bus.internal.LiveDataBus.with(key)

    fun get(key: String): Observable<Any> = getLiveEvent(key)

    @JvmName("getOf")
    fun <T> get(key: String): Observable<T> = getLiveEvent<T>(key)

    fun with(key: String): Observable<Any> = getLiveEvent(key)

    @JvmName("withOf")
    fun <T> with(key: String): Observable<T> = getLiveEvent<T>(key)

    fun <T> getTypedLiveEvent(key: String, type: Class<T>): Observable<T> {
        return com.oplus.community.bus.internal.LiveDataBus.with(key)
    }

}
