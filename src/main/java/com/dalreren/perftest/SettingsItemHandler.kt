/*
 * Single-method callback for a settings item; its display info may be null.
 */
package com.dalreren.perftest

fun interface SettingsItemHandler {
    fun handleSettingsItem(settingsDisplayInfo: SettingsDisplayInfo?)
}
