package com.dalreren.perftest

import androidx.lifecycle.MutableLiveData
import com.oplus.community.bus.internal.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * The event bus: the program's events (getLiveEvent / with, the bus of com.oplus.community.bus)
 * and the account pages' channels (getInstance().getChannel(name), a LiveData of messages).
 */
object LiveDataBus {
    private val channels = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    fun getLiveEvent(key: String): Observable<Any> = com.oplus.community.bus.LiveDataBus.getLiveEvent(key)

    @JvmName("getLiveEventOf")
    fun <T> getLiveEvent(key: String): Observable<T> = com.oplus.community.bus.LiveDataBus.getLiveEvent<T>(key)

    fun with(key: String): Observable<Any> = com.oplus.community.bus.LiveDataBus.with(key)

    @JvmName("withOf")
    fun <T> with(key: String): Observable<T> = com.oplus.community.bus.LiveDataBus.with<T>(key)

    @JvmStatic
    fun getInstance(): LiveDataBus = this

    /** The channel of that name, made on first use. */
    fun getChannel(name: String): MutableLiveData<Any?> = channels.getOrPut(name) { MutableLiveData() }
}
