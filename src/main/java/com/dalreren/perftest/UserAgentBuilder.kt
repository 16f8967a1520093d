/*
 * Builds the UserAgentParams for a web page, starting from the WebView's previous user agent.
 * buildUserAgent first adds device and app fields: the OpenSDK path adds an explicit list, and the
 * other path calls putDefaultInfo. Both paths then set the brand, fixed flags, app version name
 * and TalkBack state. Theme colors are added only when ThemeColorConfig is enabled. The private
 * Context helpers resolve theme attributes and format them as rgba strings for that last step.
 */
package com.dalreren.perftest

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.ColorInt
import com.oplus.community.common.utils.isDarkMode
import com.platform.usercenter.account.sdk.open.utils.AcOpenDeviceInfoUtil
import com.support.appcompat.R
import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale

object UserAgentBuilder {
    private const val DEF_AUTH_NAME = "UserCenter"

    /** The user agent of a bizuws page: the WebView's own ([previousUa]) with the fields added to it. */
    @JvmStatic
    fun of(context: Context?, previousUa: String?): UserAgentParams = UserAgentParams.create(context!!, previousUa)
    /**
     * Used only on the OpenSDK path when openBrand is null or empty.
     */
    private val defaultBrand = StringDecoder2.decode("@mq|ix")

    /**
     * 获取Primary主题色， Rgba格式字符串
     */
    private fun Context.getPrimaryColorRgba(): String {
        return ThemeColorHelper.getAttrColor(this, R.attr.couiColorPrimary).toRgbaString()
    }

    /**
     * 获取Primary文字颜色， Rgba格式字符串
     */
    private fun Context.getPrimaryTextColorRgba(): String {
        return ThemeColorHelper.getAttrColor(this, R.attr.couiColorPrimaryText).toRgbaString()
    }

    /**
     * 将颜色转换为 rgba 格式字符串，透明度保留两位小数
     */
    private fun @receiver:ColorInt  Int.toRgbaString(): String {
        // The alpha is scaled to 0–1 and rounded half-up to two places: alpha 128 gives 128/255 =
        // 0.50196, which becomes 0.5, so the result reads "rgba(r,g,b,0.5)".
        val currentBackgroundAlpha = Color.alpha(this)
        val alphaRatio =
            (BigDecimal(currentBackgroundAlpha / 255.toDouble())
                .setScale(2, BigDecimal.ROUND_HALF_UP).toFloat())
        return "rgba(${Color.red(this)},${Color.green(this)},${Color.blue(this)},$alphaRatio)"
    }

    /**
     * 构建基础信息
     */
    fun buildUserAgent(
        previousUa: String?,
        context: Context?,
        isOpenSDK: Boolean,
        openBrand: String?,
        openSdkIsExp: Boolean
    ): UserAgentParams {
        // context is forced non-null here, so a null context throws a NullPointerException before
        // any field is set.
        return UserAgentParams.create(context!!, previousUa).also {
            if (isOpenSDK) {
                it.put("IsExp", if (openSdkIsExp) "1" else "0")
                it.put("ColorOSVersion", OsVersionUtils.getColorOsVersion())
                it.put("language", AcOpenDeviceInfoUtil.getLanguage())
                it.put("languageTag", AcOpenDeviceInfoUtil.getLanguageTag(context))
                it.put("locale", Locale.getDefault().toString())
                it.put("timeZone", Calendar.getInstance().timeZone.id)
                it.put("model", AcOpenDeviceInfoUtil.getModel())
                it.put("appPackageName", context.packageName)
                it.put("appVersion", PackageUtil.getVersionCode(context, context.packageName).toString())
                // Dark mode maps to "0" and light mode to "1".
                it.put("DayNight", if (context.isDarkMode) "0" else "1")
            } else {
                it.putDefaultInfo()
            }
            // Off the OpenSDK path, the device brand is always used; on it, openBrand is used
            // unless it is null or empty.
            val brand = if (!isOpenSDK) {
                AcOpenDeviceInfoUtil.getBrand()
            } else if (TextUtils.isEmpty(openBrand)) defaultBrand else openBrand
            it.setBrand(brand)
            it.setVersion("1")
            it.setAuthName(DEF_AUTH_NAME)
            it.setAppVersionName(PackageUtil.getVersionName(context, context.packageName))
            it.setFeatureFlag("1")
            it.setStyleFlag("1")
            it.setLayoutFlag("1")
            // Added on both paths, after the brand and fixed flags.
            it.put("isTalkBackState", if (AcOpenDeviceInfoUtil.getTalkBackState(context)) "1" else "0")

            if (ThemeColorConfig.isEnabled()) {
                it.setThemeColors(context.getPrimaryColorRgba(), context.getPrimaryTextColorRgba())
            }
        }
    }
}
