package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * One file to sign for upload: the business it is for (type), what it is (objects: image,
 * video), its extension with the dot (suffix) and its MIME type.
 */
data class OssPresignItem(
    @SerializedName("type") val type: String,
    @SerializedName("suffix") val suffix: String,
    @SerializedName("objects") val objects: String,
    @SerializedName("contentType") val contentType: String,
)

/**
 * A signed upload: the URL to PUT the file to, the address it is read from afterwards and the
 * name the storage gave it.
 */
data class OssSignResult(
    @SerializedName("uploadUrl") val uploadUrl: String,
    @SerializedName("accessUrl") val accessUrl: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
)

/**
 * An uploaded file to make an attachment of: where it is, its name, kind (1 image, 2 video), size,
 * for a video its snapshot and, for a live photo, where its video lies in the file (olive).
 */
data class OssAttachment(
    @SerializedName("url") val url: String?,
    @SerializedName("filename") val filename: String?,
    @SerializedName("type") val type: Int,
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
    @SerializedName("filesize") val filesize: Long = 0,
    @SerializedName("snapshot") val snapshot: String? = null,
    @SerializedName("olive") val olive: Map<String, Long>? = null,
)

/**
 * The attachments of a chat message: the chat (gid), the other user (tuid) and the files.
 */
data class ChatAttachments(
    @SerializedName("gid") val groupId: Long,
    @SerializedName("tuid") val tuid: Long,
    @SerializedName("attachmentList") val attachmentList: List<Any>,
)
