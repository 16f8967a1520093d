/*
 * Builds and caches a user-agent suffix of the form space, version name, slash, region tag, slash,
 * version code. The region tag comes from the first FeatureSwitch region check that passes.
 */
package com.oplus.community.jsbridge.utils

import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.Logger as Logger2
import com.oplus.community.common.utils.versionCode

object ApkInfoHelper {
    private var cachedAppFormatVersion = ""
    val appFormatVersion: String
        get() {
            // A result that is empty or only the leading space counts as not built, so it is
            // rebuilt on the next read.
            if (cachedAppFormatVersion.isNotBlank()) {
                return cachedAppFormatVersion
            }
            val sb = StringBuilder()
            try {
                // Checks run in order and the first true one wins; with version name 2.1, code 30
                // and a domestic build the suffix is " 2.1/DOM/30", and with no match it is "
                // 2.1//30".
                val versionFormat: String = if (FeatureSwitch.isDomestic()) {
                    "DOM"
                } else if (FeatureSwitch.isExport()) {
                    "EXP"
                } else if (FeatureSwitch.isOverseasExport()) {
                    "OEXP"
                } else if (FeatureSwitch.isOverseasIndia()) {
                    "OINDIA"
                } else {
                    ""
                }

                // Appended format: " <versionName>/<region>/<versionCode>"
                sb.append(" ")
                    .append(FeatureSwitch.versionName())
                    .append("/")
                    .append(versionFormat)
                    .append("/")
                    .append(AppEnvironment.getInstance().realApplication.versionCode())
            } catch (e: Exception) {
                Logger2.w("err", "catch exception = " + e.message)
            }
            cachedAppFormatVersion = sb.toString()
            return cachedAppFormatVersion
        }
}
