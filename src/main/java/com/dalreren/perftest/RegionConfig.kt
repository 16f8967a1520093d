package com.dalreren.perftest

/**
 * Region defaults that depend on which app hosts the store.
 */
object RegionConfig {

    /** A host of the North America / Europe kind starts in North America when nothing else says. */
    @JvmStatic
    fun isNorthAmericaDefault(): Boolean = HostRegistry.getHostBridge().appType == PlatformBridge.NA_EU
}
