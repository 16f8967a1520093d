package com.dalreren.perftest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Creates an [State] that observes the [LiveData], which will end up containing the latest value
 * emitted by the stream.
 *
 * @return The [LiveData] value wrapped as a [State]
 */
@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> {
    // Starts from the current value, which is null before anything is set.
    return observeAsStateWithInitial(initial = value)
}

/**
 * Creates an [State] that observes the [LiveData], which will end up containing the latest value
 * emitted by the stream.
 *
 * @param initial the initial value to use while [LiveData] has not emitted
 *
 * @return The [LiveData] value wrapped as a [State]
 */
@Composable
fun <R, T : R> LiveData<T>.observeAsStateWithInitial(initial: R): State<R> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // If a value was ever set, even null, it wins over initial.
    val state = remember {
        mutableStateOf(
            @Suppress("UNCHECKED_CAST") (if (isInitialized) value as R else initial)
        )
    }
    // Keyed on the LiveData and the owner; changing either removes the old observer and registers
    // a new one.
    DisposableEffect(this, lifecycleOwner) {
        // LiveData delivers only while the owner is at least STARTED.
        val observer = Observer<T> { state.value = it }
        observe(lifecycleOwner, observer)

        // Disposed when the effect leaves or its keys change.
        ObserverDisposable(this@observeAsStateWithInitial, observer)
    }
    return state
}
