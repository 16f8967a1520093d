package com.dalreren.perftest

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.oplus.community.database.model.CircleFollowingBean

/**
 * The DAO of the circle_following_info table (when the user left which circle); Room's
 * implementation is CircleFollowingDao.
 */
@Dao
abstract class Repository {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(circleFollowingBean: CircleFollowingBean)

    @Update
    abstract suspend fun update(circleFollowingBean: CircleFollowingBean)

    @Delete
    abstract suspend fun delete(circleFollowingBean: CircleFollowingBean)

    @Query("delete from circle_following_info")
    abstract suspend fun deleteAll()

    @Query("delete from circle_following_info where circle_id =:circleId")
    abstract suspend fun deleteById(circleId: Long)

    @Query("select * from circle_following_info where circle_id =:circleId")
    abstract suspend fun findById(circleId: Long): CircleFollowingBean?
}
