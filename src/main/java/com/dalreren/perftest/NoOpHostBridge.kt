/*
 * PlatformBridge whose event, analytics, SDK setup and navigation methods all do nothing, and
 * whose app type is 0.
 */
package com.dalreren.perftest

import android.app.Activity
import androidx.databinding.ObservableField

class NoOpHostBridge : PlatformBridge {
    override fun onEvent(eventGroup: String, eventId: String, params: Map<String, Any?>) = Unit

    override fun setAnalyticsUserid() = Unit

    override fun setRCCLevelText(
        levelText: ObservableField<String>,
        levelName: String,
        memberName: String
    ) = Unit

    override fun initDataReportSdk() = Unit

    override fun initOPushSdk() = Unit

    override fun initRiskControl() = Unit

    override fun startMainActivity(activty: Activity) = Unit

    /**
     * FeatureAvailability enables features only when the host bridge's appType is 0, so this value
     * passes that check.
     */
    override val appType: Int = 0

    override val oBusKey: OBusKey = OBusKey(
        "",
        "",
        "",
    )
}
