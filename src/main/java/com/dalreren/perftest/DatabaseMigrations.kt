/*
 * Defines Room schema migrations for versions 1→2 and 6→13, each exposed through a read-only
 * property. Migration 1→2 only creates a new table; every later one rebuilds users or
 * article_drafts by creating a *_new table, copying rows into it, dropping the old table and
 * renaming the new one. Columns present in the new table but left out of the copy come out null,
 * and columns absent from the new table are discarded with the old one.
 */
package com.dalreren.perftest

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.UUID

object DatabaseMigrations {
    /**
     * Creates mention_history keyed by user_id, so it holds at most one row per user; timestamp
     * and ordinal default to 0 and identity_tag is the only nullable column.
     */
    private val MIGRATION_1_2 = object :Migration(startVersion = 1,endVersion = 2){
        override fun migrate(db: SupportSQLiteDatabase) {
            // Table and column names here are quoted with single quotes, where the later
            // migrations use backticks.
            db.execSQL("CREATE TABLE 'mention_history' ('user_id' TEXT NOT NULL, 'name' TEXT NOT NULL, 'avatar' TEXT NOT NULL," +
                    "'identity_tag' TEXT," +
                    "'timestamp' INTEGER NOT NULL DEFAULT(0), " +
                    "'ordinal' INTEGER NOT NULL DEFAULT(0), " +
                    "PRIMARY KEY('user_id'))")
        }
    }

