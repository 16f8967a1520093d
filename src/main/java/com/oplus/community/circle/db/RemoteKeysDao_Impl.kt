/*
 * Stores paging keys in remote_keys and reads the newest comments row, all through the database
 * passed in. Every query goes through performSuspending: reads pass the read-only flag and writes
 * run in a transaction. Each method prepares a statement and closes it in finally, so it is
 * released even if binding or stepping throws. Inserts share one adapter built in init.
 */
package com.oplus.community.circle.db

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import com.dalreren.perftest.RemoteKeys
import com.dalreren.perftest.RemoteKeysDao
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
public class RemoteKeysDao_Impl(
  __db: RoomDatabase,
) : RemoteKeysDao {
  private val __db: RoomDatabase

  /**
   * Built once in init; its INSERT OR REPLACE means inserting a row whose (repoId, articleId)
   * already exists replaces that row instead of failing.
   */
  private val __insertAdapterOfRemoteKeys: EntityInsertAdapter<RemoteKeys>
  init {
    this.__db = __db
    this.__insertAdapterOfRemoteKeys = object : EntityInsertAdapter<RemoteKeys>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `remote_keys` (`repoId`,`articleId`,`prevKey`,`nextKey`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RemoteKeys) {
        statement.bindLong(1, entity.repoId)
        statement.bindLong(2, entity.articleId)
        // A null page key binds SQL NULL; a non-null Int key is widened to Long.
        val _tmpPrevKey: Int? = entity.prevKey
        if (_tmpPrevKey == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpPrevKey.toLong())
        }
        val _tmpNextKey: Int? = entity.nextKey
        if (_tmpNextKey == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpNextKey.toLong())
        }
      }
    }
  }

  /**
   * Filters on repoId only, so several rows with different articleId can match. Only the first row
   * step() yields is mapped, and null is returned when nothing matches.
   */
  public override suspend fun remoteKeysByRepoId(repoId: Long): RemoteKeys? {
    val _sql: String = "SELECT * FROM remote_keys WHERE repoId = ?"
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, repoId)
        val _columnIndexOfRepoId: Int = getColumnIndexOrThrow(_stmt, "repoId")
        val _columnIndexOfArticleId: Int = getColumnIndexOrThrow(_stmt, "articleId")
        val _columnIndexOfPrevKey: Int = getColumnIndexOrThrow(_stmt, "prevKey")
        val _columnIndexOfNextKey: Int = getColumnIndexOrThrow(_stmt, "nextKey")
        val _result: RemoteKeys?
        if (_stmt.step()) {
          val _tmpRepoId: Long
          _tmpRepoId = _stmt.getLong(_columnIndexOfRepoId)
          val _tmpArticleId: Long
          _tmpArticleId = _stmt.getLong(_columnIndexOfArticleId)
          val _tmpPrevKey: Int?
          if (_stmt.isNull(_columnIndexOfPrevKey)) {
            _tmpPrevKey = null
          } else {
            // Keys are read as Long and narrowed back to Int, mirroring how bind widened them.
            _tmpPrevKey = _stmt.getLong(_columnIndexOfPrevKey).toInt()
          }
          val _tmpNextKey: Int?
          if (_stmt.isNull(_columnIndexOfNextKey)) {
            _tmpNextKey = null
          } else {
            _tmpNextKey = _stmt.getLong(_columnIndexOfNextKey).toInt()
          }
          _result = RemoteKeys(_tmpRepoId,_tmpArticleId,_tmpPrevKey,_tmpNextKey)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Writes every element in one transaction; an empty list writes nothing.
   */
  public override suspend fun insertAll(remoteKey: List<RemoteKeys>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRemoteKeys.insert(_connection, remoteKey)
  }

  /**
   * Removes the article's rows for every repoId.
   */
  public override suspend fun deleteByArticleId(articleId: Long): Unit {
    val _sql: String = "DELETE FROM remote_keys WHERE articleId = ?"
    return performSuspending(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, articleId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns comment_id of the comments row with the largest id, which under AUTOINCREMENT is the
   * most recently inserted row. On an empty table MAX gives NULL, no row matches, and null is
   * returned.
   */
  public override suspend fun getNextPageRemoteKey(): Long? {
    val _sql: String = "SELECT comment_id FROM comments WHERE id = (SELECT MAX(id) FROM comments)"
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Deletes every row in remote_keys and leaves comments and replies untouched.
   */
  public override suspend fun clearRemoteKeys(): Unit {
    val _sql: String = "DELETE FROM remote_keys"
    return performSuspending(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  public companion object {
    /**
     * No type converters are needed, since every column maps directly to Long or Int.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
