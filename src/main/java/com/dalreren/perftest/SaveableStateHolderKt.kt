/*
 * Restores the holder through its Saver, then points it at the current registry on each
 * recomposition.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composable

@Composable
fun rememberSaveableStateHolder(): SaveableStateHolder {
    return rememberSaveable(
        saver = SaveableStateHolderImpl.Saver
    ) {
        SaveableStateHolderImpl()
    }.apply {
        setRegistry(LocalSaveableStateRegistry.current)
    }
}
