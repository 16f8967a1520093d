package com.heytap.store.base.core.widget.resources

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * The store's language, which can differ from the system's: the host's listener supplies the
 * language to start with and keeps the one the user picks.
 */
object LanguageHelper {

    interface OnLanguageChangeListener {
        /** Keeps [locale] so the next start uses it. */
        fun onCacheLanguageLocale(locale: Locale)

        /** The language to use when none was picked. */
        fun onLoadDefaultLanguage(): Locale
    }

    private var listener: OnLanguageChangeListener? = null

    @Volatile
    private var currentLocale: Locale? = null

    @JvmStatic
    fun init(application: Application, listener: OnLanguageChangeListener) {
        this.listener = listener
        currentLocale = listener.onLoadDefaultLanguage()
    }

    @JvmStatic
    fun getSystemLocale(): Locale = Resources.getSystem().configuration.locales[0]

    @JvmStatic
    fun getCurrentLocale(): Locale = currentLocale ?: getSystemLocale()

    /** [context]'s configuration with the store's language. */
    @JvmStatic
    fun localizedConfiguration(context: Context): Configuration =
        Configuration(context.resources.configuration).apply { setLocale(getCurrentLocale()) }

    /**
     * Switches the store to [locale] and keeps it; with [relaunch], [intent] is started as a new
     * task so the screens come back in the new language.
     */
    @JvmStatic
    fun applyLanguage(context: Context, locale: Locale, intent: Intent, relaunch: Boolean) {
        currentLocale = locale
        listener?.onCacheLanguageLocale(locale)
        if (relaunch) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    /** Switches to [locale] and starts the app again from its launcher screen. */
    @JvmStatic
    fun applyLanguageAndRelaunchApp(context: Context, locale: Locale) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (launch == null) {
            applyLanguage(context, locale, Intent(), false)
        } else {
            applyLanguage(context, locale, launch, true)
        }
    }
}
