/*
 * Declares a Context extension that provides one named Preferences DataStore. On first access, it
 * migrates the SharedPreferences file of the same name into it.
 */
@file:JvmName("PreferencesRepositoryKt")

package com.oplus.community.common.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "oneplus_community_preferences",
    produceMigrations = { context ->
        listOf(SharedPreferencesMigration(context, "oneplus_community_preferences"))
    }
)
