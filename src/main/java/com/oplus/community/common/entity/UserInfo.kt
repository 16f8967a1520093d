/*
 * Models a community user as Gson decodes it from JSON, with the serialized-name annotations
 * mapping server keys onto constructor properties, where nickname also accepts "username".
 * Instances move between Android components through a hand-written Parcel format. Display helpers
 * derive text from the raw fields: join-duration strings from joinTime or createTime, a title from
 * identityType or tag, and density-scaled avatar URLs through the nested Avatar type. A follow
 * state is built from relation on first request and cached on the instance. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order with the same presence flags, or
 * every later field is misread.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.currentAccount
import com.dalreren.perftest.isCurrentAccount
import com.oplus.community.common.utils.resizeImageUrl
import com.oplus.community.resources.R
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.parcelize.parcelableCreator

/**
 * The constructor properties are both the Gson fields and the set that equals and hashCode
 * compare; blackRelation and the cached follow state sit outside that set.
 */
class UserInfo(
    @SerializedName("uid") private val uid: Long,
    @SerializedName(value = "nickname", alternate = ["username"]) val nickname: String? = null,
    @SerializedName("ssoid") val ssoId: Long? = 0L,
    @SerializedName("avatar") private val avatar: String? = null,
    @SerializedName("nicknameMaxChanged") val maxRenameCount: Int = 0,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("userIconVO") val userIcon: IconVo? = null,
    @SerializedName("userTagVO") val userTag: UserTagVO? = null,
    @SerializedName("status") val status: Int = 1,
    @SerializedName("ctime") val createTime: Long = 0, // create time
    @SerializedName("lastActiveTime") val lastActiveTime: Long = 0,
    @SerializedName("relation") var relation: Int? = null,
    @SerializedName("perms") val perms: Long = 0L,
    @SerializedName("userStatVO") val userStatistics: UserStatistics? = null, // 用户统计信息
    @SerializedName("userLabels") val userLabels: List<LabelVO>? = null,
    @SerializedName("tag") val tag: String? = null, // 用户标签
    @SerializedName("medalIcon") val medalIcon: String? = null,
    @SerializedName("identityType") val identityType: Int = -1,
    @SerializedName("iconLink") val identityIcon: String? = null,
    @SerializedName("joinTime") val joinTime: Long? = 0,
    @SerializedName("normalLevelVO") val normalLevel: UserLevel? = null,
    @SerializedName("creatorLevelVO") val creatorLevel: UserLevel? = null,
    @SerializedName("dressInfo") override val userDecoration: UserDecoration? = null,
) : LiteUser {

    // Because it is declared in the body, Gson still fills it, but it is left out of equals,
    // hashCode, toString and the Parcel, so an unparceled copy has 0.
    @SerializedName("blackRelation")
    var blackRelation: Int = 0

    // Gson skips transient fields by default, so only getFollowState fills this; it is not
    // parceled either, so a copy rebuilt from a Parcel builds it again on first access.
    @Transient
    private var followState: FollowState? = null

    val isSelf get() = LiteUser.isCurrentUser(this)

    /**
     * 当前选中的登录用户
     */
    val isCurrentUser get() = currentAccount()?.let { isCurrentAccount(it) } ?: false

    val isSignatureEmpty get() = signature.isNullOrEmpty()

    val nicknameOrEmpty get() = nickname ?: ""

    // Exposes the private uid as the LiteUser id.
    override val id: Long get() = uid


    // Builds the follow state on the first call from relation, treating a null relation as 0, and
    // returns the same cached object afterwards; assigning relation later does not change a state
    // that is already cached.
    fun getFollowState(): FollowState {
        val state = followState
        return if (state == null) {
            FollowState.create(id, stateForRelation(relation ?: 0)).also {
                followState = it
            }
        } else {
            state
        }
    }

    fun hasUserTag() = !userTag?.tag.isNullOrEmpty()

    fun hasTitle(useIdentity: Boolean) = !getTitleName(useIdentity).isNullOrBlank()

    override fun getAvatar(): Avatar {
        return Avatar(avatar)
    }

    // Prefers the icon object's identityTag, falls back to identityIcon, and yields an empty
    // string when both are null.
    override fun getIdentityIconTag() = userIcon?.identityTag ?: identityIcon ?: ""

    // The argument, not this instance, decides between the own-user and the other-user plural; the
    // feature switch chooses day precision or year precision.
    fun joinedText(userInfo: UserInfo) = if (FeatureSwitch.showJoinDays()) {
        joinedDaysText(userInfo)
    } else {
        joinedYearsText(userInfo)
    }

    private fun joinedDaysText(userInfo: UserInfo): String? {
        // A zero or null joinTime falls back to the time elapsed since createTime, e.g. createTime
        // ten days ago gives about 864,000,000 ms; otherwise joinTime itself is used as the
        // elapsed milliseconds.
        val joinTime = if (joinTime == 0L || joinTime == null) {
            System.currentTimeMillis() - createTime
        } else {
            joinTime ?: 0
        }
        // 一天的毫秒数
        val time = floor(joinTime.toDouble() / 86400000L).toInt()
        // The day count is passed both as the plural quantity and as the format argument;
        // 172,800,000 ms gives floor(2.0) = 2, while 129,600,000 ms (a day and a half) rounds down
        // to 1.
        return AppEnvironment.getInstance().getQuantityString(
            if (userInfo.isSelf) {
                R.plurals.nova_community_user_joined_time_flag
            } else {
                R.plurals.nova_community_other_user_joined_time_flag
            },
            time,
            time
        )
    }

    private fun joinedYearsText(userInfo: UserInfo): String? {
        val joinTime = if (joinTime == 0L || joinTime == null) {
            System.currentTimeMillis() - createTime
        } else {
            joinTime ?: 0
        }
        // 365 天的毫秒数
        if (joinTime < 31536000000L) {
            // Spans under 365 days use this one string for both own and other users, with no
            // count.
            return AppEnvironment.getInstance().getNormalString(R.string.nova_community_user_joined_less_one_years_flag)
        } else {
            // Counts whole 365-day years, rounded down, with no leap-day adjustment:
            // 40,000,000,000 ms gives floor(1.27) = 1 and 63,072,000,000 ms gives 2.
            val years =
                floor(joinTime.toDouble() / (31536000000L)).toInt()
            return AppEnvironment.getInstance().getQuantityString(
                if (userInfo.isSelf) {
                    R.plurals.nova_community_user_joined_time_flag
                } else {
                    R.plurals.nova_community_other_user_joined_time_flag
                },
                years,
                years
            )
        }
    }

    // identityType 1 and 2 map to the founder and assistant strings only when useIdentity is true;
    // any other type, or useIdentity false, falls back to the free-text tag, which may be null.
    // hasTitle counts a blank result as no title.
    fun getTitleName(useIdentity: Boolean): String? {
        return if (useIdentity && identityType == 1) {
            AppEnvironment.getInstance().getNormalString(R.string.nova_community_title_name_founder)
        } else if (useIdentity && identityType == 2) {
            AppEnvironment.getInstance().getNormalString(R.string.nova_community_title_name_assistant)
        } else {
            tag
        }
    }

    // Wraps the raw avatar URL and derives pixel-sized variants from it; as a data class, two
    // wrappers holding the same URL are equal.
    data class Avatar(private val url: String?) {

        companion object {
            /**
             * Read once, when the companion is initialized, from the application's display
             * metrics, and shared by every Avatar after that.
             */
            private val density: Float = AppEnvironment.getInstance().realApplication.resources.displayMetrics.density
        }

        fun getUrl() = url.toString()

        /**
         * 中等尺寸头像
         */
        val mediumUrl: String
            get() {
                // Null or empty URLs yield an empty string rather than null.
                return if (url.isNullOrEmpty()) {
                    ""
                } else {
                    // GIF URLs are returned untouched and are not resized.
                    if (url.endsWith(".gif")) {
                        url
                    } else {
                        // 96 dp in pixels, e.g. density 3.0 gives 288 by 288; if resizeImageUrl
                        // returns null, the original URL is used instead.
                        url.resizeImageUrl(
                            (96 * density).roundToInt(),
                            (96 * density).roundToInt()
                        ) ?: url
                    }
                }
            }

        /**
         * 缩略图
         */
        val thumbnailUrl: String
            get() {
                return if (url.isNullOrEmpty()) {
                    ""
                } else {
                    if (url.endsWith(".gif")) {
                        url
                    } else {
                        // 48 dp in pixels, e.g. density 2.75 gives 132 by 132, with the same
                        // fallback to the original URL when the result is null.
                        url.resizeImageUrl(
                            (48 * density).roundToInt(),
                            (48 * density).roundToInt()
                        ) ?: url
                    }
                }
            }
    }

    /**
     * 用户的精简信息
     */
    data class Primary(
        val id: Long,
        val nickname: String,
        val avatar: String,
        val signature: String?,
        val userLabels: List<LabelVO>?,
    ) {
        companion object {
            /**
             * Copies the display fields and replaces a null nickname or avatar with an empty
             * string, so Primary's non-null fields always hold a value.
             */
            fun fromUserInfo(userInfo: UserInfo) = Primary(
                id = userInfo.id,
                nickname = userInfo.nicknameOrEmpty,
                avatar = userInfo.avatarUrl ?: "",
                signature = userInfo.signature,
                userLabels = userInfo.userLabels,
            )
        }
    }

    // Null when userLabels is null; otherwise one label per entry, in list order.
    val labelNames
        get() = userLabels?.map { it.label }


    val avatarUrl: String? get() = avatar

    // Prints every constructor property, with uid shown as id and perms as permission;
    // blackRelation and the follow state are omitted.
    override fun toString(): String {
        return "UserInfo(id=$uid, _nickname=$nickname, ssoId=$ssoId, _avatar=$avatar, maxRenameCount=$maxRenameCount, signature=$signature, userIcon=$userIcon, userTag=$userTag, status=$status, createTime=$createTime, lastActiveTime=$lastActiveTime, relation=$relation, permission=$perms, userStatVO=${userStatistics}, userLabels=$userLabels, tag=$tag, medalIcon=$medalIcon, identityType=$identityType, identityIcon=$identityIcon, joinTime=$joinTime, normalLevel=$normalLevel, creatorLevel=$creatorLevel, userDecoration=$userDecoration)"
    }

    // Compares all constructor properties, including the mutable relation, so two instances can
    // stop being equal once relation is reassigned; blackRelation and the cached follow state are
    // ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (uid != other.uid) return false
        if (nickname != other.nickname) return false
        if (ssoId != other.ssoId) return false
        if (avatar != other.avatar) return false
        if (maxRenameCount != other.maxRenameCount) return false
        if (signature != other.signature) return false
        if (userIcon != other.userIcon) return false
        if (userTag != other.userTag) return false
        if (status != other.status) return false
        if (createTime != other.createTime) return false
        if (lastActiveTime != other.lastActiveTime) return false
        if (relation != other.relation) return false
        if (perms != other.perms) return false
        if (userStatistics != other.userStatistics) return false
        if (userLabels != other.userLabels) return false
        if (tag != other.tag) return false
        if (medalIcon != other.medalIcon) return false
        if (identityType != other.identityType) return false
        if (identityIcon != other.identityIcon) return false
        if (joinTime != other.joinTime) return false
        if (normalLevel != other.normalLevel) return false
        if (creatorLevel != other.creatorLevel) return false
        if (userDecoration != other.userDecoration) return false

        return true
    }

    // Folds the same properties as equals with multiplier 31, each null contributing 0, so equal
    // instances hash equally; because relation is mutable, changing it alters the hash of an
    // instance already held in a hash-based collection.
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (ssoId?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + maxRenameCount.hashCode()
        result = 31 * result + (signature?.hashCode() ?: 0)
        result = 31 * result + (userIcon?.hashCode() ?: 0)
        result = 31 * result + (userTag?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + lastActiveTime.hashCode()
        result = 31 * result + (relation?.hashCode() ?: 0)
        result = 31 * result + perms.hashCode()
        result = 31 * result + (userStatistics?.hashCode() ?: 0)
        result = 31 * result + (userLabels?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (medalIcon?.hashCode() ?: 0)
        result = 31 * result + identityType.hashCode()
        result = 31 * result + (identityIcon?.hashCode() ?: 0)
        result = 31 * result + (joinTime?.hashCode() ?: 0)
        result = 31 * result + (normalLevel?.hashCode() ?: 0)
        result = 31 * result + (creatorLevel?.hashCode() ?: 0)
        result = 31 * result + (userDecoration?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in constructor order but leaves out identityType. Each nullable non-string
    // field gets an int flag, 0 for null, or 1 followed by the value, while strings rely on
    // writeString's own null handling.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(nickname)
        if (ssoId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ssoId)
        }
        parcel.writeString(avatar)
        parcel.writeInt(maxRenameCount)
        parcel.writeString(signature)
        if (userIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userIcon.writeToParcel(parcel, flags)
        }
        if (userTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userTag.writeToParcel(parcel, flags)
        }
        parcel.writeInt(status)
        parcel.writeLong(createTime)
        parcel.writeLong(lastActiveTime)
        if (relation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(relation ?: 0)
        }
        parcel.writeLong(perms)
        if (userStatistics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userStatistics.writeToParcel(parcel, flags)
        }
        // Labels are written as the flag, then the count, then each element; the reader reads the
        // count and creates that many elements.
        if (userLabels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userLabels.size)
            userLabels.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(tag)
        parcel.writeString(medalIcon)
        parcel.writeString(identityIcon)
        if (joinTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(joinTime ?: 0)
        }
        if (normalLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            normalLevel.writeToParcel(parcel, flags)
        }
        if (creatorLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creatorLevel.writeToParcel(parcel, flags)
        }
        if (userDecoration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userDecoration.writeToParcel(parcel, flags)
        }
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that the Android
    // Parcelable machinery looks up.
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        /**
         * Reads in exactly the order writeToParcel wrote, checking each presence flag before its
         * value. Positional arguments stop after medalIcon and the rest are named, so identityType
         * keeps its default of -1 and blackRelation comes back as 0.
         */
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // identityType 不写入 Parcel，读取时使用默认值
            return UserInfo(
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<IconVo>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else UserTagVO.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else UserStatistics.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<LabelVO>()
                    .also { labels ->
                        repeat(parcel.readInt()) {
                            // Each element is created straight from the shared Parcel, so the
                            // count read just before must match the number of elements written.
                            labels.add(LabelVO.CREATOR.createFromParcel(parcel))
                        }
                    },
                parcel.readString(),
                parcel.readString(),
                identityIcon = parcel.readString(),
                joinTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                normalLevel = if (parcel.readInt() == 0) null else UserLevel.CREATOR.createFromParcel(parcel),
                creatorLevel = if (parcel.readInt() == 0) null else UserLevel.CREATOR.createFromParcel(parcel),
                userDecoration = if (parcel.readInt() == 0) null else UserDecoration.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
