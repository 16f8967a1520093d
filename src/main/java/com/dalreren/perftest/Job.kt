package com.dalreren.perftest

import android.os.LocaleList
import java.util.Locale

/**
 * Store SDK builds always format dates in English, whatever the device locale is.
 */
fun create(
    local: Locale = if (CommunityRequestInfo.isStoreSdk) {
        Locale.ENGLISH
    } else {
        LocaleList.getDefault()[0]
    }
): Lazy<DateFormats> {
    return LocaleDateFormats(local)
}

/** The date formats of the device's locale (English in store SDK builds), made on first use. */
fun lazyDateFormatter(): Lazy<DateFormats> = create()
