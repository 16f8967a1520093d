/*
 * Holds an author's profile fields as a value object, with the id mapped to a Room column.
 * Equality and hashing use all six fields, and nullable ones match when both are null, so two
 * instances with the same data collide in sets and map keys.
 */
package com.dalreren.perftest

import androidx.room.ColumnInfo

/**
 * 作者
 *
 * @property authorId 作者id (column author_id)
 * @property avatar 作者头像
 * @property nickname  作者昵称
 * @property iconLink 身份标识
 * @property tag 标签
 * @property medalIcon 勋章
 */
class Author constructor(
    @ColumnInfo(name = "author_id") val authorId: Long,
    val avatar: String,
    val nickname: String,
    val iconLink: String?,
    val tag: String?,
    val medalIcon: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Author) return false
        if (this.authorId != other.authorId) return false
        if (this.avatar != other.avatar) return false
        if (this.nickname != other.nickname) return false
        if (this.iconLink != other.iconLink) return false
        if (this.tag != other.tag) return false
        if (this.medalIcon != other.medalIcon) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds each field with the usual 31 multiplier, in the same order equals compares them. A
        // null field adds 0.
        var result = this.authorId.hashCode()
        result = 31 * result + this.avatar.hashCode()
        result = 31 * result + this.nickname.hashCode()
        result = 31 * result + (this.iconLink?.hashCode() ?: 0)
        result = 31 * result + (this.tag?.hashCode() ?: 0)
        result = 31 * result + (this.medalIcon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // iconLink is labelled identityIconTag here, so log output does not match the property
        // name.
        var template = "Author(%s=%s, %s=%s, %s=%s, %s=%s, %s=%s, %s=%s)"
        return String.format(template, *arrayOf<Any?>("authorId", this.authorId, "avatar", this.avatar, "nickname", this.nickname, "identityIconTag", this.iconLink, "tag", this.tag, "medalIcon", this.medalIcon))
    }
}
