/*
 * Builds a quota counter that is coloured when over its limit, and build descriptions read from
 * system properties through ReflectUtil. getVersionTag uses an OTA-version parser on oplus ROMs
 * and a flag-based reader on other ROMs. getVersionSummary and getShortVersionInfo combine that
 * tag with the SKU name and build date through joinNonBlank. Properties are read again on every
 * call.
 */
package net.ixlalor.forums.ui.util

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import java.util.Locale

import net.ixlalor.forums.R
import net.ixlalor.forums.util.ReflectUtil

object FeedbackUtils {

    /**
     * Returns "quota/1024" as plain text unless quota is above 1024; then the digits before the
     * slash get the primary colour. For example, 1500 gives "1500/1024" with characters 0 to 4
     * coloured, while exactly 1024 stays plain.
     */
    @JvmStatic
    fun formatQuotaText(quota: Int, context: Context): CharSequence {
        val quotaText = "$quota/1024"
        return if (quota > 1024) {
            val sb = SpannableStringBuilder(quotaText)
            sb.setSpan(
                ForegroundColorSpan(context.getColor(R.color.primary_color)),
                0,
                quotaText.indexOf("/"),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            sb
        } else {
            quotaText
        }
    }

    /**
     * Release type of the installed build (DP, CBT, OBT, MEA or Stable).
     * On an oplus ROM with [ignorePreLabel] false, the raw OTA version is returned instead.
     */
    @JvmStatic
    @JvmOverloads
    fun getVersionTag(ignorePreLabel: Boolean = true): String {
        return if (ReflectUtil.SystemProperties.isOplusRom()) {
            getOtaReleaseType(ignorePreLabel)
        } else {
            getRomReleaseType()
        }
    }

    private fun getOtaReleaseType(ignorePreLabel: Boolean): String {
        val otaVersion = ReflectUtil.SystemProperties.get("ro.build.version.ota", "")
        return if (ignorePreLabel) {
            // With fewer than two dot-separated parts, such as a missing property or one with no
            // dot, the whole function returns an empty tag at once.
            val label = otaVersion.split(".").let {
                if (it.size > 1) it else null
            } ?: return ""
            // A first segment containing PRE, in any case, wins before the second segment is
            // looked at.
            if (label[0].contains("PRE", true)) {
                "MEA"
            } else {
                // Only W and Y give beta tags; C and any other letter fall back to Stable.
                when (label[1]) {
                    "W" -> "OBT"
                    "Y" -> "CBT"
                    "C" -> "Stable"
                    else -> "Stable"
                }
            }
        } else {
            otaVersion
        }
    }

    private fun getRomReleaseType(): String {
        val isAlpha = "1" == ReflectUtil.SystemProperties.get("ro.build.alpha", "")
        val isBeta = "1" == ReflectUtil.SystemProperties.get("ro.build.beta", "")
        val isDp = "1" == ReflectUtil.SystemProperties.get("ro.build.dp", "")
        val isMea = ReflectUtil.SystemProperties.get("ro.rom.version", "")
            .uppercase(Locale.ROOT)
            .contains("MEA") || ReflectUtil.SystemProperties.get("ro.oxygen.version", "")
            .uppercase(Locale.ROOT)
            .contains("MEA")
        // Branch order sets precedence: DP beats every other flag, alpha with beta is CBT, beta
        // alone is OBT and alpha alone gives an empty tag. The MEA check applies only when neither
        // flag is set.
        return when {
            isDp -> {
                "DP"
            }
            isAlpha && isBeta -> {
                "CBT"
            }
            !isAlpha && isBeta -> {
                "OBT"
            }
            isAlpha -> {
                ""
            }
            else -> {
                if (isMea) "MEA" else "Stable"
            }
        }
    }

    /**
     * On an oplus ROM only the raw OTA version; otherwise SKU, release type and build date.
     */
    @JvmStatic
    fun getVersionSummary(): String {
        return if (ReflectUtil.SystemProperties.isOplusRom()) {
            joinNonBlank(listOf(getVersionTag(false)))
        } else {
            joinNonBlank(listOf(getSkuName(), getVersionTag(), getBuildDate()))
        }
    }

    @JvmStatic
    fun getShortVersionInfo(): String {
        return joinNonBlank(listOf(getSkuName(), getVersionTag()))
    }

    @JvmStatic
    fun getBuildDate(): String {
        return if (ReflectUtil.SystemProperties.isOplusRom()) {
            ReflectUtil.SystemProperties.get("ro.build.date.Ymd", "")
        } else {
            val display = Build.DISPLAY
            // Keeps the text after the last underscore, so "ABC_123" gives "123". With no
            // underscore, lastIndexOf gives -1 and the whole DISPLAY string is returned.
            display.substring(display.lastIndexOf("_") + 1)
        }
    }

    @JvmStatic
    fun getSkuName(): String {
        // The China feature is tested first, so it yields H2 even on an oplus ROM.
        return if (ReflectUtil.OpFeatures.isFeatureSupported("OP_FEATURE_SKU_CHINA")) {
            "H2"
        } else if (ReflectUtil.OpFeatures.isFeatureSupported("OP_FEATURE_SKU_GLOBAL")
            || ReflectUtil.SystemProperties.isOplusRom()
        ) {
            "O2"
        } else {
            ""
        }
    }

    /**
     * @param list string list
     * @return the non-blank strings joined with one space
     */
    private fun joinNonBlank(list: List<String>): String {
        val filter = list.filter { it.isNotBlank() }
        // reduce throws on an empty list, so the case where every entry is blank returns an empty
        // string first.
        return if (filter.isEmpty()) {
            ""
        } else {
            filter.reduce { acc, s -> "$acc $s" }
        }
    }

}
