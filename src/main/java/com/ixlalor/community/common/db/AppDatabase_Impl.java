/*
 * Implements the app's Room database: it hands out four DAOs, each built at most once, and sets up
 * change tracking over four tables. It also builds the open helper, whose delegate creates, drops
 * and validates those tables plus room_master_table. RoomOpenHelper drives the delegate when the
 * database is opened, calling the creation, migration, validation and open hooks defined below.
 * The same table names and column definitions appear in createAllTables, dropAllTables,
 * createInvalidationTracker and onValidateSchema. A table or column change therefore has to be
 * mirrored across all of them, and the identity hash has to match in both places it is written.
 */
package com.ixlalor.community.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.dalreren.perftest.ArticleDraftDao;
import dao.ArticleDraftDaoImpl;
import dao.CircleDao;
import dao.CircleDaoImpl;
import dao.CommentDao;
import dao.CommentDaoImpl;
import dao.MentionDao;
import dao.MentionDaoImpl;

public final class AppDatabase_Impl extends AppDatabase
{
    /**
     * Each DAO is cached in a volatile field, so an instance written under the lock in its getter
     * is visible to threads that then take the lock-free fast path; userDao holds the CommentDao.
     */
    private volatile ArticleDraftDao articleDraftDao;
    private volatile CircleDao circleDao;
    private volatile CommentDao userDao;
    private volatile MentionDao mentionDao;
    
    /**
     * Double-checked creation: a non-null cached DAO is returned without locking; otherwise the
     * check is repeated inside synchronized(this) so two racing callers can't both build an
     * ArticleDraftDaoImpl. The other three getters follow the same pattern, each with its own
     * field.
     */
    @Override
    public ArticleDraftDao getArticleDraftDao() {
        if (this.articleDraftDao != null) {
            return this.articleDraftDao;
        }
        synchronized (this) {
            if (this.articleDraftDao == null) {
                this.articleDraftDao = new ArticleDraftDaoImpl((RoomDatabase)this);
            }
            return this.articleDraftDao;
        }
    }
    
    @Override
    public CircleDao getCircleDao() {
        if (this.circleDao != null) {
            return this.circleDao;
        }
        synchronized (this) {
            if (this.circleDao == null) {
                this.circleDao = new CircleDaoImpl((RoomDatabase)this);
            }
            return this.circleDao;
        }
    }
    
    @Override
    public MentionDao getMentionDao() {
        if (this.mentionDao != null) {
            return this.mentionDao;
        }
        synchronized (this) {
            if (this.mentionDao == null) {
                this.mentionDao = new MentionDaoImpl((RoomDatabase)this);
            }
            return this.mentionDao;
        }
    }
    
