/*
 * Declares the platform-specific hooks an app variant supplies: its bus key and app type,
 * analytics, event reporting, SDK setup and main-activity launch.
 */
package com.dalreren.perftest

import android.app.Activity
import androidx.databinding.ObservableField

interface PlatformBridge {

    companion object {
        const val INDIA = 0
        const val NA_EU = 1
        const val AP = 2
        const val SDK = 3
    }

    val oBusKey: OBusKey

    val appType: Int

    fun setAnalyticsUserid()

    fun startMainActivity(activity: Activity)


    fun onEvent(eventGroup: String, eventId: String, params: Map<String, Any?>)

    fun initOPushSdk()
    fun initDataReportSdk()
    fun initRiskControl()

    /**
     * Writes into levelText; callers observe the field instead of getting a return value.
     */
    fun setRCCLevelText(levelText: ObservableField<String>, levelName: String, memberName: String)
}
