/*
 * Callback carrying two actions, refresh and retry, for an implementer.
 */
package com.dalreren.perftest

interface RefreshRetryCallback {
    fun refresh()
    fun retry()
}