    /**
     * Returns the CommentDao held in userDao, built as a CommentDaoImpl on first use.
     */
    @Override
    public CommentDao getUserDao() {
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new CommentDaoImpl((RoomDatabase)this);
            }
            return this.userDao;
        }
    }
    
    /**
     * Builds the tracker with two empty maps and the four table names; the names must match the
     * tables created in createAllTables.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> hashMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> hashMap2 = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker((RoomDatabase)this, hashMap, hashMap2, new String[] { "article_drafts", "users", "mention_history", "circle_following_info" });
    }
    
    /**
     * Wraps the delegate below in a RoomOpenHelper together with the configuration and two hash
     * strings, sets it as the callback of a SupportSQLiteOpenHelper configuration, and returns the
     * helper that create builds from it. The first hash string must equal the identity_hash that
     * createAllTables inserts into room_master_table.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration databaseConfiguration) {
        // The 10 given to the delegate is the schema version it reports to RoomOpenHelper.
        return databaseConfiguration.a.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.b).name(databaseConfiguration.c).callback(new RoomOpenHelper(databaseConfiguration, (RoomOpenHelper.Delegate)new RoomOpenHelper.Delegate(10) {
            // Creates the four tables with IF NOT EXISTS, so running it where they already exist
            // leaves them unchanged, then records the identity hash.
            @Override
            public void createAllTables(final SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.u("CREATE TABLE IF NOT EXISTS `article_drafts` (`local_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `article_id` INTEGER NOT NULL, `circle_info` TEXT, `article_type` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `attachment_list` TEXT, `extend_list` TEXT, `poll_option_list` TEXT, `circle_tab_info` TEXT, PRIMARY KEY(`local_id`))");
                supportSQLiteDatabase.u("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `name` TEXT, `ssoid` INTEGER, `avatar` TEXT, `max_rename_count` INTEGER NOT NULL, `signature` TEXT, `status` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `last_active_time` INTEGER NOT NULL, `relation` INTEGER, `permission` INTEGER NOT NULL, `userLabels` TEXT, `tag` TEXT, `medalIcon` TEXT, `identityType` INTEGER NOT NULL, `identityIcon` TEXT, `icon_identity` TEXT, `icon_identity_tag` TEXT, `tag_tag` TEXT, `statistics_threadCount` INTEGER, `statistics_commentCount` INTEGER, `statistics_likeCount` INTEGER, `statistics_followingCount` INTEGER, `statistics_followerCount` INTEGER, `statistics_praisedCount` INTEGER, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.u("CREATE TABLE IF NOT EXISTS `mention_history` (`user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `identity_tag` TEXT, `timestamp` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                supportSQLiteDatabase.u("CREATE TABLE IF NOT EXISTS `circle_following_info` (`circle_id` INTEGER NOT NULL, `exit_circle_time` INTEGER NOT NULL, PRIMARY KEY(`circle_id`))");
                supportSQLiteDatabase.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps room_master_table at one row however
                // many times this runs.
                supportSQLiteDatabase.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a67f884ef2e1978149f3f857b4d74c44')");
            }
            
            // Drops the four entity tables, then notifies any callbacks in h in list order;
            // room_master_table is not dropped here.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.u("DROP TABLE IF EXISTS `article_drafts`");
                supportSQLiteDatabase.u("DROP TABLE IF EXISTS `users`");
                supportSQLiteDatabase.u("DROP TABLE IF EXISTS `mention_history`");
                supportSQLiteDatabase.u("DROP TABLE IF EXISTS `circle_following_info`");
                // h is checked for null before its size is read; when it is null no callback runs.
                if (AppDatabase_Impl.this.h != null) {
                    for (int size = AppDatabase_Impl.this.h.size(), i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.h.get(i)).b(supportSQLiteDatabase);
                    }
                }
            }
            
            // Only forwards the new database to each callback in h, when h is non-null.
            @Override
            protected void onCreate(final SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AppDatabase_Impl.this.h != null) {
                    for (int size = AppDatabase_Impl.this.h.size(), i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.h.get(i)).a(supportSQLiteDatabase);
                    }
                }
            }
            
            // Stores the opened database in field a and passes it to x before any callback in h
            // sees it, so callbacks run after that setup.
            @Override
            public void onOpen(final SupportSQLiteDatabase supportSQLiteDatabase) {
                AppDatabase_Impl.this.a = supportSQLiteDatabase;
                AppDatabase_Impl.this.x(supportSQLiteDatabase);
                if (AppDatabase_Impl.this.h != null) {
                    for (int size = AppDatabase_Impl.this.h.size(), i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.h.get(i)).c(supportSQLiteDatabase);
                    }
                }
            }
            
            // Nothing is done before a migration.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase supportSQLiteDatabase) {
            }
            
            // After a migration, any FTS sync triggers are dropped through DBUtil.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }
            
            // Checks each table in turn (article_drafts, users, mention_history,
            // circle_following_info) against the live schema read by TableInfo.read. It returns a
            // failure for the first table that differs, and later tables are then not checked.
            // Each expected column map is sized to its column count: 11, 25, 6 and 2.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase supportSQLiteDatabase) {
                final HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(11);
                // In each TableInfo.Column the boolean is NOT NULL and the following int is the
                // primary-key position. For example, local_id is (true, 1) because createAllTables
                // declares it TEXT NOT NULL and PRIMARY KEY, while circle_info is (false, 0) as a
                // nullable, non-key TEXT column.
                hashMap.put("local_id", new TableInfo.Column("local_id", "TEXT", true, 1, (String)null, 1));
                hashMap.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, (String)null, 1));
                hashMap.put("article_id", new TableInfo.Column("article_id", "INTEGER", true, 0, (String)null, 1));
                hashMap.put("circle_info", new TableInfo.Column("circle_info", "TEXT", false, 0, (String)null, 1));
                hashMap.put("article_type", new TableInfo.Column("article_type", "INTEGER", true, 0, (String)null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
                hashMap.put("content", new TableInfo.Column("content", "TEXT", false, 0, (String)null, 1));
                hashMap.put("attachment_list", new TableInfo.Column("attachment_list", "TEXT", false, 0, (String)null, 1));
                hashMap.put("extend_list", new TableInfo.Column("extend_list", "TEXT", false, 0, (String)null, 1));
                hashMap.put("poll_option_list", new TableInfo.Column("poll_option_list", "TEXT", false, 0, (String)null, 1));
                hashMap.put("circle_tab_info", new TableInfo.Column("circle_tab_info", "TEXT", false, 0, (String)null, 1));
                // No foreign keys or indices are declared for any of the four tables.
                final HashSet<TableInfo.ForeignKey> set = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> set2 = new HashSet<TableInfo.Index>(0);
                TableInfo tableInfo = new TableInfo("article_drafts", hashMap, set, set2);
                final TableInfo a = TableInfo.read(supportSQLiteDatabase, "article_drafts");
                // The failure message names the table and its entity class, and prints the
                // expected and found layouts side by side.
                if (!tableInfo.equals(a)) {
                    return new RoomOpenHelper.ValidationResult(false, "article_drafts(com.ixlalor.community.common.db.bean.ArticleDraftsBean).\n Expected:\n" + tableInfo + "\n Found:\n" + a);
                }
                final HashMap<String, TableInfo.Column> hashMap2 = new HashMap<String, TableInfo.Column>(25);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String)null, 1));
                hashMap2.put("ssoid", new TableInfo.Column("ssoid", "INTEGER", false, 0, (String)null, 1));
                hashMap2.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, (String)null, 1));
                hashMap2.put("max_rename_count", new TableInfo.Column("max_rename_count", "INTEGER", true, 0, (String)null, 1));
                hashMap2.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, (String)null, 1));
                hashMap2.put("status", new TableInfo.Column("status", "INTEGER", true, 0, (String)null, 1));
                hashMap2.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0, (String)null, 1));
                hashMap2.put("last_active_time", new TableInfo.Column("last_active_time", "INTEGER", true, 0, (String)null, 1));
                // relation is a nullable INTEGER (false), unlike status or permission, matching
                // its lack of NOT NULL in createAllTables.
                hashMap2.put("relation", new TableInfo.Column("relation", "INTEGER", false, 0, (String)null, 1));
                hashMap2.put("permission", new TableInfo.Column("permission", "INTEGER", true, 0, (String)null, 1));
                hashMap2.put("userLabels", new TableInfo.Column("userLabels", "TEXT", false, 0, (String)null, 1));
                hashMap2.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, (String)null, 1));
                hashMap2.put("medalIcon", new TableInfo.Column("medalIcon", "TEXT", false, 0, (String)null, 1));
                hashMap2.put("identityType", new TableInfo.Column("identityType", "INTEGER", true, 0, (String)null, 1));
                hashMap2.put("identityIcon", new TableInfo.Column("identityIcon", "TEXT", false, 0, (String)null, 1));
                hashMap2.put("icon_identity", new TableInfo.Column("icon_identity", "TEXT", false, 0, (String)null, 1));
                hashMap2.put("icon_identity_tag", new TableInfo.Column("icon_identity_tag", "TEXT", false, 0, (String)null, 1));
                hashMap2.put("tag_tag", new TableInfo.Column("tag_tag", "TEXT", false, 0, (String)null, 1));
                hashMap2.put("statistics_threadCount", new TableInfo.Column("statistics_threadCount", "INTEGER", false, 0, (String)null, 1));
                hashMap2.put("statistics_commentCount", new TableInfo.Column("statistics_commentCount", "INTEGER", false, 0, (String)null, 1));
                hashMap2.put("statistics_likeCount", new TableInfo.Column("statistics_likeCount", "INTEGER", false, 0, (String)null, 1));
                hashMap2.put("statistics_followingCount", new TableInfo.Column("statistics_followingCount", "INTEGER", false, 0, (String)null, 1));
                hashMap2.put("statistics_followerCount", new TableInfo.Column("statistics_followerCount", "INTEGER", false, 0, (String)null, 1));
                hashMap2.put("statistics_praisedCount", new TableInfo.Column("statistics_praisedCount", "INTEGER", false, 0, (String)null, 1));
                final HashSet<TableInfo.ForeignKey> set3 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> set4 = new HashSet<TableInfo.Index>(0);
                TableInfo tableInfo2 = new TableInfo("users", hashMap2, set3, set4);
                final TableInfo a2 = TableInfo.read(supportSQLiteDatabase, "users");
                if (!tableInfo2.equals(a2)) {
                    return new RoomOpenHelper.ValidationResult(false, "users(com.ixlalor.community.common.entity.UserInfo).\n Expected:\n" + tableInfo2 + "\n Found:\n" + a2);
                }
                // Here name and avatar are NOT NULL (true), matching the mention_history CREATE
                // statement; only identity_tag may be null.
                final HashMap<String, TableInfo.Column> hashMap3 = new HashMap<String, TableInfo.Column>(6);
                hashMap3.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, (String)null, 1));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
                hashMap3.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, (String)null, 1));
                hashMap3.put("identity_tag", new TableInfo.Column("identity_tag", "TEXT", false, 0, (String)null, 1));
                hashMap3.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, (String)null, 1));
                hashMap3.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, (String)null, 1));
                final HashSet<TableInfo.ForeignKey> set5 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> set6 = new HashSet<TableInfo.Index>(0);
                TableInfo tableInfo3 = new TableInfo("mention_history", hashMap3, set5, set6);
                final TableInfo a3 = TableInfo.read(supportSQLiteDatabase, "mention_history");
                if (!tableInfo3.equals(a3)) {
                    return new RoomOpenHelper.ValidationResult(false, "mention_history(com.ixlalor.community.common.entity.SlimUserInfo).\n Expected:\n" + tableInfo3 + "\n Found:\n" + a3);
                }
                // Both circle_following_info columns are NOT NULL, with circle_id as the sole key
                // column.
                final HashMap<String, TableInfo.Column> hashMap4 = new HashMap<String, TableInfo.Column>(2);
                hashMap4.put("circle_id", new TableInfo.Column("circle_id", "INTEGER", true, 1, (String)null, 1));
                hashMap4.put("exit_circle_time", new TableInfo.Column("exit_circle_time", "INTEGER", true, 0, (String)null, 1));
                final HashSet<TableInfo.ForeignKey> set7 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> set8 = new HashSet<TableInfo.Index>(0);
                TableInfo tableInfo4 = new TableInfo("circle_following_info", hashMap4, set7, set8);
                final TableInfo a4 = TableInfo.read(supportSQLiteDatabase, "circle_following_info");
                if (!tableInfo4.equals(a4)) {
                    return new RoomOpenHelper.ValidationResult(false, "circle_following_info(com.ixlalor.community.common.db.bean.CircleFollowingBean).\n Expected:\n" + tableInfo4 + "\n Found:\n" + a4);
                }
                // Reached only when all four tables matched.
                return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
        }, "a67f884ef2e1978149f3f857b4d74c44", "f53427150414c46ec10ad5487f073837")).build());
    }
    
    /**
     * Maps each of the four DAO interfaces to the converter classes its implementation reports,
     * keyed by interface rather than implementation.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap hashMap = new HashMap();
        hashMap.put(ArticleDraftDao.class, ArticleDraftDaoImpl.getRequiredConverters());
        hashMap.put(CommentDao.class, CommentDaoImpl.getRequiredConverters());
        hashMap.put(CircleDao.class, CircleDaoImpl.getRequiredConverters());
        hashMap.put(MentionDao.class, MentionDaoImpl.getRequiredConverters());
        return hashMap;
    }
    
    /**
     * No auto-migrations: the list is empty and the given spec map is ignored.
     */
    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }
    
    /**
     * Returns a new empty set, so no auto-migration specs are required.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }
}
