/*
 * Gives each Context the same Preferences DataStore, created on first access using double-checked
 * locking. The volatile field lets later reads skip the lock. The application context is used, so
 * the store does not hold onto the Context that first reads it. Migrations are produced once, at
 * creation.
 */
package com.dalreren.perftest

import android.content.Context
import androidx.annotation.GuardedBy
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class DataStoreSingletonDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceOnCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    @GuardedBy("lock")
    @Volatile
    private var cachedStore: DataStore<Preferences>? = null

    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return cachedStore ?: synchronized(lock) {
            // Checked again inside the lock because another thread may have created the store
            // while this one was waiting.
            if (cachedStore == null) {
                val applicationContext = thisRef.applicationContext
                cachedStore =
                    PreferenceDataStoreFactory.create(
                        corruptionHandler = corruptionHandler,
                        migrations = produceMigrations(applicationContext),
                        scope = scope
                    ) { applicationContext.preferencesDataStoreFile(name) }
            }
            cachedStore!!
        }
    }
}
