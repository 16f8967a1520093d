/*
 * Room database for feedback logs, with a single table from FeedbackLogInfo at schema version 2.
 * getInstance lazily creates one shared instance through buildDatabase. buildDatabase registers
 * the 1-to-2 migration, so an existing version-1 file is upgraded rather than failing to open.
 */
package com.ixlalor.community.library.feedback.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlalor.community.feedback.entity.FeedbackLogInfo
import com.ixlalor.community.library.feedback.db.dao.FeedbackLogInfoDao

@Database(
    entities = [
        FeedbackLogInfo::class
    ], version = 2, exportSchema = false
)
internal abstract class FeedbackDatabase : RoomDatabase() {

    abstract fun feedbackLogInfoDao(): FeedbackLogInfoDao
    companion object {
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DEFAULT 0 allows a NOT NULL column to be added to a table that already has rows,
                // and each old row reads 0. The entity must declare the column the same way,
                // because Room checks the migrated table against it.
                database.execSQL("ALTER TABLE feedback_log ADD COLUMN desensitization INTEGER NOT NULL DEFAULT 0")
            }
        }

        @Volatile
        private var INSTANCE: FeedbackDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): FeedbackDatabase {
            // The second null check inside synchronized stops two threads that both saw null from
            // building two databases. Volatile makes the stored instance visible to other threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): FeedbackDatabase {
            // The application context keeps the shared instance from holding on to whichever
            // Activity or Service called first.
            return Room.databaseBuilder(
                context.applicationContext,
                FeedbackDatabase::class.java, "feedback.db"
            ).addMigrations(getMigration()).build()
        }

        fun getMigration(): Migration {
            return MIGRATION_1_2
        }
    }
}
