/*
 * Models a circle as read from JSON by Gson, passed between Android components as a Parcelable,
 * and bound to views through BaseObservable. Gson fills the constructor fields, taking either the
 * main key or any alternate key. The private circleState integer holds the local mode. The setters
 * below write it, and the is* getters read it back. The permission and the action handler are
 * built lazily and cached. writeToParcel and CREATOR must stay mirror images: each field is
 * written and read in the same order, and every nullable object or list is prefixed by an int
 * marker.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.MainThread
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.AccountManager as AccountManager2
import com.oplus.community.resources.R

data class CircleInfoDTO(
    @SerializedName(value = "id", alternate = ["circleId"])
    var id: Long = -1,
    @SerializedName(value = "name", alternate = ["circleName"])
    var name: String? = null,
    @SerializedName(value = "avatar", alternate = ["circleAvatar"])
    var avatar: String? = null,
    @SerializedName("introduce")
    var introduction: String? = null,
    @SerializedName("picture")
    var coverUri: String? = null,
    @SerializedName("categoryId")
    var categoryId: Long = 0L,
    @SerializedName("category")
    var category: Long = -1L,
    @SerializedName("type")
    val type: Int = -1,
    @SerializedName("permissionType")
    var permissionType: Int = -1,
    @SerializedName(value = "identityType", alternate = ["viewUserIdentityType"])
    var identityType: Int = -1,
    @SerializedName("groupIds")
    var groupIds: List<Long>? = null,
    @SerializedName("cuid")
    var cUid: Long = 0,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("ctime")
    var cTime: Long = 0,
    @SerializedName("mtime")
    var mTime: Long = 0,
    @SerializedName("circleRules")
    var circleRules: String? = null,
    @SerializedName("num")
    var num: Int = 0,
    @SerializedName("circleOwner")
    var owner: UserInfo? = null,
    @SerializedName("userCount")
    var memberCount: Int = 0,
    @SerializedName("userCircleVOS")
    var members: List<UserInfo>? = null,
    @SerializedName("threadCount")
    var threadCount: Int = 0,
    @SerializedName("engagementCount")
    var engagementCount: Int = 0,
    @SerializedName(value = "circleTabItemList", alternate = ["circleTabItemVOS"])
    var flairs: List<Flair>? = null,
    @SerializedName("circleTabInfo")
    var selectFlair: Flair? = null,
    @SerializedName("order")
    val order: Int = -1,
    var isChecked: Boolean = false,
    var isCustomCategory: Boolean = false,
    var customCategoryName: String? = null,
    var profileHint: String? = null,
    /**
     * Status Description: -1 (Default Status) ; 3 (Reordering Status) ; 4 (Profile Status) ; 5 (Drafts); 6 (Edit Status); 7 (Preview Status); 8 (Submitted); 9 (Completed); 10 (Archived);
     */
    private var circleState: Int = -1,
    /** The image shown with the circle's share link. */
    @SerializedName("shareImageUrl")
    var shareImageUrl: String? = null
) : BaseObservable(), Parcelable {

    // Holds the Parcelable CREATOR and the factory helpers that preset id, flair or circleState.
    companion object Factory {
        @JvmField
        val CREATOR: Parcelable.Creator<CircleInfoDTO?> = object : Parcelable.Creator<CircleInfoDTO?> {
            override fun createFromParcel(parcel: Parcel): CircleInfoDTO {
                // Arguments are positional and must follow writeToParcel's order exactly.
                // isVerified is declared in the class body, not the constructor, so it is read
                // last in the trailing apply, matching its place as the final write. A nullable
                // list is a marker int, where 0 means null; any other value is followed by the
                // size and then the elements. For example, groupIds [7, 9] arrives as 1, 2, 7, 9.
                return CircleInfoDTO(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        // The size is read only after a non-zero marker, so an empty but non-null
                        // list round-trips as 1, 0.
                        val size = parcel.readInt()
                        ArrayList<Long>(size).apply {
                            repeat(size) { add(parcel.readLong()) }
                        }
                    },
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<UserInfo>(size).apply {
                            // Each element is read in place by UserInfo.CREATOR, which must
                            // consume exactly what UserInfo.writeToParcel wrote, or every later
                            // field shifts.
                            repeat(size) { add(UserInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<Flair>(size).apply {
                            // Flair entries rely on the same in-place contract through
                            // Flair.CREATOR.
                            repeat(size) { add(Flair.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else Flair.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()
                ).apply { isVerified = parcel.readInt() != 0 }
            }

            // Slots are null until filled, hence the nullable element type.
            override fun newArray(size: Int): Array<CircleInfoDTO?> {
                return arrayOfNulls(size)
            }
        }

        fun createById(circleId: Long): CircleInfoDTO {
            return CircleInfoDTO(id = circleId)
        }

        /**
         * Only the flair id is set, so selectFlairIdValue returns flairId while
         * selectFlairNameValue stays null.
         */
        fun createWithFlair(circleId: Long, flairId: Long): CircleInfoDTO {
            return CircleInfoDTO(id = circleId, selectFlair = Flair(id = flairId))
        }

        /**
         * An id of 0 makes isNewCircle true, and state 4 makes isProfileMode true.
         */
        fun createByName(circleName: String?, profileHint: String?): CircleInfoDTO {
            return CircleInfoDTO(
                id = 0L,
                name = circleName,
                profileHint = profileHint,
                circleState = 4
            )
        }

        /**
         * The id stays -1 and the state is 5 (draft), so hasVisibleFlairs is false even if flairs
         * are added later.
         */
        fun createEmpty(): CircleInfoDTO {
            return CircleInfoDTO(circleState = 5)
        }
    }

    /** Whether the circle carries the verified mark (shown on its cell of the my-circles page's row). */
    @SerializedName("verified")
    var isVerified: Boolean = false

    // Set only by resetState. It forces the next permissionValue read to rebuild from the current
    // identityType.
    private var permissionStale = false
    private var _actions: CircleActionHandler? = null
    // Marked transient, so Gson skips it when serializing or deserializing.
    @Transient
    private var _permission: Permission? = null
    // Null means not yet computed. Once computed, it is kept until the isSpecialType setter
    // replaces it.
    private var _isSpecialType: Boolean? = null

    // True only for an open header (type 0, 2 or 3) combined with identityType 4. For example,
    // type 2 with identityType 4 gives true, while type 1 with identityType 4 gives false.
    private fun checkAdmin(): Boolean = isOpenHeader && identityType == 4

    private val permissionValue: Permission
        get() {
            // Rebuilt when nothing is cached yet or after resetState. Otherwise the first result
            // is reused even if identityType has changed since.
            if (_permission == null || permissionStale) {
                permissionStale = false
                _permission = Permission.fromIdentityType(identityType)
            }
            return _permission!!
        }

    val avatarValue: String?
        get() = avatar

    val permission: Permission
        get() = permissionValue

    val actions: CircleActionHandler
        get() = actionsValue

    val selectFlairIdValue: Long
        get() = selectFlair?.id ?: -1L

    val selectFlairNameValue: String?
        get() = selectFlair?.name

    val coverUriValue: String?
        get() = coverUri

    val customCategoryNameValue: String?
        get() = customCategoryName

    val engagementCountValue: Int
        get() = engagementCount

    val flairsValue: List<Flair>?
        get() = flairs

    val identityTypeValue: Int
        get() = identityType

    val introductionValue: String?
        get() = introduction

    val memberCountValue: Int
        get() = memberCount

    val membersValue: List<UserInfo>?
        get() = members

    val numValue: Int
        get() = num

    val ownerValue: UserInfo?
        get() = owner

    val permissionValueValue: Permission
        get() = permissionValue

    val profileHintValue: String?
        get() = profileHint

    val selectFlairValue: Flair?
        get() = selectFlair

    val threadCountValue: Int
        get() = threadCount

    val actionsStateValue: Int
        get() = circleState

    // Maps the boolean to 1 for a custom category and 2 otherwise.
    val categoryType: Int
        get() = if (isCustomCategory) 1 else 2

    // Flairs are hidden in draft state (5), even when the list is non-empty.
    val hasVisibleFlairs: Boolean
        get() = !flairs.isNullOrEmpty() && !isDraft

    // The handler receives checkAdmin() once, on first access. Later changes to type or
    // identityType do not reach it, because _actions is never cleared here.
    @get:MainThread
    val actionsValue: CircleActionHandler
        get() {
            if (_actions == null) {
                _actions = CircleActionHandler(checkAdmin())
            }
            return _actions!!
        }

    // True for an admin of an open header, or for a real id (not -1 or 0) that still lacks type or
    // identityType. For example, id 42 with type -1 gives true, while id 0 with type -1 gives
    // false unless checkAdmin holds.
    val needsAttention: Boolean
        get() = checkAdmin() || (id != -1L && id != 0L && (type == -1 || identityType == -1))

    val hasFlair: Boolean
        get() = selectFlair != null

    val hasFlairs: Boolean
        get() = !flairs.isNullOrEmpty()

    val isArchived: Boolean
        get() = circleState == 10

    val isCompleted: Boolean
        get() = circleState == 9

    val isDraft: Boolean
        get() = circleState == 5

    val isEditMode: Boolean
        get() = circleState == 6

    // An id of 0 marks an unsaved circle, as set by createByName and enterProfileMode. The default
    // id is -1, which does not count.
    val isNewCircle: Boolean
        get() = id == 0L

    // Types 0, 2 and 3 count as open; -1, 1 and any other value do not.
    val isOpenHeader: Boolean
        get() = type == 0 || type == 2 || type == 3

    val isPreview: Boolean
        get() = circleState == 7

    val isProfileMode: Boolean
        get() = circleState == 4

    val isProfileOnly: Boolean
        get() = isProfileMode && !isDraft

    val isReordering: Boolean
        get() = circleState == 3

    val isSpecialTypeValue: Boolean
        get() {
            // Caches identityType == 5 on the first read, so a later identityType change leaves
            // this value as it was.
            if (_isSpecialType == null) {
                _isSpecialType = identityType == 5
            }
            return _isSpecialType!!
        }

    val isSubmitted: Boolean
        get() = circleState == 8

    val isType1: Boolean
        get() = identityType == 1

    // The state goes back to -1 and the identity to 3. permissionStale is then raised so the next
    // permission read is built from identity 3, not the cached value.
    fun resetState() {
        setCircleState(-1)
        setDefaultIdentity()
        permissionStale = true
    }

    fun setCircleState(actionState: Int) {
        this.circleState = actionState
    }

    fun setSubmitted() {
        setCircleState(8)
    }

    fun setDefaultIdentity() {
        identityType = 3
    }

    // Leaving reorder mode always returns to the default state -1, not to whichever state was
    // active before.
    fun setReordering(isReorder: Boolean) {
        if (isReorder) {
            setCircleState(3)
        } else {
            setCircleState(-1)
        }
    }

    var isSpecialType: Boolean
        get() = isSpecialTypeValue
        set(value) {
            // Overrides the cached value directly; isSpecialTypeValue then returns it without
            // rechecking identityType.
            _isSpecialType = value
        }

    fun setCompleted() {
        setCircleState(9)
    }

    // Setting id to 0 turns the circle into a new, unsaved one. The name falls back to a localized
    // title from the account manager's string lookup only when it is null or empty, so an existing
    // name is kept.
    fun enterProfileMode(hints: String?) {
        id = 0
        if (name.isNullOrEmpty()) {
            name = AccountManager2.getInstance().getNormalString(R.string.circle_profile_title_text)
        }
        setCircleState(4)
        profileHint = hints
    }

    fun setPreview() {
        setCircleState(7)
    }

    // Only identityType changes here; a permission already cached is kept until resetState marks
    // it stale.
    fun setAdminIdentity() {
        identityType = 4
    }

    fun setEditMode() {
        setCircleState(6)
    }

    fun setArchived() {
        setCircleState(10)
    }

    // No file descriptors are written, so 0 is returned.
    override fun describeContents(): Int = 0

    // The write order is the contract CREATOR.createFromParcel reads back. Adding, removing or
    // reordering a field needs the same change on both sides.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeString(introduction)
        dest.writeString(coverUri)
        dest.writeLong(categoryId)
        dest.writeLong(category)
        dest.writeInt(type)
        dest.writeInt(permissionType)
        dest.writeInt(identityType)
        // Writes a 0 marker for null, or a 1 followed by the size and then each id.
        if (groupIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(groupIds!!.size)
            groupIds!!.forEach { dest.writeLong(it) }
        }
        dest.writeLong(cUid)
        dest.writeString(status)
        dest.writeLong(cTime)
        dest.writeLong(mTime)
        dest.writeString(circleRules)
        dest.writeInt(num)
        // Nested parcelables are written inline after a 1 marker, not through writeParcelable,
        // matching CREATOR's direct call to UserInfo.CREATOR.
        if (owner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            owner!!.writeToParcel(dest, flags)
        }
        dest.writeInt(memberCount)
        if (members == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(members!!.size)
            members!!.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(threadCount)
        dest.writeInt(engagementCount)
        if (flairs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flairs!!.size)
            flairs!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (selectFlair == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectFlair!!.writeToParcel(dest, flags)
        }
        dest.writeInt(order)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(if (isCustomCategory) 1 else 0)
        dest.writeString(customCategoryName)
        dest.writeString(profileHint)
        // circleState is parceled so the local mode survives the trip, while the cached
        // permission, action handler and special-type flag are rebuilt lazily on the receiving
        // side.
        dest.writeInt(circleState)
        dest.writeString(shareImageUrl)
        // Written last because CREATOR reads it after construction.
        dest.writeInt(if (isVerified) 1 else 0)
    }
}
