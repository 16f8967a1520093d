/*
 * Implements the draft DAO against the article_drafts table using Room's connection-level API. The
 * init block prepares insert, delete and update adapters, each pairing a SQL statement with a
 * binder that maps ArticleDraftsBean fields to placeholders in column order. Each suspend method
 * runs through performSuspending with the database and read or transaction flags. It then
 * delegates to a private companion function of the same name that takes the SQLiteConnection.
 * Those functions prepare, bind and step statements, and close them in finally.
 */
package com.dalreren.perftest

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import kotlin.Unit
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import androidx.room.util.performSuspending
import com.oplus.community.common.db.bean.ArticleDraftsBean

/**
 * db is the database every suspend method hands to performSuspending, and it is kept in __db.
 */
class ArticleDraftDao2(db: RoomDatabase) : ArticleDraftDao() {
    private val __db: RoomDatabase
    /**
     * saveDraft writes through this adapter, and the companion reaches it through the dao
     * reference it is given.
     */
    private val __insertAdapterOfArticleDraftsBean: EntityInsertAdapter<ArticleDraftsBean>
    private val __deleteAdapterOfArticleDraftsBean: EntityDeleteOrUpdateAdapter<ArticleDraftsBean>
    private val __updateAdapterOfArticleDraftsBean: EntityDeleteOrUpdateAdapter<ArticleDraftsBean>

