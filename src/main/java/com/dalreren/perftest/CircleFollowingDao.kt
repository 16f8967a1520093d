/*
 * Stores circle-following records (a circle id and an exit time) in the circle_following_info
 * table through Room, implementing the Repository operations. Insert, update and delete of a whole
 * bean go through three adapters built once per DAO, while deleteAll, deleteById and findById
 * prepare their own SQL on each call. Every write runs through performSuspending as a
 * non-read-only call inside a transaction. findById runs read-only without a transaction, and all
 * calls share the one RoomDatabase passed in.
 */
package com.dalreren.perftest

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import kotlin.Unit
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import androidx.room.util.performSuspending
import com.oplus.community.database.model.CircleFollowingBean

class CircleFollowingDao(
    private val __db: RoomDatabase,
) : Repository() {
    /**
     * OR REPLACE means a row that conflicts on a unique or primary-key column is replaced rather
     * than making the insert fail.
     */
    private val __insertionAdapterOfCircleFollowingBean: EntityInsertAdapter<CircleFollowingBean> =
        object : EntityInsertAdapter<CircleFollowingBean>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `circle_following_info` (`circle_id`,`exit_circle_time`) VALUES (?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: CircleFollowingBean,
            ) {
                // Bind indexes are 1-based and follow the placeholder order in createQuery.
                statement.bindLong(1, entity.circleId)
                statement.bindLong(2, entity.exitCircleTime)
            }
        }

    /**
     * Rows are matched on circle_id alone, so the bean's exitCircleTime plays no part in a delete.
     */
    private val __deletionAdapterOfCircleFollowingBean: EntityDeleteOrUpdateAdapter<CircleFollowingBean> =
        object : EntityDeleteOrUpdateAdapter<CircleFollowingBean>() {
            override fun createQuery(): String = "DELETE FROM `circle_following_info` WHERE `circle_id` = ?"

            override fun bind(
                statement: SQLiteStatement,
                entity: CircleFollowingBean,
            ) {
                statement.bindLong(1, entity.circleId)
            }
        }

    /**
     * circle_id is bound twice, as the new value and as the WHERE key, so an update never moves a
     * row to another id. A bean with no matching row changes nothing, and a constraint violation
     * aborts the statement.
     */
    private val __updateAdapterOfCircleFollowingBean: EntityDeleteOrUpdateAdapter<CircleFollowingBean> =
        object : EntityDeleteOrUpdateAdapter<CircleFollowingBean>() {
            override fun createQuery(): String =
                "UPDATE OR ABORT `circle_following_info` SET `circle_id` = ?,`exit_circle_time` = ? WHERE `circle_id` = ?"

            override fun bind(
                statement: SQLiteStatement,
                entity: CircleFollowingBean,
            ) {
                statement.bindLong(1, entity.circleId)
                statement.bindLong(2, entity.exitCircleTime)
                statement.bindLong(3, entity.circleId)
            }
        }

    companion object {
        /**
         * Both columns are plain Long values, so no type converters are required.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    override suspend fun insert(circleFollowingBean: CircleFollowingBean): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfCircleFollowingBean.insert(_connection, circleFollowingBean)
        }

    override suspend fun update(circleFollowingBean: CircleFollowingBean): Unit =
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfCircleFollowingBean.handle(_connection, circleFollowingBean)
        }

    override suspend fun delete(circleFollowingBean: CircleFollowingBean): Unit =
        performSuspending(__db, false, true) { _connection ->
            __deletionAdapterOfCircleFollowingBean.handle(_connection, circleFollowingBean)
        }

    override suspend fun deleteAll(): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _sql = "delete from circle_following_info"
            // A single step runs the DELETE, and use closes the statement even if step throws.
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }

    /**
     * An id with no row deletes nothing and raises no error.
     */
    override suspend fun deleteById(circleId: Long): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _sql = "delete from circle_following_info where circle_id =?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                _stmt.bindLong(_argIndex, circleId)
                _stmt.step()
            }
        }

    override suspend fun findById(circleId: Long): CircleFollowingBean? {
        val _sql = "select * from circle_following_info where circle_id =?"
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                _stmt.bindLong(_argIndex, circleId)
                // Each of these lookups throws if the query result lacks the named column.
                val _columnIndexOfCircleId = getColumnIndexOrThrow(_stmt, "circle_id")
                val _columnIndexOfExitCircleTime = getColumnIndexOrThrow(_stmt, "exit_circle_time")
                val _result: CircleFollowingBean?
                if (_stmt.step()) {
                    val _tmpCircleId: Long
                    _tmpCircleId = _stmt.getLong(_columnIndexOfCircleId)
                    val _tmpExitCircleTime: Long
                    _tmpExitCircleTime = _stmt.getLong(_columnIndexOfExitCircleTime)
                    _result =
                        CircleFollowingBean(
                            circleId = _tmpCircleId,
                            exitCircleTime = _tmpExitCircleTime,
                        )
                } else {
                    _result = null
                }
                _result
            }
        }
    }
}
