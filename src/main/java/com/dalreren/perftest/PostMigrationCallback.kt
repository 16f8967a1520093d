package com.dalreren.perftest

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.driver.a_2

/**
 * Callback invoked after a migration has run.
 */
interface PostMigrationCallback {
    /**
     * Called after the migration with the database.
     *
     * @param db The database instance.
     */
    fun onPostMigrate(db: SupportSQLiteDatabase) {}

    /**
     * Called after the migration with the connection; forwards to the database
     * overload when the connection wraps a [SupportSQLiteDatabase].
     *
     * @param connection The connection instance.
     */
    fun onPostMigrate(connection: SQLiteConnection) {
        // Other connection types are ignored, so the database overload runs only for a_2
        // connections. Both overloads do nothing by default.
        if (connection is a_2) {
            onPostMigrate(connection.a())
        }
    }
}
