/*
 * Defines the Room database that holds the five listed entity tables in one file and hands out one
 * shared instance of it. getDatabase builds it lazily through buildDatabase on first use, using
 * the application context from AppContextHolder, and returns the same object afterwards. When the
 * file is opened, Room runs the listed migrations in version order up to version 11. A starting
 * version they cannot bridge makes Room drop and recreate the tables, after which DatabaseCallback
 * runs DatabaseResetHandler.handleReset in the background. Each table-reshaping migration builds a
 * *_new table, copies rows into it, drops the old table and renames the new one.
 */
package com.oplus.community.common.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.AppContextHolder
import com.dalreren.perftest.ArticleDraftDao
import com.oplus.community.database.dao.MentionHistoryDao
import dao.MessageDao
import com.oplus.community.database.dao.UserDao
import data.DatabaseResetHandler
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Database(
    entities = [
        User::class,
        UserIncludeRelationProfile::class,
        Message::class,
        MentionHistory::class,
        ArticleDraft::class
    ], version = 11, exportSchema = false
)
@TypeConverters(Converter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the bodies of these DAO getters in the subclass it builds, and callers reach
     * each table only through them.
     */
    abstract fun getUserDao(): UserDao
    abstract fun getMentionHistoryDao(): MentionHistoryDao
    abstract fun getMessageDao(): MessageDao
    abstract fun getArticleDraftDao(): ArticleDraftDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Uses double-checked locking: the first read skips the lock once the database exists, and
         * INSTANCE is read again inside the lock so that two threads racing on first use build
         * only one database.
         */
        fun getDatabase(): AppDatabase {
            val i = INSTANCE
            if (i != null) {
                return i
            }
            synchronized(this) {
                var ii = INSTANCE
                if (ii == null) {
                    ii = buildDatabase()
                    INSTANCE = ii
                }
                return ii
            }
        }

        /**
         * Room chains migrations from the stored version, so a version 8 file runs 8→9, 9→10 and
         * 10→11 in turn; a version 3 file has no chain to 11, so fallbackToDestructiveMigration
         * makes Room drop every table and create the current schema empty, losing those rows.
         */
        private fun buildDatabase(): AppDatabase {
            return Room
                .databaseBuilder(AppContextHolder.getInstance(), AppDatabase::class.java, "oneplus_community.db")
                .addMigrations(Migration1To2)
                .addMigrations(Migration6To7)
                .addMigrations(Migration7To8)
                .addMigrations(Migration8To9)
                .addMigrations(Migration9To10)
                .addMigrations(Migration10To11)
                .fallbackToDestructiveMigration()
                .addCallback(DatabaseCallback())
                .build()
        }

        /**
         * Room calls onDestructiveMigration after it has cleared the tables; the reset is launched
         * on the application scope with Dispatchers.IO so it runs off the thread that is opening
         * the database.
         */
        private class DatabaseCallback : Callback() {
            override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                AppContextHolder.getInstance().getApplicationScope().launch(Dispatchers.IO) {
                    DatabaseResetHandler.handleReset()
                }
            }
        }

        private val Migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // user_id is the primary key, so the table holds at most one row per mentioned
                // user; timestamp and ordinal default to 0 when an insert omits them.
                database.execSQL("CREATE TABLE 'mention_history' ('user_id' TEXT NOT NULL, 'name' TEXT NOT NULL, 'avatar' TEXT NOT NULL," +
                        "'identity_tag' TEXT," +
                        "'timestamp' INTEGER NOT NULL DEFAULT(0), 'ordinal' INTEGER NOT NULL DEFAULT(0), PRIMARY KEY('user_id'))")
            }
        }

        private val Migration6To7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Room validates the migrated tables against the entities when it opens the
                // database, so the column names, types and nullability here must match the User
                // entity exactly.
                database.execSQL("CREATE TABLE `users_new` (`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `max_rename_count` INTEGER NOT NULL, `signature` TEXT, `status` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `last_active_time` INTEGER NOT NULL, `relation` INTEGER, `permission` INTEGER NOT NULL, `userLabels` TEXT, `tag` TEXT, `medalIcon` TEXT, `identityType` INTEGER NOT NULL, `identityIcon` TEXT, `icon_identity` TEXT, `icon_identity_tag` TEXT, `tag_tag` TEXT, `statistics_threadCount` INTEGER, `statistics_commentCount` INTEGER, `statistics_likeCount` INTEGER, `statistics_followingCount` INTEGER, `statistics_followerCount` INTEGER, `statistics_praisedCount` INTEGER, PRIMARY KEY(`id`));")
                // SELECT * maps columns by position, so this copy only works if the version 6
                // users table has the same 24 columns in the same order.
                database.execSQL("INSERT INTO users_new SELECT * FROM users")
                // The drop must come after the copy and before the rename, because users_new
                // cannot take the name users while the old table still exists.
                database.execSQL("DROP TABLE  users")
                database.execSQL("ALTER TABLE users_new RENAME TO users")
            }
        }

        private val Migration7To8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The local_id default is a UUID generated once when this migration runs and
                // written into the SQL text as a literal.
                database.execSQL(
                    "CREATE TABLE `article_drafts_new` " +
                            "(`local_id` TEXT NOT NULL DEFAULT('${UUID.randomUUID()}'), " +
                            "`user_id` INTEGER NOT NULL, " +
                            "`article_id` INTEGER NOT NULL, " +
                            "`circle_info` TEXT, " +
                            "`article_type` INTEGER NOT NULL, " +
                            "`title` TEXT, " +
                            "`content` TEXT, " +
                            "`attachment_list` TEXT, " +
                            "`extend_list` TEXT, " +
                            "`poll_option_list` TEXT, PRIMARY KEY(`local_id`))"
                )
                // Copied rows keep their own local_id; poll_option_list is not in the column list,
                // so it is NULL for every migrated draft.
                database.execSQL("INSERT INTO article_drafts_new (local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list) SELECT local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list FROM article_drafts")
                database.execSQL("DROP TABLE article_drafts")
                database.execSQL("ALTER TABLE article_drafts_new RENAME TO article_drafts")
            }
        }

        private val Migration8To9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds a nullable ssoid column right after name, with the other columns unchanged.
                database.execSQL("CREATE TABLE `users_new` (`id` INTEGER NOT NULL, `name` TEXT, `ssoid` INTEGER, `avatar` TEXT, `max_rename_count` INTEGER NOT NULL, `signature` TEXT, `status` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `last_active_time` INTEGER NOT NULL, `relation` INTEGER, `permission` INTEGER NOT NULL, `userLabels` TEXT, `tag` TEXT, `medalIcon` TEXT, `identityType` INTEGER NOT NULL, `identityIcon` TEXT, `icon_identity` TEXT, `icon_identity_tag` TEXT, `tag_tag` TEXT, `statistics_threadCount` INTEGER, `statistics_commentCount` INTEGER, " +
                        "`statistics_likeCount` INTEGER, " +
                        "`statistics_followingCount` INTEGER, " +
                        "`statistics_followerCount` INTEGER, " +
                        "`statistics_praisedCount` INTEGER, " +
                        "PRIMARY KEY(`id`))")
                // Explicit column lists are needed because ssoid sits between name and avatar, so
                // SELECT * would shift every later column by one; migrated users get a NULL ssoid.
                database.execSQL("INSERT INTO " +
                        "users_new(id,name,avatar,max_rename_count,signature,status,ctime,last_active_time,relation,permission,userLabels,tag,medalIcon,identityType,identityIcon,icon_identity,icon_identity_tag,tag_tag,statistics_threadCount,statistics_commentCount,statistics_likeCount,statistics_followingCount,statistics_followerCount,statistics_praisedCount) " +
                        "SELECT id,name,avatar,max_rename_count,signature,status,ctime,last_active_time,relation,permission,userLabels,tag,medalIcon,identityType,identityIcon,icon_identity,icon_identity_tag,tag_tag,statistics_threadCount,statistics_commentCount,statistics_likeCount,statistics_followingCount,statistics_followerCount,statistics_praisedCount FROM users")
                database.execSQL("DROP TABLE  users")
                database.execSQL("ALTER TABLE users_new RENAME TO users")
            }
        }

        private val Migration9To10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds article_drafts with circle_tab_info added as the last column.
                database.execSQL("CREATE TABLE `article_drafts_new` " +
                        "(`local_id` TEXT NOT NULL DEFAULT('${UUID.randomUUID()}'), " +
                        "`user_id` INTEGER NOT NULL, " +
                        "`article_id` INTEGER NOT NULL, " +
                        "`circle_info` TEXT, " +
                        "`article_type` INTEGER NOT NULL, " +
                        "`title` TEXT, " +
                        "`content` TEXT, " +
                        "`attachment_list` TEXT, " +
                        "`extend_list` TEXT, " +
                        "`poll_option_list` TEXT," +
                        "`circle_tab_info` TEXT, " +
                        "PRIMARY KEY(`local_id`))")
                // circle_tab_info is not copied, so it is NULL for every existing draft.
                database.execSQL("INSERT INTO article_drafts_new (local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list,poll_option_list) SELECT local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list,poll_option_list FROM article_drafts")
                database.execSQL("DROP TABLE article_drafts")
                database.execSQL("ALTER TABLE article_drafts_new RENAME TO article_drafts")
            }
        }

        private val Migration10To11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds article_drafts with topic_list as the last column.
                database.execSQL("CREATE TABLE `article_drafts_new` " +
                        "(`local_id` TEXT NOT NULL DEFAULT('${UUID.randomUUID()}'), " +
                        "`user_id` INTEGER NOT NULL, " +
                        "`article_id` INTEGER NOT NULL, " +
                        "`circle_info` TEXT, " +
                        "`article_type` INTEGER NOT NULL, " +
                        "`title` TEXT, " +
                        "`content` TEXT, " +
                        "`attachment_list` TEXT, " +
                        "`extend_list` TEXT, " +
                        "`poll_option_list` TEXT," +
                        "`topic_list` TEXT, " +
                        "PRIMARY KEY(`local_id`))")
                // topic_list is not in the column list, so every copied draft starts with a NULL
                // topic_list.
                database.execSQL("INSERT INTO article_drafts_new (local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list,poll_option_list) SELECT local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list,poll_option_list FROM article_drafts")
                database.execSQL("DROP TABLE article_drafts")
                database.execSQL("ALTER TABLE article_drafts_new RENAME TO article_drafts")
            }
        }
    }
}
