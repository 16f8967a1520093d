/*
 * Maps user records between Kotlin objects and the `users` table, flattening each UserInfo and its
 * nested icon, tag, statistics, level and decoration objects into 36 columns on write and
 * rebuilding them on read. Writes use three adapter objects: an insert-or-replace of the full row,
 * a delete keyed on id, and an update of five primary columns taken from UserInfo.Primary. Each
 * adapter is run by a suspend method on a writable connection inside a transaction. Reads come
 * from two one-shot suspend queries and a Flow that re-runs whenever the users table changes. All
 * three readers find columns by name and apply the same null rules for nested objects, and the
 * label list crosses the boundary as text through LabelListConverter in both directions.
 */
package com.oplus.community.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteStatement
import com.oplus.community.common.entity.IconVo
import com.oplus.community.common.entity.LabelVO
import com.oplus.community.common.entity.UserDecoration
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.entity.UserInfo.Primary as PrimaryInfo
import com.oplus.community.common.entity.UserLevel
import com.oplus.community.common.entity.UserStatistics
import com.oplus.community.common.entity.UserTagVO
import converter.LabelListConverter
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements UserDao over the given RoomDatabase. Each overridden method gets a connection from
 * that database for the length of one call. The three adapters below are created once per instance
 * and reused for every write, so they hold no per-call state beyond the statement they are handed.
 */
