package com.dalreren.perftest

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The automatic migration from schema 14 to 15, in the form Room generates it: drafts get their
 * aigc_type column (0 for the drafts saved before).
 */
internal class AppDatabase_AutoMigration_14_15_Impl : Migration(14, 15) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `article_drafts` ADD COLUMN `aigc_type` INTEGER NOT NULL DEFAULT 0")
    }
}
