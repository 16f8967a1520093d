/*
 * Stores and reads typed preference values under plain string names, backed by
 * PreferencesRepository. Each call first turns the name into a typed Preferences.Key through
 * getPreferenceKey. The key's type comes from the runtime class of the value or default that is
 * passed in. Strings written with putString are encrypted by EncryptUtil, and getStringSync
 * decrypts them again. Any type other than String, Long, Int, Double, Float or Boolean gets no
 * key, so writes and removals only log and reads return the default.
 */
package com.oplus.community.common.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.dalreren.perftest.Logger

@Suppress("TooManyFunctions")
object DataStore {
    private const val TAG = "DataStore"

    /**
     * Caches keys by name alone, so the first call for a name fixes that key's type. Later calls
     * get the cached key through an unchecked cast, whatever type their value has.
     */
    private val preferenceKeys = mutableMapOf<String, Preferences.Key<*>>()

    fun putString(key: String, value: String) {
        // A blank value encrypts to "", so an empty string is what gets stored for it.
        putValueAsync(key, EncryptUtil.instance.encryptString(value))
    }

    fun getStringSync(key: String, defValue: String): String {
        val value = getValueSync(key, defValue)
        // A stored value equal to the default is returned as is without decrypting, which also
        // covers the case where nothing was stored.
        return if (value == defValue) {
            value
        } else {
            EncryptUtil.instance.decryptString(value)
        }
    }

    fun removeBoolean(key: String) {
        getPreferenceKey(key, false)?.let { PreferencesRepository.removeValue(it) }
            ?: Logger.log(TAG, "key = $key, unsupported type")
    }

    fun removeInt(key: String) {
        getPreferenceKey(key, Int.MIN_VALUE)?.let { PreferencesRepository.removeValue(it) }
            ?: Logger.log(TAG, "key = $key, unsupported type")
    }

    fun removeString(key: String) {
        // The key name is passed as the value only so that a String key is chosen; its content
        // does not matter.
        getPreferenceKey(key, key)?.let { PreferencesRepository.removeValue(it) }
            ?: Logger.log(TAG, "key = $key, unsupported type")
    }

    @Suppress("SwallowedException")
    fun <T> getValueSync(key: String, defValue: T): T {
        val pKey = getPreferenceKey(key, defValue)
        return if (pKey != null) {
            PreferencesRepository.readSyncData(pKey, defValue)
        } else {
            Logger.log(TAG, "key = $key, unsupported type")
            defValue
        }
    }

    fun <T> getFlow(key: String, defValue: T): Flow<T> {
        return getPreferenceKey(key, defValue)?.let { pKey ->
            PreferencesRepository.readData(pKey, defValue)
        } ?: flow {
            emit(defValue)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getPreferenceKey(key: String, value: T): Preferences.Key<T>? {
        val temp = preferenceKeys[key]
        if (temp != null) {
            return temp as Preferences.Key<T>
        }
        val tempKey: Preferences.Key<*>? = when (value) {
            is String -> stringPreferencesKey(key)
            is Long -> longPreferencesKey(key)
            is Int -> intPreferencesKey(key)
            is Double -> doublePreferencesKey(key)
            is Float -> floatPreferencesKey(key)
            is Boolean -> booleanPreferencesKey(key)
            else -> null
        }
        if (tempKey != null) {
            preferenceKeys[key] = tempKey
        }
        return tempKey as? Preferences.Key<T>
    }

    fun <T> putValueAsync(key: String, value: T, callback: (() -> Unit)? = null) {
        val pKey = getPreferenceKey(key, value)
        pKey?.let { PreferencesRepository.putData(it, value, callback) } ?: Logger.log(TAG, "key = $key, unsupported type")
    }

    fun <T> putValueSync(key: String, value: T) {
        val pKey = getPreferenceKey(key, value)
        pKey?.let { PreferencesRepository.putSyncData(it, value) } ?: Logger.log(TAG, "key = $key, unsupported type")
    }

}
