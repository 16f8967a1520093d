/*
 * Implements MentionHistoryDao for the mention_history table on a RoomDatabase. Each read and
 * write runs its statement through performSuspending on db and closes the prepared SQLiteStatement
 * in a finally block. Reads turn rows into SlimUserInfo through queryUserInfos. Writes go through
 * the insert and update adapters or through plain DELETE statements. getNextOrdinal and the
 * two-argument insert reuse the interface's default bodies but wrap them in
 * performInTransactionSuspending, so the read-then-compute pair and the insert-then-shrink pair
 * each run inside one transaction.
 */
package com.oplus.community.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserDecoration
import kotlin.reflect.KClass

class MentionHistoryDao_Impl(db: RoomDatabase) : MentionHistoryDao {

    private val db: RoomDatabase
    /**
     * Created once in init and reused for every insert and update call.
     */
    private val insertionAdapter: EntityInsertAdapter<SlimUserInfo>
    private val updateAdapter: EntityDeleteOrUpdateAdapter<SlimUserInfo>

    init {
        this.db = db
        insertionAdapter = SlimUserInfoInsertionAdapter()
        updateAdapter = SlimUserInfoUpdateAdapter()
    }

    /**
     * Looks up each column index by name once, before stepping through the rows.
     * getColumnIndexOrThrow fails if the result lacks any of the nine columns. Only identity_tag
     * and the three decoration columns are checked for NULL; the other columns are read directly.
     */
    private fun queryUserInfos(sql: String, _connection: SQLiteConnection): List<SlimUserInfo> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
            val _columnIndexOfIdentityTag: Int = getColumnIndexOrThrow(_stmt, "identity_tag")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfOrdinal: Int = getColumnIndexOrThrow(_stmt, "ordinal")
            val _columnIndexOfSplash: Int = getColumnIndexOrThrow(_stmt, "decoration_splash")
            val _columnIndexOfAvatarFrame: Int = getColumnIndexOrThrow(_stmt, "decoration_avatar_frame")
            val _columnIndexOfUserBgUrl: Int = getColumnIndexOrThrow(_stmt, "decoration_user_background")
            val _result = mutableListOf<SlimUserInfo>()
            while (_stmt.step()) {
                val _item: SlimUserInfo
                val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                val _tmpName: String = _stmt.getText(_columnIndexOfName)
                val _tmpAvatar: String = _stmt.getText(_columnIndexOfAvatar)
                val _tmpIdentityTag: String?
                if (_stmt.isNull(_columnIndexOfIdentityTag)) {
                    _tmpIdentityTag = null
                } else {
                    _tmpIdentityTag = _stmt.getText(_columnIndexOfIdentityTag)
                }
                val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpOrdinal: Long = _stmt.getLong(_columnIndexOfOrdinal)
                // The decoration becomes null only when all three decoration columns are NULL. For
                // example, a stored splash with the frame and background NULL gives
                // UserDecoration(splash, null, null). A UserDecoration whose three fields are all
                // null is written as three NULLs, so it reads back as a null decoration.
                val _tmpDecoration: UserDecoration?
                if (
                    _stmt.isNull(_columnIndexOfSplash) &&
                    _stmt.isNull(_columnIndexOfAvatarFrame) &&
                    _stmt.isNull(_columnIndexOfUserBgUrl)
                ) {
                    _tmpDecoration = null
                } else {
                    val _tmpSplash: String?
                    if (_stmt.isNull(_columnIndexOfSplash)) {
                        _tmpSplash = null
                    } else {
                        _tmpSplash = _stmt.getText(_columnIndexOfSplash)
                    }
                    val _tmpAvatarFrame: String?
                    if (_stmt.isNull(_columnIndexOfAvatarFrame)) {
                        _tmpAvatarFrame = null
                    } else {
                        _tmpAvatarFrame = _stmt.getText(_columnIndexOfAvatarFrame)
                    }
                    val _tmpUserBgUrl: String?
                    if (_stmt.isNull(_columnIndexOfUserBgUrl)) {
                        _tmpUserBgUrl = null
                    } else {
                        _tmpUserBgUrl = _stmt.getText(_columnIndexOfUserBgUrl)
                    }
                    _tmpDecoration =
                        UserDecoration(
                            splashImage = _tmpSplash,
                            avatarFrame = _tmpAvatarFrame,
                            userBackground = _tmpUserBgUrl,
                        )
                }
                _item =
                    SlimUserInfo(
                        id = _tmpId,
                        name = _tmpName,
                        avatarUrl = _tmpAvatar,
                        userDecoration = _tmpDecoration,
                        identityTag = _tmpIdentityTag,
                        timestamp = _tmpTimestamp,
                        ordinal = _tmpOrdinal,
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    override suspend fun getAllHistory(): List<SlimUserInfo> {
        // Rows come back sorted from highest to lowest ordinal. This read passes true as its first
        // flag, where the write methods pass false.
        return performSuspending(
            db,
            true,
            true,
        ) { _connection -> queryUserInfos("SELECT * FROM mention_history ORDER BY ordinal DESC", _connection) }
    }

    override suspend fun getNextOrdinal(slimUserInfo: SlimUserInfo): Long {
        // Runs the default body, which reads the whole history, inside one transaction so the
        // computed ordinal comes from a single consistent read.
        return performInTransactionSuspending(db) { super.getNextOrdinal(slimUserInfo) }
    }

    override suspend fun insert(slimUserInfo: SlimUserInfo) {
        // The adapter's statement is INSERT OR REPLACE, so a row that conflicts on a unique key is
        // replaced instead of failing.
        performSuspending(db, false, true) { _connection -> insertEntity(this, slimUserInfo, _connection) }
    }

    override suspend fun removeAllHistory() {
        // Deletes every row in the table.
        performSuspending(
            db,
            false,
            true,
        ) { _connection -> executeSql("DELETE FROM mention_history", _connection) }
    }

    override suspend fun shrinkTo(count: Int) {
        // Keeps only the rows whose user_id is among the count highest ordinals. For example, with
        // ordinals 5, 4 and 3 and count 2, the row with ordinal 3 is deleted. A count of 0 deletes
        // every row. A negative count means no limit in SQLite, so nothing is deleted.
        performSuspending(db, false, true) { _connection ->
            executeSqlWithLimit(
                "DELETE FROM " +
                    "mention_history WHERE user_id NOT IN (SELECT user_id FROM mention_history " +
                    "ORDER BY ordinal DESC LIMIT ?)",
                count,
                _connection,
            )
        }
    }

    override suspend fun update(slimUserInfo: SlimUserInfo) {
        // Matches the row by user_id. When no row has that id, nothing is changed.
        performSuspending(db, false, true) { _connection -> updateEntity(this, slimUserInfo, _connection) }
    }

    override suspend fun insert(slimUserInfo: SlimUserInfo, limit: Int) {
        // Runs the insert and the shrink in one transaction, so both take effect or neither does.
        performInTransactionSuspending(db) { super.insert(slimUserInfo, limit) }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> {
            // No type converter classes are reported for this DAO.
            return emptyList()
        }
    }

    private fun insertEntity(
        impl: MentionHistoryDao_Impl,
        info: SlimUserInfo,
        _connection: SQLiteConnection,
    ) {
        impl.insertionAdapter.insert(_connection, info)
    }

    private fun executeSql(sql: String, _connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            // Steps once, because these statements return no rows.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    private fun executeSqlWithLimit(
        sql: String,
        limit: Int,
        _connection: SQLiteConnection,
    ) {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            // SQLite parameters start at 1, and index 1 is the single ? in the LIMIT clause.
            val _argIndex: Int = 1
            _stmt.bindLong(_argIndex, limit.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    private fun updateEntity(
        impl: MentionHistoryDao_Impl,
        info: SlimUserInfo,
        _connection: SQLiteConnection,
    ) {
        impl.updateAdapter.handle(_connection, info)
    }
}
