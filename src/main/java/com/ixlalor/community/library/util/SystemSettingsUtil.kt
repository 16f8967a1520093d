/*
 * Opens one of the system settings screens for location, NFC, Bluetooth or Wi-Fi.
 * openGuideSettings picks the screen from a short type key, and each helper builds an intent with
 * the matching settings action and starts it as a new task.
 */
package com.ixlalor.community.library.util

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Open system settings' window.
 */
object SystemSettingsUtil {

    fun openGuideSettings(guideType: String, context: Context) {
        // Keys are matched exactly, and any other value opens nothing.
        when (guideType) {
            "gps" -> openLocationSettings(context)
            "nfc" -> openNfcSettings(context)
            "bt" -> openBluetoothSettings(context)
            "wifi" -> openWifiSettings(context)
        }

    }

    private fun openLocationSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        // The flag is needed when the context is not an Activity, for example an application
        // context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    private fun openNfcSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_NFC_SETTINGS
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun openBluetoothSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    private fun openWifiSettings(context: Context) {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
