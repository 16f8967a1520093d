/*
 * Closed set of settings page states, with SettingsAI as its only member.
 */
package com.dalreren.perftest

sealed class SettingsPageState {
    data object SettingsAI : SettingsPageState()
}
