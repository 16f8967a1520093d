/*
 * Enables a feature type only when settings allow RN, the host bridge's app type is 0, and the
 * type is registered.
 */
package com.dalreren.perftest

object FeatureAvailability {
    fun isFeatureEnabled(type: String): Boolean {
        val config = SdkSettings.config
        // A null config skips this check instead of disabling the feature.
        if (config != null && !config.supportRN) {
            return false
        }
        val hostBridge = HostRegistry.getHostBridge()
        if (hostBridge.appType != 0) {
            return false
        }
        return FeatureTypeRegistry.getTypes().firstOrNull { it == type } != null
    }
}
