/*
 * Global event bus with one lazily created instance holding a serialized PublishSubject. Senders
 * push named RxEvent pairs into it, and receivers get only payloads whose name matches and whose
 * type fits. Events sent before a receiver subscribes are not replayed to it.
 */
package com.heytap.store.base.core.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject

/**
 * 基于 RxJava 的全局事件总线
 */
class RxBus private constructor() {

    /**
     * toSerialized lets sendEvent be called from several threads without breaking the subject's
     * onNext contract.
     */
    private val bus: Subject<Any> =  PublishSubject.create<Any>().toSerialized()

    private fun <T> isRxEvent(eventName: String, data: Any?, type: Class<T>): Boolean {
        return if (data !is RxEvent) {
            false
        } else eventName == data.first && type.isInstance(data.second)
    }

    /**
     * The unchecked cast in map is backed by the isInstance check in the filter.
     */
    fun <T> receiveEvent(eventName: String, type: Class<T>): Observable<T> {
        return bus.filter {
            isRxEvent(eventName, it, type)
        }.map {
             (it as RxEvent).second as T
        }
    }

    fun sendEvent(eventName: String, eventData: Any) {
        bus.onNext(RxEvent(eventName, eventData))
    }

    companion object {

        private val instance: RxBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RxBus()
        }

        fun get(): RxBus {
            return instance
        }

    }
}
