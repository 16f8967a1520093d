/*
 * Implements AppDatabase over four tables: article_drafts, users, mention_history and
 * circle_following_info. createOpenHelper gives the open helper a delegate that creates or drops
 * those tables and checks that each live table's shape matches the expected columns. On open, the
 * delegate records the database and starts the invalidation tracker before running registered
 * callbacks. createInvalidationTracker names the same four tables. Each DAO accessor builds its
 * implementation lazily and once, under the database object's own monitor, and
 * getRequiredTypeConverters reports each DAO's converter needs.
 */
package com.oplus.community.common.db;

import il.ArticleDraftsDao;
import il.ArticleDraftsDao_Impl;
import com.dalreren.perftest.CircleFollowingDao;
import il.CircleFollowingDao_Impl;
import com.oplus.community.database.dao.MentionHistoryDao;
import com.oplus.community.database.dao.MentionHistoryDao_Impl;
import com.oplus.community.database.dao.UserDao;
import com.oplus.community.database.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n3.DatabaseConfiguration;
import n3.InvalidationTracker;
import n3.RoomDatabase;
import n3.RoomOpenHelper;

import o3.AutoMigrationSpec;
import o3.Migration;

import p3.DBUtil;
import p3.TableInfo;

import r3.SupportSQLiteDatabase;
import r3.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is filled once by its accessor. Marking it volatile lets the
     * unlocked fast-path read see a fully built instance.
     */
    private volatile ArticleDraftsDao articleDraftsDao;
    private volatile CircleFollowingDao circleFollowingDao;
    private volatile MentionHistoryDao mentionHistoryDao;
    private volatile UserDao userDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables and no views are declared, so only the four named
        // tables are tracked.
        Map<String, String> shadowTablesMap = new HashMap(0);
        Map<String, Set<String>> viewTables = new HashMap(0);
        // These are the same four tables createAllTables creates. A table added there but not here
        // would not be tracked by this tracker.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "article_drafts", "users", "mention_history", "circle_following_info");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The helper is built by the factory from config. RoomOpenHelper gets the delegate plus
        // two hash strings; the first is the same string createAllTables stores in
        // room_master_table.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every statement uses IF NOT EXISTS, so running it against a database that
                // already has a table leaves that table and its rows untouched. article_drafts is
                // keyed by the text local_id. Its list columns, such as attachment_list and
                // topic_list, are nullable TEXT whose contents come from the DAO's converters.
                db.execSQL("CREATE TABLE IF NOT EXISTS `article_drafts` (`local_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `article_id` INTEGER NOT NULL, `circle_info` TEXT, `article_type` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `attachment_list` TEXT, `extend_list` TEXT, `poll_option_list` TEXT, `topic_list` TEXT, PRIMARY KEY(`local_id`))");
                // users has 25 columns keyed by id. The statistics_ counters are nullable INTEGER,
                // while status, permission and identityType are NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `name` TEXT, `ssoid` INTEGER, `avatar` TEXT, `max_rename_count` INTEGER NOT NULL, `signature` TEXT, `status` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `last_active_time` INTEGER NOT NULL, `relation` INTEGER, `permission` INTEGER NOT NULL, `userLabels` TEXT, `tag` TEXT, `medalIcon` TEXT, `identityType` INTEGER NOT NULL, `identityIcon` TEXT, `icon_identity` TEXT, `icon_identity_tag` TEXT, `tag_tag` TEXT, `statistics_threadCount` INTEGER, `statistics_commentCount` INTEGER, `statistics_likeCount` INTEGER, `statistics_followingCount` INTEGER, `statistics_followerCount` INTEGER, `statistics_praisedCount` INTEGER, PRIMARY KEY(`id`))");
                // mention_history keeps one row per user_id. Here name and avatar are NOT NULL,
                // unlike the same-named columns in users.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mention_history` (`user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `identity_tag` TEXT, `timestamp` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                // circle_following_info holds one exit_circle_time per circle_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `circle_following_info` (`circle_id` INTEGER NOT NULL, `exit_circle_time` INTEGER NOT NULL, PRIMARY KEY(`circle_id`))");
                // room_master_table holds a single row under a fixed id. INSERT OR REPLACE
                // overwrites that row rather than adding another, so the stored hash is always the
                // one in this statement.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a57aeadc838257f0979145267726061f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the four data tables are dropped; room_master_table is kept. Each
                // registered callback is then told of the destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `article_drafts`");
                db.execSQL("DROP TABLE IF EXISTS `users`");
                db.execSQL("DROP TABLE IF EXISTS `mention_history`");
                db.execSQL("DROP TABLE IF EXISTS `circle_following_info`");
                // mCallbacks may be null when none were registered. The size is read once, then
                // the list is walked by index.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Same null guard and index loop as dropAllTables, this time passing the database
                // to each callback's onCreate.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned and the tracker initialized before user callbacks run, so
                // a callback's onOpen finds both already in place.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            // No work is needed after migrations.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Tables are checked in a fixed order: article_drafts, users, mention_history,
                // then circle_following_info. The first mismatch returns an invalid result with an
                // expected-versus-found message, and later tables are not checked.
                HashMap<String, TableInfo.Column> _columnsArticleDrafts = new HashMap(11);
                // Each Column mirrors the CREATE statement. local_id is TEXT, true for its NOT
                // NULL, and 1 because it is the first and only primary key column. user_id below
                // gets 0 because it is not in the key.
                _columnsArticleDrafts.put("local_id", new TableInfo.Column("local_id", "TEXT", true, 1, null, 1));
                _columnsArticleDrafts.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsArticleDrafts.put("article_id", new TableInfo.Column("article_id", "INTEGER", true, 0, null, 1));
                _columnsArticleDrafts.put("circle_info", new TableInfo.Column("circle_info", "TEXT", false, 0, null, 1));
                _columnsArticleDrafts.put("article_type", new TableInfo.Column("article_type", "INTEGER", true, 0, null, 1));
                _columnsArticleDrafts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsArticleDrafts.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsArticleDrafts.put("attachment_list", new TableInfo.Column("attachment_list", "TEXT", false, 0, null, 1));
                _columnsArticleDrafts.put("extend_list", new TableInfo.Column("extend_list", "TEXT", false, 0, null, 1));
                _columnsArticleDrafts.put("poll_option_list", new TableInfo.Column("poll_option_list", "TEXT", false, 0, null, 1));
                _columnsArticleDrafts.put("topic_list", new TableInfo.Column("topic_list", "TEXT", false, 0, null, 1));
                // Empty sets record that the expected table declares no foreign keys or indices.
                HashSet<TableInfo.ForeignKey> _foreignKeysArticleDrafts = new HashSet(0);
                HashSet<TableInfo.Index> _indicesArticleDrafts = new HashSet(0);
                TableInfo _infoArticleDrafts = new TableInfo("article_drafts", _columnsArticleDrafts, _foreignKeysArticleDrafts, _indicesArticleDrafts);
                // read fetches the live table's shape from db. equals then compares it with the
                // expected shape built just above.
                TableInfo _existingArticleDrafts = TableInfo.read(db, "article_drafts");
                if (!_infoArticleDrafts.equals(_existingArticleDrafts)) {
                    // The message names the table and its entity class, then prints both shapes so
                    // the differing column is visible.
                    return new RoomOpenHelper.ValidationResult(false, "article_drafts(com.oplus.community.common.db.bean.ArticleDraftsBean).\n Expected:\n" + _infoArticleDrafts + "\n" + " Found:\n" + _existingArticleDrafts);
                }
                // Sized for the 25 columns put below, one per column in the users CREATE
                // statement.
                HashMap<String, TableInfo.Column> _columnsUsers = new HashMap(25);
                _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                // ssoid is nullable in the CREATE statement, so its flag is false. relation and
                // the statistics_ columns follow the same rule.
                _columnsUsers.put("ssoid", new TableInfo.Column("ssoid", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsUsers.put("max_rename_count", new TableInfo.Column("max_rename_count", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, 1));
                _columnsUsers.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("last_active_time", new TableInfo.Column("last_active_time", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("relation", new TableInfo.Column("relation", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("permission", new TableInfo.Column("permission", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("userLabels", new TableInfo.Column("userLabels", "TEXT", false, 0, null, 1));
                _columnsUsers.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                _columnsUsers.put("medalIcon", new TableInfo.Column("medalIcon", "TEXT", false, 0, null, 1));
                _columnsUsers.put("identityType", new TableInfo.Column("identityType", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("identityIcon", new TableInfo.Column("identityIcon", "TEXT", false, 0, null, 1));
                _columnsUsers.put("icon_identity", new TableInfo.Column("icon_identity", "TEXT", false, 0, null, 1));
                _columnsUsers.put("icon_identity_tag", new TableInfo.Column("icon_identity_tag", "TEXT", false, 0, null, 1));
                _columnsUsers.put("tag_tag", new TableInfo.Column("tag_tag", "TEXT", false, 0, null, 1));
                _columnsUsers.put("statistics_threadCount", new TableInfo.Column("statistics_threadCount", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("statistics_commentCount", new TableInfo.Column("statistics_commentCount", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("statistics_likeCount", new TableInfo.Column("statistics_likeCount", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("statistics_followingCount", new TableInfo.Column("statistics_followingCount", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("statistics_followerCount", new TableInfo.Column("statistics_followerCount", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("statistics_praisedCount", new TableInfo.Column("statistics_praisedCount", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet(0);
                HashSet<TableInfo.Index> _indicesUsers = new HashSet(0);
                TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                TableInfo _existingUsers = TableInfo.read(db, "users");
                if (!_infoUsers.equals(_existingUsers)) {
                    return new RoomOpenHelper.ValidationResult(false, "users(com.oplus.community.common.entity.UserInfo).\n Expected:\n" + _infoUsers + "\n" + " Found:\n" + _existingUsers);
                }
                HashMap<String, TableInfo.Column> _columnsMentionHistory = new HashMap(6);
                // user_id is the only key column here, again with primary key position 1.
                _columnsMentionHistory.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
                // name and avatar are expected NOT NULL, matching mention_history's CREATE
                // statement; a live table where they allow null would fail validation.
                _columnsMentionHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsMentionHistory.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
                _columnsMentionHistory.put("identity_tag", new TableInfo.Column("identity_tag", "TEXT", false, 0, null, 1));
                _columnsMentionHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMentionHistory.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMentionHistory = new HashSet(0);
                HashSet<TableInfo.Index> _indicesMentionHistory = new HashSet(0);
                TableInfo _infoMentionHistory = new TableInfo("mention_history", _columnsMentionHistory, _foreignKeysMentionHistory, _indicesMentionHistory);
                TableInfo _existingMentionHistory = TableInfo.read(db, "mention_history");
                if (!_infoMentionHistory.equals(_existingMentionHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "mention_history(com.oplus.community.common.entity.SlimUserInfo).\n Expected:\n" + _infoMentionHistory + "\n" + " Found:\n" + _existingMentionHistory);
                }
                HashMap<String, TableInfo.Column> _columnsCircleFollowingInfo = new HashMap(2);
                // circle_id is the sole key column and exit_circle_time is NOT NULL, so both flags
                // are true.
                _columnsCircleFollowingInfo.put("circle_id", new TableInfo.Column("circle_id", "INTEGER", true, 1, null, 1));
                _columnsCircleFollowingInfo.put("exit_circle_time", new TableInfo.Column("exit_circle_time", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCircleFollowingInfo = new HashSet(0);
                HashSet<TableInfo.Index> _indicesCircleFollowingInfo = new HashSet(0);
                TableInfo _infoCircleFollowingInfo = new TableInfo("circle_following_info", _columnsCircleFollowingInfo, _foreignKeysCircleFollowingInfo, _indicesCircleFollowingInfo);
                TableInfo _existingCircleFollowingInfo = TableInfo.read(db, "circle_following_info");
                // The last check is inverted: a match returns the one valid result, reached only
                // when all four tables matched.
                if (_infoCircleFollowingInfo.equals(_existingCircleFollowingInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "circle_following_info(com.oplus.community.common.db.bean.CircleFollowingBean).\n Expected:\n" + _infoCircleFollowingInfo + "\n" + " Found:\n" + _existingCircleFollowingInfo);
            }
        }, "a57aeadc838257f0979145267726061f", "03544251bac1eda5c73eb1d950285473")).build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are supplied, and the spec map is not read.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so an empty set is returned.
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys are the DAO interfaces. Values come from each implementation's static
        // getRequiredConverters.
        Map<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap();
        typeConvertersMap.put(ArticleDraftsDao.class, ArticleDraftsDao_Impl.getRequiredConverters());
        typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        typeConvertersMap.put(CircleFollowingDao.class, CircleFollowingDao_Impl.getRequiredConverters());
        typeConvertersMap.put(MentionHistoryDao.class, MentionHistoryDao_Impl.getRequiredConverters());
        return typeConvertersMap;
    }

    @Override
    public ArticleDraftsDao articleDraftsDao() {
        ArticleDraftsDao result;
        // Fast path: the volatile read returns an existing DAO without taking the lock.
        if (this.articleDraftsDao != null) {
            return this.articleDraftsDao;
        }
        // Locks on the database object itself, the monitor all four accessors share. A first-time
        // build of one DAO therefore briefly blocks the first-time build of another.
        synchronized (this) {
            // Rechecked under the lock so concurrent first callers create only one
            // ArticleDraftsDao_Impl.
            if (this.articleDraftsDao == null) {
                this.articleDraftsDao = new ArticleDraftsDao_Impl(this);
            }
            result = this.articleDraftsDao;
        }
        return result;
    }

    @Override
    public CircleFollowingDao circleFollowingDao() {
        CircleFollowingDao result;
        // Same lazy, double-checked pattern as articleDraftsDao, building CircleFollowingDao_Impl
        // once.
        if (this.circleFollowingDao != null) {
            return this.circleFollowingDao;
        }
        synchronized (this) {
            if (this.circleFollowingDao == null) {
                this.circleFollowingDao = new CircleFollowingDao_Impl(this);
            }
            result = this.circleFollowingDao;
        }
        return result;
    }

    @Override
    public MentionHistoryDao mentionHistoryDao() {
        MentionHistoryDao result;
        // Same lazy, double-checked pattern, building MentionHistoryDao_Impl once under the shared
        // monitor.
        if (this.mentionHistoryDao != null) {
            return this.mentionHistoryDao;
        }
        synchronized (this) {
            if (this.mentionHistoryDao == null) {
                this.mentionHistoryDao = new MentionHistoryDao_Impl(this);
            }
            result = this.mentionHistoryDao;
        }
        return result;
    }

    @Override
    public UserDao userDao() {
        UserDao result;
        // Same lazy, double-checked pattern, building UserDao_Impl once under the shared monitor.
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDao_Impl(this);
            }
            result = this.userDao;
        }
        return result;
    }
}
