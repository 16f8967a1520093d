/*
 * Pairs an owner object with a long composite key as back-callback info.
 */
package com.dalreren.perftest

private data class BackHandlerInfo(val owner: Any, val compositeKey: Long) : BackCallbackInfo()
