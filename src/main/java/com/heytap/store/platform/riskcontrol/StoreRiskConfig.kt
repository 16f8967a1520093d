package com.heytap.store.platform.riskcontrol

/**
 * The risk-control SDK's start settings, read by StoreRiskController: the app id it registers
 * under, an optional channel (an empty one is not passed on), the optional server and timing
 * settings, and whether offline tokens (code 201) count as a result.
 */
class StoreRiskConfig(
    private val appId: String,
    private val channel: String? = null,
    private val optionConfig: OptionConfig? = null,
    private val needOfflineData: Boolean = false
) {
    fun getAppId(): String = appId

    fun getChannel(): String? = channel

    fun getOptionConfig(): OptionConfig? = optionConfig

    fun isNeedOfflineData(): Boolean = needOfflineData
}
