package com.heytap.store.platform.tools

/** The kind of network NetworkUtils.getNetWorkType() finds. */
enum class NetworkType {
    NETWORK_WIFI,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
