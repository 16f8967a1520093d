/*
 * Migrates the schema from version 9 to 10. It creates the Preference table keyed by text, then
 * runs two further steps with the context and the database.
 */
package com.dalreren.perftest

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10(private val context: Context) : SchemaMigration(9, 10) {
    
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))"
        )
        migrateStoredPreferences(context, db)
        migrateStoredValues(context, db)
    }
}
