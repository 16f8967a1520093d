/*
 * True exactly when the descriptor's getter is null.
 */
package com.dalreren.perftest

val PropertyDescriptor2.hasNoGetter: Boolean
    get() = this.getter == null
