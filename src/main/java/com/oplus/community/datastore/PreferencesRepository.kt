/*
 * Keeps app settings in one Preferences DataStore whose file name depends on whether the package
 * name contains a marker string. The object initializes top to bottom: first the name fields, then
 * a one-time file rename for unmarked packages, then the store itself. That order puts the file in
 * place before DataStore first opens it. Writes come in suspending, fire-and-forget and blocking
 * forms, reads come as a Flow or a blocking single value, and all of them share the one dataStore
 * instance.
 */
package com.oplus.community.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.dalreren.perftest.ContextProvider
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.Logger5 as Logger2
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets

object PreferencesRepository {

    private val packageMarkerBytes = byteArrayOf(111, 110, 101, 112, 108, 117, 115)
    private val packageMarker = String(packageMarkerBytes, StandardCharsets.US_ASCII)
    private val communityPreferencesName = "${packageMarker}_community_preferences"
    private val legacyPreferencesName = "oplus_community_preferences"

    /**
     * Runs after the name fields above are set, which renameDataStore relies on, and before
     * dataStore is created, so the store opens the moved file.
     */
    init {
        val context = ContextProvider.getContext()
        val packageName = context.packageName
        // Packages without the marker move an existing store file over to the legacy store name
        if (!packageName.contains(packageMarker)) {
            renameDataStore(context)
        }
    }

    private val fileName = getFileName(ContextProvider.getContext())

    /**
     * The delegate yields one store per process for this name. A corrupted file is replaced with
     * empty preferences instead of failing reads, and SharedPreferences of the same name are
     * imported on first open.
     */
    private val Context.dataStoreProvider by preferencesDataStore(
        name = fileName,
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = {
                Logger2.log("PreferencesRepository", "DataStore preferences corrupted, creating new empty preferences.")
                emptyPreferences()
            }
        ),
        produceMigrations = { context ->
            getMigrations(fileName, context)
        }
    )

    private val dataStore: DataStore<Preferences> = ContextProvider.getContext().dataStoreProvider

    private fun getMigrations(name: String, context: Context) = listOf(SharedPreferencesMigration(context, name))

    private fun getFileName(context: Context): String {
        return if (context.packageName.contains(packageMarker)) {
            communityPreferencesName
        } else {
            legacyPreferencesName
        }
    }

    /**
     * If the old file exists, any file already at the legacy name is deleted so it cannot block
     * the rename. Failures are logged and swallowed so object setup still finishes, and the final
     * log line runs whether or not a file moved.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun renameDataStore(context: Context) {
        try {
            val oldStoreName = File(context.filesDir, "datastore/onep" + "lus_community_preferences.preferences_pb")
            if (oldStoreName.exists()) {
                val suffix = File(context.filesDir, "datastore/$legacyPreferencesName.preferences_pb")
                if (suffix.exists()) {
                    suffix.delete()
                }
                oldStoreName.renameTo(suffix)
            }
            Logger2.log("PreferencesRepository", "renameDataStore")
        } catch (e: Exception) {
            Logger2.logError("PreferencesRepository", "renameDataStore", e)
        }
    }

    /**
     * Switches to the IO dispatcher, and the callback runs there only after the edit has been
     * committed.
     */
    suspend fun <T> put(key: Preferences.Key<T>, value: T, callback: (() -> Unit)?) {
        withContext(DispatcherProvider.io()) {
            dataStore.edit {
                it[key] = value
            }
            callback?.invoke()
        }
    }

    /**
     * Returns at once; the caller gets no error or completion signal apart from the callback.
     */
    fun <T> putData(key: Preferences.Key<T>, value: T, callback: (() -> Unit)? = null) {
        GlobalScope.launch {
            put(key, value, callback)
        }
    }

    /**
     * Blocks the calling thread until the write is stored.
     */
    fun <T> putSyncData(key: Preferences.Key<T>, value: T) {
        runBlocking {
            dataStore.edit {
                it[key] = value
            }
        }
    }

    fun <T> readData(key: Preferences.Key<out T>, defaultValue: T): Flow<T> {
        // An IOException while reading becomes empty preferences, so the flow yields defaultValue;
        // any other exception reaches the collector.
        return dataStore.data.catch { exception ->
            if (exception is IOException) {
                exception.printStackTrace()
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[key] ?: defaultValue
        }
    }

    /**
     * Blocks until the first snapshot arrives. The predicate always returns true, so first stops
     * after one value, and the result falls back to element when the key is missing or the read
     * fails with an IOException.
     */
    fun <T> readSyncData(key: Preferences.Key<out T>, element: T): T {
        var settingResult: T = element
        runBlocking {
            dataStore.data.catch { exception ->
                if (exception is IOException) {
                    exception.printStackTrace()
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }.first { preferences ->
                settingResult = preferences[key] ?: element
                true
            }
        }
        return settingResult
    }

    fun <T> removeData(key: Preferences.Key<T>) {
        // Fire-and-forget removal on the IO dispatcher; removing an absent key leaves the stored
        // data unchanged.
        GlobalScope.launch(DispatcherProvider.io()) {
            dataStore.edit {
                it.remove(key)
            }
        }
    }
}
