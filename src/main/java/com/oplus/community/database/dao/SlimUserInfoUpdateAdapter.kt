/*
 * Supplies the UPDATE OR ABORT statement for mention_history and binds a SlimUserInfo to it.
 * Parameters 1 to 9 carry the new column values in the same order the insertion adapter uses, and
 * parameter 10 selects the row by user_id.
 */
package com.oplus.community.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.oplus.community.common.entity.SlimUserInfo

class SlimUserInfoUpdateAdapter internal constructor() : EntityDeleteOrUpdateAdapter<SlimUserInfo>() {

    override fun createQuery(): String {
        return "UPDATE OR ABORT `mention_history` SET `user_id` = ?,`name` = ?,`avatar` = ?," +
            "`identity_tag` = ?,`timestamp` = ?,`ordinal` = ?,`decoration_splash` = ?," +
            "`decoration_avatar_frame` = ?,`decoration_user_background` = ? WHERE `user_id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: SlimUserInfo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.avatarUrl)
        // A null identity tag clears the stored tag by writing NULL.
        val _tmpIdentityTag: String? = entity.identityTag
        if (_tmpIdentityTag == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpIdentityTag)
        }
        statement.bindLong(5, entity.timestamp)
        statement.bindLong(6, entity.ordinal)
        // A null decoration writes NULL to all three decoration columns, which removes any
        // decoration stored before.
        val _tmpDecoration = entity.userDecoration
        if (_tmpDecoration != null) {
            val _tmpSplash = _tmpDecoration.splashImage
            if (_tmpSplash == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpSplash)
            }
            val _tmpAvatarFrame = _tmpDecoration.avatarFrame
            if (_tmpAvatarFrame == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpAvatarFrame)
            }
            val _tmpUserBgUrl = _tmpDecoration.userBackground
            if (_tmpUserBgUrl == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpUserBgUrl)
            }
        } else {
            statement.bindNull(7)
            statement.bindNull(8)
            statement.bindNull(9)
        }
        // The WHERE parameter gets the same id as parameter 1, so an update never moves a row to
        // another user_id. Rows with any other id are left as they were.
        val _argIndex = 10
        statement.bindLong(_argIndex, entity.id)
    }
}