    init {
        this.__db = db
        // INSERT OR REPLACE means a row that conflicts on a unique key is deleted and the new one
        // is written in its place. Saving a draft again with the same key therefore overwrites it
        // instead of failing.
        this.__insertAdapterOfArticleDraftsBean = object : EntityInsertAdapter<ArticleDraftsBean>() {
            override fun createQuery(): String = "INSERT OR REPLACE INTO `article_drafts` (`local_id`,`user_id`,`article_id`,`circle_info`,`article_type`,`title`,`content`,`attachment_list`,`extend_list`,`poll_option_list`,`topic_list`,`threads_cover`,`aigc_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholders are 1-based and follow the column list of the query. For example, title
            // binds to 6 and aigc_type to 13. Nullable text fields bind SQL NULL when absent, so a
            // null title stays NULL rather than becoming "null".
            override fun bind(statement: SQLiteStatement, entity: ArticleDraftsBean) {
                statement.bindText(1, entity.localId)
                statement.bindLong(2, entity.userId)
                statement.bindLong(3, entity.articleId)
                val _tmpCircleInfo = entity.circleInfo
                if (_tmpCircleInfo == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCircleInfo)
                }
                // The Int articleType is widened to a long for binding. findDraft narrows it back
                // with toInt.
                statement.bindLong(5, entity.articleType.toLong())
                val _tmpTitle = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpTitle)
                }
                val _tmpContent = entity.content
                if (_tmpContent == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpContent)
                }
                val _tmpAttachmentList = entity.attachmentList
                if (_tmpAttachmentList == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpAttachmentList)
                }
                val _tmpExtendList = entity.extendList
                if (_tmpExtendList == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpExtendList)
                }
                val _tmpPollOptionList = entity.pollOptionList
                if (_tmpPollOptionList == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpPollOptionList)
                }
                val _tmpTopicList = entity.topicList
                if (_tmpTopicList == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpTopicList)
                }
                val _tmpThreadsCoverInfo = entity.threadsCoverInfo
                if (_tmpThreadsCoverInfo == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpThreadsCoverInfo)
                }
                statement.bindLong(13, entity.aigcType.toLong())
            }
        }
        // The delete matches on local_id alone, so only the entity's localId is bound.
        this.__deleteAdapterOfArticleDraftsBean = object : EntityDeleteOrUpdateAdapter<ArticleDraftsBean>() {
            override fun createQuery(): String = "DELETE FROM `article_drafts` WHERE `local_id` = ?"

            override fun bind(statement: SQLiteStatement, entity: ArticleDraftsBean) {
                statement.bindText(1, entity.localId)
            }
        }
        this.__updateAdapterOfArticleDraftsBean = object : EntityDeleteOrUpdateAdapter<ArticleDraftsBean>() {
            // There are 14 placeholders: the 13 SET columns in insert order, then the WHERE key.
            override fun createQuery(): String = "UPDATE OR ABORT `article_drafts` SET `local_id` = ?,`user_id` = ?,`article_id` = ?,`circle_info` = ?,`article_type` = ?,`title` = ?,`content` = ?,`attachment_list` = ?,`extend_list` = ?,`poll_option_list` = ?,`topic_list` = ?,`threads_cover` = ?,`aigc_type` = ? WHERE `local_id` = ?"

            override fun bind(statement: SQLiteStatement, entity: ArticleDraftsBean) {
                statement.bindText(1, entity.localId)
                statement.bindLong(2, entity.userId)
                statement.bindLong(3, entity.articleId)
                val _tmpCircleInfo = entity.circleInfo
                if (_tmpCircleInfo == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCircleInfo)
                }
                statement.bindLong(5, entity.articleType.toLong())
                val _tmpTitle = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpTitle)
                }
                val _tmpContent = entity.content
                if (_tmpContent == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpContent)
                }
                val _tmpAttachmentList = entity.attachmentList
                if (_tmpAttachmentList == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpAttachmentList)
                }
                val _tmpExtendList = entity.extendList
                if (_tmpExtendList == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpExtendList)
                }
                val _tmpPollOptionList = entity.pollOptionList
                if (_tmpPollOptionList == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpPollOptionList)
                }
                val _tmpTopicList = entity.topicList
                if (_tmpTopicList == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpTopicList)
                }
                val _tmpThreadsCoverInfo = entity.threadsCoverInfo
                if (_tmpThreadsCoverInfo == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpThreadsCoverInfo)
                }
                statement.bindLong(13, entity.aigcType.toLong())
                // The WHERE key gets the same localId as the SET value in slot 1. The row is found
                // by the entity's current local_id, so local_id itself cannot be changed through
                // this adapter.
                statement.bindText(14, entity.localId)
            }
        }
    }

    override suspend fun clearDrafts(userId: Long, articleType: Int) {
        // The flags run the delete as a write inside a transaction. The lambda's three-argument
        // call resolves to the private companion overload, not back to this method.
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            clearDrafts(
                userId,
                articleType,
                _connection
            )
        }
    }

    override suspend fun findDraft(userId: Long, articleType: Int): ArticleDraftsBean? {
        // select * returns columns in table order, so findDraft looks each index up by name
        // instead of assuming positions.
        val _sql: String = "select * from article_drafts where user_id =? and article_type =?"
        // The flags make this a read-only access with no transaction, since nothing is modified.
        return performSuspending(
            __db,
            true,
            false
        ) { _connection: SQLiteConnection ->
            findDraft(
                _sql,
                userId,
                articleType,
                _connection
            )
        }
    }

    override suspend fun saveDraft(articleDraftsBean: ArticleDraftsBean) {
        // The write runs inside a transaction. This DAO is passed in so the companion function can
        // use its insert adapter.
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            saveDraft(
                this,
                articleDraftsBean,
                _connection
            )
        }
    }

    companion object {
        /**
         * A Kotlin companion can read the outer class's private members, which is how it reaches
         * the insert adapter here.
         */
        private fun saveDraft(dao: ArticleDraftDao2, bean: ArticleDraftsBean, connection: SQLiteConnection): Unit {
            dao.__insertAdapterOfArticleDraftsBean.insert(connection, bean)
        }

        private fun clearDrafts(
            userId: Long,
            articleType: Int,
            connection: SQLiteConnection
        ) {
            // Removes every draft for that user and article type. If no row matches, the statement
            // simply changes nothing.
            val sql = "delete from article_drafts where user_id =?  and article_type =?"
            val statement = connection.prepare(sql)
            try {
                statement.bindLong(1, userId)
                statement.bindLong(2, articleType.toLong())
                // A single step runs the DELETE to completion, because it yields no rows.
                statement.step()
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws.
                statement.close()
            }
        }

        private fun findDraft(
            sql: String, userId: Long,
            articleType: Int, connection: SQLiteConnection,
        ): ArticleDraftsBean? {
            val statement = connection.prepare(sql)
            try {
                statement.bindLong(1, userId)
                statement.bindLong(2, articleType.toLong())
                // Each lookup throws if the named column is missing from the result. A schema
                // mismatch therefore fails before any row is read.
                val columnIndexOfLocalId = getColumnIndexOrThrow(statement, "local_id")
                val columnIndexOfUserId = getColumnIndexOrThrow(statement, "user_id")
                val columnIndexOfArticleId = getColumnIndexOrThrow(statement, "article_id")
                val columnIndexOfCircleInfo =
                    getColumnIndexOrThrow(statement, "circle_info")
                val columnIndexOfArticleType =
                    getColumnIndexOrThrow(statement, "article_type")
                val columnIndexOfTitle = getColumnIndexOrThrow(statement, "title")
                val columnIndexOfContent = getColumnIndexOrThrow(statement, "content")
                val columnIndexOfAttachmentList =
                    getColumnIndexOrThrow(statement, "attachment_list")
                val columnIndexOfExtendList =
                    getColumnIndexOrThrow(statement, "extend_list")
                val columnIndexOfPollOptionList =
                    getColumnIndexOrThrow(statement, "poll_option_list")
                val columnIndexOfTopicList = getColumnIndexOrThrow(statement, "topic_list")
                val columnIndexOfThreadsCoverInfo =
                    getColumnIndexOrThrow(statement, "threads_cover")
                val columnIndexOfAigcType = getColumnIndexOrThrow(statement, "aigc_type")
                val _tmp: ArticleDraftsBean?
                if (statement.step()) {
                    val _tmpLocalId = statement.getText(columnIndexOfLocalId)
                    val _tmpUserId = statement.getLong(columnIndexOfUserId)
                    val _tmpArticleId = statement.getLong(columnIndexOfArticleId)
                    val _tmpCircleInfo: String?
                    if (statement.isNull(columnIndexOfCircleInfo)) {
                        _tmpCircleInfo = null
                    } else {
                        _tmpCircleInfo = statement.getText(columnIndexOfCircleInfo)
                    }
                    // The stored long is narrowed with toInt. A value outside the Int range would
                    // wrap rather than fail.
                    val _tmpArticleType = statement.getLong(columnIndexOfArticleType).toInt()
                    val _tmpTitle: String?
                    if (statement.isNull(columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = statement.getText(columnIndexOfTitle)
                    }
                    val _tmpContent: String?
                    if (statement.isNull(columnIndexOfContent)) {
                        _tmpContent = null
                    } else {
                        _tmpContent = statement.getText(columnIndexOfContent)
                    }
                    val _tmpAttachmentList: String?
                    if (statement.isNull(columnIndexOfAttachmentList)) {
                        _tmpAttachmentList = null
                    } else {
                        _tmpAttachmentList = statement.getText(columnIndexOfAttachmentList)
                    }
                    val _tmpExtendList: String?
                    if (statement.isNull(columnIndexOfExtendList)) {
                        _tmpExtendList = null
                    } else {
                        _tmpExtendList = statement.getText(columnIndexOfExtendList)
                    }
                    val _tmpPollOptionList: String?
                    if (statement.isNull(columnIndexOfPollOptionList)) {
                        _tmpPollOptionList = null
                    } else {
                        _tmpPollOptionList = statement.getText(columnIndexOfPollOptionList)
                    }
                    val _tmpTopicList: String?
                    if (statement.isNull(columnIndexOfTopicList)) {
                        _tmpTopicList = null
                    } else {
                        _tmpTopicList = statement.getText(columnIndexOfTopicList)
                    }
                    val _tmpThreadsCoverInfo: String?
                    if (statement.isNull(columnIndexOfThreadsCoverInfo)) {
                        _tmpThreadsCoverInfo = null
                    } else {
                        _tmpThreadsCoverInfo = statement.getText(columnIndexOfThreadsCoverInfo)
                    }
                    val _tmpAigcType = statement.getLong(columnIndexOfAigcType).toInt()
                    _tmp = ArticleDraftsBean(
                        _tmpLocalId, _tmpUserId, _tmpArticleId, _tmpCircleInfo,
                        _tmpArticleType, _tmpTitle, _tmpContent, _tmpAttachmentList,
                        _tmpExtendList, _tmpPollOptionList, _tmpTopicList, _tmpThreadsCoverInfo,
                        _tmpAigcType
                    )
                } else {
                    // No matching row yields null, not an exception.
                    _tmp = null
                }
                return _tmp
            } finally {
                // The statement is closed on every path, including when a column lookup throws.
                statement.close()
            }
        }

        /**
         * The list is empty because every bean field is stored directly as text or an integer, so
         * no type converter is registered.
         */
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
