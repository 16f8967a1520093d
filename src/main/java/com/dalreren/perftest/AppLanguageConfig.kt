package com.dalreren.perftest

/**
 * Whether the app's texts and requests use English whatever the device language is. Only the
 * store SDK's own build does that; the community app follows the device (and its in-app
 * language setting, which changes the app's configuration locale).
 */
object AppLanguageConfig {
    fun isForceEnglish(): Boolean = false
}
