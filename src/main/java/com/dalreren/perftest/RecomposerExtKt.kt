/*
 * Extension that forwards a CompositionWatcher to the Recomposer's observe and returns its result.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Recomposer

fun Recomposer.registerObserver(observer:CompositionWatcher) = observe(observer)
