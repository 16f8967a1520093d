/*
 * Stores UserInfo rows in user_info through Room; writes replace a whole row or only its primary
 * columns, and reads return a user by id or the most recently logged-in one.
 */
package com.oplus.community.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.oplus.community.common.entity.UserInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Upsert
    suspend fun saveUserInfo(userInfo: UserInfo)

    /**
     * Room maps UserInfo.Primary onto the UserInfo table and matches rows by primary key, so a
     * user that is not stored stays absent.
     */
    @Update(entity = UserInfo::class)
    suspend fun updateUserPrimaryInfo(userInfo: UserInfo.Primary)

    /**
     * Saves the whole user when [withExtras] is set or the user is not stored yet,
     * otherwise updates only the primary columns of the stored user.
     */
    suspend fun updateUserInfo(userInfo: UserInfo, withExtras: Boolean) {
        // When withExtras is false, a stored user gets a partial update, while a user not yet
        // stored falls through to the full upsert.
        if (!withExtras && getUserInfo(userInfo.id) != null) {
            updateUserPrimaryInfo(UserInfo.Primary.fromUserInfo(userInfo))
        } else {
            saveUserInfo(userInfo)
        }
    }

    @Query("SELECT * from user_info WHERE id LIKE :userId")
    suspend fun getUserInfo(userId: Long): UserInfo?

    @Query("SELECT * from user_info ORDER BY lastLoginTimeMillis DESC LIMIT 1")
    suspend fun getUserInfo(): UserInfo?

    @Query("DELETE FROM user_info")
    suspend fun removeAllUsers()

    @Delete
    suspend fun deleteUserInfo(userInfo: UserInfo)

    @Query("SELECT * FROM user_info WHERE needLocation == 1 ORDER BY lastLoginTimeMillis DESC LIMIT 1")
    fun getUserInfoFlow(): Flow<UserInfo?>
}
