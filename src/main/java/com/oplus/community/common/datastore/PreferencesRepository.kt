package com.oplus.community.common.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.oplus.community.common.BaseApp
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Object `PreferencesRepository` provides a repository interface for managing preference data,
 * typically using DataStore. This includes operations to save, read, and delete preference values
 * using DataStore with coroutine-friendly patterns.
 */
object PreferencesRepository {

    /**
     * The underlying DataStore instance, used for storing and retrieving preferences.
     */
    private val dataStore: DataStore<Preferences> = getDataStore2(BaseApp.appContext())

    /**
     * Persists a given key-value pair to the DataStore in a coroutine-safe manner, optionally
     * invoking a callback after the operation completes.
     *
     * @param T The type of the value to be saved.
     * @param key The [Preferences.Key] used to save the value.
     * @param value The value to be saved.
     * @param callback Optional function invoked after successful save operation.
     */
    suspend fun <T> put(key: Preferences.Key<T>, value: T, callback: (() -> Unit)?) =
        withContext(Dispatchers.IO) {
            dataStore.edit { settings ->
                settings[key] = value
            }
            // Runs only after edit returns, so the value is already persisted; if edit throws, the
            // callback is skipped.
            callback?.invoke()
        }

    /**
     * Asynchronously saves a key-value pair to the DataStore within an application-wide coroutine scope,
     * optionally invoking a callback upon completion.
     *
     * @param T The type of the value to be saved.
     * @param key The [Preferences.Key] used to save the value.
     * @param value The value to be saved.
     * @param callback Optional function invoked after successful save operation.
     */
    fun <T> putData(key: Preferences.Key<T>, value: T, callback: (() -> Unit)?) {
        // Returns at once; the write outlives the caller but is tied to the application scope, and
        // any callback runs on the IO dispatcher.
        BaseApp.appApplicationScope().launch {
            put(key, value, callback)
        }
    }

    /**
     * Synchronously saves a key-value pair to the DataStore using a blocking approach.
     *
     * @param T The type of the value to be saved.
     * @param key The [Preferences.Key] used to save the value.
     * @param value The value to be saved.
     */
    fun <T> putSyncData(key: Preferences.Key<T>, value: T) {
        // Blocks the calling thread until the write is committed; calling this on the main thread
        // stalls it for the duration of the disk write.
        runBlocking {
            dataStore.edit { settings ->
                settings[key] = value
            }
        }
    }

    /**
     * Retrieves a flow containing the preference values associated with the specified key, allowing
     * for reactive data consumption.
     *
     * @param T The type of the value to be read.
     * @param key The [Preferences.Key] used to read the preference value.
     * @param value Default value returned when there is no key in DataStore
     * @return A `Flow<T>` emitting the retrieved preference values or the default value if not found.
     */
    fun <T> readData(key: Preferences.Key<out T>, value: T): Flow<T> =
        dataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    // A read failure from disk is treated as an empty store, so readers get the
                    // default value instead of a failed flow.
                    exception.printStackTrace()
                    emit(emptyPreferences())
                } else {
                    // Anything other than an IOException is rethrown, so programming errors still
                    // reach the collector.
                    throw exception
                }
            }.map { preferences ->
                preferences[key] ?: value
            }

    /** Retrieves a synchronous result of preference values associated with the specified key. */
    fun <T : Any> readSyncData(key: Preferences.Key<out T>, element: T): T {
        // Falls back to element when the key is absent, so the result is never null.
        var value = element
        runBlocking {
            // The predicate always returns true, so first() takes only the current snapshot and
            // the block runs once.
            dataStore.data.first {
                it[key]?.let {
                    value = it
                } ?: let {
                    value = element
                }
                return@first true
            }
        }
        return value
    }

    /**
     * Deletes the preference entry associated with the given key from the DataStore, if it exists.
     *
     * @param T The type of the value associated with the key.
     * @param key The [Preferences.Key] of the preference to be deleted.
     */
    fun <T : Any> removeData(key: Preferences.Key<T>) {
        // Fire-and-forget: the caller cannot tell when the key is gone, so a read right after this
        // may still see the old value.
        BaseApp.appApplicationScope().launch(Dispatchers.IO) {
            dataStore.edit { settings ->
                settings.remove(key)
            }
        }
    }
}