@Suppress("ktlint")
internal class UserDao_Impl(
    private val database: RoomDatabase,
) : UserDao {
    /**
     * Writes a whole UserInfo as one row. With INSERT OR REPLACE, a new row that collides with an
     * existing one on a unique or primary key makes SQLite delete the old row and insert this one.
     * Every column is overwritten, including those bound to NULL here, rather than merged with
     * stored values.
     */
    private val insertAdapter = object : EntityInsertAdapter<UserInfo>() {
        // The column list and the 36 placeholders are positional. Bind must put each value at the
        // index of its column in this list, so adding, removing or reordering a column means
        // editing both the SQL and every bind index after it.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `users` (`id`,`name`,`ssoid`,`avatar`,`max_rename_count`,`signature`,`status`,`ctime`,`last_active_time`,`relation`,`perms`,`userLabels`,`tag`,`medalIcon`,`identityType`,`iconLink`,`joinTime`,`icon_identity`,`icon_identity_tag`,`tag_tag`,`statistics_threadCount`,`statistics_commentCount`,`statistics_likeCount`,`statistics_followingCount`,`statistics_followerCount`,`statistics_praisedCount`,`statistics_medalCount`,`normal_level_id`,`normal_level_name`,`normal_level_level`,`creator_level_id`,`creator_level_name`,`creator_level_level`,`decoration_splash`,`decoration_avatar_frame`,`decoration_user_background`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Copies entity fields into placeholders 1 to 36 in column order. Nullable scalars bind
        // NULL when absent. Each nested object spreads over several columns, and when the object
        // itself is null it binds NULL to all of them. The readers rely on exactly that all-NULL
        // pattern to decide that the nested object is missing.
        override fun bind(statement: SQLiteStatement, entity: UserInfo) {
            // The id goes to placeholder 1 with no null branch because the property is a non-null
            // Long, and the readers take it back with getLong unconditionally.
            statement.bindLong(1, entity.id)
            // A null nickname is stored as SQL NULL, not as an empty string. The readers turn NULL
            // back into null, so the distinction survives a round trip.
            val _tmpName = entity.nickname
            if (_tmpName == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpName)
            }
            // ssoId is a nullable Long, so a missing value becomes NULL rather than 0, and the
            // readers restore it as a nullable Long.
            val _tmpSsoid = entity.ssoId
            if (_tmpSsoid == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpSsoid)
            }
            // The column is named avatar but the value comes from avatarUrl. The readers pass this
            // column to the constructor parameter avatar, so write and read go through differently
            // named members.
            val _tmpAvatar = entity.avatarUrl
            if (_tmpAvatar == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpAvatar)
            }
            // Int fields are widened with toLong because SQLiteStatement binds integers only as
            // 64-bit values. The readers narrow them back with toInt, which returns the same
            // number for anything that started as an Int.
            statement.bindLong(5, entity.maxRenameCount.toLong())
            val _tmpSignature = entity.signature
            if (_tmpSignature == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpSignature)
            }
            statement.bindLong(7, entity.status.toLong())
            // createTime is written to the column ctime and lastActiveTime to last_active_time;
            // property and column names differ here, so match them by position in the SQL, not by
            // spelling.
            statement.bindLong(8, entity.createTime)
            statement.bindLong(9, entity.lastActiveTime)
            // relation is a nullable Int: null becomes NULL, otherwise the value is widened to
            // Long. The readers check for NULL before narrowing it back.
            val _tmpRelation = entity.relation
            if (_tmpRelation == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, _tmpRelation.toLong())
            }
            // perms is a non-null Long bound directly. The readers use getLong on it without a
            // null check.
            statement.bindLong(11, entity.perms)
            // The label list is stored in one text column. Whatever string
            // LabelListConverter.fromLabelList returns is bound as is, and a null result leaves
            // the column NULL. The readers feed that text, or null, back through toLabelList, so
            // both directions must agree on the text format.
            val _tmp = entity.userLabels
            val _tmp_1 = LabelListConverter.fromLabelList(_tmp)
            if (_tmp_1 == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmp_1)
            }
            val _tmpTag = entity.tag
            if (_tmpTag == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpTag)
            }
            val _tmpMedalIcon = entity.medalIcon
            if (_tmpMedalIcon == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmpMedalIcon)
            }
            // identityType is a non-null Int written as a Long, and it is read back without a null
            // check.
            statement.bindLong(15, entity.identityType.toLong())
            // identityIcon is written to the iconLink column, and the readers hand that column
            // back as identityIcon.
            val _tmpIconLink = entity.identityIcon
            if (_tmpIconLink == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, _tmpIconLink)
            }
            // joinTime is nullable, unlike createTime and lastActiveTime, so only this timestamp
            // can be stored as NULL.
            val _tmpJoinTime = entity.joinTime
            if (_tmpJoinTime == null) {
                statement.bindNull(17)
            } else {
                statement.bindLong(17, _tmpJoinTime)
            }
            // userIcon spans icon_identity and icon_identity_tag. A null userIcon and a userIcon
            // whose two fields are both null write the same pair of NULLs. The readers return a
            // null userIcon for both, so an IconVo with only null fields does not survive a round
            // trip.
            val _tmpIconIdentity = entity.userIcon
            if (_tmpIconIdentity != null) {
                val _tmpIdentity = _tmpIconIdentity.identity
                if (_tmpIdentity == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpIdentity)
                }
                val _tmpIdentityTag = _tmpIconIdentity.identityTag
                if (_tmpIdentityTag == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpIdentityTag)
                }
            } else {
                statement.bindNull(18)
                statement.bindNull(19)
            }
            // userTag occupies only tag_tag at placeholder 20. Its inner tag field is kept apart
            // from the top-level tag column at placeholder 13.
            val _tmpTagTag = entity.userTag
            if (_tmpTagTag != null) {
                val _tmpTag_1 = _tmpTagTag.tag
                if (_tmpTag_1 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpTag_1)
                }
            } else {
                statement.bindNull(20)
            }
            // The seven counts are non-null Ints, so a present UserStatistics fills placeholders
            // 21 to 27 together and an absent one leaves all seven NULL. The likedCount property
            // is written to the statistics_praisedCount column.
            val _tmpStatistics = entity.userStatistics
            if (_tmpStatistics != null) {
                statement.bindLong(21, _tmpStatistics.threadCount.toLong())
                statement.bindLong(22, _tmpStatistics.commentCount.toLong())
                statement.bindLong(23, _tmpStatistics.likeCount.toLong())
                statement.bindLong(24, _tmpStatistics.followingCount.toLong())
                statement.bindLong(25, _tmpStatistics.followerCount.toLong())
                statement.bindLong(26, _tmpStatistics.likedCount.toLong())
                statement.bindLong(27, _tmpStatistics.medalCount.toLong())
            } else {
                statement.bindNull(21)
                statement.bindNull(22)
                statement.bindNull(23)
                statement.bindNull(24)
                statement.bindNull(25)
                statement.bindNull(26)
                statement.bindNull(27)
            }
            // A UserLevel writes id and name as text and level as an integer, with no null
            // branches for the three fields. bindText takes only a non-null String, so a present
            // level always fills all three columns.
            val _tmpNormalLevel = entity.normalLevel
            if (_tmpNormalLevel != null) {
                statement.bindText(28, _tmpNormalLevel.id)
                statement.bindText(29, _tmpNormalLevel.name)
                statement.bindLong(30, _tmpNormalLevel.level.toLong())
            } else {
                statement.bindNull(28)
                statement.bindNull(29)
                statement.bindNull(30)
            }
            // creatorLevel uses the same three-column layout at 31 to 33 that normalLevel uses at
            // 28 to 30. Swapping the two blocks would silently exchange the levels on read.
            val _tmpCreatorLevel = entity.creatorLevel
            if (_tmpCreatorLevel != null) {
                statement.bindText(31, _tmpCreatorLevel.id)
                statement.bindText(32, _tmpCreatorLevel.name)
                statement.bindLong(33, _tmpCreatorLevel.level.toLong())
            } else {
                statement.bindNull(31)
                statement.bindNull(32)
                statement.bindNull(33)
            }
            // The three decoration fields are each nullable and null-checked on their own. A
            // decoration whose fields are all null writes the same three NULLs as a missing
            // decoration, and it reads back as a null userDecoration.
            val _tmpUserDecoration = entity.userDecoration
            if (_tmpUserDecoration != null) {
                val _tmpSplash = _tmpUserDecoration.splashImage
                if (_tmpSplash == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindText(34, _tmpSplash)
                }
                val _tmpAvatarFrame = _tmpUserDecoration.avatarFrame
                if (_tmpAvatarFrame == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindText(35, _tmpAvatarFrame)
                }
                val _tmpUserBackground = _tmpUserDecoration.userBackground
                if (_tmpUserBackground == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpUserBackground)
                }
            } else {
                statement.bindNull(34)
                statement.bindNull(35)
                statement.bindNull(36)
            }
        }
    }

    /**
     * Deletes by id alone. Every other field of the passed UserInfo is ignored, so an outdated
     * copy still removes the stored row with that id, and an id with no row deletes nothing
     * without error.
     */
    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<UserInfo>() {
        override fun createQuery(): String = "DELETE FROM `users` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: UserInfo) {
            statement.bindLong(1, entity.id)
        }
    }

    /**
     * Updates only name, avatar, signature and userLabels, plus id, for the row whose id matches
     * the Primary's id; the other 31 columns keep their stored values. With UPDATE OR ABORT, a
     * constraint violation aborts the statement, undoes its changes and surfaces as an exception.
     */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<PrimaryInfo>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `users` SET `id` = ?,`name` = ?,`avatar` = ?,`signature` = ?,`userLabels` = ? WHERE `id` = ?"

        // Placeholders 1 and 6 both get entity.id. The SET rewrites the key to its current value
        // and the WHERE picks that same row. For id 42 the statement runs as SET id = 42, … WHERE
        // id = 42.
        override fun bind(statement: SQLiteStatement, entity: PrimaryInfo) {
            statement.bindLong(1, entity.id)
            // nickname and avatar are bound with bindText and no null branch, so Primary supplies
            // non-null strings here. In UserInfo the matching nickname and avatarUrl may be null.
            statement.bindText(2, entity.nickname)
            statement.bindText(3, entity.avatar)
            // signature stays nullable in Primary. A null value clears the stored signature to
            // NULL rather than leaving the old text in place.
            val _tmpSignature = entity.signature
            if (_tmpSignature == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpSignature)
            }
            // The labels go through the same converter as in the insert, so a partial update
            // stores text that the readers can decode the same way.
            val _tmp = entity.userLabels
            val _tmp_1 = LabelListConverter.fromLabelList(_tmp)
            if (_tmp_1 == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmp_1)
            }
            statement.bindLong(6, entity.id)
        }
    }

    /**
     * Runs the insert on a writable connection (isReadOnly false) inside a transaction
     * (inTransaction true). Because it changes users, collectors of getUserInfoFlow receive a
     * re-queried value afterwards.
     */
    override suspend fun saveUserInfo(userInfo: UserInfo) {
        androidx.room.util.performSuspending(database, false, true) { _connection ->
            insertAdapter.insert(_connection, userInfo)
        }
    }

    /**
     * Takes the same writable, transactional path as saveUserInfo. handle returns the number of
     * affected rows, and this method drops that count, so it completes the same way whether or not
     * a row matched.
     */
    override suspend fun deleteUserInfo(userInfo: UserInfo) {
        androidx.room.util.performSuspending(database, false, true) { _connection ->
            deleteAdapter.handle(_connection, userInfo)
        }
    }

    /**
     * Applies the partial update from updateAdapter. If no row has the given id, nothing changes
     * and the method returns normally, so a row must already exist, for example from saveUserInfo,
     * for this to have any effect.
     */
    override suspend fun updateUserPrimaryInfo(userInfo: PrimaryInfo) {
        androidx.room.util.performSuspending(database, false, true) { _connection ->
            updateAdapter.handle(_connection, userInfo)
        }
    }

    /**
     * Delegates to the default body declared on UserDao, passing both arguments unchanged. This
     * override adds nothing but the transaction boundary, so calls that body makes back into this
     * DAO run on the same transaction.
     */
    override suspend fun updateUserInfo(userInfo: UserInfo, withExtras: Boolean) {
        // Runs the interface's default implementation inside a single transaction
        androidx.room.util.performInTransactionSuspending(database) {
            // If the default body throws, the transaction is rolled back and none of its writes
            // persist. The exception still reaches the caller.
            super.updateUserInfo(userInfo, withExtras)
        }
    }

    /**
     * Reads one user from the table with no filter or ordering, on a read-only connection outside
     * a transaction. It steps at most once, so with several rows only the first one SQLite yields
     * is mapped, and with an empty table the result is null. getUserInfoFlow orders by id, so it
     * always picks the same row.
     */
    override suspend fun getUserInfo(): UserInfo? {
        // select * returns every column. The indexes are looked up by name below, so the physical
        // column order in the table does not matter to the mapping.
        val _sql: String = "select * from users "
        return androidx.room.util.performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // getColumnIndexOrThrow resolves each name once, before stepping. If the table
                // lacks any of the 36 columns the call throws, so a renamed column fails here
                // instead of yielding wrong data.
                val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfSsoid: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "ssoid")
                val _columnIndexOfAvatar: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "avatar")
                val _columnIndexOfMaxRenameCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "max_rename_count")
                val _columnIndexOfSignature: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "signature")
                val _columnIndexOfStatus: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCtime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "ctime")
                val _columnIndexOfLastActiveTime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "last_active_time")
                val _columnIndexOfRelation: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "relation")
                val _columnIndexOfPerms: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "perms")
                val _columnIndexOfUserLabels: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "userLabels")
                val _columnIndexOfTag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "tag")
                val _columnIndexOfMedalIcon: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "medalIcon")
                val _columnIndexOfIdentityType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "identityType")
                val _columnIndexOfIconLink: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "iconLink")
                val _columnIndexOfJoinTime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "joinTime")
                val _columnIndexOfIconIdentityIdentity: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "icon_identity")
                val _columnIndexOfIconIdentityIdentityTag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "icon_identity_tag")
                val _columnIndexOfTagTag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "tag_tag")
                val _columnIndexOfStatisticsThreadCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_threadCount")
                val _columnIndexOfStatisticsCommentCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_commentCount")
                val _columnIndexOfStatisticsLikeCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_likeCount")
                val _columnIndexOfStatisticsFollowingCount: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_followingCount")
                val _columnIndexOfStatisticsFollowerCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_followerCount")
                val _columnIndexOfStatisticsPraisedCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_praisedCount")
                val _columnIndexOfStatisticsMedalCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_medalCount")
                val _columnIndexOfNormalLevelId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "normal_level_id")
                val _columnIndexOfNormalLevelName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "normal_level_name")
                val _columnIndexOfNormalLevelLevel: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "normal_level_level")
                val _columnIndexOfCreatorLevelId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "creator_level_id")
                val _columnIndexOfCreatorLevelName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "creator_level_name")
                val _columnIndexOfCreatorLevelLevel: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "creator_level_level")
                val _columnIndexOfUserDecorationSplash: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "decoration_splash")
                val _columnIndexOfUserDecorationAvatarFrame: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "decoration_avatar_frame")
                val _columnIndexOfUserDecorationUserBackground: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "decoration_user_background")
                val _result: UserInfo?
                if (_stmt.step()) {
                    val _tmpId: Long
                    // id is read without a null check, matching the unconditional bind on the
                    // write side.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpSsoid: Long?
                    if (_stmt.isNull(_columnIndexOfSsoid)) {
                        _tmpSsoid = null
                    } else {
                        _tmpSsoid = _stmt.getLong(_columnIndexOfSsoid)
                    }
                    val _tmpAvatar: String?
                    if (_stmt.isNull(_columnIndexOfAvatar)) {
                        _tmpAvatar = null
                    } else {
                        _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                    }
                    val _tmpMaxRenameCount: Int
                    // Narrowing with toInt keeps the low 32 bits: a stored 2147483648 reads back
                    // as -2147483648. Values written by saveUserInfo came from an Int, so they
                    // come back unchanged.
                    _tmpMaxRenameCount = _stmt.getLong(_columnIndexOfMaxRenameCount).toInt()
                    val _tmpSignature: String?
                    if (_stmt.isNull(_columnIndexOfSignature)) {
                        _tmpSignature = null
                    } else {
                        _tmpSignature = _stmt.getText(_columnIndexOfSignature)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCtime: Long
                    _tmpCtime = _stmt.getLong(_columnIndexOfCtime)
                    val _tmpLastActiveTime: Long
                    _tmpLastActiveTime = _stmt.getLong(_columnIndexOfLastActiveTime)
                    // relation stays nullable through the read. A NULL column gives a null
                    // relation, and only a present value is narrowed to Int.
                    val _tmpRelation: Int?
                    if (_stmt.isNull(_columnIndexOfRelation)) {
                        _tmpRelation = null
                    } else {
                        _tmpRelation = _stmt.getLong(_columnIndexOfRelation).toInt()
                    }
                    val _tmpPerms: Long
                    _tmpPerms = _stmt.getLong(_columnIndexOfPerms)
                    // The raw labels text may be null. toLabelList receives it as is and, by its
                    // declared type, returns a non-null List<LabelVO>, so userLabels is never null
                    // even when the column is NULL.
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfUserLabels)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfUserLabels)
                    }
                    val _tmpUserLabels: List<LabelVO>
                    _tmpUserLabels = LabelListConverter.toLabelList(_tmp)
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    val _tmpMedalIcon: String?
                    if (_stmt.isNull(_columnIndexOfMedalIcon)) {
                        _tmpMedalIcon = null
                    } else {
                        _tmpMedalIcon = _stmt.getText(_columnIndexOfMedalIcon)
                    }
                    val _tmpIdentityType: Int
                    _tmpIdentityType = _stmt.getLong(_columnIndexOfIdentityType).toInt()
                    val _tmpIconLink: String?
                    if (_stmt.isNull(_columnIndexOfIconLink)) {
                        _tmpIconLink = null
                    } else {
                        _tmpIconLink = _stmt.getText(_columnIndexOfIconLink)
                    }
                    val _tmpJoinTime: Long?
                    if (_stmt.isNull(_columnIndexOfJoinTime)) {
                        _tmpJoinTime = null
                    } else {
                        _tmpJoinTime = _stmt.getLong(_columnIndexOfJoinTime)
                    }
                    // IconVo is rebuilt whenever at least one of its two columns is non-NULL, and
                    // userIcon is null only when both are NULL. Example: icon_identity NULL and
                    // icon_identity_tag "x" give IconVo(null, "x").
                    val _tmpIconIdentity: IconVo?
                    if (_stmt.isNull(_columnIndexOfIconIdentityIdentity) &&
                        _stmt.isNull(_columnIndexOfIconIdentityIdentityTag)
                    ) {
                        _tmpIconIdentity = null
                    } else {
                        val _tmpIdentity: String?
                        if (_stmt.isNull(_columnIndexOfIconIdentityIdentity)) {
                            _tmpIdentity = null
                        } else {
                            _tmpIdentity = _stmt.getText(_columnIndexOfIconIdentityIdentity)
                        }
                        val _tmpIdentityTag: String?
                        if (_stmt.isNull(_columnIndexOfIconIdentityIdentityTag)) {
                            _tmpIdentityTag = null
                        } else {
                            _tmpIdentityTag = _stmt.getText(_columnIndexOfIconIdentityIdentityTag)
                        }
                        _tmpIconIdentity = IconVo(_tmpIdentity, _tmpIdentityTag)
                    }
                    // UserTagVO exists exactly when tag_tag is non-NULL, and it then wraps that
                    // text. The top-level tag column read above plays no part here.
                    val _tmpTagTag: UserTagVO?
                    if (_stmt.isNull(_columnIndexOfTagTag)) {
                        _tmpTagTag = null
                    } else {
                        val _tmpTag_1: String?
                        if (_stmt.isNull(_columnIndexOfTagTag)) {
                            _tmpTag_1 = null
                        } else {
                            _tmpTag_1 = _stmt.getText(_columnIndexOfTagTag)
                        }
                        _tmpTagTag = UserTagVO(_tmpTag_1)
                    }
                    // Statistics count as absent only when all seven columns are NULL. If even one
                    // is non-NULL, all seven are read with getLong and no per-column check.
                    // saveUserInfo fills the seven together, so rows it wrote land in one branch
                    // or the other.
                    val _tmpStatistics: UserStatistics?
                    if (_stmt.isNull(_columnIndexOfStatisticsThreadCount) &&
                        _stmt.isNull(_columnIndexOfStatisticsCommentCount) &&
                        _stmt.isNull(_columnIndexOfStatisticsLikeCount) &&
                        _stmt.isNull(_columnIndexOfStatisticsFollowingCount) &&
                        _stmt.isNull(_columnIndexOfStatisticsFollowerCount) &&
                        _stmt.isNull(_columnIndexOfStatisticsPraisedCount) &&
                        _stmt.isNull(
                            _columnIndexOfStatisticsMedalCount,
                        )
                    ) {
                        _tmpStatistics = null
                    } else {
                        val _tmpThreadCount: Int
                        _tmpThreadCount = _stmt.getLong(_columnIndexOfStatisticsThreadCount).toInt()
                        val _tmpCommentCount: Int
                        _tmpCommentCount = _stmt.getLong(_columnIndexOfStatisticsCommentCount).toInt()
                        val _tmpLikeCount: Int
                        _tmpLikeCount = _stmt.getLong(_columnIndexOfStatisticsLikeCount).toInt()
                        val _tmpFollowingCount: Int
                        _tmpFollowingCount = _stmt.getLong(_columnIndexOfStatisticsFollowingCount).toInt()
                        val _tmpFollowerCount: Int
                        _tmpFollowerCount = _stmt.getLong(_columnIndexOfStatisticsFollowerCount).toInt()
                        val _tmpPraisedCount: Int
                        _tmpPraisedCount = _stmt.getLong(_columnIndexOfStatisticsPraisedCount).toInt()
                        val _tmpMedalCount: Int
                        _tmpMedalCount = _stmt.getLong(_columnIndexOfStatisticsMedalCount).toInt()
                        // statistics_praisedCount is passed as likedCount, the inverse of the
                        // mapping in bind, so the two must change together.
                        _tmpStatistics =
                            UserStatistics(
                                threadCount = _tmpThreadCount,
                                commentCount = _tmpCommentCount,
                                likeCount = _tmpLikeCount,
                                followingCount = _tmpFollowingCount,
                                followerCount = _tmpFollowerCount,
                                likedCount = _tmpPraisedCount,
                                medalCount = _tmpMedalCount,
                            )
                    }
                    // A level is built when any of its three columns is non-NULL. Its id and name
                    // are then read with getText and no null check, which matches the write side,
                    // where a present level fills all three columns.
                    val _tmpNormalLevel: UserLevel?
                    if (_stmt.isNull(_columnIndexOfNormalLevelId) &&
                        _stmt.isNull(_columnIndexOfNormalLevelName) &&
                        _stmt.isNull(_columnIndexOfNormalLevelLevel)
                    ) {
                        _tmpNormalLevel = null
                    } else {
                        val _tmpId_1: String
                        _tmpId_1 = _stmt.getText(_columnIndexOfNormalLevelId)
                        val _tmpName_1: String
                        _tmpName_1 = _stmt.getText(_columnIndexOfNormalLevelName)
                        val _tmpLevel: Int
                        _tmpLevel = _stmt.getLong(_columnIndexOfNormalLevelLevel).toInt()
                        _tmpNormalLevel =
                            UserLevel(
                                id = _tmpId_1,
                                name = _tmpName_1,
                                level = _tmpLevel,
                            )
                    }
                    // creatorLevel is decided and built from its own three columns, independent of
                    // normalLevel, so one level can be present while the other is null.
                    val _tmpCreatorLevel: UserLevel?
                    if (_stmt.isNull(_columnIndexOfCreatorLevelId) &&
                        _stmt.isNull(_columnIndexOfCreatorLevelName) &&
                        _stmt.isNull(
                            _columnIndexOfCreatorLevelLevel,
                        )
                    ) {
                        _tmpCreatorLevel = null
                    } else {
                        val _tmpId_2: String
                        _tmpId_2 = _stmt.getText(_columnIndexOfCreatorLevelId)
                        val _tmpName_2: String
                        _tmpName_2 = _stmt.getText(_columnIndexOfCreatorLevelName)
                        val _tmpLevel_1: Int
                        _tmpLevel_1 = _stmt.getLong(_columnIndexOfCreatorLevelLevel).toInt()
                        _tmpCreatorLevel =
                            UserLevel(
                                id = _tmpId_2,
                                name = _tmpName_2,
                                level = _tmpLevel_1,
                            )
                    }
                    // Once the all-NULL case is excluded, each decoration field is null-checked on
                    // its own. Only avatar_frame set, for example, reads as UserDecoration(null,
                    // frame, null).
                    val _tmpUserDecoration: UserDecoration?
                    if (_stmt.isNull(_columnIndexOfUserDecorationSplash) &&
                        _stmt.isNull(_columnIndexOfUserDecorationAvatarFrame) &&
                        _stmt.isNull(
                            _columnIndexOfUserDecorationUserBackground,
                        )
                    ) {
                        _tmpUserDecoration = null
                    } else {
                        val _tmpSplash: String?
                        if (_stmt.isNull(_columnIndexOfUserDecorationSplash)) {
                            _tmpSplash = null
                        } else {
                            _tmpSplash = _stmt.getText(_columnIndexOfUserDecorationSplash)
                        }
                        val _tmpAvatarFrame: String?
                        if (_stmt.isNull(_columnIndexOfUserDecorationAvatarFrame)) {
                            _tmpAvatarFrame = null
                        } else {
                            _tmpAvatarFrame = _stmt.getText(_columnIndexOfUserDecorationAvatarFrame)
                        }
                        val _tmpUserBackground: String?
                        if (_stmt.isNull(_columnIndexOfUserDecorationUserBackground)) {
                            _tmpUserBackground = null
                        } else {
                            _tmpUserBackground = _stmt.getText(_columnIndexOfUserDecorationUserBackground)
                        }
                        _tmpUserDecoration =
                            UserDecoration(
                                splashImage = _tmpSplash,
                                avatarFrame = _tmpAvatarFrame,
                                userBackground = _tmpUserBackground,
                            )
                    }
                    // Builds the entity with named constructor arguments, so argument order cannot
                    // mix fields up. The id column feeds uid and the avatar column feeds avatar,
                    // while the insert reads id and avatarUrl from the entity.
                    _result =
                        UserInfo(
                            uid = _tmpId,
                            nickname = _tmpName,
                            ssoId = _tmpSsoid,
                            avatar = _tmpAvatar,
                            maxRenameCount = _tmpMaxRenameCount,
                            signature = _tmpSignature,
                            userIcon = _tmpIconIdentity,
                            userTag = _tmpTagTag,
                            status = _tmpStatus,
                            createTime = _tmpCtime,
                            lastActiveTime = _tmpLastActiveTime,
                            relation = _tmpRelation,
                            perms = _tmpPerms,
                            userStatistics = _tmpStatistics,
                            userLabels = _tmpUserLabels,
                            tag = _tmpTag,
                            medalIcon = _tmpMedalIcon,
                            identityType = _tmpIdentityType,
                            identityIcon = _tmpIconLink,
                            joinTime = _tmpJoinTime,
                            normalLevel = _tmpNormalLevel,
                            creatorLevel = _tmpCreatorLevel,
                            userDecoration = _tmpUserDecoration,
                        )
                } else {
                    // No row means an empty table, and the result is null rather than an
                    // exception.
                    _result = null
                }
                // The block's last expression is the value performSuspending returns to the
                // caller.
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or a
                // conversion throws.
                _stmt.close()
            }
        }
    }

    /**
     * Applies the same mapping as getUserInfo(), limited to the row whose id equals userId,
     * read-only and outside a transaction. An id with no row yields null.
     */
    override suspend fun getUserInfo(userId: Long): UserInfo? {
        val _sql: String = "select * from users WHERE id = ?"
        return androidx.room.util.performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The id is bound after prepare and before the first step. An unbound parameter is
                // NULL in SQLite, and id = NULL matches no row, so skipping this bind would always
                // return null.
                _stmt.bindLong(1, userId)
                // The index lookups do not depend on the bound value. They run before stepping, so
                // a schema mismatch throws even when no row matches userId.
                val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfSsoid: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "ssoid")
                val _columnIndexOfAvatar: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "avatar")
                val _columnIndexOfMaxRenameCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "max_rename_count")
                val _columnIndexOfSignature: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "signature")
                val _columnIndexOfStatus: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCtime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "ctime")
                val _columnIndexOfLastActiveTime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "last_active_time")
                val _columnIndexOfRelation: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "relation")
                val _columnIndexOfPerms: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "perms")
                val _columnIndexOfUserLabels: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "userLabels")
                val _columnIndexOfTag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "tag")
                val _columnIndexOfMedalIcon: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "medalIcon")
                val _columnIndexOfIdentityType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "identityType")
                val _columnIndexOfIconLink: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "iconLink")
                val _columnIndexOfJoinTime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "joinTime")
                val _columnIndexOfIconIdentityIdentity: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "icon_identity")
                val _columnIndexOfIconIdentityIdentityTag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "icon_identity_tag")
                val _columnIndexOfTagTag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "tag_tag")
                val _columnIndexOfStatisticsThreadCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_threadCount")
                val _columnIndexOfStatisticsCommentCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_commentCount")
                val _columnIndexOfStatisticsLikeCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_likeCount")
                val _columnIndexOfStatisticsFollowingCount: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_followingCount")
                val _columnIndexOfStatisticsFollowerCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_followerCount")
                val _columnIndexOfStatisticsPraisedCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_praisedCount")
                val _columnIndexOfStatisticsMedalCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_medalCount")
                val _columnIndexOfNormalLevelId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "normal_level_id")
                val _columnIndexOfNormalLevelName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "normal_level_name")
                val _columnIndexOfNormalLevelLevel: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "normal_level_level")
                val _columnIndexOfCreatorLevelId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "creator_level_id")
                val _columnIndexOfCreatorLevelName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "creator_level_name")
                val _columnIndexOfCreatorLevelLevel: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "creator_level_level")
                val _columnIndexOfUserDecorationSplash: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "decoration_splash")
                val _columnIndexOfUserDecorationAvatarFrame: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "decoration_avatar_frame")
                val _columnIndexOfUserDecorationUserBackground: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "decoration_user_background")
                val _result: UserInfo?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpSsoid: Long?
                    if (_stmt.isNull(_columnIndexOfSsoid)) {
                        _tmpSsoid = null
                    } else {
                        _tmpSsoid = _stmt.getLong(_columnIndexOfSsoid)
                    }
                    val _tmpAvatar: String?
                    if (_stmt.isNull(_columnIndexOfAvatar)) {
                        _tmpAvatar = null
                    } else {
                        _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                    }
                    val _tmpMaxRenameCount: Int
                    // Same narrowing as elsewhere: Int values stored by saveUserInfo read back
                    // exactly, and larger stored values would wrap.
                    _tmpMaxRenameCount = _stmt.getLong(_columnIndexOfMaxRenameCount).toInt()
                    val _tmpSignature: String?
                    if (_stmt.isNull(_columnIndexOfSignature)) {
                        _tmpSignature = null
                    } else {
                        _tmpSignature = _stmt.getText(_columnIndexOfSignature)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCtime: Long
                    _tmpCtime = _stmt.getLong(_columnIndexOfCtime)
                    val _tmpLastActiveTime: Long
                    _tmpLastActiveTime = _stmt.getLong(_columnIndexOfLastActiveTime)
                    val _tmpRelation: Int?
                    if (_stmt.isNull(_columnIndexOfRelation)) {
                        _tmpRelation = null
                    } else {
                        _tmpRelation = _stmt.getLong(_columnIndexOfRelation).toInt()
                    }
                    val _tmpPerms: Long
                    _tmpPerms = _stmt.getLong(_columnIndexOfPerms)
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfUserLabels)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfUserLabels)
                    }
                    val _tmpUserLabels: List<LabelVO>
                    // As in the other readers, a NULL labels column still yields a non-null list
                    // from toLabelList.
                    _tmpUserLabels = LabelListConverter.toLabelList(_tmp)
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    val _tmpMedalIcon: String?
                    if (_stmt.isNull(_columnIndexOfMedalIcon)) {
                        _tmpMedalIcon = null
                    } else {
                        _tmpMedalIcon = _stmt.getText(_columnIndexOfMedalIcon)
                    }
                    val _tmpIdentityType: Int
                    _tmpIdentityType = _stmt.getLong(_columnIndexOfIdentityType).toInt()
                    val _tmpIconLink: String?
                    if (_stmt.isNull(_columnIndexOfIconLink)) {
                        _tmpIconLink = null
                    } else {
                        _tmpIconLink = _stmt.getText(_columnIndexOfIconLink)
                    }
                    val _tmpJoinTime: Long?
                    if (_stmt.isNull(_columnIndexOfJoinTime)) {
                        _tmpJoinTime = null
                    } else {
                        _tmpJoinTime = _stmt.getLong(_columnIndexOfJoinTime)
                    }
                    // Both icon columns NULL gives a null userIcon. Any single non-NULL column
                    // produces an IconVo with the other field null.
                    val _tmpIconIdentity: IconVo?
                    if (_stmt.isNull(_columnIndexOfIconIdentityIdentity) &&
                        _stmt.isNull(_columnIndexOfIconIdentityIdentityTag)
                    ) {
                        _tmpIconIdentity = null
                    } else {
                        val _tmpIdentity: String?
                        if (_stmt.isNull(_columnIndexOfIconIdentityIdentity)) {
                            _tmpIdentity = null
                        } else {
                            _tmpIdentity = _stmt.getText(_columnIndexOfIconIdentityIdentity)
                        }
                        val _tmpIdentityTag: String?
                        if (_stmt.isNull(_columnIndexOfIconIdentityIdentityTag)) {
                            _tmpIdentityTag = null
                        } else {
                            _tmpIdentityTag = _stmt.getText(_columnIndexOfIconIdentityIdentityTag)
                        }
                        _tmpIconIdentity = IconVo(_tmpIdentity, _tmpIdentityTag)
                    }
                    val _tmpTagTag: UserTagVO?
                    if (_stmt.isNull(_columnIndexOfTagTag)) {
                        _tmpTagTag = null
                    } else {
                        val _tmpTag_1: String?
                        if (_stmt.isNull(_columnIndexOfTagTag)) {
                            _tmpTag_1 = null
                        } else {
                            _tmpTag_1 = _stmt.getText(_columnIndexOfTagTag)
                        }
                        _tmpTagTag = UserTagVO(_tmpTag_1)
                    }
                    // Example: statistics_threadCount 3 and the other six columns 0 give
                    // UserStatistics with threadCount 3 and every other count 0. All seven NULL
                    // gives a null userStatistics.
                    val _tmpStatistics: UserStatistics?
                    if (_stmt.isNull(_columnIndexOfStatisticsThreadCount) &&
                        _stmt.isNull(_columnIndexOfStatisticsCommentCount) &&
                        _stmt.isNull(_columnIndexOfStatisticsLikeCount) &&
                        _stmt.isNull(_columnIndexOfStatisticsFollowingCount) &&
                        _stmt.isNull(_columnIndexOfStatisticsFollowerCount) &&
                        _stmt.isNull(_columnIndexOfStatisticsPraisedCount) &&
                        _stmt.isNull(
                            _columnIndexOfStatisticsMedalCount,
                        )
                    ) {
                        _tmpStatistics = null
                    } else {
                        val _tmpThreadCount: Int
                        _tmpThreadCount = _stmt.getLong(_columnIndexOfStatisticsThreadCount).toInt()
                        val _tmpCommentCount: Int
                        _tmpCommentCount = _stmt.getLong(_columnIndexOfStatisticsCommentCount).toInt()
                        val _tmpLikeCount: Int
                        _tmpLikeCount = _stmt.getLong(_columnIndexOfStatisticsLikeCount).toInt()
                        val _tmpFollowingCount: Int
                        _tmpFollowingCount = _stmt.getLong(_columnIndexOfStatisticsFollowingCount).toInt()
                        val _tmpFollowerCount: Int
                        _tmpFollowerCount = _stmt.getLong(_columnIndexOfStatisticsFollowerCount).toInt()
                        val _tmpPraisedCount: Int
                        _tmpPraisedCount = _stmt.getLong(_columnIndexOfStatisticsPraisedCount).toInt()
                        val _tmpMedalCount: Int
                        _tmpMedalCount = _stmt.getLong(_columnIndexOfStatisticsMedalCount).toInt()
                        _tmpStatistics =
                            UserStatistics(
                                threadCount = _tmpThreadCount,
                                commentCount = _tmpCommentCount,
                                likeCount = _tmpLikeCount,
                                followingCount = _tmpFollowingCount,
                                followerCount = _tmpFollowerCount,
                                likedCount = _tmpPraisedCount,
                                medalCount = _tmpMedalCount,
                            )
                    }
                    // Example: normal_level_id "a", normal_level_name "n" and normal_level_level 2
                    // give UserLevel(id = "a", name = "n", level = 2). All three NULL gives a null
                    // normalLevel.
                    val _tmpNormalLevel: UserLevel?
                    if (_stmt.isNull(_columnIndexOfNormalLevelId) &&
                        _stmt.isNull(_columnIndexOfNormalLevelName) &&
                        _stmt.isNull(_columnIndexOfNormalLevelLevel)
                    ) {
                        _tmpNormalLevel = null
                    } else {
                        val _tmpId_1: String
                        _tmpId_1 = _stmt.getText(_columnIndexOfNormalLevelId)
                        val _tmpName_1: String
                        _tmpName_1 = _stmt.getText(_columnIndexOfNormalLevelName)
                        val _tmpLevel: Int
                        _tmpLevel = _stmt.getLong(_columnIndexOfNormalLevelLevel).toInt()
                        _tmpNormalLevel =
                            UserLevel(
                                id = _tmpId_1,
                                name = _tmpName_1,
                                level = _tmpLevel,
                            )
                    }
                    val _tmpCreatorLevel: UserLevel?
                    if (_stmt.isNull(_columnIndexOfCreatorLevelId) &&
                        _stmt.isNull(_columnIndexOfCreatorLevelName) &&
                        _stmt.isNull(
                            _columnIndexOfCreatorLevelLevel,
                        )
                    ) {
                        _tmpCreatorLevel = null
                    } else {
                        val _tmpId_2: String
                        _tmpId_2 = _stmt.getText(_columnIndexOfCreatorLevelId)
                        val _tmpName_2: String
                        _tmpName_2 = _stmt.getText(_columnIndexOfCreatorLevelName)
                        val _tmpLevel_1: Int
                        _tmpLevel_1 = _stmt.getLong(_columnIndexOfCreatorLevelLevel).toInt()
                        _tmpCreatorLevel =
                            UserLevel(
                                id = _tmpId_2,
                                name = _tmpName_2,
                                level = _tmpLevel_1,
                            )
                    }
                    // The decoration is null only when all three image columns are NULL; otherwise
                    // each of its fields mirrors its own column.
                    val _tmpUserDecoration: UserDecoration?
                    if (_stmt.isNull(_columnIndexOfUserDecorationSplash) &&
                        _stmt.isNull(_columnIndexOfUserDecorationAvatarFrame) &&
                        _stmt.isNull(
                            _columnIndexOfUserDecorationUserBackground,
                        )
                    ) {
                        _tmpUserDecoration = null
                    } else {
                        val _tmpSplash: String?
                        if (_stmt.isNull(_columnIndexOfUserDecorationSplash)) {
                            _tmpSplash = null
                        } else {
                            _tmpSplash = _stmt.getText(_columnIndexOfUserDecorationSplash)
                        }
                        val _tmpAvatarFrame: String?
                        if (_stmt.isNull(_columnIndexOfUserDecorationAvatarFrame)) {
                            _tmpAvatarFrame = null
                        } else {
                            _tmpAvatarFrame = _stmt.getText(_columnIndexOfUserDecorationAvatarFrame)
                        }
                        val _tmpUserBackground: String?
                        if (_stmt.isNull(_columnIndexOfUserDecorationUserBackground)) {
                            _tmpUserBackground = null
                        } else {
                            _tmpUserBackground = _stmt.getText(_columnIndexOfUserDecorationUserBackground)
                        }
                        _tmpUserDecoration =
                            UserDecoration(
                                splashImage = _tmpSplash,
                                avatarFrame = _tmpAvatarFrame,
                                userBackground = _tmpUserBackground,
                            )
                    }
                    // This constructor call must stay in step with the one in getUserInfo() and in
                    // the Flow, since the three readers map the same columns independently.
                    _result =
                        UserInfo(
                            uid = _tmpId,
                            nickname = _tmpName,
                            ssoId = _tmpSsoid,
                            avatar = _tmpAvatar,
                            maxRenameCount = _tmpMaxRenameCount,
                            signature = _tmpSignature,
                            userIcon = _tmpIconIdentity,
                            userTag = _tmpTagTag,
                            status = _tmpStatus,
                            createTime = _tmpCtime,
                            lastActiveTime = _tmpLastActiveTime,
                            relation = _tmpRelation,
                            perms = _tmpPerms,
                            userStatistics = _tmpStatistics,
                            userLabels = _tmpUserLabels,
                            tag = _tmpTag,
                            medalIcon = _tmpMedalIcon,
                            identityType = _tmpIdentityType,
                            identityIcon = _tmpIconLink,
                            joinTime = _tmpJoinTime,
                            normalLevel = _tmpNormalLevel,
                            creatorLevel = _tmpCreatorLevel,
                            userDecoration = _tmpUserDecoration,
                        )
                } else {
                    // No row has this id, so the result is null.
                    _result = null
                }
                _result
            } finally {
                // The statement is released here whether the read succeeded, found nothing, or
                // threw.
                _stmt.close()
            }
        }
    }

    /**
     * Returns a Flow that runs the query when collected and again each time Room sees the users
     * table change, emitting the highest-id row or null. The second argument, false, runs each
     * query outside a transaction. Any write through this DAO changes users, so it leads active
     * collectors to a fresh value.
     */
    override fun getUserInfoFlow(): Flow<UserInfo?> {
        // Example: with rows of id 5 and 9, ORDER BY id DESC LIMIT 1 returns only 9. After
        // deleting 9 the next emission is user 5, and after removeAllUsers it is null.
        val _sql: String = "select * from users order by id DESC LIMIT 1"
        return createFlow(
            database,
            false,
            arrayOf("users"),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // This block runs on every re-query with a freshly prepared statement, so the
                // name-to-index lookups are repeated for each emission.
                val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfSsoid: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "ssoid")
                val _columnIndexOfAvatar: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "avatar")
                val _columnIndexOfMaxRenameCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "max_rename_count")
                val _columnIndexOfSignature: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "signature")
                val _columnIndexOfStatus: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCtime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "ctime")
                val _columnIndexOfLastActiveTime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "last_active_time")
                val _columnIndexOfRelation: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "relation")
                val _columnIndexOfPerms: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "perms")
                val _columnIndexOfUserLabels: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "userLabels")
                val _columnIndexOfTag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "tag")
                val _columnIndexOfMedalIcon: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "medalIcon")
                val _columnIndexOfIdentityType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "identityType")
                val _columnIndexOfIconLink: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "iconLink")
                val _columnIndexOfJoinTime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "joinTime")
                val _columnIndexOfIconIdentityIdentity: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "icon_identity")
                val _columnIndexOfIconIdentityIdentityTag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "icon_identity_tag")
                val _columnIndexOfTagTag: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "tag_tag")
                val _columnIndexOfStatisticsThreadCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_threadCount")
                val _columnIndexOfStatisticsCommentCount: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_commentCount")
                val _columnIndexOfStatisticsLikeCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_likeCount")
                val _columnIndexOfStatisticsFollowingCount: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_followingCount")
                val _columnIndexOfStatisticsFollowerCount: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_followerCount")
                val _columnIndexOfStatisticsPraisedCount: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_praisedCount")
                val _columnIndexOfStatisticsMedalCount: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "statistics_medalCount")
                val _columnIndexOfNormalLevelId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "normal_level_id")
                val _columnIndexOfNormalLevelName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "normal_level_name")
                val _columnIndexOfNormalLevelLevel: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "normal_level_level")
                val _columnIndexOfCreatorLevelId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "creator_level_id")
                val _columnIndexOfCreatorLevelName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "creator_level_name")
                val _columnIndexOfCreatorLevelLevel: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "creator_level_level")
                val _columnIndexOfUserDecorationSplash: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "decoration_splash")
                val _columnIndexOfUserDecorationAvatarFrame: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "decoration_avatar_frame")
                val _columnIndexOfUserDecorationUserBackground: Int =
                    androidx.room.util.getColumnIndexOrThrow(_stmt, "decoration_user_background")
                val _result: UserInfo?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpSsoid: Long?
                    if (_stmt.isNull(_columnIndexOfSsoid)) {
                        _tmpSsoid = null
                    } else {
                        _tmpSsoid = _stmt.getLong(_columnIndexOfSsoid)
                    }
                    val _tmpAvatar: String?
                    if (_stmt.isNull(_columnIndexOfAvatar)) {
                        _tmpAvatar = null
                    } else {
                        _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                    }
                    val _tmpMaxRenameCount: Int
                    _tmpMaxRenameCount = _stmt.getLong(_columnIndexOfMaxRenameCount).toInt()
                    val _tmpSignature: String?
                    if (_stmt.isNull(_columnIndexOfSignature)) {
                        _tmpSignature = null
                    } else {
                        _tmpSignature = _stmt.getText(_columnIndexOfSignature)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCtime: Long
                    _tmpCtime = _stmt.getLong(_columnIndexOfCtime)
                    val _tmpLastActiveTime: Long
                    _tmpLastActiveTime = _stmt.getLong(_columnIndexOfLastActiveTime)
                    val _tmpRelation: Int?
                    if (_stmt.isNull(_columnIndexOfRelation)) {
                        _tmpRelation = null
                    } else {
                        _tmpRelation = _stmt.getLong(_columnIndexOfRelation).toInt()
                    }
                    val _tmpPerms: Long
                    _tmpPerms = _stmt.getLong(_columnIndexOfPerms)
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfUserLabels)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfUserLabels)
                    }
                    val _tmpUserLabels: List<LabelVO>
                    // As in the one-shot readers, userLabels is never null in an emitted value
                    // even when the stored text is NULL.
                    _tmpUserLabels = LabelListConverter.toLabelList(_tmp)
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    val _tmpMedalIcon: String?
                    if (_stmt.isNull(_columnIndexOfMedalIcon)) {
                        _tmpMedalIcon = null
                    } else {
                        _tmpMedalIcon = _stmt.getText(_columnIndexOfMedalIcon)
                    }
                    val _tmpIdentityType: Int
                    _tmpIdentityType = _stmt.getLong(_columnIndexOfIdentityType).toInt()
                    val _tmpIconLink: String?
                    if (_stmt.isNull(_columnIndexOfIconLink)) {
                        _tmpIconLink = null
                    } else {
                        _tmpIconLink = _stmt.getText(_columnIndexOfIconLink)
                    }
                    val _tmpJoinTime: Long?
                    if (_stmt.isNull(_columnIndexOfJoinTime)) {
                        _tmpJoinTime = null
                    } else {
                        _tmpJoinTime = _stmt.getLong(_columnIndexOfJoinTime)
                    }
                    // Same rule for the icon: both columns NULL yields a null userIcon, and either
                    // column set yields an IconVo.
                    val _tmpIconIdentity: IconVo?
                    if (_stmt.isNull(_columnIndexOfIconIdentityIdentity) &&
                        _stmt.isNull(
                            _columnIndexOfIconIdentityIdentityTag,
                        )
                    ) {
                        _tmpIconIdentity = null
                    } else {
                        val _tmpIdentity: String?
                        if (_stmt.isNull(_columnIndexOfIconIdentityIdentity)) {
                            _tmpIdentity = null
                        } else {
                            _tmpIdentity = _stmt.getText(_columnIndexOfIconIdentityIdentity)
                        }
                        val _tmpIdentityTag: String?
                        if (_stmt.isNull(_columnIndexOfIconIdentityIdentityTag)) {
                            _tmpIdentityTag = null
                        } else {
                            _tmpIdentityTag = _stmt.getText(_columnIndexOfIconIdentityIdentityTag)
                        }
                        _tmpIconIdentity = IconVo(_tmpIdentity, _tmpIdentityTag)
                    }
                    val _tmpTagTag: UserTagVO?
                    if (_stmt.isNull(_columnIndexOfTagTag)) {
                        _tmpTagTag = null
                    } else {
                        val _tmpTag_1: String?
                        if (_stmt.isNull(_columnIndexOfTagTag)) {
                            _tmpTag_1 = null
                        } else {
                            _tmpTag_1 = _stmt.getText(_columnIndexOfTagTag)
                        }
                        _tmpTagTag = UserTagVO(_tmpTag_1)
                    }
                    // All seven NULL yields a null userStatistics. Otherwise every count is read,
                    // and statistics_praisedCount feeds likedCount.
                    val _tmpStatistics: UserStatistics?
                    if (_stmt.isNull(_columnIndexOfStatisticsThreadCount) &&
                        _stmt.isNull(
                            _columnIndexOfStatisticsCommentCount,
                        ) &&
                        _stmt.isNull(_columnIndexOfStatisticsLikeCount) &&
                        _stmt.isNull(
                            _columnIndexOfStatisticsFollowingCount,
                        ) &&
                        _stmt.isNull(_columnIndexOfStatisticsFollowerCount) &&
                        _stmt.isNull(
                            _columnIndexOfStatisticsPraisedCount,
                        ) &&
                        _stmt.isNull(_columnIndexOfStatisticsMedalCount)
                    ) {
                        _tmpStatistics = null
                    } else {
                        val _tmpThreadCount: Int
                        _tmpThreadCount = _stmt.getLong(_columnIndexOfStatisticsThreadCount).toInt()
                        val _tmpCommentCount: Int
                        _tmpCommentCount = _stmt.getLong(_columnIndexOfStatisticsCommentCount).toInt()
                        val _tmpLikeCount: Int
                        _tmpLikeCount = _stmt.getLong(_columnIndexOfStatisticsLikeCount).toInt()
                        val _tmpFollowingCount: Int
                        _tmpFollowingCount = _stmt.getLong(_columnIndexOfStatisticsFollowingCount).toInt()
                        val _tmpFollowerCount: Int
                        _tmpFollowerCount = _stmt.getLong(_columnIndexOfStatisticsFollowerCount).toInt()
                        val _tmpPraisedCount: Int
                        _tmpPraisedCount = _stmt.getLong(_columnIndexOfStatisticsPraisedCount).toInt()
                        val _tmpMedalCount: Int
                        _tmpMedalCount = _stmt.getLong(_columnIndexOfStatisticsMedalCount).toInt()
                        _tmpStatistics =
                            UserStatistics(
                                threadCount = _tmpThreadCount,
                                commentCount = _tmpCommentCount,
                                likeCount = _tmpLikeCount,
                                followingCount = _tmpFollowingCount,
                                followerCount = _tmpFollowerCount,
                                likedCount = _tmpPraisedCount,
                                medalCount = _tmpMedalCount,
                            )
                    }
                    // A level appears in an emission as soon as any of its three columns is
                    // non-NULL, and its id and name are then read as non-null text.
                    val _tmpNormalLevel: UserLevel?
                    if (_stmt.isNull(_columnIndexOfNormalLevelId) &&
                        _stmt.isNull(
                            _columnIndexOfNormalLevelName,
                        ) &&
                        _stmt.isNull(_columnIndexOfNormalLevelLevel)
                    ) {
                        _tmpNormalLevel = null
                    } else {
                        val _tmpId_1: String
                        _tmpId_1 = _stmt.getText(_columnIndexOfNormalLevelId)
                        val _tmpName_1: String
                        _tmpName_1 = _stmt.getText(_columnIndexOfNormalLevelName)
                        val _tmpLevel: Int
                        _tmpLevel = _stmt.getLong(_columnIndexOfNormalLevelLevel).toInt()
                        _tmpNormalLevel =
                            UserLevel(
                                id = _tmpId_1,
                                name = _tmpName_1,
                                level = _tmpLevel,
                            )
                    }
                    val _tmpCreatorLevel: UserLevel?
                    if (_stmt.isNull(_columnIndexOfCreatorLevelId) &&
                        _stmt.isNull(
                            _columnIndexOfCreatorLevelName,
                        ) &&
                        _stmt.isNull(_columnIndexOfCreatorLevelLevel)
                    ) {
                        _tmpCreatorLevel = null
                    } else {
                        val _tmpId_2: String
                        _tmpId_2 = _stmt.getText(_columnIndexOfCreatorLevelId)
                        val _tmpName_2: String
                        _tmpName_2 = _stmt.getText(_columnIndexOfCreatorLevelName)
                        val _tmpLevel_1: Int
                        _tmpLevel_1 = _stmt.getLong(_columnIndexOfCreatorLevelLevel).toInt()
                        _tmpCreatorLevel =
                            UserLevel(
                                id = _tmpId_2,
                                name = _tmpName_2,
                                level = _tmpLevel_1,
                            )
                    }
                    // Same decoration rule as the one-shot readers: null only when all three image
                    // columns are NULL.
                    val _tmpUserDecoration: UserDecoration?
                    if (_stmt.isNull(_columnIndexOfUserDecorationSplash) &&
                        _stmt.isNull(
                            _columnIndexOfUserDecorationAvatarFrame,
                        ) &&
                        _stmt.isNull(_columnIndexOfUserDecorationUserBackground)
                    ) {
                        _tmpUserDecoration = null
                    } else {
                        val _tmpSplash: String?
                        if (_stmt.isNull(_columnIndexOfUserDecorationSplash)) {
                            _tmpSplash = null
                        } else {
                            _tmpSplash = _stmt.getText(_columnIndexOfUserDecorationSplash)
                        }
                        val _tmpAvatarFrame: String?
                        if (_stmt.isNull(_columnIndexOfUserDecorationAvatarFrame)) {
                            _tmpAvatarFrame = null
                        } else {
                            _tmpAvatarFrame = _stmt.getText(_columnIndexOfUserDecorationAvatarFrame)
                        }
                        val _tmpUserBackground: String?
                        if (_stmt.isNull(_columnIndexOfUserDecorationUserBackground)) {
                            _tmpUserBackground = null
                        } else {
                            _tmpUserBackground =
                                _stmt.getText(
                                    _columnIndexOfUserDecorationUserBackground,
                                )
                        }
                        _tmpUserDecoration =
                            UserDecoration(
                                splashImage = _tmpSplash,
                                avatarFrame = _tmpAvatarFrame,
                                userBackground = _tmpUserBackground,
                            )
                    }
                    // The emitted entity is built the same way as in getUserInfo(), so collectors
                    // and one-shot callers see identical field mapping for the same row.
                    _result =
                        UserInfo(
                            uid = _tmpId,
                            nickname = _tmpName,
                            ssoId = _tmpSsoid,
                            avatar = _tmpAvatar,
                            maxRenameCount = _tmpMaxRenameCount,
                            signature = _tmpSignature,
                            userIcon = _tmpIconIdentity,
                            userTag = _tmpTagTag,
                            status = _tmpStatus,
                            createTime = _tmpCtime,
                            lastActiveTime = _tmpLastActiveTime,
                            relation = _tmpRelation,
                            perms = _tmpPerms,
                            userStatistics = _tmpStatistics,
                            userLabels = _tmpUserLabels,
                            tag = _tmpTag,
                            medalIcon = _tmpMedalIcon,
                            identityType = _tmpIdentityType,
                            identityIcon = _tmpIconLink,
                            joinTime = _tmpJoinTime,
                            normalLevel = _tmpNormalLevel,
                            creatorLevel = _tmpCreatorLevel,
                            userDecoration = _tmpUserDecoration,
                        )
                } else {
                    // An empty table emits null, which is also what collectors receive right after
                    // removeAllUsers.
                    _result = null
                }
                _result
            } finally {
                // The statement is closed after each emission's read. The next invalidation
                // prepares a new one.
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row with one unfiltered DELETE on a writable connection inside a transaction.
     * On an empty table it succeeds and changes nothing, and the change to users leads
     * getUserInfoFlow to emit null.
     */
    override suspend fun removeAllUsers() {
        val _sql: String = "DELETE FROM users"
        androidx.room.util.performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step executes the DELETE. It produces no result rows, so there is
                // nothing to loop over.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * An empty list tells Room that no converter instances need to be provided for this DAO
         * when the database is built. LabelListConverter is called directly by name wherever
         * labels are read or written.
         */
        public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
    }
}
