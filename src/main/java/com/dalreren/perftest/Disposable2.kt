/*
 * Declares a functional interface with a single no-argument dispose method, so a lambda can
 * implement it.
 */
package com.dalreren.perftest

public fun interface Disposable2 {
    public abstract fun dispose()
}