    /**
     * A rebuild sets the full column list and constraints in one statement, which SQLite's ALTER
     * TABLE cannot do for existing columns.
     */
    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The new users table has 24 columns, and its NOT NULL columns must receive values
            // from every old row or the insert fails.
            val create = "CREATE TABLE `users_new` (`id` INTEGER NOT NULL, `name` TEXT, " +
                    "`avatar` TEXT, `max_rename_count` INTEGER NOT NULL, " +
                    "`signature` TEXT, `status` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, " +
                    "`last_active_time` INTEGER NOT NULL, `relation` INTEGER, " +
                    "`permission` INTEGER NOT NULL, `userLabels` TEXT, `tag` TEXT, " +
                    "`medalIcon` TEXT, `identityType` INTEGER NOT NULL, " +
                    "`identityIcon` TEXT, `icon_identity` TEXT, " +
                    "`icon_identity_tag` TEXT, `tag_tag` TEXT, " +
                    "`statistics_threadCount` INTEGER, " +
                    "`statistics_commentCount` INTEGER, " +
                    "`statistics_likeCount` INTEGER, " +
                    "`statistics_followingCount` INTEGER, " +
                    "`statistics_followerCount` INTEGER, " +
                    "`statistics_praisedCount` INTEGER, PRIMARY KEY(`id`));"
            // SELECT * copies by position, not by name, so the old users table must have exactly
            // these 24 columns in this order; a different count makes SQLite reject the statement
            // and a different order puts values in the wrong columns.
            val insert = "INSERT INTO users_new SELECT * FROM users"
            val drop = "DROP TABLE  users"
            val alter = "ALTER TABLE users_new RENAME TO users"
            // Copy before drop and rename last: dropping first would lose the rows, and renaming
            // needs the name users to be free.
            db.execSQL(create)
            db.execSQL(insert)
            // DROP TABLE also removes any indexes and triggers on the old table; only the table
            // itself is recreated here.
            db.execSQL(drop)
            db.execSQL(alter)
        }
    }

    /**
     * Rebuilds article_drafts with local_id as its text primary key.
     */
    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The UUID is generated when migrate runs, once per call, so the local_id default is a
            // single fixed text value written into the table definition rather than a fresh id per
            // row.
            val create = "CREATE TABLE `article_drafts_new` " +
                    "(`local_id` TEXT NOT NULL DEFAULT('${UUID.randomUUID()}')," +
                    " `user_id` INTEGER NOT NULL, " +
                    "`article_id` INTEGER NOT NULL, " +
                    "`circle_info` TEXT, " +
                    "`article_type` INTEGER NOT NULL, " +
                    "`title` TEXT, " +
                    "`content` TEXT, " +
                    "`attachment_list` TEXT, " +
                    "`extend_list` TEXT, " +
                    "`poll_option_list` TEXT, " +
                    "PRIMARY KEY(`local_id`))"
            // Copies nine named columns; poll_option_list is not in the list and has no default,
            // so it is null in every copied row.
            val insert =
                "INSERT INTO article_drafts_new (local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list)" +
                        " SELECT local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list" +
                        " FROM article_drafts"
            val drop = "DROP TABLE article_drafts"
            val alter = "ALTER TABLE article_drafts_new RENAME TO article_drafts"
            db.execSQL(create)
            db.execSQL(insert)
            db.execSQL(drop)
            db.execSQL(alter)
        }
    }

    /**
     * Rebuilds users to add ssoid, mapping columns by name instead of the positional SELECT * used
     * in 6→7.
     */
    private val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Apart from ssoid after name, the column list and constraints match the 6→7 users
            // table.
            val create =
                "CREATE TABLE `users_new` (`id` INTEGER NOT NULL, `name` TEXT, `ssoid` INTEGER," +
                        " `avatar` TEXT, " +
                        "`max_rename_count` INTEGER NOT NULL, `signature` TEXT, `status` INTEGER NOT NULL, " +
                        "`ctime` INTEGER NOT NULL, `last_active_time` INTEGER NOT NULL, `relation` INTEGER, " +
                        "`permission` INTEGER NOT NULL, `userLabels` TEXT, `tag` TEXT, " +
                        "`medalIcon` TEXT, `identityType` INTEGER NOT NULL, `identityIcon` TEXT, " +
                        "`icon_identity` TEXT, `icon_identity_tag` TEXT, `tag_tag` TEXT, " +
                        "`statistics_threadCount` INTEGER, `statistics_commentCount` INTEGER," +
                        " `statistics_likeCount` INTEGER, `statistics_followingCount` INTEGER, " +
                        "`statistics_followerCount` INTEGER, `statistics_praisedCount` INTEGER, " +
                        "PRIMARY KEY(`id`))"

            // Naming the columns on both sides keeps the copy correct even though ssoid shifts
            // every later position; ssoid itself is not copied, so existing users get null there.
            val insert =
                "INSERT INTO users_new(id,name,avatar,max_rename_count,signature,status,ctime,last_active_time," +
                        "relation,permission,userLabels,tag,medalIcon,identityType,identityIcon,icon_identity,icon_identity_tag," +
                        "tag_tag,statistics_threadCount,statistics_commentCount,statistics_likeCount,statistics_followingCount," +
                        "statistics_followerCount,statistics_praisedCount)" +
                        " SELECT id,name,avatar,max_rename_count,signature,status,ctime,last_active_time," +
                        "relation,permission,userLabels,tag,medalIcon,identityType,identityIcon,icon_identity,icon_identity_tag," +
                        "tag_tag,statistics_threadCount,statistics_commentCount,statistics_likeCount,statistics_followingCount," +
                        "statistics_followerCount,statistics_praisedCount" +
                        " FROM users"
            val drop = "DROP TABLE  users"
            val alter = "ALTER TABLE users_new RENAME TO users"
            db.execSQL(create)
            db.execSQL(insert)
            db.execSQL(drop)
            db.execSQL(alter)
        }
    }

    /**
     * Rebuilds article_drafts again, this time carrying poll_option_list over from the old table.
     */
    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Adds circle_tab_info to the 7→8 draft layout.
            val create = "CREATE TABLE `article_drafts_new` " +
                    "(`local_id` TEXT NOT NULL DEFAULT('${UUID.randomUUID()}')," +
                    " `user_id` INTEGER NOT NULL, " +
                    "`article_id` INTEGER NOT NULL, " +
                    "`circle_info` TEXT, " +
                    "`article_type` INTEGER NOT NULL, " +
                    "`title` TEXT, " +
                    "`content` TEXT, " +
                    "`attachment_list` TEXT, " +
                    "`extend_list` TEXT, " +
                    "`poll_option_list` TEXT," +
                    "`circle_tab_info` TEXT, " +
                    "PRIMARY KEY(`local_id`))"
            // Ten columns are copied, now including poll_option_list; circle_tab_info starts null.
            val insert =
                "INSERT INTO article_drafts_new (local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list,poll_option_list)" +
                        " SELECT local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list,poll_option_list" +
                        " FROM article_drafts"
            val drop = "DROP TABLE article_drafts"
            val alter = "ALTER TABLE article_drafts_new RENAME TO article_drafts"
            db.execSQL(create)
            db.execSQL(insert)
            db.execSQL(drop)
            db.execSQL(alter)
        }
    }

    /**
     * Rebuilds article_drafts, swapping circle_tab_info for topic_list.
     */
    private val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // This layout has topic_list but no circle_tab_info, so any circle_tab_info values are
            // dropped along with the old table.
            val create = "CREATE TABLE `article_drafts_new` " +
                    "(`local_id` TEXT NOT NULL DEFAULT('${UUID.randomUUID()}')," +
                    " `user_id` INTEGER NOT NULL, " +
                    "`article_id` INTEGER NOT NULL, " +
                    "`circle_info` TEXT, " +
                    "`article_type` INTEGER NOT NULL, " +
                    "`title` TEXT, " +
                    "`content` TEXT, " +
                    "`attachment_list` TEXT, " +
                    "`extend_list` TEXT, " +
                    "`poll_option_list` TEXT," +
                    "`topic_list` TEXT, " +
                    "PRIMARY KEY(`local_id`))"
            // Same ten-column copy as 9→10; topic_list starts null.
            val insert =
                "INSERT INTO article_drafts_new (local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list,poll_option_list)" +
                        " SELECT local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list,poll_option_list" +
                        " FROM article_drafts"
            val drop = "DROP TABLE article_drafts"
            val alter = "ALTER TABLE article_drafts_new RENAME TO article_drafts"
            db.execSQL(create)
            db.execSQL(insert)
            db.execSQL(drop)
            db.execSQL(alter)
        }
    }

    private val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Renames permission to perms and identityIcon to iconLink, and adds a nullable
            // joinTime column.
            val create =
                "CREATE TABLE `users_new` (`id` INTEGER NOT NULL, `name` TEXT, `ssoid` INTEGER," +
                        " `avatar` TEXT, " +
                        "`max_rename_count` INTEGER NOT NULL, `signature` TEXT, `status` INTEGER NOT NULL, " +
                        "`ctime` INTEGER NOT NULL, `last_active_time` INTEGER NOT NULL, `relation` INTEGER, " +
                        "`perms` INTEGER NOT NULL, `userLabels` TEXT, `tag` TEXT, " +
                        "`medalIcon` TEXT, `identityType` INTEGER NOT NULL, `iconLink` TEXT, `joinTime` INTEGER, " +
                        "`icon_identity` TEXT, `icon_identity_tag` TEXT, `tag_tag` TEXT, " +
                        "`statistics_threadCount` INTEGER, `statistics_commentCount` INTEGER," +
                        " `statistics_likeCount` INTEGER, `statistics_followingCount` INTEGER, " +
                        "`statistics_followerCount` INTEGER, `statistics_praisedCount` INTEGER, " +
                        "PRIMARY KEY(`id`))"

            // Insert and select lists pair by position, which performs the renames: the 11th
            // selected value, permission, lands in perms and the 16th, identityIcon, in iconLink.
            // joinTime is left out, so it is null for copied users.
            val insert =
                "INSERT INTO users_new (id,name,ssoid,avatar,max_rename_count,signature,status,ctime,last_active_time," +
                        "relation,perms,userLabels,tag,medalIcon,identityType,iconLink," +
                        "icon_identity,icon_identity_tag,tag_tag,statistics_threadCount,statistics_commentCount," +
                        "statistics_likeCount,statistics_followingCount,statistics_followerCount,statistics_praisedCount)" +
                        " SELECT id,name,ssoid,avatar,max_rename_count,signature,status,ctime,last_active_time," +
                        "relation,permission,userLabels,tag,medalIcon,identityType,identityIcon,"+
                        "icon_identity,icon_identity_tag,tag_tag,statistics_threadCount,statistics_commentCount," +
                        "statistics_likeCount,statistics_followingCount,statistics_followerCount,statistics_praisedCount" +
                        " FROM users"
            val drop = "DROP TABLE users"
            val alter = "ALTER TABLE users_new RENAME TO users"
            db.execSQL(create)
            db.execSQL(insert)
            db.execSQL(drop)
            db.execSQL(alter)
        }
    }

    /**
     * Rebuilds article_drafts once more, dropping the fixed local_id default and adding
     * threads_cover.
     */
    private val MIGRATION_12_13 = object : Migration(12, 13){
        override fun migrate(db: SupportSQLiteDatabase) {
            // local_id is still the NOT NULL primary key but no longer has a default, so every
            // insert into this table must supply it.
            val create = "CREATE TABLE `article_drafts_new` " +
                    "(`local_id` TEXT NOT NULL, " +
                    "`user_id` INTEGER NOT NULL, " +
                    "`article_id` INTEGER NOT NULL, " +
                    "`circle_info` TEXT, " +
                    "`article_type` INTEGER NOT NULL, " +
                    "`title` TEXT, " +
                    "`content` TEXT, " +
                    "`attachment_list` TEXT, " +
                    "`extend_list` TEXT, " +
                    "`poll_option_list` TEXT, " +
                    "`topic_list` TEXT, " +
                    "`threads_cover` TEXT, " +
                    "PRIMARY KEY(`local_id`))"
            // Copies eleven columns including topic_list; threads_cover starts null.
            val insert = "INSERT INTO article_drafts_new " +
                        "(local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list,poll_option_list,topic_list) " +
                        "SELECT local_id,user_id,article_id,circle_info,article_type,title,content,attachment_list,extend_list,poll_option_list,topic_list "+
                        "FROM article_drafts"
            val drop = "DROP TABLE article_drafts"
            val alter = "ALTER TABLE article_drafts_new RENAME TO article_drafts"
            db.execSQL(create)
            db.execSQL(insert)
            db.execSQL(drop)
            db.execSQL(alter)
        }
    }

    /**
     * Each property returns the same private instance every time; Room chooses among migrations by
     * their start and end versions, not by property name.
     */
    val migration1To2: Migration
        get() = MIGRATION_1_2

    val migration6To7: Migration
        get() = MIGRATION_6_7

    val migration7To8: Migration
        get() = MIGRATION_7_8

    val migration8To9: Migration
        get() = MIGRATION_8_9

    val migration9To10: Migration
        get() = MIGRATION_9_10

    val migration10To11: Migration
        get() = MIGRATION_10_11

    val migration11To12: Migration
        get() = MIGRATION_11_12

    val migration12To13: Migration
        get() = MIGRATION_12_13

}
