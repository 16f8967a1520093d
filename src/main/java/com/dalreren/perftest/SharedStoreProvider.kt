/*
 * Hands out a SharedStore by calling createSharedStore anew on every call.
 */
package com.dalreren.perftest

fun getSharedStore(): SharedStore = createSharedStore()
