/*
 * Declares a type that accepts an Observer and returns a Disposable for that registration.
 */
package com.dalreren.perftest

interface ObserverSettable {
    fun setObserver(observer: Observer): Disposable
}
