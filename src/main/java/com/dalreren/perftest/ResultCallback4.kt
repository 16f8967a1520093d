package com.dalreren.perftest

/** Callback for receiving the result of an activity launch. */
internal fun interface ResultCallback4<O> {
    /** Invoked with the result of an activity launch. */
    fun onActivityResult(result: O)
}
