/*
 * Holds one chat message as Gson maps it from JSON: each annotated key fills one of six fields.
 * Only msg is publicly writable; the other fields are read through getters. equals, hashCode and
 * toString all cover the same six fields, so two messages parsed from identical JSON compare equal
 * and hash alike.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.oplus.community.model.entity.AttachmentInfoDTO

class ChatMessage {
    @SerializedName("id")
    private var id: Long = 0

    @SerializedName("ctime")
    private var ctime: Long = 0

    @SerializedName("fuid")
    private var fromId: Long = 0

    @SerializedName("gid")
    private var gid: Long = 0

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("attachments")
    private var attachments: MutableList<AttachmentInfoDTO?>? = null

    fun getAttachments(): MutableList<AttachmentInfoDTO?>? {
        return this.attachments
    }

    fun getCtime(): Long {
        return this.ctime
    }

    fun getFromId(): Long {
        return this.fromId
    }

    fun getGid(): Long {
        return this.gid
    }

    fun getId(): Long {
        return this.id
    }

    /**
     * Compares every field in turn and stops at the first difference. attachments uses the list's
     * own equals, so lists with equal elements in the same order match, and two null lists also
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessage) return false

        val message = other

        if (this.id != message.id) return false
        if (this.ctime != message.ctime) return false
        if (this.fromId != message.fromId) return false
        if (this.gid != message.gid) return false
        if (this.msg != message.msg) return false
        if (this.attachments != message.attachments) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier, which keeps equal messages
     * at equal hashes. A null msg or null attachments list contributes 0. msg is writable, so
     * changing it also changes the hash.
     */
    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = 31 * result + this.ctime.hashCode()
        result = 31 * result + this.fromId.hashCode()
        result = 31 * result + this.gid.hashCode()
        result = 31 * result + (if (this.msg != null) this.msg.hashCode() else 0)
        result = 31 * result + (if (this.attachments != null) this.attachments.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return "ChatMessage(id=" + this.id + ", ctime=" + this.ctime + ", fromId=" + this.fromId + ", gid=" + this.gid + ", msg=" + this.msg + ", attachments=" + this.attachments + ")"
    }
}
