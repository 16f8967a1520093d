/*
 * Holds one mutable flag, true by default; JvmField exposes it to Java as a static field.
 */
package com.dalreren.perftest

object FeatureFlags6 {
    @JvmField
    var enabled: Boolean = true
}
