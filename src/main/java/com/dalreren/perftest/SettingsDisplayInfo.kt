package com.dalreren.perftest

/**
 * Both fields are nullable, so callers must handle a missing title or action.
 */
data class SettingsDisplayInfo(
    val title: String?,
    val settingsActionInfo: TypeHolder?,
)
