package com.oplus.community.bus

import com.dalreren.perftest.LiveDataBus2
import com.dalreren.perftest.MutableLiveEvent

object LiveDataBus {

    fun getLiveEvent(key: String): MutableLiveEvent<Any> {
        return getTypedLiveEvent(key, Any::class.java)
    }

    /**
     * type is unused; T is fixed only by the caller, so asking for one key with different types is
     * not checked here.
     */
    fun <T> getTypedLiveEvent(key: String, type: Class<T>): MutableLiveEvent<T> {
        return LiveDataBus2.getObservable(key)
    }

}
