package com.dalreren.perftest

/** The date formats of the points pages, in the device's locale, made on first use. */
fun lazyPointsFormatter(): Lazy<DateFormats> = LocaleDateFormats(DeviceInfoHelper.locale)
