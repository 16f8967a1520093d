package com.dalreren.perftest

import androidx.annotation.MainThread

/**
 * A handler for input data.
 *
 * @param I The type of input data.
 */
abstract class SingleInputHandler<I : Any?> {
    /**
     * Must be called on the main thread.
     */
    @MainThread
    abstract fun prepare()

    /**
     * Give input to this handler without options.
     */
    fun handle(input: I) {
        // Passing null means no options. Subclasses must accept a null options value.
        processWithOptions(input, null)
    }

    /**
     * Give input and some options to this handler.
     */
    abstract fun processWithOptions(input: I, options: ProcessOptions?)
}
