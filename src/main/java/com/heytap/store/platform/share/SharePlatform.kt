package com.heytap.store.platform.share

/**
 * The channels a [ShareEntity] can be shared to; ShareImpl routes on it.
 */
enum class SharePlatform {
    FACEBOOK,
    TWITTER,
    WHATS_APP
}
