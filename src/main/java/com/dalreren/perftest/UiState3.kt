package com.dalreren.perftest

/**
 * A sealed class representing a UI state.
 */
sealed class UiState3 : UiStateBase() {
    /**
     * Represents a state when no data is available.
     */
    object Empty: UiState3()

    /**
     * Represents a state when data has been successfully loaded.
     */
    object Loaded: UiState3()

}
