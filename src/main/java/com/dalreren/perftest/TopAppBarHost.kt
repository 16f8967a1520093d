/*
 * Composable slot that draws a two-row top app bar from its state.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composable

interface TopAppBarHost {

    @Composable
    fun TwoRowsTopAppBar(state: TwoRowsTopAppBarState)
}
