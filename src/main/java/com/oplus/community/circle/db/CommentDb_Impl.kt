/*
 * Implements CommentDb on SQLite as schema version 1. It creates the comments, replies and
 * remote_keys tables and checks on open that an existing file has exactly those columns and
 * indices. It registers the same three tables for change tracking and clearing. The open delegate
 * holds the create, drop and validate steps that Room runs when a connection opens. The remaining
 * overrides report no auto-migrations and only the converters the two DAO implementations ask for.
 * Table names must stay identical across createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables.
 */
package com.oplus.community.circle.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.dalreren.perftest.RemoteKeysDao
import androidx.sqlite.SQLiteConnection
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
class CommentDb_Impl : CommentDb() {
  /**
   * Created once, on first read, from this database instance; later reads return the same object.
   */
  private val conversationDao: ConversationDao by lazy {
    ConversationDao_Impl(this)
  }

  /**
   * Same lazy pattern; RemoteKeysDao_Impl keeps this database and runs every one of its queries
   * through it with performSuspending.
   */
  private val remoteKeysDao: RemoteKeysDao by lazy {
    RemoteKeysDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 and the identity hash let Room tell whether a file on disk matches this schema;
    // the first hash is the same string createAllTables writes into room_master_table, so the two
    // must change together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "4d97197faa9c48851357336bdb522b1f", "1f3649b63cfe592253d339ccc75b81bf") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Author columns appear twice: the plain author_id, avatar and nickname are NOT NULL,
        // while every reply-prefixed copy is nullable, so a comment row can exist with no reply
        // author. AUTOINCREMENT keeps id values rising and never reused after deletes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `comments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comment_id` INTEGER NOT NULL, `article_id` INTEGER NOT NULL, `content` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `deletable` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `liked` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `bionics` INTEGER NOT NULL, `stickTime` INTEGER NOT NULL, `commentStick` INTEGER NOT NULL, `editable` INTEGER NOT NULL, `identityType` INTEGER NOT NULL, `attachments` TEXT, `replyCid` INTEGER NOT NULL, `isEmpty` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `nickname` TEXT NOT NULL, `iconLink` TEXT, `tag` TEXT, `medalIcon` TEXT, `replyauthor_id` INTEGER, `replyavatar` TEXT, `replynickname` TEXT, `replyiconLink` TEXT, `replytag` TEXT, `replymedalIcon` TEXT)")
        // comment_id must be unique, so a second row with an existing comment_id violates this
        // index; id stays an internal key separate from it.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_comments_comment_id` ON `comments` (`comment_id`)")
        // Same split as comments: the fromAuthor author_id, avatar and nickname columns are
        // required, while all toAuthor columns are nullable, so a reply may have no target author.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `replies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reply_id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `article_id` INTEGER NOT NULL, `content` TEXT NOT NULL, `deletable` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `liked` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `bionics` INTEGER NOT NULL, `editable` INTEGER NOT NULL, `identityType` INTEGER NOT NULL, `replyCid` INTEGER NOT NULL, `fromAuthorauthor_id` INTEGER NOT NULL, `fromAuthoravatar` TEXT NOT NULL, `fromAuthornickname` TEXT NOT NULL, `fromAuthoriconLink` TEXT, `fromAuthortag` TEXT, `fromAuthormedalIcon` TEXT, `toAuthorauthor_id` INTEGER, `toAuthoravatar` TEXT, `toAuthornickname` TEXT, `toAuthoriconLink` TEXT, `toAuthortag` TEXT, `toAuthormedalIcon` TEXT)")
        // reply_id is unique within replies, as comment_id is within comments.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_replies_reply_id` ON `replies` (`reply_id`)")
        // The key is the pair (repoId, articleId), so one article can hold rows for several repoId
        // values, but two rows with the same pair clash; prevKey and nextKey may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`repoId` INTEGER NOT NULL, `articleId` INTEGER NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`repoId`, `articleId`))")
        // Room's bookkeeping table; IF NOT EXISTS plus INSERT OR REPLACE on the fixed id 42 keep
        // this step repeatable, so a second run rewrites the single hash row instead of failing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d97197faa9c48851357336bdb522b1f')")
      }

