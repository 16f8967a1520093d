package com.dalreren.perftest

import android.app.Application
import android.content.Context
import com.oplus.community.common.utils.getCheckedLanguage
import java.util.Locale

/**
 * LocaleManager is a utility class for managing the application's locale settings.
 * It provides methods to install the locale manager and apply locale changes to contexts.
 */
class LocaleManager {
    /**
     * Shared by both callbacks and replaced on every configuration change.
     */
    private var locale: Locale? = null

    /**
     * Applies the stored locale to the provided context.
     *
     * @param context The context to which the locale should be applied
     */
    private fun applyLocale(context: Context) {
        // With no locale resolved, the context keeps the locale it already has.
        locale?.let {
            LocaleUtils.setLocale(context, it)
        }
    }

    /**
     * Resolves the appropriate locale configuration based on user settings and system defaults.
     *
     * @return A Locale object if valid settings exist, null otherwise
     */
    private fun resolveLocale(): Locale? {
        // Only the country and variant of the device locale are used, joined with the chosen
        // language.
        val deviceLocale = DeviceInfoHelper.locale
        val checkedLanguage = getCheckedLanguage()
        val language = checkedLanguage?.languageCode
        // No chosen language gives null, so the caller decides the fallback.
        if (checkedLanguage?.isLanguageCodeEmpty() == true || checkedLanguage == null||language.isNullOrEmpty()) {
            return null
        }

        // Handle special cases for Chinese locales
        if (language.equals("zh-Hans-CN", ignoreCase = true)) {
            // These tags carry a script subtag, which setLanguage cannot take, so the whole tag is
            // parsed instead.
            return Locale.forLanguageTag("zh-Hans-CN")
        }
        if (language.equals("zh-Hant-TW", ignoreCase = true)) {
            return Locale.forLanguageTag("zh-Hant-TW")
        }

        // Build locale with checked language and device country/variant
        return Locale.Builder()
            .setLanguage(language)
            .setRegion(deviceLocale.country)
            .setVariant(deviceLocale.variant)
            .build()
    }

    /**
     * Installs the locale manager into the application, registering necessary callbacks.
     *
     * @param application The application instance to install the locale manager into
     */
    fun install(application: Application) {
        // Register activity lifecycle callback to apply locale to activities
        application.registerActivityLifecycleCallbacks(ActivityCallbackAdapter { activity ->
            applyLocale(activity)
        })

        // Register component callback to handle locale changes during runtime
        application.registerComponentCallbacks(ConfigurationListener { config ->
            locale = resolveLocale() ?: LocaleUtils.getLocale(config)
            // On a runtime change, falls back to the new configuration's locale when no language
            // is chosen.
            applyLocale(application)
        })

        // Initialize locale and apply it to the application context
        locale = resolveLocale()
        // The first resolve may give null; in that case the application context is left unchanged.
        applyLocale(application)
    }
}
