/*
 * Provides an app-wide key-value store backed by one Preferences DataStore file, with blocking
 * getters and setters for strings, booleans, ints and JSON-encoded objects. init must run before
 * any other call, because it assigns the lateinit dataStore that every accessor reads. Every
 * accessor wraps the DataStore coroutine API in runBlocking, so each call blocks its thread until
 * the read or write completes. The object helpers build on the string helpers: they convert values
 * to and from JSON through Gsons and store them under string keys.
 */
package com.ixlalor.store.datastore

import android.app.Application
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.heytap.store.base.core.util.json.Gsons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * DataStore Implementation For Mall
 */
object EasyDataStore {

    private lateinit var dataStore: DataStore<Preferences>

    fun init(context: Application) {
        // Keys from the SharedPreferences file named "heytap_store_sp" are migrated into the
        // DataStore, so older values stay readable under the same key names.
        dataStore = createDataStore(context, migrations = listOf(SharedPreferencesMigration(context, "heytap_store_sp")))
    }

    /**
     * 构造datastore
     */
    private fun createDataStore(
        context: Application,
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
        migrations: List<DataMigration<Preferences>> = listOf(),
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    ): DataStore<Preferences> = PreferenceDataStoreFactory.create(
        corruptionHandler = corruptionHandler,
        migrations = migrations,
        scope = coroutineScope
    ) {
        // Every read and write in this object goes to this single file under the app's files
        // directory.
        File(context.filesDir, "datastore/mall.preferences_pb")
    }


    /**
     * 更新String类型值
     */
    fun putStringData(key: String, value: String) {
        // runBlocking turns the suspending edit into a synchronous call that returns only after
        // the write finishes.
        runBlocking {
            dataStore.edit { settings ->
                settings[stringPreferencesKey(key)] = value
            }
        }
    }

    /**
     * 取出String类型的Value
     */

    fun getStringData(key: String, defaultValue: String? = null): String {
        return runBlocking {
            val preferenceKey = stringPreferencesKey(key)
            dataStore.data.map {
                // A missing key yields defaultValue, and when that is null the outer elvis returns
                // "". For example, an absent key with no default gives an empty string, not null.
                it[preferenceKey] ?: defaultValue
            }.first() ?: ""
        }
    }

    /**
     * 更新Bool类型值
     */
    @Throws(InterruptedException::class)
    fun putBooleanData(key: String, value: Boolean) {
        runBlocking {
            dataStore.edit { settings ->
                settings[booleanPreferencesKey(key)] = value
            }
        }
    }

    /**
     * 取出Bool类型的Value
     */

    fun getBooleanData(key: String, defaultValue: Boolean) =
        runBlocking {
            // Example: an absent key with defaultValue false returns false.
            val preferenceKey = booleanPreferencesKey(key)
            dataStore.data.map {
                it[preferenceKey] ?: defaultValue
            }.first()
        }

    /**
     * 取出Int类型的Value
     */

    fun getIntData(key: String, defaultValue: Int) =
        runBlocking {
            val preferenceKey = intPreferencesKey(key)
            dataStore.data.map {
                it[preferenceKey] ?: defaultValue
            }.first()
        }


    //Object Put
    fun putObjectData(key: String, obj: Any) {
        // The JSON is stored as a plain string, so getStringData on the same key returns the raw
        // JSON text.
        putStringData(key, Gsons.toJson(obj))
    }

    //Object Get
    fun <T> getObjectData(key: String, clazz: Class<T>): T? {
        val jsonStr = getStringData(key, null)
        return if (jsonStr == null) null else Gsons.fromJson(jsonStr, clazz)
    }

    /**
     * listType carries the generic element type, such as one built with a Gson TypeToken, which a
     * raw Class cannot express.
     */
    fun <T> getListData(key: String, listType: Type): MutableList<T>? {
        val jsonStr = getStringData(key, null)
        return if (jsonStr == null) null else Gsons.fromJson(jsonStr, listType)
    }
}
