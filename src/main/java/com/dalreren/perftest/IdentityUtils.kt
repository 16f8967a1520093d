/*
 * Returns the identity hash of instance, ignoring any overridden hashCode; null gives 0.
 */
package com.dalreren.perftest

fun identityHash(instance: Any?): Int {
    return System.identityHashCode(instance)
}
