/*
 * Declares a single no-argument dispose method that implementing types must provide.
 */
package com.dalreren.perftest

interface Disposable {
    fun dispose()
}
