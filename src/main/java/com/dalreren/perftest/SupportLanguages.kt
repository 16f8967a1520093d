package com.dalreren.perftest

import com.oplus.community.common.entity.LanguageInfoDTO

/**
 * The languages the user may switch the community to, from the global settings' JSON list
 * ("settingLanguages"); null when the settings carry none or the list cannot be read.
 */
fun GlobalSettingInfo.getSupportLanguageList(): List<LanguageInfoDTO>? {
    val json = languageList
    if (json.isNullOrBlank()) return null
    return try {
        JsonUtils2.fromJsonList(json, LanguageInfoDTO::class.java)
    } catch (e: Exception) {
        Logger5.w("SupportLanguages", "unreadable settingLanguages", e)
        null
    }
}
