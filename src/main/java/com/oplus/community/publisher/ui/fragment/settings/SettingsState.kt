/*
 * Names the two settings screens as singletons, with fixed labels for logging and debugging.
 */
package com.oplus.community.publisher.ui.fragment.settings

sealed class SettingsState {
    data object ListState : SettingsState() {
        override fun toString(): String = "SettingsListState"
    }

    data object AiState : SettingsState() {
        override fun toString(): String = "SettingsAIState"
    }
}
