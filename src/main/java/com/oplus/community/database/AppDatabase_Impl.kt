/*
 * Supplies the concrete Room database at schema version 15. It builds the open delegate that
 * creates, drops and validates four tables, and it hands out one lazily built DAO per accessor.
 * Room drives the delegate: createAllTables runs on a fresh file, onPreMigrate and the steps from
 * createAutoMigrations run when the stored version is older, onValidateSchema compares the real
 * tables with the expected ones after migrating, and onOpen starts invalidation tracking. The
 * table names article_drafts, users, mention_history and circle_following_info recur in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 * Adding or renaming a table means editing every one of those lists together.
 */
package com.oplus.community.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import com.dalreren.perftest.Migration14To15
import com.dalreren.perftest.ArticleDraftDao
import androidx.room.migration.AutoMigrationSpec
import com.dalreren.perftest.ArticleDraftDao2
import com.dalreren.perftest.Repository
import com.dalreren.perftest.CircleFollowingDao
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import com.oplus.community.database.dao.MentionHistoryDao
import com.oplus.community.database.dao.MentionHistoryDao_Impl
import com.oplus.community.database.dao.UserDao
import com.oplus.community.database.dao.UserDao_Impl
import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-naming", "ktlint:standard:property-naming")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO field is built on first use, passing this database, and is then reused, so one
     * instance exists per database. Kotlin's default lazy lock keeps two threads that ask at the
     * same moment from building two instances.
     */
    private val articleDraftDao: ArticleDraftDao by lazy {
        // ArticleDraftDao2 is the object handed out wherever ArticleDraftDao is requested.
        ArticleDraftDao2(this)
    }

    private val userDao: UserDao by lazy {
        UserDao_Impl(this)
    }

    /**
     * The accessor typed as Repository is backed by a CircleFollowingDao built with this database.
     */
    private val circleFollowingDao: Repository by lazy {
        CircleFollowingDao(this)
    }

    private val mentionHistoryDao: MentionHistoryDao by lazy {
        MentionHistoryDao_Impl(this)
    }

    /**
     * The first argument, 15, is the schema version Room compares with the file's stored version.
     * The first hash string must equal the literal that createAllTables writes into
     * room_master_table.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(15, "d1b896bce33c4ab420131fa4cf16ec3c", "a7567e9eeec3e57f21d380140e27beb4") {
            // Runs only when the file has no schema yet, and IF NOT EXISTS keeps a repeat call
            // from failing on tables already present. Column names, types, NOT NULL flags and
            // defaults here must agree column for column with onValidateSchema, or validation
            // reports a mismatch.
            override fun createAllTables(connection: SQLiteConnection) {
                // aigc_type is the only column in any of the four tables with a DEFAULT, so a row
                // inserted without it stores 0; onValidateSchema expects the same default string
                // "0".
                connection.execSQL("CREATE TABLE IF NOT EXISTS `article_drafts` (`local_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `article_id` INTEGER NOT NULL, `circle_info` TEXT, `article_type` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `attachment_list` TEXT, `extend_list` TEXT, `poll_option_list` TEXT, `topic_list` TEXT, `threads_cover` TEXT, `aigc_type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`local_id`))")
                // Groups of prefixed columns (statistics_, normal_level_, creator_level_,
                // decoration_) sit directly in the users row, and every one of them is nullable.
                // Only id, max_rename_count, status, ctime, last_active_time, perms and
                // identityType are NOT NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `name` TEXT, `ssoid` INTEGER, `avatar` TEXT, `max_rename_count` INTEGER NOT NULL, `signature` TEXT, `status` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `last_active_time` INTEGER NOT NULL, `relation` INTEGER, `perms` INTEGER NOT NULL, `userLabels` TEXT, `tag` TEXT, `medalIcon` TEXT, `identityType` INTEGER NOT NULL, `iconLink` TEXT, `joinTime` INTEGER, `icon_identity` TEXT, `icon_identity_tag` TEXT, `tag_tag` TEXT, `statistics_threadCount` INTEGER, `statistics_commentCount` INTEGER, `statistics_likeCount` INTEGER, `statistics_followingCount` INTEGER, `statistics_followerCount` INTEGER, `statistics_praisedCount` INTEGER, `statistics_medalCount` INTEGER, `normal_level_id` TEXT, `normal_level_name` TEXT, `normal_level_level` INTEGER, `creator_level_id` TEXT, `creator_level_name` TEXT, `creator_level_level` INTEGER, `decoration_splash` TEXT, `decoration_avatar_frame` TEXT, `decoration_user_background` TEXT, PRIMARY KEY(`id`))")
                // The primary key allows one row per user_id, so writing a user who is already
                // present needs a replace or an update rather than a plain insert. The table
                // repeats the three decoration_ columns of users.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `mention_history` (`user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `identity_tag` TEXT, `timestamp` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, `decoration_splash` TEXT, `decoration_avatar_frame` TEXT, `decoration_user_background` TEXT, PRIMARY KEY(`user_id`))")
                // Holds one row per circle_id with a non-null exit_circle_time.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `circle_following_info` (`circle_id` INTEGER NOT NULL, `exit_circle_time` INTEGER NOT NULL, PRIMARY KEY(`circle_id`))")
                // Room reads the stored identity hash on later opens and compares it with the
                // delegate's hash to detect a schema that no longer matches.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row at the fixed id, so calling this again
                // overwrites the hash instead of adding a duplicate.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1b896bce33c4ab420131fa4cf16ec3c')")
            }

            // Drops only the four entity tables and leaves room_master_table in place. Room uses
            // this when it rebuilds the database destructively, and IF EXISTS lets it run over a
            // partly built schema.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `article_drafts`")
                connection.execSQL("DROP TABLE IF EXISTS `users`")
                connection.execSQL("DROP TABLE IF EXISTS `mention_history`")
                connection.execSQL("DROP TABLE IF EXISTS `circle_following_info`")
            }

            // No extra work follows table creation.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // Starts invalidation tracking when the database opens, so observers of the tables
            // listed in createInvalidationTracker learn about writes.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Clears any FTS sync triggers before migration steps alter tables.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing runs after migrations finish.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Rebuilds the expected shape of each table and compares it with what read() finds in
            // the file, one table after another. The first mismatch returns a failed result naming
            // the table, its entity class and both shapes, and the later tables are not checked.
            // Success is returned only after all four match.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columnsArticleDrafts: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Column arguments are name, SQL type, not-null flag, primary key position,
                // default value and origin marker. Position 1 marks local_id as the single key
                // column; every other column gets 0.
                _columnsArticleDrafts.put("local_id", TableInfo.Column("local_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArticleDrafts.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArticleDrafts.put("article_id", TableInfo.Column("article_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArticleDrafts.put("circle_info", TableInfo.Column("circle_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArticleDrafts.put("article_type", TableInfo.Column("article_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArticleDrafts.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArticleDrafts.put("content", TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArticleDrafts.put("attachment_list", TableInfo.Column("attachment_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArticleDrafts.put("extend_list", TableInfo.Column("extend_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArticleDrafts.put("poll_option_list", TableInfo.Column("poll_option_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArticleDrafts.put("topic_list", TableInfo.Column("topic_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArticleDrafts.put("threads_cover", TableInfo.Column("threads_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The default "0" mirrors DEFAULT 0 in createAllTables; editing one without the
                // other makes the two descriptions differ.
                _columnsArticleDrafts.put("aigc_type", TableInfo.Column("aigc_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                // The empty sets declare that article_drafts has no foreign keys or indices. An
                // index added to the real table without adding it here would also be compared.
                val _foreignKeysArticleDrafts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesArticleDrafts: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoArticleDrafts: TableInfo = TableInfo("article_drafts", _columnsArticleDrafts, _foreignKeysArticleDrafts, _indicesArticleDrafts)
                // read() loads the table's live columns, foreign keys and indices from the open
                // connection.
                val _existingArticleDrafts: TableInfo = read(connection, "article_drafts")
                // A difference stops validation here and returns the expected and found
                // descriptions for diagnosis.
                if (!_infoArticleDrafts.equals(_existingArticleDrafts)) {
                    return ValidationResult(false, "article_drafts(com.oplus.community.common.db.bean.ArticleDraftsBean).\n" +
                            " Expected:\n" + _infoArticleDrafts + "\n" +
                            " Found:\n" + _existingArticleDrafts)
                }
                // id is the only primary key column of users. Every other not-null flag mirrors
                // the CREATE statement, for example true for max_rename_count and false for ssoid.
                val _columnsUsers: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsUsers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("ssoid", TableInfo.Column("ssoid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("max_rename_count", TableInfo.Column("max_rename_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("signature", TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("ctime", TableInfo.Column("ctime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("last_active_time", TableInfo.Column("last_active_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("relation", TableInfo.Column("relation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("perms", TableInfo.Column("perms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("userLabels", TableInfo.Column("userLabels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("medalIcon", TableInfo.Column("medalIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("identityType", TableInfo.Column("identityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("iconLink", TableInfo.Column("iconLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("joinTime", TableInfo.Column("joinTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("icon_identity", TableInfo.Column("icon_identity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("icon_identity_tag", TableInfo.Column("icon_identity_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("tag_tag", TableInfo.Column("tag_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("statistics_threadCount", TableInfo.Column("statistics_threadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("statistics_commentCount", TableInfo.Column("statistics_commentCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("statistics_likeCount", TableInfo.Column("statistics_likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("statistics_followingCount", TableInfo.Column("statistics_followingCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("statistics_followerCount", TableInfo.Column("statistics_followerCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("statistics_praisedCount", TableInfo.Column("statistics_praisedCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("statistics_medalCount", TableInfo.Column("statistics_medalCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("normal_level_id", TableInfo.Column("normal_level_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("normal_level_name", TableInfo.Column("normal_level_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("normal_level_level", TableInfo.Column("normal_level_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("creator_level_id", TableInfo.Column("creator_level_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("creator_level_name", TableInfo.Column("creator_level_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("creator_level_level", TableInfo.Column("creator_level_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("decoration_splash", TableInfo.Column("decoration_splash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("decoration_avatar_frame", TableInfo.Column("decoration_avatar_frame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("decoration_user_background", TableInfo.Column("decoration_user_background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesUsers: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
                val _existingUsers: TableInfo = read(connection, "users")
                // The failure message names the users table and the entity class it is expected to
                // map to.
                if (!_infoUsers.equals(_existingUsers)) {
                    return ValidationResult(false, "users(com.oplus.community.common.entity.UserInfo).\n" +
                            " Expected:\n" + _infoUsers + "\n" +
                            " Found:\n" + _existingUsers)
                }
                // name and avatar are flagged non-null here, unlike the same columns in users,
                // matching NOT NULL in the mention_history CREATE statement.
                val _columnsMentionHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsMentionHistory.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMentionHistory.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMentionHistory.put("avatar", TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMentionHistory.put("identity_tag", TableInfo.Column("identity_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMentionHistory.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMentionHistory.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMentionHistory.put("decoration_splash", TableInfo.Column("decoration_splash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMentionHistory.put("decoration_avatar_frame", TableInfo.Column("decoration_avatar_frame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMentionHistory.put("decoration_user_background", TableInfo.Column("decoration_user_background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMentionHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesMentionHistory: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoMentionHistory: TableInfo = TableInfo("mention_history", _columnsMentionHistory, _foreignKeysMentionHistory, _indicesMentionHistory)
                val _existingMentionHistory: TableInfo = read(connection, "mention_history")
                if (!_infoMentionHistory.equals(_existingMentionHistory)) {
                    return ValidationResult(false, "mention_history(com.oplus.community.common.entity.SlimUserInfo).\n" +
                            " Expected:\n" + _infoMentionHistory + "\n" +
                            " Found:\n" + _existingMentionHistory)
                }
                // This is the last table checked; passing it means all four tables matched.
                val _columnsCircleFollowingInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsCircleFollowingInfo.put("circle_id", TableInfo.Column("circle_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCircleFollowingInfo.put("exit_circle_time", TableInfo.Column("exit_circle_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCircleFollowingInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesCircleFollowingInfo: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoCircleFollowingInfo: TableInfo = TableInfo("circle_following_info", _columnsCircleFollowingInfo, _foreignKeysCircleFollowingInfo, _indicesCircleFollowingInfo)
                val _existingCircleFollowingInfo: TableInfo = read(connection, "circle_following_info")
                if (!_infoCircleFollowingInfo.equals(_existingCircleFollowingInfo)) {
                    return ValidationResult(false, "circle_following_info(com.oplus.community.database.model.CircleFollowingBean).\n" +
                            " Expected:\n" + _infoCircleFollowingInfo + "\n" +
                            " Found:\n" + _existingCircleFollowingInfo)
                }
                // A true result with no message lets Room finish opening the database.
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Tracks the four tables by name. Both maps stay empty because none of these tables has an FTS
     * shadow table and no view depends on them.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "article_drafts", "users", "mention_history", "circle_following_info")
    }

    /**
     * Deletes the rows of all four tables but keeps their schema. false tells Room there are no
     * foreign keys to handle, which agrees with the empty foreign key sets in onValidateSchema.
     */
    override fun clearAllTables() {
        super.performClear(false, "article_drafts", "users", "mention_history", "circle_following_info")
    }

    /**
     * Maps each declared DAO type to the converter classes its implementation reports needing, so
     * Room can check that the builder was given them. ArticleDraftDao's entry comes from
     * ArticleDraftDao2, and Repository's entry comes from CircleFollowingDao, the same classes the
     * lazy fields build.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(ArticleDraftDao::class, ArticleDraftDao2.getRequiredConverters())
        _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredTypeConverters())
        _typeConvertersMap.put(Repository::class, CircleFollowingDao.getRequiredConverters())
        _typeConvertersMap.put(MentionHistoryDao::class, MentionHistoryDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No automatic migration asks for a spec, so the returned set is empty.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns one Migration14To15 instance as the only automatic step. Room applies it when the
     * stored version falls within the versions that migration declares.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        _autoMigrations.add(Migration14To15())
        return _autoMigrations
    }

    /**
     * Each accessor returns its lazy field, so repeated calls return the same DAO object.
     */
    override fun articleDraftDao(): ArticleDraftDao = articleDraftDao

    override fun userDao(): UserDao = userDao

    /**
     * Returns the Repository-typed field, which holds a CircleFollowingDao.
     */
    override fun circleFollowingDao(): Repository = circleFollowingDao

    override fun mentionHistoryDao(): MentionHistoryDao = mentionHistoryDao
}
