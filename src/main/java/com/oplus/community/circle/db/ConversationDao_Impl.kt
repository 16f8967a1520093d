/*
 * Implements ConversationDao on Room for the comments and replies tables: methods prepare SQL,
 * bind their arguments and map result rows back into Comment and Reply objects with nested
 * AuthorInfo values. Writes run inside a transaction through performSuspending or
 * performInTransactionSuspending, reads run read-only, and getAllCommentList is the one method
 * that blocks its caller. Entity inserts, updates and deletes go through adapters built once in
 * init; the comment adapters and all comment readers share one AttachmentConverter, so attachments
 * are written and read as the same JSON text. Paging is handed to CommentWithRepliesPagingSource,
 * which calls back into loadRepliesIntoMap to attach replies.
 */
package com.oplus.community.circle.db

import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CommentDTO
import kotlin.reflect.KClass
import com.dalreren.perftest.CommentWithReplies
import converter.AttachmentConverter
import com.dalreren.perftest.Author as AuthorInfo
import com.dalreren.perftest.Comment
import com.dalreren.perftest.Reply

/**
 * Holds one RoomDatabase and a fixed set of statement adapters; each public method opens its own
 * connection scope through Room, so calls need no particular order among themselves.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ConversationDao_Impl(
  database: RoomDatabase,
) : ConversationDao {
  /**
   * Internal so CommentWithRepliesPagingSource can open its read transaction on this same
   * database.
   */
  internal val db: RoomDatabase

  /**
   * Used by the comment insert and update adapters and by every comment reader: toJson output is
   * stored in the attachments column, SQL NULL when it returns null, and fromJson rebuilds the
   * list from that text, so a change to one direction must be matched in the other.
   */
  internal val __attachmentConverter: AttachmentConverter = AttachmentConverter()

  /**
   * Built in init as an inline object; the same instance serves single and list inserts of
   * comments.
   */
  private val __insertAdapterOfComment: EntityInsertAdapter<Comment>

  /**
   * A ReplyInsertAdapter; used by insert(reply) and insertReplies.
   */
  private val __insertAdapterOfReply: EntityInsertAdapter<Reply>

  /**
   * A CommentDeleteAdapter, which matches rows on the local id only.
   */
  private val __deleteAdapterOfComment: EntityDeleteOrUpdateAdapter<Comment>

  /**
   * A ReplyDeleteAdapter, also matching on local id.
   */
  private val __deleteAdapterOfReply: EntityDeleteOrUpdateAdapter<Reply>

  /**
   * Inline update adapter for comments, keyed on local id.
   */
  private val __updateAdapterOfComment: EntityDeleteOrUpdateAdapter<Comment>

  /**
   * A ReplyUpdateAdapter, keyed on local id.
   */
  private val __updateAdapterOfReply: EntityDeleteOrUpdateAdapter<Reply>
  /**
   * Assigns every adapter before any DAO method can run; the comment adapters are inline objects,
   * the reply ones are the separate adapter classes.
   */
  init {
    this.db = database
    this.__insertAdapterOfComment = object : EntityInsertAdapter<Comment>() {
      // Thirty placeholders follow the column list; nullif turns an id of 0 into NULL so SQLite
      // assigns the key, e.g. a new Comment with id 0 gets the next key, while a nonzero id that
      // conflicts with a stored row replaces that row instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `comments` (`id`,`comment_id`,`article_id`,`content`,`deleted`,`deletable`,`createTime`,`liked`,`likeCount`,`replyCount`,`bionics`,`stickTime`,`commentStick`,`editable`,`identityType`,`attachments`,`replyCid`,`isEmpty`,`author_id`,`avatar`,`nickname`,`iconLink`,`tag`,`medalIcon`,`replyauthor_id`,`replyavatar`,`replynickname`,`replyiconLink`,`replytag`,`replymedalIcon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indexes follow the column list above: 1 to 18 are the comment's own fields, 19 to 24
      // the author, 25 to 30 the reply author.
      protected override fun bind(statement: SQLiteStatement, entity: Comment) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.commentId)
        statement.bindLong(3, entity.articleId)
        statement.bindText(4, entity.content)
        // Booleans are stored as 1 or 0; readers treat any nonzero value as true.
        val _tmp: Int = if (entity.deleted) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.deletable) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindLong(7, entity.createTime)
        val _tmp_2: Int = if (entity.liked) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        statement.bindLong(9, entity.likeCount.toLong())
        statement.bindLong(10, entity.replyCount.toLong())
        statement.bindLong(11, entity.bionics)
        statement.bindLong(12, entity.stickTime)
        val _tmp_3: Int = if (entity.commentStick) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.editable) 1 else 0
        statement.bindLong(14, _tmp_4.toLong())
        statement.bindLong(15, entity.identityType.toLong())
        // Attachments are saved as the converter's JSON text; a null result is stored as SQL NULL.
        val _tmp_5: String? = __attachmentConverter.toJson(entity.attachments)
        if (_tmp_5 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_5)
        }
        statement.bindLong(17, entity.replyCid)
        val _tmp_6: Int = if (entity.isEmpty) 1 else 0
        statement.bindLong(18, _tmp_6.toLong())
        statement.bindLong(19, entity.author.authorId)
        statement.bindText(20, entity.author.avatar)
        statement.bindText(21, entity.author.nickname)
        // Optional author texts are bound as NULL when absent so readers restore them as null.
        if (entity.author.iconLink == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, entity.author.iconLink)
        }
        if (entity.author.tag == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, entity.author.tag)
        }
        if (entity.author.medalIcon == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, entity.author.medalIcon)
        }
        // A null replyAuthor is stored as six NULLs; readers treat exactly that pattern as no
        // reply author.
        if (entity.replyAuthor == null) {
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
          statement.bindNull(29)
          statement.bindNull(30)
        } else {
          statement.bindLong(25, entity.replyAuthor.authorId)
          statement.bindText(26, entity.replyAuthor.avatar)
          statement.bindText(27, entity.replyAuthor.nickname)
          if (entity.replyAuthor.iconLink == null) {
            statement.bindNull(28)
          } else {
            statement.bindText(28, entity.replyAuthor.iconLink)
          }
          if (entity.replyAuthor.tag == null) {
            statement.bindNull(29)
          } else {
            statement.bindText(29, entity.replyAuthor.tag)
          }
          if (entity.replyAuthor.medalIcon == null) {
            statement.bindNull(30)
          } else {
            statement.bindText(30, entity.replyAuthor.medalIcon)
          }
        }
      }
    }
    // The reply adapters use the same 25 columns in the same order that loadRepliesIntoMap selects
    // and reads by fixed index.
    this.__insertAdapterOfReply = ReplyInsertAdapter()
    this.__deleteAdapterOfComment = CommentDeleteAdapter()
    this.__deleteAdapterOfReply = ReplyDeleteAdapter()
    this.__updateAdapterOfComment = object : EntityDeleteOrUpdateAdapter<Comment>() {
      // UPDATE OR ABORT rewrites all 30 columns of the row whose local id equals the entity's id;
      // a constraint violation aborts the statement with an error, and an id with no row changes
      // nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `comments` SET `id` = ?,`comment_id` = ?,`article_id` = ?,`content` = ?,`deleted` = ?,`deletable` = ?,`createTime` = ?,`liked` = ?,`likeCount` = ?,`replyCount` = ?,`bionics` = ?,`stickTime` = ?,`commentStick` = ?,`editable` = ?,`identityType` = ?,`attachments` = ?,`replyCid` = ?,`isEmpty` = ?,`author_id` = ?,`avatar` = ?,`nickname` = ?,`iconLink` = ?,`tag` = ?,`medalIcon` = ?,`replyauthor_id` = ?,`replyavatar` = ?,`replynickname` = ?,`replyiconLink` = ?,`replytag` = ?,`replymedalIcon` = ? WHERE `id` = ?"

      // Indexes 1 to 30 mirror the insert binding; a column added to one adapter has to be added
      // to the other and to the readers as well.
      protected override fun bind(statement: SQLiteStatement, entity: Comment) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.commentId)
        statement.bindLong(3, entity.articleId)
        statement.bindText(4, entity.content)
        val _tmp: Int = if (entity.deleted) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.deletable) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindLong(7, entity.createTime)
        val _tmp_2: Int = if (entity.liked) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        statement.bindLong(9, entity.likeCount.toLong())
        statement.bindLong(10, entity.replyCount.toLong())
        statement.bindLong(11, entity.bionics)
        statement.bindLong(12, entity.stickTime)
        val _tmp_3: Int = if (entity.commentStick) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.editable) 1 else 0
        statement.bindLong(14, _tmp_4.toLong())
        statement.bindLong(15, entity.identityType.toLong())
        val _tmp_5: String? = __attachmentConverter.toJson(entity.attachments)
        if (_tmp_5 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_5)
        }
        statement.bindLong(17, entity.replyCid)
        val _tmp_6: Int = if (entity.isEmpty) 1 else 0
        statement.bindLong(18, _tmp_6.toLong())
        statement.bindLong(19, entity.author.authorId)
        statement.bindText(20, entity.author.avatar)
        statement.bindText(21, entity.author.nickname)
        if (entity.author.iconLink == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, entity.author.iconLink)
        }
        if (entity.author.tag == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, entity.author.tag)
        }
        if (entity.author.medalIcon == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, entity.author.medalIcon)
        }
        if (entity.replyAuthor == null) {
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
          statement.bindNull(29)
          statement.bindNull(30)
        } else {
          statement.bindLong(25, entity.replyAuthor.authorId)
          statement.bindText(26, entity.replyAuthor.avatar)
          statement.bindText(27, entity.replyAuthor.nickname)
          if (entity.replyAuthor.iconLink == null) {
            statement.bindNull(28)
          } else {
            statement.bindText(28, entity.replyAuthor.iconLink)
          }
          if (entity.replyAuthor.tag == null) {
            statement.bindNull(29)
          } else {
            statement.bindText(29, entity.replyAuthor.tag)
          }
          if (entity.replyAuthor.medalIcon == null) {
            statement.bindNull(30)
          } else {
            statement.bindText(30, entity.replyAuthor.medalIcon)
          }
        }
        // Placeholder 31 is the WHERE key; since it equals the value bound at 1, the SET leaves
        // the id column as it was.
        statement.bindLong(31, entity.id.toLong())
      }
    }
    this.__updateAdapterOfReply = ReplyUpdateAdapter()
  }

  /**
   * Runs in a write transaction and touches only the comments table.
   */
  public override suspend fun delete(comment: Comment): Unit = performSuspending(db, false, true) { _connection ->
    __deleteAdapterOfComment.handle(_connection, comment)
  }

  /**
   * Empties the comments table in one write transaction; the replies table is left as it is.
   */
  public override suspend fun deleteAllComments(): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM comments"
    // use closes the statement even if step throws; a DELETE yields no rows, so one step runs it
    // to completion.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Removes every comment of one article; an article with no comments leaves the table unchanged.
   */
  public override suspend fun deleteAllCommentsOfArticleId(id: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM comments WHERE article_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Empties the replies table; comments are untouched.
   */
  public override suspend fun deleteAllReplies(): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM replies"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Replies are matched through the comments table: a reply is deleted when some comment with the
   * same comment_id belongs to the article. It has to run before that article's comments are
   * removed, otherwise the EXISTS finds nothing and the replies stay.
   */
  public override suspend fun deleteAllRepliesOfArticleId(id: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM replies WHERE EXISTS (SELECT * FROM comments WHERE comments.comment_id = replies.comment_id AND comments.article_id = ?)"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Matches on comment_id rather than the local id used by delete(comment); every row carrying
   * that comment_id is removed.
   */
  public override suspend fun deleteCommentById(id: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM comments WHERE comment_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Runs the interface's default body in one transaction, so all of its statements commit together
   * or roll back on an exception.
   */
  public override suspend fun deleteEverything(): Unit = performInTransactionSuspending(db) {
    // The qualified super call reaches the interface's default body; an unqualified call would
    // re-enter this override and recurse.
    super@ConversationDao_Impl.deleteEverything()
  }

  /**
   * Same pattern as deleteEverything, scoped to one article; the default body's steps commit or
   * roll back as one unit.
   */
  public override suspend fun deleteEverythingOfArticleId(id: Long): Unit = performInTransactionSuspending(db) {
    super@ConversationDao_Impl.deleteEverythingOfArticleId(id)
  }

  /**
   * Matches on reply_id, not on the local id that delete(reply) uses.
   */
  public override suspend fun deleteReplyById(id: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM replies WHERE reply_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Blocks the calling thread until all comments of the article are read, read-only and outside a
   * transaction; the query has no ORDER BY, so the list follows whatever order SQLite returns.
   */
  public override fun getAllCommentList(articleId: Long): List<Comment> = performBlocking(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM comments WHERE article_id = ?"
    // use closes the statement once the rows are copied into Comment objects, so no result holds
    // on to it.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, articleId)
      // Indexes are looked up by name because the query is SELECT *; a renamed or missing column
      // throws IllegalArgumentException before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "comment_id")
      val _columnIndexOfArticleId: Int = getColumnIndexOrThrow(_stmt, "article_id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
      val _columnIndexOfDeletable: Int = getColumnIndexOrThrow(_stmt, "deletable")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
      val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
      val _columnIndexOfReplyCount: Int = getColumnIndexOrThrow(_stmt, "replyCount")
      val _columnIndexOfBionics: Int = getColumnIndexOrThrow(_stmt, "bionics")
      val _columnIndexOfStickTime: Int = getColumnIndexOrThrow(_stmt, "stickTime")
      val _columnIndexOfCommentStick: Int = getColumnIndexOrThrow(_stmt, "commentStick")
      val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
      val _columnIndexOfIdentityType: Int = getColumnIndexOrThrow(_stmt, "identityType")
      val _columnIndexOfAttachments: Int = getColumnIndexOrThrow(_stmt, "attachments")
      val _columnIndexOfReplyCid: Int = getColumnIndexOrThrow(_stmt, "replyCid")
      val _columnIndexOfIsEmpty: Int = getColumnIndexOrThrow(_stmt, "isEmpty")
      val _columnIndexOfAuthorAuthorId: Int = getColumnIndexOrThrow(_stmt, "author_id")
      val _columnIndexOfAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
      val _columnIndexOfAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
      val _columnIndexOfAuthorIconLink: Int = getColumnIndexOrThrow(_stmt, "iconLink")
      val _columnIndexOfAuthorTag: Int = getColumnIndexOrThrow(_stmt, "tag")
      val _columnIndexOfAuthorMedalIcon: Int = getColumnIndexOrThrow(_stmt, "medalIcon")
      val _columnIndexOfReplyAuthorAuthorId: Int = getColumnIndexOrThrow(_stmt, "replyauthor_id")
      val _columnIndexOfReplyAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "replyavatar")
      val _columnIndexOfReplyAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "replynickname")
      val _columnIndexOfReplyAuthorIconLink: Int = getColumnIndexOrThrow(_stmt, "replyiconLink")
      val _columnIndexOfReplyAuthorTag: Int = getColumnIndexOrThrow(_stmt, "replytag")
      val _columnIndexOfReplyAuthorMedalIcon: Int = getColumnIndexOrThrow(_stmt, "replymedalIcon")
      val _result: MutableList<Comment> = mutableListOf()
      // One Comment per row; an article with no comments yields an empty list.
      while (_stmt.step()) {
        val _item: Comment
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpCommentId: Long
        // getLong on a NULL column gives 0 under SQLite's conversion rules, so the non-null
        // numeric fields never see null.
        _tmpCommentId = _stmt.getLong(_columnIndexOfCommentId)
        val _tmpArticleId: Long
        _tmpArticleId = _stmt.getLong(_columnIndexOfArticleId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpDeleted: Boolean
        val _tmp: Int
        // 0 means false and any other value true, matching the 1 or 0 the adapters write.
        _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
        _tmpDeleted = _tmp != 0
        val _tmpDeletable: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfDeletable).toInt()
        _tmpDeletable = _tmp_1 != 0
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpLiked: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfLiked).toInt()
        _tmpLiked = _tmp_2 != 0
        val _tmpLikeCount: Int
        _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
        val _tmpReplyCount: Int
        _tmpReplyCount = _stmt.getLong(_columnIndexOfReplyCount).toInt()
        val _tmpBionics: Long
        _tmpBionics = _stmt.getLong(_columnIndexOfBionics)
        val _tmpStickTime: Long
        _tmpStickTime = _stmt.getLong(_columnIndexOfStickTime)
        val _tmpCommentStick: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfCommentStick).toInt()
        _tmpCommentStick = _tmp_3 != 0
        val _tmpEditable: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfEditable).toInt()
        _tmpEditable = _tmp_4 != 0
        val _tmpIdentityType: Int
        _tmpIdentityType = _stmt.getLong(_columnIndexOfIdentityType).toInt()
        val _tmpAttachments: List<AttachmentInfoDTO>
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfAttachments)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfAttachments)
        }
        _tmpAttachments = __attachmentConverter.fromJson(_tmp_5)
        val _tmpReplyCid: Long
        _tmpReplyCid = _stmt.getLong(_columnIndexOfReplyCid)
        val _tmpIsEmpty: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_columnIndexOfIsEmpty).toInt()
        _tmpIsEmpty = _tmp_6 != 0
        val _tmpAuthor: AuthorInfo
        val _tmpAuthorAuthorId: Long
        _tmpAuthorAuthorId = _stmt.getLong(_columnIndexOfAuthorAuthorId)
        val _tmpAuthorAvatar: String
        // avatar and nickname are read as non-null text, matching the plain bindText calls on
        // insert.
        _tmpAuthorAvatar = _stmt.getText(_columnIndexOfAuthorAvatar)
        val _tmpAuthorNickname: String
        _tmpAuthorNickname = _stmt.getText(_columnIndexOfAuthorNickname)
        val _tmpAuthorIconLink: String?
        if (_stmt.isNull(_columnIndexOfAuthorIconLink)) {
          _tmpAuthorIconLink = null
        } else {
          _tmpAuthorIconLink = _stmt.getText(_columnIndexOfAuthorIconLink)
        }
        val _tmpAuthorTag: String?
        if (_stmt.isNull(_columnIndexOfAuthorTag)) {
          _tmpAuthorTag = null
        } else {
          _tmpAuthorTag = _stmt.getText(_columnIndexOfAuthorTag)
        }
        val _tmpAuthorMedalIcon: String?
        if (_stmt.isNull(_columnIndexOfAuthorMedalIcon)) {
          _tmpAuthorMedalIcon = null
        } else {
          _tmpAuthorMedalIcon = _stmt.getText(_columnIndexOfAuthorMedalIcon)
        }
        // Positional order is authorId, avatar, nickname, iconLink, tag, medalIcon.
        _tmpAuthor = AuthorInfo(_tmpAuthorAuthorId,_tmpAuthorAvatar,_tmpAuthorNickname,_tmpAuthorIconLink,_tmpAuthorTag,_tmpAuthorMedalIcon)
        val _tmpReplyAuthor: AuthorInfo?
        if (_stmt.isNull(_columnIndexOfReplyAuthorAuthorId) && _stmt.isNull(_columnIndexOfReplyAuthorAvatar) && _stmt.isNull(_columnIndexOfReplyAuthorNickname) && _stmt.isNull(_columnIndexOfReplyAuthorIconLink) && _stmt.isNull(_columnIndexOfReplyAuthorTag) && _stmt.isNull(_columnIndexOfReplyAuthorMedalIcon)) {
          _tmpReplyAuthor = null
        } else {
          val _tmpReplyAuthor_1: AuthorInfo
          val _tmpReplyAuthorAuthorId: Long
          _tmpReplyAuthorAuthorId = _stmt.getLong(_columnIndexOfReplyAuthorAuthorId)
          val _tmpReplyAuthorAvatar: String
          _tmpReplyAuthorAvatar = _stmt.getText(_columnIndexOfReplyAuthorAvatar)
          val _tmpReplyAuthorNickname: String
          _tmpReplyAuthorNickname = _stmt.getText(_columnIndexOfReplyAuthorNickname)
          val _tmpReplyAuthorIconLink: String?
          if (_stmt.isNull(_columnIndexOfReplyAuthorIconLink)) {
            _tmpReplyAuthorIconLink = null
          } else {
            _tmpReplyAuthorIconLink = _stmt.getText(_columnIndexOfReplyAuthorIconLink)
          }
          val _tmpReplyAuthorTag: String?
          if (_stmt.isNull(_columnIndexOfReplyAuthorTag)) {
            _tmpReplyAuthorTag = null
          } else {
            _tmpReplyAuthorTag = _stmt.getText(_columnIndexOfReplyAuthorTag)
          }
          val _tmpReplyAuthorMedalIcon: String?
          if (_stmt.isNull(_columnIndexOfReplyAuthorMedalIcon)) {
            _tmpReplyAuthorMedalIcon = null
          } else {
            _tmpReplyAuthorMedalIcon = _stmt.getText(_columnIndexOfReplyAuthorMedalIcon)
          }
          _tmpReplyAuthor_1 = AuthorInfo(_tmpReplyAuthorAuthorId,_tmpReplyAuthorAvatar,_tmpReplyAuthorNickname,_tmpReplyAuthorIconLink,_tmpReplyAuthorTag,_tmpReplyAuthorMedalIcon)
          _tmpReplyAuthor = _tmpReplyAuthor_1
        }
        // Positional arguments follow the Comment constructor, not the column order: author and
        // replyAuthor come right after replyCount, before bionics.
        _item = Comment(_tmpId,_tmpCommentId,_tmpArticleId,_tmpContent,_tmpDeleted,_tmpDeletable,_tmpCreateTime,_tmpLiked,_tmpLikeCount,_tmpReplyCount,_tmpAuthor,_tmpReplyAuthor,_tmpBionics,_tmpStickTime,_tmpCommentStick,_tmpEditable,_tmpIdentityType,_tmpAttachments,_tmpReplyCid,_tmpIsEmpty)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns the first row with this comment_id, or null when there is none; with no ORDER BY,
   * which of several matching rows comes first is up to SQLite.
   */
  public override suspend fun getCommentById(id: Long): Comment? = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM comments WHERE comment_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "comment_id")
      val _columnIndexOfArticleId: Int = getColumnIndexOrThrow(_stmt, "article_id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
      val _columnIndexOfDeletable: Int = getColumnIndexOrThrow(_stmt, "deletable")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
      val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
      val _columnIndexOfReplyCount: Int = getColumnIndexOrThrow(_stmt, "replyCount")
      val _columnIndexOfBionics: Int = getColumnIndexOrThrow(_stmt, "bionics")
      val _columnIndexOfStickTime: Int = getColumnIndexOrThrow(_stmt, "stickTime")
      val _columnIndexOfCommentStick: Int = getColumnIndexOrThrow(_stmt, "commentStick")
      val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
      val _columnIndexOfIdentityType: Int = getColumnIndexOrThrow(_stmt, "identityType")
      val _columnIndexOfAttachments: Int = getColumnIndexOrThrow(_stmt, "attachments")
      val _columnIndexOfReplyCid: Int = getColumnIndexOrThrow(_stmt, "replyCid")
      val _columnIndexOfIsEmpty: Int = getColumnIndexOrThrow(_stmt, "isEmpty")
      val _columnIndexOfAuthorAuthorId: Int = getColumnIndexOrThrow(_stmt, "author_id")
      val _columnIndexOfAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
      val _columnIndexOfAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
      val _columnIndexOfAuthorIconLink: Int = getColumnIndexOrThrow(_stmt, "iconLink")
      val _columnIndexOfAuthorTag: Int = getColumnIndexOrThrow(_stmt, "tag")
      val _columnIndexOfAuthorMedalIcon: Int = getColumnIndexOrThrow(_stmt, "medalIcon")
      val _columnIndexOfReplyAuthorAuthorId: Int = getColumnIndexOrThrow(_stmt, "replyauthor_id")
      val _columnIndexOfReplyAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "replyavatar")
      val _columnIndexOfReplyAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "replynickname")
      val _columnIndexOfReplyAuthorIconLink: Int = getColumnIndexOrThrow(_stmt, "replyiconLink")
      val _columnIndexOfReplyAuthorTag: Int = getColumnIndexOrThrow(_stmt, "replytag")
      val _columnIndexOfReplyAuthorMedalIcon: Int = getColumnIndexOrThrow(_stmt, "replymedalIcon")
      val _result: Comment?
      if (_stmt.step()) {
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpCommentId: Long
        _tmpCommentId = _stmt.getLong(_columnIndexOfCommentId)
        val _tmpArticleId: Long
        _tmpArticleId = _stmt.getLong(_columnIndexOfArticleId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpDeleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
        _tmpDeleted = _tmp != 0
        val _tmpDeletable: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfDeletable).toInt()
        _tmpDeletable = _tmp_1 != 0
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpLiked: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfLiked).toInt()
        _tmpLiked = _tmp_2 != 0
        val _tmpLikeCount: Int
        _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
        val _tmpReplyCount: Int
        _tmpReplyCount = _stmt.getLong(_columnIndexOfReplyCount).toInt()
        val _tmpBionics: Long
        _tmpBionics = _stmt.getLong(_columnIndexOfBionics)
        val _tmpStickTime: Long
        _tmpStickTime = _stmt.getLong(_columnIndexOfStickTime)
        val _tmpCommentStick: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfCommentStick).toInt()
        _tmpCommentStick = _tmp_3 != 0
        val _tmpEditable: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfEditable).toInt()
        _tmpEditable = _tmp_4 != 0
        val _tmpIdentityType: Int
        _tmpIdentityType = _stmt.getLong(_columnIndexOfIdentityType).toInt()
        val _tmpAttachments: List<AttachmentInfoDTO>
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfAttachments)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfAttachments)
        }
        _tmpAttachments = __attachmentConverter.fromJson(_tmp_5)
        val _tmpReplyCid: Long
        _tmpReplyCid = _stmt.getLong(_columnIndexOfReplyCid)
        val _tmpIsEmpty: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_columnIndexOfIsEmpty).toInt()
        _tmpIsEmpty = _tmp_6 != 0
        val _tmpAuthor: AuthorInfo
        val _tmpAuthorAuthorId: Long
        _tmpAuthorAuthorId = _stmt.getLong(_columnIndexOfAuthorAuthorId)
        val _tmpAuthorAvatar: String
        _tmpAuthorAvatar = _stmt.getText(_columnIndexOfAuthorAvatar)
        val _tmpAuthorNickname: String
        _tmpAuthorNickname = _stmt.getText(_columnIndexOfAuthorNickname)
        val _tmpAuthorIconLink: String?
        if (_stmt.isNull(_columnIndexOfAuthorIconLink)) {
          _tmpAuthorIconLink = null
        } else {
          _tmpAuthorIconLink = _stmt.getText(_columnIndexOfAuthorIconLink)
        }
        val _tmpAuthorTag: String?
        if (_stmt.isNull(_columnIndexOfAuthorTag)) {
          _tmpAuthorTag = null
        } else {
          _tmpAuthorTag = _stmt.getText(_columnIndexOfAuthorTag)
        }
        val _tmpAuthorMedalIcon: String?
        if (_stmt.isNull(_columnIndexOfAuthorMedalIcon)) {
          _tmpAuthorMedalIcon = null
        } else {
          _tmpAuthorMedalIcon = _stmt.getText(_columnIndexOfAuthorMedalIcon)
        }
        _tmpAuthor = AuthorInfo(_tmpAuthorAuthorId,_tmpAuthorAvatar,_tmpAuthorNickname,_tmpAuthorIconLink,_tmpAuthorTag,_tmpAuthorMedalIcon)
        val _tmpReplyAuthor: AuthorInfo?
        if (_stmt.isNull(_columnIndexOfReplyAuthorAuthorId) && _stmt.isNull(_columnIndexOfReplyAuthorAvatar) && _stmt.isNull(_columnIndexOfReplyAuthorNickname) && _stmt.isNull(_columnIndexOfReplyAuthorIconLink) && _stmt.isNull(_columnIndexOfReplyAuthorTag) && _stmt.isNull(_columnIndexOfReplyAuthorMedalIcon)) {
          _tmpReplyAuthor = null
        } else {
          val _tmpReplyAuthor_1: AuthorInfo
          val _tmpReplyAuthorAuthorId: Long
          _tmpReplyAuthorAuthorId = _stmt.getLong(_columnIndexOfReplyAuthorAuthorId)
          val _tmpReplyAuthorAvatar: String
          _tmpReplyAuthorAvatar = _stmt.getText(_columnIndexOfReplyAuthorAvatar)
          val _tmpReplyAuthorNickname: String
          _tmpReplyAuthorNickname = _stmt.getText(_columnIndexOfReplyAuthorNickname)
          val _tmpReplyAuthorIconLink: String?
          if (_stmt.isNull(_columnIndexOfReplyAuthorIconLink)) {
            _tmpReplyAuthorIconLink = null
          } else {
            _tmpReplyAuthorIconLink = _stmt.getText(_columnIndexOfReplyAuthorIconLink)
          }
          val _tmpReplyAuthorTag: String?
          if (_stmt.isNull(_columnIndexOfReplyAuthorTag)) {
            _tmpReplyAuthorTag = null
          } else {
            _tmpReplyAuthorTag = _stmt.getText(_columnIndexOfReplyAuthorTag)
          }
          val _tmpReplyAuthorMedalIcon: String?
          if (_stmt.isNull(_columnIndexOfReplyAuthorMedalIcon)) {
            _tmpReplyAuthorMedalIcon = null
          } else {
            _tmpReplyAuthorMedalIcon = _stmt.getText(_columnIndexOfReplyAuthorMedalIcon)
          }
          _tmpReplyAuthor_1 = AuthorInfo(_tmpReplyAuthorAuthorId,_tmpReplyAuthorAvatar,_tmpReplyAuthorNickname,_tmpReplyAuthorIconLink,_tmpReplyAuthorTag,_tmpReplyAuthorMedalIcon)
          _tmpReplyAuthor = _tmpReplyAuthor_1
        }
        // Same constructor order as in getAllCommentList.
        _result = Comment(_tmpId,_tmpCommentId,_tmpArticleId,_tmpContent,_tmpDeleted,_tmpDeletable,_tmpCreateTime,_tmpLiked,_tmpLikeCount,_tmpReplyCount,_tmpAuthor,_tmpReplyAuthor,_tmpBionics,_tmpStickTime,_tmpCommentStick,_tmpEditable,_tmpIdentityType,_tmpAttachments,_tmpReplyCid,_tmpIsEmpty)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Runs no query here; it builds a paging source for one article. Rows are sorted by stickTime
   * and then bionics, both descending, with id ascending as the last tie-breaker, so each
   * LIMIT/OFFSET page load sees the rows in the same order.
   */
  public override fun getCommentWithReplies(articleId: Long): PagingSource<Int, CommentWithReplies> {
    val _sql: String = "SELECT * FROM comments WHERE article_id = ? ORDER BY stickTime DESC, bionics DESC, id ASC"
    // The lambda binds articleId each time the paging source runs the query; replies and comments
    // are the tables whose changes invalidate the source, so a new reply also triggers a reload.
    return CommentWithRepliesPagingSource(RoomRawQuery(_sql) { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, articleId)
    },this, db, "replies", "comments")
  }

  /**
   * Returns only the first reply of the comment, or null when it has none; other replies with the
   * same comment_id are not read.
   */
  public override suspend fun getReplyByCommentId(commentId: Long): Reply? = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM replies WHERE comment_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, commentId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfReplyId: Int = getColumnIndexOrThrow(_stmt, "reply_id")
      val _columnIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "comment_id")
      val _columnIndexOfArticleId: Int = getColumnIndexOrThrow(_stmt, "article_id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfDeletable: Int = getColumnIndexOrThrow(_stmt, "deletable")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
      val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
      val _columnIndexOfBionics: Int = getColumnIndexOrThrow(_stmt, "bionics")
      val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
      val _columnIndexOfIdentityType: Int = getColumnIndexOrThrow(_stmt, "identityType")
      val _columnIndexOfReplyCid: Int = getColumnIndexOrThrow(_stmt, "replyCid")
      // fromAuthor and toAuthor are stored flat in columns carrying those prefixes.
      val _columnIndexOfFromAuthorAuthorId: Int = getColumnIndexOrThrow(_stmt, "fromAuthorauthor_id")
      val _columnIndexOfFromAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "fromAuthoravatar")
      val _columnIndexOfFromAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "fromAuthornickname")
      val _columnIndexOfFromAuthorIconLink: Int = getColumnIndexOrThrow(_stmt, "fromAuthoriconLink")
      val _columnIndexOfFromAuthorTag: Int = getColumnIndexOrThrow(_stmt, "fromAuthortag")
      val _columnIndexOfFromAuthorMedalIcon: Int = getColumnIndexOrThrow(_stmt, "fromAuthormedalIcon")
      val _columnIndexOfToAuthorAuthorId: Int = getColumnIndexOrThrow(_stmt, "toAuthorauthor_id")
      val _columnIndexOfToAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "toAuthoravatar")
      val _columnIndexOfToAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "toAuthornickname")
      val _columnIndexOfToAuthorIconLink: Int = getColumnIndexOrThrow(_stmt, "toAuthoriconLink")
      val _columnIndexOfToAuthorTag: Int = getColumnIndexOrThrow(_stmt, "toAuthortag")
      val _columnIndexOfToAuthorMedalIcon: Int = getColumnIndexOrThrow(_stmt, "toAuthormedalIcon")
      val _result: Reply?
      if (_stmt.step()) {
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpReplyId: Long
        _tmpReplyId = _stmt.getLong(_columnIndexOfReplyId)
        val _tmpCommentId: Long
        _tmpCommentId = _stmt.getLong(_columnIndexOfCommentId)
        val _tmpArticleId: Long
        _tmpArticleId = _stmt.getLong(_columnIndexOfArticleId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpDeletable: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfDeletable).toInt()
        _tmpDeletable = _tmp != 0
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpLiked: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfLiked).toInt()
        _tmpLiked = _tmp_1 != 0
        val _tmpLikeCount: Int
        _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
        val _tmpBionics: Long
        _tmpBionics = _stmt.getLong(_columnIndexOfBionics)
        val _tmpEditable: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfEditable).toInt()
        _tmpEditable = _tmp_2 != 0
        val _tmpIdentityType: Int
        _tmpIdentityType = _stmt.getLong(_columnIndexOfIdentityType).toInt()
        val _tmpReplyCid: Long
        _tmpReplyCid = _stmt.getLong(_columnIndexOfReplyCid)
        val _tmpFromAuthor: AuthorInfo
        val _tmpFromAuthorAuthorId: Long
        _tmpFromAuthorAuthorId = _stmt.getLong(_columnIndexOfFromAuthorAuthorId)
        val _tmpFromAuthorAvatar: String
        _tmpFromAuthorAvatar = _stmt.getText(_columnIndexOfFromAuthorAvatar)
        val _tmpFromAuthorNickname: String
        _tmpFromAuthorNickname = _stmt.getText(_columnIndexOfFromAuthorNickname)
        val _tmpFromAuthorIconLink: String?
        if (_stmt.isNull(_columnIndexOfFromAuthorIconLink)) {
          _tmpFromAuthorIconLink = null
        } else {
          _tmpFromAuthorIconLink = _stmt.getText(_columnIndexOfFromAuthorIconLink)
        }
        val _tmpFromAuthorTag: String?
        if (_stmt.isNull(_columnIndexOfFromAuthorTag)) {
          _tmpFromAuthorTag = null
        } else {
          _tmpFromAuthorTag = _stmt.getText(_columnIndexOfFromAuthorTag)
        }
        val _tmpFromAuthorMedalIcon: String?
        if (_stmt.isNull(_columnIndexOfFromAuthorMedalIcon)) {
          _tmpFromAuthorMedalIcon = null
        } else {
          _tmpFromAuthorMedalIcon = _stmt.getText(_columnIndexOfFromAuthorMedalIcon)
        }
        // fromAuthor is always built; only toAuthor may be absent.
        _tmpFromAuthor = AuthorInfo(_tmpFromAuthorAuthorId,_tmpFromAuthorAvatar,_tmpFromAuthorNickname,_tmpFromAuthorIconLink,_tmpFromAuthorTag,_tmpFromAuthorMedalIcon)
        val _tmpToAuthor: AuthorInfo?
        if (_stmt.isNull(_columnIndexOfToAuthorAuthorId) && _stmt.isNull(_columnIndexOfToAuthorAvatar) && _stmt.isNull(_columnIndexOfToAuthorNickname) && _stmt.isNull(_columnIndexOfToAuthorIconLink) && _stmt.isNull(_columnIndexOfToAuthorTag) && _stmt.isNull(_columnIndexOfToAuthorMedalIcon)) {
          _tmpToAuthor = null
        } else {
          val _tmpToAuthor_1: AuthorInfo
          val _tmpToAuthorAuthorId: Long
          _tmpToAuthorAuthorId = _stmt.getLong(_columnIndexOfToAuthorAuthorId)
          val _tmpToAuthorAvatar: String
          _tmpToAuthorAvatar = _stmt.getText(_columnIndexOfToAuthorAvatar)
          val _tmpToAuthorNickname: String
          _tmpToAuthorNickname = _stmt.getText(_columnIndexOfToAuthorNickname)
          val _tmpToAuthorIconLink: String?
          if (_stmt.isNull(_columnIndexOfToAuthorIconLink)) {
            _tmpToAuthorIconLink = null
          } else {
            _tmpToAuthorIconLink = _stmt.getText(_columnIndexOfToAuthorIconLink)
          }
          val _tmpToAuthorTag: String?
          if (_stmt.isNull(_columnIndexOfToAuthorTag)) {
            _tmpToAuthorTag = null
          } else {
            _tmpToAuthorTag = _stmt.getText(_columnIndexOfToAuthorTag)
          }
          val _tmpToAuthorMedalIcon: String?
          if (_stmt.isNull(_columnIndexOfToAuthorMedalIcon)) {
            _tmpToAuthorMedalIcon = null
          } else {
            _tmpToAuthorMedalIcon = _stmt.getText(_columnIndexOfToAuthorMedalIcon)
          }
          _tmpToAuthor_1 = AuthorInfo(_tmpToAuthorAuthorId,_tmpToAuthorAvatar,_tmpToAuthorNickname,_tmpToAuthorIconLink,_tmpToAuthorTag,_tmpToAuthorMedalIcon)
          _tmpToAuthor = _tmpToAuthor_1
        }
        // The Reply constructor takes fromAuthor and toAuthor after likeCount and before bionics,
        // unlike the column order.
        _result =
            Reply(_tmpId,_tmpReplyId,_tmpCommentId,_tmpArticleId,_tmpContent,_tmpDeletable,_tmpCreateTime,_tmpLiked,_tmpLikeCount,_tmpFromAuthor,_tmpToAuthor,_tmpBionics,_tmpEditable,_tmpIdentityType,_tmpReplyCid)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Looks a reply up by reply_id; returns the first match or null, read-only and without a
   * transaction.
   */
  public override suspend fun getReplyById(id: Long): Reply? = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM replies WHERE reply_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfReplyId: Int = getColumnIndexOrThrow(_stmt, "reply_id")
      val _columnIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "comment_id")
      val _columnIndexOfArticleId: Int = getColumnIndexOrThrow(_stmt, "article_id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfDeletable: Int = getColumnIndexOrThrow(_stmt, "deletable")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
      val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
      val _columnIndexOfBionics: Int = getColumnIndexOrThrow(_stmt, "bionics")
      val _columnIndexOfEditable: Int = getColumnIndexOrThrow(_stmt, "editable")
      val _columnIndexOfIdentityType: Int = getColumnIndexOrThrow(_stmt, "identityType")
      val _columnIndexOfReplyCid: Int = getColumnIndexOrThrow(_stmt, "replyCid")
      val _columnIndexOfFromAuthorAuthorId: Int = getColumnIndexOrThrow(_stmt, "fromAuthorauthor_id")
      val _columnIndexOfFromAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "fromAuthoravatar")
      val _columnIndexOfFromAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "fromAuthornickname")
      val _columnIndexOfFromAuthorIconLink: Int = getColumnIndexOrThrow(_stmt, "fromAuthoriconLink")
      val _columnIndexOfFromAuthorTag: Int = getColumnIndexOrThrow(_stmt, "fromAuthortag")
      val _columnIndexOfFromAuthorMedalIcon: Int = getColumnIndexOrThrow(_stmt, "fromAuthormedalIcon")
      val _columnIndexOfToAuthorAuthorId: Int = getColumnIndexOrThrow(_stmt, "toAuthorauthor_id")
      val _columnIndexOfToAuthorAvatar: Int = getColumnIndexOrThrow(_stmt, "toAuthoravatar")
      val _columnIndexOfToAuthorNickname: Int = getColumnIndexOrThrow(_stmt, "toAuthornickname")
      val _columnIndexOfToAuthorIconLink: Int = getColumnIndexOrThrow(_stmt, "toAuthoriconLink")
      val _columnIndexOfToAuthorTag: Int = getColumnIndexOrThrow(_stmt, "toAuthortag")
      val _columnIndexOfToAuthorMedalIcon: Int = getColumnIndexOrThrow(_stmt, "toAuthormedalIcon")
      val _result: Reply?
      if (_stmt.step()) {
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpReplyId: Long
        _tmpReplyId = _stmt.getLong(_columnIndexOfReplyId)
        val _tmpCommentId: Long
        _tmpCommentId = _stmt.getLong(_columnIndexOfCommentId)
        val _tmpArticleId: Long
        _tmpArticleId = _stmt.getLong(_columnIndexOfArticleId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpDeletable: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfDeletable).toInt()
        _tmpDeletable = _tmp != 0
        val _tmpCreateTime: Long
        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
        val _tmpLiked: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfLiked).toInt()
        _tmpLiked = _tmp_1 != 0
        val _tmpLikeCount: Int
        _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
        val _tmpBionics: Long
        _tmpBionics = _stmt.getLong(_columnIndexOfBionics)
        val _tmpEditable: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfEditable).toInt()
        _tmpEditable = _tmp_2 != 0
        val _tmpIdentityType: Int
        _tmpIdentityType = _stmt.getLong(_columnIndexOfIdentityType).toInt()
        val _tmpReplyCid: Long
        _tmpReplyCid = _stmt.getLong(_columnIndexOfReplyCid)
        val _tmpFromAuthor: AuthorInfo
        val _tmpFromAuthorAuthorId: Long
        _tmpFromAuthorAuthorId = _stmt.getLong(_columnIndexOfFromAuthorAuthorId)
        val _tmpFromAuthorAvatar: String
        _tmpFromAuthorAvatar = _stmt.getText(_columnIndexOfFromAuthorAvatar)
        val _tmpFromAuthorNickname: String
        _tmpFromAuthorNickname = _stmt.getText(_columnIndexOfFromAuthorNickname)
        val _tmpFromAuthorIconLink: String?
        if (_stmt.isNull(_columnIndexOfFromAuthorIconLink)) {
          _tmpFromAuthorIconLink = null
        } else {
          _tmpFromAuthorIconLink = _stmt.getText(_columnIndexOfFromAuthorIconLink)
        }
        val _tmpFromAuthorTag: String?
        if (_stmt.isNull(_columnIndexOfFromAuthorTag)) {
          _tmpFromAuthorTag = null
        } else {
          _tmpFromAuthorTag = _stmt.getText(_columnIndexOfFromAuthorTag)
        }
        val _tmpFromAuthorMedalIcon: String?
        if (_stmt.isNull(_columnIndexOfFromAuthorMedalIcon)) {
          _tmpFromAuthorMedalIcon = null
        } else {
          _tmpFromAuthorMedalIcon = _stmt.getText(_columnIndexOfFromAuthorMedalIcon)
        }
        _tmpFromAuthor = AuthorInfo(_tmpFromAuthorAuthorId,_tmpFromAuthorAvatar,_tmpFromAuthorNickname,_tmpFromAuthorIconLink,_tmpFromAuthorTag,_tmpFromAuthorMedalIcon)
        val _tmpToAuthor: AuthorInfo?
        if (_stmt.isNull(_columnIndexOfToAuthorAuthorId) && _stmt.isNull(_columnIndexOfToAuthorAvatar) && _stmt.isNull(_columnIndexOfToAuthorNickname) && _stmt.isNull(_columnIndexOfToAuthorIconLink) && _stmt.isNull(_columnIndexOfToAuthorTag) && _stmt.isNull(_columnIndexOfToAuthorMedalIcon)) {
          _tmpToAuthor = null
        } else {
          val _tmpToAuthor_1: AuthorInfo
          val _tmpToAuthorAuthorId: Long
          _tmpToAuthorAuthorId = _stmt.getLong(_columnIndexOfToAuthorAuthorId)
          val _tmpToAuthorAvatar: String
          _tmpToAuthorAvatar = _stmt.getText(_columnIndexOfToAuthorAvatar)
          val _tmpToAuthorNickname: String
          _tmpToAuthorNickname = _stmt.getText(_columnIndexOfToAuthorNickname)
          val _tmpToAuthorIconLink: String?
          if (_stmt.isNull(_columnIndexOfToAuthorIconLink)) {
            _tmpToAuthorIconLink = null
          } else {
            _tmpToAuthorIconLink = _stmt.getText(_columnIndexOfToAuthorIconLink)
          }
          val _tmpToAuthorTag: String?
          if (_stmt.isNull(_columnIndexOfToAuthorTag)) {
            _tmpToAuthorTag = null
          } else {
            _tmpToAuthorTag = _stmt.getText(_columnIndexOfToAuthorTag)
          }
          val _tmpToAuthorMedalIcon: String?
          if (_stmt.isNull(_columnIndexOfToAuthorMedalIcon)) {
            _tmpToAuthorMedalIcon = null
          } else {
            _tmpToAuthorMedalIcon = _stmt.getText(_columnIndexOfToAuthorMedalIcon)
          }
          _tmpToAuthor_1 = AuthorInfo(_tmpToAuthorAuthorId,_tmpToAuthorAvatar,_tmpToAuthorNickname,_tmpToAuthorIconLink,_tmpToAuthorTag,_tmpToAuthorMedalIcon)
          _tmpToAuthor = _tmpToAuthor_1
        }
        // Same positional order as in getReplyByCommentId.
        _result =
            Reply(_tmpId,_tmpReplyId,_tmpCommentId,_tmpArticleId,_tmpContent,_tmpDeletable,_tmpCreateTime,_tmpLiked,_tmpLikeCount,_tmpFromAuthor,_tmpToAuthor,_tmpBionics,_tmpEditable,_tmpIdentityType,_tmpReplyCid)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Goes through the comment insert adapter: an id of 0 is auto-assigned, and a conflicting row is
   * replaced.
   */
  public override suspend fun insert(comment: Comment): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfComment.insert(_connection, comment)
  }

  /**
   * Uses ReplyInsertAdapter, with the same replace-on-conflict and id-0 handling.
   */
  public override suspend fun insert(reply: Reply): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfReply.insert(_connection, reply)
  }

  /**
   * All comments are written in one transaction, so an exception part way rolls back the whole
   * list; an empty list writes nothing.
   */
  public override suspend fun insertComments(comments: List<Comment>): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfComment.insert(_connection, comments)
  }

  /**
   * Runs the interface's default body for the raw list inside one transaction, reached through the
   * qualified super call so this override is not re-entered.
   */
  public override suspend fun insertRawComments(comments: List<CommentDTO>): Unit = performInTransactionSuspending(db) {
    super@ConversationDao_Impl.insertRawComments(comments)
  }

  /**
   * Like insertComments, but for replies; one transaction covers the whole list.
   */
  public override suspend fun insertReplies(replies: List<Reply>): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfReply.insert(_connection, replies)
  }

  /**
   * Sets the AUTOINCREMENT counter of the named table back to 0 in sqlite_sequence. SQLite picks
   * the next key from the larger of this counter and the highest key present, so keys restart at 1
   * only once the table is empty; a name with no sequence row changes nothing.
   */
  public override suspend fun resetPrimaryKey(table: String): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE main.sqlite_sequence SET seq = 0 WHERE name = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The table name is bound as a value, so it is compared as text against the name column.
      _stmt.bindText(_argIndex, table)
      _stmt.step()
    }
  }

  /**
   * Updates the row whose local id equals comment.id; if no such row exists nothing changes.
   */
  public override suspend fun update(comment: Comment): Unit = performSuspending(db, false, true) { _connection ->
    __updateAdapterOfComment.handle(_connection, comment)
  }

  /**
   * Deletes by local id, not by reply_id.
   */
  public override suspend fun delete(reply: Reply): Unit = performSuspending(db, false, true) { _connection ->
    __deleteAdapterOfReply.handle(_connection, reply)
  }

  /**
   * Rewrites the reply row found by local id through ReplyUpdateAdapter.
   */
  public override suspend fun update(reply: Reply): Unit = performSuspending(db, false, true) { _connection ->
    __updateAdapterOfReply.handle(_connection, reply)
  }

  /**
   * Fills the lists in a map keyed by comment_id with their matching replies; the caller owns the
   * map and reads the lists afterwards. CommentWithRepliesPagingSource puts an empty list in for
   * every key first, so keys without replies keep an empty list, and the connection passed in
   * keeps this query inside the caller's transaction.
   */
  internal fun loadRepliesIntoMap(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<Reply>>) {
    // No keys, so no query is run.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        loadRepliesIntoMap(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Columns are listed explicitly in this order so the fixed indexes 0 to 24 below match them
    // without name lookups.
    _stringBuilder.append("SELECT `id`,`reply_id`,`comment_id`,`article_id`,`content`,`deletable`,`createTime`,`liked`,`likeCount`,`bionics`,`editable`,`identityType`,`replyCid`,`fromAuthorauthor_id`,`fromAuthoravatar`,`fromAuthornickname`,`fromAuthoriconLink`,`fromAuthortag`,`fromAuthormedalIcon`,`toAuthorauthor_id`,`toAuthoravatar`,`toAuthornickname`,`toAuthoriconLink`,`toAuthortag`,`toAuthormedalIcon` FROM `replies` WHERE `comment_id` IN (")
    val _inputSize: Int = _map.size()
    // One placeholder per key, comma separated; e.g. keys 7 and 9 give IN (?,?), bound below as 7
    // then 9.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The placeholder count was taken from the map's size just above, so the map must not change
    // between building the SQL and binding the keys.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // keyAt walks the keys in the map's own index order; argument indexes start at 1.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is located by name; if it were missing, the method returns and every list
      // stays as it was.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "comment_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions are the order of the SELECT list above and must be edited together with
      // it.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfReplyId: Int = 1
      val _columnIndexOfCommentId: Int = 2
      val _columnIndexOfArticleId: Int = 3
      val _columnIndexOfContent: Int = 4
      val _columnIndexOfDeletable: Int = 5
      val _columnIndexOfCreateTime: Int = 6
      val _columnIndexOfLiked: Int = 7
      val _columnIndexOfLikeCount: Int = 8
      val _columnIndexOfBionics: Int = 9
      val _columnIndexOfEditable: Int = 10
      val _columnIndexOfIdentityType: Int = 11
      val _columnIndexOfReplyCid: Int = 12
      val _columnIndexOfFromAuthorAuthorId: Int = 13
      val _columnIndexOfFromAuthorAvatar: Int = 14
      val _columnIndexOfFromAuthorNickname: Int = 15
      val _columnIndexOfFromAuthorIconLink: Int = 16
      val _columnIndexOfFromAuthorTag: Int = 17
      val _columnIndexOfFromAuthorMedalIcon: Int = 18
      val _columnIndexOfToAuthorAuthorId: Int = 19
      val _columnIndexOfToAuthorAvatar: Int = 20
      val _columnIndexOfToAuthorNickname: Int = 21
      val _columnIndexOfToAuthorIconLink: Int = 22
      val _columnIndexOfToAuthorTag: Int = 23
      val _columnIndexOfToAuthorMedalIcon: Int = 24
      // Rows may arrive in any order; each is appended to the list of its comment_id, so a list's
      // replies are in the order SQLite returns them.
      while (_stmt.step()) {
        val _tmpKey: Long
        // Read at the position found by name, which is the same column as the fixed index 2.
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // A key not in the map is skipped; with the IN filter this only guards against rows
        // outside the current batch.
        val _tmpRelation: MutableList<Reply>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: Reply
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpReplyId: Long
          _tmpReplyId = _stmt.getLong(_columnIndexOfReplyId)
          val _tmpCommentId: Long
          _tmpCommentId = _stmt.getLong(_columnIndexOfCommentId)
          val _tmpArticleId: Long
          _tmpArticleId = _stmt.getLong(_columnIndexOfArticleId)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpDeletable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDeletable).toInt()
          _tmpDeletable = _tmp != 0
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          val _tmpLiked: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfLiked).toInt()
          _tmpLiked = _tmp_1 != 0
          val _tmpLikeCount: Int
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          val _tmpBionics: Long
          _tmpBionics = _stmt.getLong(_columnIndexOfBionics)
          val _tmpEditable: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEditable).toInt()
          _tmpEditable = _tmp_2 != 0
          val _tmpIdentityType: Int
          _tmpIdentityType = _stmt.getLong(_columnIndexOfIdentityType).toInt()
          val _tmpReplyCid: Long
          _tmpReplyCid = _stmt.getLong(_columnIndexOfReplyCid)
          val _tmpFromAuthor: AuthorInfo
          val _tmpFromAuthorAuthorId: Long
          _tmpFromAuthorAuthorId = _stmt.getLong(_columnIndexOfFromAuthorAuthorId)
          val _tmpFromAuthorAvatar: String
          _tmpFromAuthorAvatar = _stmt.getText(_columnIndexOfFromAuthorAvatar)
          val _tmpFromAuthorNickname: String
          _tmpFromAuthorNickname = _stmt.getText(_columnIndexOfFromAuthorNickname)
          val _tmpFromAuthorIconLink: String?
          if (_stmt.isNull(_columnIndexOfFromAuthorIconLink)) {
            _tmpFromAuthorIconLink = null
          } else {
            _tmpFromAuthorIconLink = _stmt.getText(_columnIndexOfFromAuthorIconLink)
          }
          val _tmpFromAuthorTag: String?
          if (_stmt.isNull(_columnIndexOfFromAuthorTag)) {
            _tmpFromAuthorTag = null
          } else {
            _tmpFromAuthorTag = _stmt.getText(_columnIndexOfFromAuthorTag)
          }
          val _tmpFromAuthorMedalIcon: String?
          if (_stmt.isNull(_columnIndexOfFromAuthorMedalIcon)) {
            _tmpFromAuthorMedalIcon = null
          } else {
            _tmpFromAuthorMedalIcon = _stmt.getText(_columnIndexOfFromAuthorMedalIcon)
          }
          _tmpFromAuthor = AuthorInfo(_tmpFromAuthorAuthorId,_tmpFromAuthorAvatar,_tmpFromAuthorNickname,_tmpFromAuthorIconLink,_tmpFromAuthorTag,_tmpFromAuthorMedalIcon)
          val _tmpToAuthor: AuthorInfo?
          if (_stmt.isNull(_columnIndexOfToAuthorAuthorId) && _stmt.isNull(_columnIndexOfToAuthorAvatar) && _stmt.isNull(_columnIndexOfToAuthorNickname) && _stmt.isNull(_columnIndexOfToAuthorIconLink) && _stmt.isNull(_columnIndexOfToAuthorTag) && _stmt.isNull(_columnIndexOfToAuthorMedalIcon)) {
            _tmpToAuthor = null
          } else {
            val _tmpToAuthor_1: AuthorInfo
            val _tmpToAuthorAuthorId: Long
            _tmpToAuthorAuthorId = _stmt.getLong(_columnIndexOfToAuthorAuthorId)
            val _tmpToAuthorAvatar: String
            _tmpToAuthorAvatar = _stmt.getText(_columnIndexOfToAuthorAvatar)
            val _tmpToAuthorNickname: String
            _tmpToAuthorNickname = _stmt.getText(_columnIndexOfToAuthorNickname)
            val _tmpToAuthorIconLink: String?
            if (_stmt.isNull(_columnIndexOfToAuthorIconLink)) {
              _tmpToAuthorIconLink = null
            } else {
              _tmpToAuthorIconLink = _stmt.getText(_columnIndexOfToAuthorIconLink)
            }
            val _tmpToAuthorTag: String?
            if (_stmt.isNull(_columnIndexOfToAuthorTag)) {
              _tmpToAuthorTag = null
            } else {
              _tmpToAuthorTag = _stmt.getText(_columnIndexOfToAuthorTag)
            }
            val _tmpToAuthorMedalIcon: String?
            if (_stmt.isNull(_columnIndexOfToAuthorMedalIcon)) {
              _tmpToAuthorMedalIcon = null
            } else {
              _tmpToAuthorMedalIcon = _stmt.getText(_columnIndexOfToAuthorMedalIcon)
            }
            _tmpToAuthor_1 = AuthorInfo(_tmpToAuthorAuthorId,_tmpToAuthorAvatar,_tmpToAuthorNickname,_tmpToAuthorIconLink,_tmpToAuthorTag,_tmpToAuthorMedalIcon)
            _tmpToAuthor = _tmpToAuthor_1
          }
          _item_1 =
              Reply(_tmpId,_tmpReplyId,_tmpCommentId,_tmpArticleId,_tmpContent,_tmpDeletable,_tmpCreateTime,_tmpLiked,_tmpLikeCount,_tmpFromAuthor,_tmpToAuthor,_tmpBionics,_tmpEditable,_tmpIdentityType,_tmpReplyCid)
          // Appending to the list stored in the map makes the reply visible to whoever put that
          // list there.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // The statement is closed on every path through the try, including the early return when
      // comment_id is absent.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converter classes are declared for this DAO (AttachmentConverter is used directly).
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
