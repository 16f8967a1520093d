/*
 * Supplies the INSERT OR REPLACE statement for mention_history and binds a SlimUserInfo to its
 * nine parameters in column order. The parameters are 1-based and their positions follow the
 * column list in createQuery. A row that conflicts on a unique key is replaced rather than causing
 * an error.
 */
package com.oplus.community.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.oplus.community.common.entity.SlimUserInfo

class SlimUserInfoInsertionAdapter internal constructor() : EntityInsertAdapter<SlimUserInfo>() {

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `mention_history` (`user_id`,`name`,`avatar`," +
            "`identity_tag`,`timestamp`,`ordinal`,`decoration_splash`," +
            "`decoration_avatar_frame`,`decoration_user_background`) VALUES (?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: SlimUserInfo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.avatarUrl)
        // A null identity tag is stored as SQL NULL instead of as text.
        val _tmpIdentityTag: String? = entity.identityTag
        if (_tmpIdentityTag == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpIdentityTag)
        }
        statement.bindLong(5, entity.timestamp)
        statement.bindLong(6, entity.ordinal)
        // The decoration is spread across three columns. A null decoration and a decoration with
        // all three fields null both store three NULLs, and queryUserInfos reads both back as a
        // null decoration.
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
    }
}
