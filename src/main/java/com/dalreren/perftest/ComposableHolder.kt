/*
 * Holds an optional composable content lambda and a visibility flag.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composer

class ComposableHolder<out P : Any> {
    var content: Callback3<@UnsafeVariance P, Composer, Int, Unit>? = null
    var isVisible: Boolean = false
}
