package com.dalreren.perftest

import java.util.Locale

/**
 * Store SDK builds always format dates in English, whatever the device locale is.
 */
fun create(
    local: Locale = if (CommunityRequestInfo.isStoreSdk()) {
        Locale.ENGLISH
    } else {
        DeviceInfoHelper.getLocale()
    }
): Lazy<DateFormats> {
    return LocaleDateFormats(local)
}
