package com.heytap.store.platform.tools

/** The simplified network state that NetworkUtils.simplizeNetworkInfo() builds. */
data class SimpleNetworkInfo(
    val isAvailable: Boolean,
    val isWifi: Boolean,
    val isRoaming: Boolean,
    val isAirPlaneModeOn: Boolean,
    val networkType: NetworkType
)
