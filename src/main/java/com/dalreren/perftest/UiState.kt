/*
 * Three screen states that carry no data, idle, loading and error, each a single object.
 */
package com.dalreren.perftest

sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    object Error : UiState()
}
