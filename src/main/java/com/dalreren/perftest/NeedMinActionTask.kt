/*
 * A plain Gson model of a task record whose equality, hash and text form cover all 28 fields. Each
 * property carries a SerializedName equal to its own name, and every field defaults to an empty
 * string or 0, so keys absent from the JSON keep those defaults. equals and hashCode walk the
 * fields in the same declaration order and stay consistent; a field added later must go into all
 * three overrides.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * Every field is a mutable var that feeds hashCode, so changing one while the object is a HashMap
 * key or HashSet element leaves it unfindable.
 */
class NeedMinActionTask {
    /**
     * The annotation pins the JSON key, so renaming a property in code does not change the wire
     * format.
     */
    @SerializedName("id")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("categoryId")
    var categoryId: String = ""

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("frequency")
    var frequency: Int = 0

    @SerializedName("action")
    var action: Int = 0

    @SerializedName("actionTimes")
    var actionTimes: Int = 0

    /**
     * Times are kept as raw strings and never parsed here; equality on them is an exact text
     * match, so two spellings of the same instant differ.
     */
    @SerializedName("beginTime")
    var beginTime: String = ""

    @SerializedName("endTime")
    var endTime: String = ""

    @SerializedName("minTimes")
    var minTimes: Int = 0

    @SerializedName("calType")
    var calType: Int = 0

    @SerializedName("description")
    var description: String = ""

    @SerializedName("icon")
    var icon: String = ""

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("rank")
    var rank: Int = 0

    @SerializedName("taskCount")
    var taskCount: Int = 0

    @SerializedName("jumpUrl")
    var jumpUrl: String = ""

    @SerializedName("jumpUrlApp")
    var jumpUrlApp: String = ""

    @SerializedName("imei")
    var imei: Int = 0

    @SerializedName("clientVisible")
    var clientVisible: Int = 0

    @SerializedName("enabledVersion")
    var enabledVersion: String = ""

    @SerializedName("creatorId")
    var creatorId: String = ""

    @SerializedName("ctime")
    var ctime: String = ""

    @SerializedName("mtime")
    var mtime: String = ""

    @SerializedName("site")
    var site: String = ""

    @SerializedName("content")
    var content: String = ""

    @SerializedName("taskCompletedCount")
    var taskCompletedCount: Int = 0

    @SerializedName("actionCompletedCount")
    var actionCompletedCount: Int = 0

    /**
     * Identity short-cuts first, and anything that is not a NeedMinActionTask is never equal;
     * fields are then compared in declaration order and the first difference returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NeedMinActionTask) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (categoryId != other.categoryId) return false
        if (type != other.type) return false
        if (frequency != other.frequency) return false
        if (action != other.action) return false
        if (actionTimes != other.actionTimes) return false
        if (beginTime != other.beginTime) return false
        if (endTime != other.endTime) return false
        if (minTimes != other.minTimes) return false
        if (calType != other.calType) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        if (status != other.status) return false
        if (rank != other.rank) return false
        if (taskCount != other.taskCount) return false
        if (jumpUrl != other.jumpUrl) return false
        if (jumpUrlApp != other.jumpUrlApp) return false
        if (imei != other.imei) return false
        if (clientVisible != other.clientVisible) return false
        if (enabledVersion != other.enabledVersion) return false
        if (creatorId != other.creatorId) return false
        if (ctime != other.ctime) return false
        if (mtime != other.mtime) return false
        if (site != other.site) return false
        if (content != other.content) return false
        if (taskCompletedCount != other.taskCompletedCount) return false
        // The last field's comparison is itself the result, so reaching here means the first 27
        // fields matched.
        return actionCompletedCount == other.actionCompletedCount
    }

    /**
     * A standard 31-multiplier fold over the same 28 fields; Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        // Example: a default instance hashes to 0, since "".hashCode() is 0 and each Int field's
        // hash is its own value, 0.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + categoryId.hashCode()
        // Int.hashCode() returns the value itself, so type = 3 adds exactly 3 at this step before
        // the later multiplications.
        result = 31 * result + type.hashCode()
        result = 31 * result + frequency.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + actionTimes.hashCode()
        result = 31 * result + beginTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + minTimes.hashCode()
        result = 31 * result + calType.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + taskCount.hashCode()
        result = 31 * result + jumpUrl.hashCode()
        result = 31 * result + jumpUrlApp.hashCode()
        result = 31 * result + imei.hashCode()
        result = 31 * result + clientVisible.hashCode()
        result = 31 * result + enabledVersion.hashCode()
        result = 31 * result + creatorId.hashCode()
        result = 31 * result + ctime.hashCode()
        result = 31 * result + mtime.hashCode()
        result = 31 * result + site.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + taskCompletedCount.hashCode()
        result = 31 * result + actionCompletedCount.hashCode()
        return result
    }

    /**
     * Prints every field in full, including description and content, in declaration order; the
     * class name in the string is a literal.
     */
    override fun toString(): String {
        return "NeedMinActionTask(id=$id, name=$name, categoryId=$categoryId, type=$type, frequency=$frequency" +
                ", action=$action, actionTimes=$actionTimes, beginTime=$beginTime, endTime=$endTime, minTimes=$minTimes" +
                ", calType=$calType, description=$description, icon=$icon, status=$status, rank=$rank" +
                ", taskCount=$taskCount, jumpUrl=$jumpUrl, jumpUrlApp=$jumpUrlApp, imei=$imei, clientVisible=$clientVisible" +
                ", enabledVersion=$enabledVersion, creatorId=$creatorId, ctime=$ctime, mtime=$mtime, site=$site" +
                ", content=$content, taskCompletedCount=$taskCompletedCount, actionCompletedCount=$actionCompletedCount)"
    }
}
