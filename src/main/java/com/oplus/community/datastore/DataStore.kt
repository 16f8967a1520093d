/*
 * Typed key-value store over Jetpack Preferences DataStore, addressed by plain string names. Every
 * read, write and remove first turns the name into a typed Preferences.Key chosen from the runtime
 * type of the value or default, caches it, and passes it to PreferencesRepository as a blocking,
 * flow or callback call. Types with no matching key kind are only logged, and reads then return
 * the default. The encrypted string helpers wrap these calls with EncryptUtil or EncryptUtilNew.
 */
package com.oplus.community.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dalreren.perftest.ApplicationScope
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.Logger5
import com.oplus.community.datastore.initializer.DataStoreModuleInitializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

object DataStore {
    /** The store itself, for the callers that reach it as DataStore.instance. */
    @JvmStatic
    val instance: DataStore
        get() = this

    /**
     * ConcurrentHashMap lets callers on different threads share the cache; a name keeps whichever
     * key was cached for it first.
     */
    private val preferenceKeyCache: MutableMap<String, Preferences.Key<out Any>> = ConcurrentHashMap()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getPreferenceKey(
        key: String,
        value: T,
    ): Preferences.Key<T>? {
        // 判断缓存中是否有key, 如果有则直接返回, 否则根据类型创建key, 并缓存
        val cacheKey: Preferences.Key<T>? = preferenceKeyCache[key] as? Preferences.Key<T>
        // The generic cast is unchecked, so a key cached as Int is returned even when the caller
        // now passes a String.
        if (cacheKey != null) {
            return cacheKey
        }

        // Example: getPreferenceKey("count", 5) picks intPreferencesKey; a Short or a list matches
        // no branch and yields null.
        val preferenceKey: Preferences.Key<T>? =
            when (value) {
                is String -> stringPreferencesKey(key) as Preferences.Key<T>
                is Long -> longPreferencesKey(key) as Preferences.Key<T>
                is Int -> intPreferencesKey(key) as Preferences.Key<T>
                is Double -> doublePreferencesKey(key) as Preferences.Key<T>
                is Float -> floatPreferencesKey(key) as Preferences.Key<T>
                is Boolean -> booleanPreferencesKey(key) as Preferences.Key<T>
                else -> null
            }

        // Null results are not cached, so an unsupported type is checked again on every call.
        preferenceKey?.let { preferenceKeyCache[key] = it }

        return preferenceKey
    }

    fun <T : Any> getPreference(
        key: String,
        defValue: T,
    ): T {
        val value = getPreferenceKey<T>(key, defValue)
        return value?.let { PreferencesRepository.readSyncData(it, defValue) }
            ?: defValue.also {
                Logger5.warn("DataStore", "key = $key, unsupported type")
            }
    }

    fun <T : Any> getFlow(
        key: String,
        defValue: T,
    ): Flow<T> {
        val value = getPreferenceKey<T>(key, defValue)
        // An unsupported type gives a flow that emits defValue once and completes.
        return value?.let { PreferencesRepository.readData(it, defValue) }
            ?: flow { emit(defValue) }
    }

    fun initialize(context: Context) {
        DataStoreModuleInitializer().init(context)
    }

    fun getDecryptedStringLocal(
        key: String,
        defValue: String,
    ): String {
        // A stored value equal to defValue is taken as absent and returned without decrypting;
        // anything else goes through EncryptUtil.
        val encryptedString: String = getPreference(key, defValue)
        return if (encryptedString != defValue) {
            EncryptUtil.instance.decryptString(encryptedString)
        } else {
            encryptedString
        }
    }

    fun getDecryptedString(
        context: Context,
        key: String,
        defValue: String,
    ): String {
        // Pairs with putStringEncrypt and putStringEncryptSync, which encrypt with the same
        // EncryptUtilNew.
        val encryptedString: String = getPreference(key, defValue)
        return if (encryptedString != defValue) {
            EncryptUtilNew.instance.decryptString(context, encryptedString)
        } else {
            encryptedString
        }
    }

    fun <T : Any> setValueWithCallback(
        key: String,
        value: T,
        callback: (() -> Unit)? = null,
    ) {
        // The callback is handed to PreferencesRepository.putData; for an unsupported type, it is
        // never run.
        val preferenceKey: Preferences.Key<T>? = getPreferenceKey(key, value)
        preferenceKey?.let {
            PreferencesRepository.putData(it, value, callback)
        } ?: Logger5.warn("DataStore", "key = $key, unsupported type")
    }

    fun <T : Any> setValue(
        key: String,
        value: T,
    ) {
        val preferenceKey: Preferences.Key<T>? = getPreferenceKey(key, value)
        preferenceKey?.let {
            PreferencesRepository.putSyncData(it, value)
        } ?: Logger5.warn("DataStore", "key = $key, unsupported type")
    }

    fun removeString(key: String) {
        // The value only selects the key type and is never written; removeInt and removeBoolean
        // use their dummy values the same way.
        val value = key
        val preferenceKey: Preferences.Key<String>? = getPreferenceKey(key, value)
        preferenceKey?.let {
            PreferencesRepository.removeData(it)
        } ?: Logger5.warn("DataStore", "key = $key, unsupported type")
    }

    fun removeInt(key: String) {
        val value = Int.MIN_VALUE
        val preferenceKey: Preferences.Key<Int>? = getPreferenceKey(key, value)
        preferenceKey?.let {
            PreferencesRepository.removeData(it)
        } ?: Logger5.warn("DataStore", "key = $key, unsupported type")
    }

    fun removeBoolean(key: String) {
        val value = false
        val preferenceKey: Preferences.Key<Boolean>? = getPreferenceKey(key, value)
        preferenceKey?.let {
            PreferencesRepository.removeData(it)
        } ?: Logger5.warn("DataStore", "key = $key, unsupported type")
    }

    fun putStringEncrypt(
        context: Context,
        key: String,
        value: String,
    ) {
        // Returns at once; encryption and storage run later on the IO dispatcher in
        // ApplicationScope, with no completion callback.
        ApplicationScope.launch(DispatcherProvider.io()) {
            val encryptedValue = EncryptUtilNew.instance.encryptString(context, value)
            setValueWithCallback(key, encryptedValue)
        }
    }

    fun putStringEncryptSync(
        context: Context,
        key: String,
        value: String,
    ) {
        // Blocks the calling thread until encryption on the IO dispatcher and the write have both
        // finished.
        runBlocking {
            val encryptString =
                withContext(DispatcherProvider.io()) {
                    EncryptUtilNew.instance.encryptString(context, value)
                }
            setValue(key, encryptString)
        }
    }
}
