/*
 * A lifecycle owner that also exposes a dispatcher for back presses.
 */
package com.dalreren.perftest

import androidx.lifecycle.LifecycleOwner

interface BackPressedOwner : LifecycleOwner {

    /**
     * Back press dispatcher
     */
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
