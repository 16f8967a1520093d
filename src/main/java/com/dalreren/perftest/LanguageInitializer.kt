/*
 * Sets up app language handling. At startup it clears a stored key in the lingver_preference
 * shared preferences, then registers itself with LanguageHelper as the listener that caches chosen
 * locales and supplies a default. Chosen locales are stored under "language" in EasyDataStore, and
 * onLoadDefaultLanguage reads that entry back first.
 */
package com.dalreren.perftest

import android.app.Application
import android.content.Context
import com.heytap.store.base.core.initializer.ApplicationInitializer
import com.heytap.store.base.core.initializer.ApplicationInitializerCreator
import com.heytap.store.base.core.widget.resources.LanguageHelper
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.store.datastore.EasyDataStore
import java.util.Locale

class LanguageInitializer : ApplicationInitializer, LanguageHelper.OnLanguageChangeListener {

    override fun initialize(application: Application) {
        val localName = "lingver_preference"
        val keyName= "language_key"
        application.getSharedPreferences(localName, Context.MODE_PRIVATE)
            .edit().remove(keyName).apply()
        LanguageHelper.init(application, this)
    }

    override fun onCacheLanguageLocale(locale: Locale) {
        EasyDataStore.putObjectData("language", locale)
    }

    override fun onLoadDefaultLanguage(): Locale {
        val languageCode = "en"
        val indiaCountryCode = "IN"
        val malaysiaCountryCode = "MY"
        // The region picks the fallback: "Asia" gives en_IN, "Asia-Pacific" gives en_MY, and any
        // other region gives the system locale.
        val newLanguage = if (RegionHelper.getInstance().getRegion2() == "Asia") {
            Locale(languageCode, indiaCountryCode)
        } else if (RegionHelper.getInstance().getRegion2() == "Asia-Pacific") {
            Locale(languageCode, malaysiaCountryCode)
        } else {
            LanguageHelper.getSystemLocale()
        }
        // A cached locale wins over the region fallback. A missing value or a read that throws
        // returns the fallback instead.
        return try {
            EasyDataStore.getObjectData("language", Locale::class.java) ?: newLanguage
        } catch (e: Exception) {
            newLanguage
        }
    }

    companion object : ApplicationInitializerCreator<LanguageInitializer> {
        /**
         * The parameter map is ignored, and each call returns a new instance.
         */
        override fun createInitializer(parameter: Map<String, Any?>): LanguageInitializer {
            return LanguageInitializer()
        }
    }
}