      // Drops only the three entity tables; room_master_table survives, and the next
      // createAllTables overwrites its one row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `comments`")
        connection.execSQL("DROP TABLE IF EXISTS `replies`")
        connection.execSQL("DROP TABLE IF EXISTS `remote_keys`")
      }

      // No extra work runs after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts the invalidation tracker on each opened connection so writes to the tables listed
        // in createInvalidationTracker are noticed.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS content-sync triggers before migrations alter tables.
        dropFtsSyncTriggers(connection)
      }

      // No extra work runs after migrations finish.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Reads each table's live shape and compares it with the expected columns, foreign keys and
      // indices. Tables are checked in the order comments, replies, remote_keys. The first
      // mismatch returns false with an Expected/Found message, so later tables are not inspected.
      // A true result with a null message means all three matched.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsComments: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, NOT NULL flag, primary-key position (0 when not
        // part of the key) and default value; id is the only key column, at position 1.
        _columnsComments.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsComments.put("comment_id", TableInfo.Column("comment_id", "INTEGER", true, 0, null, 1))
        _columnsComments.put("article_id", TableInfo.Column("article_id", "INTEGER", true, 0, null, 1))
        _columnsComments.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
        _columnsComments.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, 1))
        _columnsComments.put("deletable", TableInfo.Column("deletable", "INTEGER", true, 0, null, 1))
        _columnsComments.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
        _columnsComments.put("liked", TableInfo.Column("liked", "INTEGER", true, 0, null, 1))
        _columnsComments.put("likeCount", TableInfo.Column("likeCount", "INTEGER", true, 0, null, 1))
        _columnsComments.put("replyCount", TableInfo.Column("replyCount", "INTEGER", true, 0, null, 1))
        _columnsComments.put("bionics", TableInfo.Column("bionics", "INTEGER", true, 0, null, 1))
        _columnsComments.put("stickTime", TableInfo.Column("stickTime", "INTEGER", true, 0, null, 1))
        _columnsComments.put("commentStick", TableInfo.Column("commentStick", "INTEGER", true, 0, null, 1))
        _columnsComments.put("editable", TableInfo.Column("editable", "INTEGER", true, 0, null, 1))
        _columnsComments.put("identityType", TableInfo.Column("identityType", "INTEGER", true, 0, null, 1))
        // attachments is the first nullable column; its false flag must agree with the missing NOT
        // NULL in createAllTables or validation fails.
        _columnsComments.put("attachments", TableInfo.Column("attachments", "TEXT", false, 0, null, 1))
        _columnsComments.put("replyCid", TableInfo.Column("replyCid", "INTEGER", true, 0, null, 1))
        _columnsComments.put("isEmpty", TableInfo.Column("isEmpty", "INTEGER", true, 0, null, 1))
        _columnsComments.put("author_id", TableInfo.Column("author_id", "INTEGER", true, 0, null, 1))
        _columnsComments.put("avatar", TableInfo.Column("avatar", "TEXT", true, 0, null, 1))
        _columnsComments.put("nickname", TableInfo.Column("nickname", "TEXT", true, 0, null, 1))
        _columnsComments.put("iconLink", TableInfo.Column("iconLink", "TEXT", false, 0, null, 1))
        _columnsComments.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, 1))
        _columnsComments.put("medalIcon", TableInfo.Column("medalIcon", "TEXT", false, 0, null, 1))
        // From here on, every reply-prefixed column is nullable, matching the CREATE TABLE
        // statement.
        _columnsComments.put("replyauthor_id", TableInfo.Column("replyauthor_id", "INTEGER", false, 0, null, 1))
        _columnsComments.put("replyavatar", TableInfo.Column("replyavatar", "TEXT", false, 0, null, 1))
        _columnsComments.put("replynickname", TableInfo.Column("replynickname", "TEXT", false, 0, null, 1))
        _columnsComments.put("replyiconLink", TableInfo.Column("replyiconLink", "TEXT", false, 0, null, 1))
        _columnsComments.put("replytag", TableInfo.Column("replytag", "TEXT", false, 0, null, 1))
        _columnsComments.put("replymedalIcon", TableInfo.Column("replymedalIcon", "TEXT", false, 0, null, 1))
        val _foreignKeysComments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesComments: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique ascending index on comment_id; the index name is compared too, so it must equal
        // the name used in createAllTables.
        _indicesComments.add(TableInfo.Index("index_comments_comment_id", true, listOf("comment_id"), listOf("ASC")))
        val _infoComments: TableInfo = TableInfo("comments", _columnsComments, _foreignKeysComments, _indicesComments)
        // Reads the actual columns, foreign keys and indices from the open connection; a table
        // that does not exist yields no columns and so cannot equal the expected description.
        val _existingComments: TableInfo = TableInfo.read(connection, "comments")
        if (!_infoComments.equals(_existingComments)) {
          // The message names the entity class and prints both descriptions, so the differing
          // column or index can be found.
          return RoomOpenDelegate.ValidationResult(false, """
              |comments(com.oplus.community.model.entity.dp.Comment).
              | Expected:
              |""".trimMargin() + _infoComments + """
              |
              | Found:
              |""".trimMargin() + _existingComments)
        }
        val _columnsReplies: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReplies.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsReplies.put("reply_id", TableInfo.Column("reply_id", "INTEGER", true, 0, null, 1))
        _columnsReplies.put("comment_id", TableInfo.Column("comment_id", "INTEGER", true, 0, null, 1))
        _columnsReplies.put("article_id", TableInfo.Column("article_id", "INTEGER", true, 0, null, 1))
        _columnsReplies.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
        _columnsReplies.put("deletable", TableInfo.Column("deletable", "INTEGER", true, 0, null, 1))
        _columnsReplies.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
        _columnsReplies.put("liked", TableInfo.Column("liked", "INTEGER", true, 0, null, 1))
        _columnsReplies.put("likeCount", TableInfo.Column("likeCount", "INTEGER", true, 0, null, 1))
        _columnsReplies.put("bionics", TableInfo.Column("bionics", "INTEGER", true, 0, null, 1))
        _columnsReplies.put("editable", TableInfo.Column("editable", "INTEGER", true, 0, null, 1))
        _columnsReplies.put("identityType", TableInfo.Column("identityType", "INTEGER", true, 0, null, 1))
        _columnsReplies.put("replyCid", TableInfo.Column("replyCid", "INTEGER", true, 0, null, 1))
        // fromAuthor columns mirror the author columns of comments, with author_id, avatar and
        // nickname required.
        _columnsReplies.put("fromAuthorauthor_id", TableInfo.Column("fromAuthorauthor_id", "INTEGER", true, 0, null, 1))
        _columnsReplies.put("fromAuthoravatar", TableInfo.Column("fromAuthoravatar", "TEXT", true, 0, null, 1))
        _columnsReplies.put("fromAuthornickname", TableInfo.Column("fromAuthornickname", "TEXT", true, 0, null, 1))
        _columnsReplies.put("fromAuthoriconLink", TableInfo.Column("fromAuthoriconLink", "TEXT", false, 0, null, 1))
        _columnsReplies.put("fromAuthortag", TableInfo.Column("fromAuthortag", "TEXT", false, 0, null, 1))
        _columnsReplies.put("fromAuthormedalIcon", TableInfo.Column("fromAuthormedalIcon", "TEXT", false, 0, null, 1))
        // Every toAuthor column is nullable, matching the CREATE TABLE statement.
        _columnsReplies.put("toAuthorauthor_id", TableInfo.Column("toAuthorauthor_id", "INTEGER", false, 0, null, 1))
        _columnsReplies.put("toAuthoravatar", TableInfo.Column("toAuthoravatar", "TEXT", false, 0, null, 1))
        _columnsReplies.put("toAuthornickname", TableInfo.Column("toAuthornickname", "TEXT", false, 0, null, 1))
        _columnsReplies.put("toAuthoriconLink", TableInfo.Column("toAuthoriconLink", "TEXT", false, 0, null, 1))
        _columnsReplies.put("toAuthortag", TableInfo.Column("toAuthortag", "TEXT", false, 0, null, 1))
        _columnsReplies.put("toAuthormedalIcon", TableInfo.Column("toAuthormedalIcon", "TEXT", false, 0, null, 1))
        val _foreignKeysReplies: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReplies: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesReplies.add(TableInfo.Index("index_replies_reply_id", true, listOf("reply_id"), listOf("ASC")))
        val _infoReplies: TableInfo = TableInfo("replies", _columnsReplies, _foreignKeysReplies, _indicesReplies)
        val _existingReplies: TableInfo = TableInfo.read(connection, "replies")
        if (!_infoReplies.equals(_existingReplies)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |replies(com.oplus.community.model.entity.dp.Reply).
              | Expected:
              |""".trimMargin() + _infoReplies + """
              |
              | Found:
              |""".trimMargin() + _existingReplies)
        }
        val _columnsRemoteKeys: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Positions 1 and 2 encode the key order of PRIMARY KEY(repoId, articleId).
        _columnsRemoteKeys.put("repoId", TableInfo.Column("repoId", "INTEGER", true, 1, null, 1))
        _columnsRemoteKeys.put("articleId", TableInfo.Column("articleId", "INTEGER", true, 2, null, 1))
        _columnsRemoteKeys.put("prevKey", TableInfo.Column("prevKey", "INTEGER", false, 0, null, 1))
        _columnsRemoteKeys.put("nextKey", TableInfo.Column("nextKey", "INTEGER", false, 0, null, 1))
        // remote_keys has no foreign keys or named indices; its composite primary key is its only
        // constraint.
        val _foreignKeysRemoteKeys: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRemoteKeys: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRemoteKeys: TableInfo = TableInfo("remote_keys", _columnsRemoteKeys, _foreignKeysRemoteKeys, _indicesRemoteKeys)
        val _existingRemoteKeys: TableInfo = TableInfo.read(connection, "remote_keys")
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |remote_keys(com.oplus.community.circle.db.entities.RemoteKeys).
              | Expected:
              |""".trimMargin() + _infoRemoteKeys + """
              |
              | Found:
              |""".trimMargin() + _existingRemoteKeys)
        }
        // All three tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Observes the same three tables; the empty shadow-table and view maps mean no FTS or view
    // tables are tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "comments", "replies", "remote_keys")
  }

  public override fun clearAllTables() {
    // The false argument tells performClear there are no foreign keys, matching the empty
    // foreign-key sets in onValidateSchema; rows are deleted from all three tables while the
    // tables themselves remain.
    super.performClear(false, "comments", "replies", "remote_keys")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports;
   * RemoteKeysDao_Impl reports an empty list.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ConversationDao::class, ConversationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RemoteKeysDao::class, RemoteKeysDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Both this method and createAutoMigrations return empty collections, so no automatic migration
   * exists for this database.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }
}
