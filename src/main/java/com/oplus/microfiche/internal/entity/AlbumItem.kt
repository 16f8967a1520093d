/*
 * Represents one album row read from a MediaStore cursor: a bucket id, a cover content Uri built
 * from the row's id and MIME type, an optional display name and an item count. Callers resolve
 * column positions once with getColumnsIndex, then pass them to fromCursor for each row.
 * resolveAlbumName replaces a null name with a localized root-album string, or on the older-SDK
 * branch with the cover's storage volume name. Parceling goes through AlbumItemCreator, which
 * reads fields in the order writeToParcel writes them.
 */
package com.oplus.microfiche.internal.entity

import android.annotation.SuppressLint
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import com.dalreren.perftest.AppContext
import com.dalreren.perftest.ColumnsIndex
import com.dalreren.perftest.SdkCheck
import com.oplus.community.resources.R
import com.oplus.microfiche.internal.util.findStorageVolume

/**
 * 相册实体类
 *
 * @property bucketId 相册标识id
 * @property coverUri 图集封面图路径
 * @property _albumName 相册名
 * @property count 媒体数量，部分版本下为0
 */
class AlbumItem (
    /** 相册标识id */
    val bucketId: String,
    /** 图集封面图路径 */
    val coverUri: Uri,
    /** 相册名 */
    val _albumName: String?,
    val count: Long,
    ) : Parcelable {

    override fun describeContents(): Int = 0

    /** 获取相册名；为空时返回存储卷名或默认相册名 */
    @SuppressLint("NewApi")
    fun resolveAlbumName(): String {
        // A non-null _albumName always wins. Otherwise, on the isNewSdk branch the result is
        // always the root-album string.
        return _albumName ?: if (SdkCheck.isNewSdk()) {
            AppContext.context.getString(ALBUM_ROOT_STRING_RES)
        } else {
            // If no volume is found for coverUri, or the volume has no media store volume name,
            // the root-album string is used instead.
            val volume = findStorageVolume(AppContext.context, coverUri)
            return volume?.mediaStoreVolumeName ?: AppContext.context.getString(ALBUM_ROOT_STRING_RES)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumItem) return false

        if (bucketId != other.bucketId) return false
        if (coverUri != other.coverUri) return false
        if (_albumName != other._albumName) return false
        if (count != other.count) return false

        return true
    }

    /** 根据bucketId的标识判断是否是相册集 */
    fun isAllAlbum(): Boolean {
        // This is an exact string comparison, so only the literal "-1" marks the all-albums entry.
        return bucketId == "-1"
    }

    override fun hashCode(): Int {
        var result = bucketId.hashCode()
        result = 31 * result + coverUri.hashCode()
        result = 31 * result + (_albumName?.hashCode() ?: 0)
        result = 31 * result + count.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlbumItem(bucketId=$bucketId, coverUri=$coverUri, _albumName=$_albumName, count=$count)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bucketId)
        dest.writeParcelable(coverUri, flags)
        dest.writeString(_albumName)
        dest.writeLong(count)
    }

    companion object {
        private val ALBUM_ROOT_STRING_RES = R.string.nova_community_album_root

        @JvmField val CREATOR = AlbumItemCreator()

        /**
         * getColumnIndex returns -1 for a column the query did not select, such as "count".
         * fromCursor reads countIndex only on the new-SDK path.
         */
        fun getColumnsIndex(cursor: Cursor): ColumnsIndex = ColumnsIndex(
            cursor.getColumnIndex(MediaStore.MediaColumns._ID),
            cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID),
            cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE),
            cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME),
            cursor.getColumnIndex("count")
        )

        /**
         * The MIME type selects the collection. For example, row id 42 that MediaItem classifies
         * as video becomes the external video content Uri with 42 appended. A type that is neither
         * image nor video falls back to the generic external files collection.
         */
        private fun buildContentUri(cursor: Cursor, columnsIndex: ColumnsIndex): Uri {
            val uri: Uri = cursor.getLong(columnsIndex.idIndex).let { id ->
                val mimeType = cursor.getString(columnsIndex.mimeTypeIndex)

                val contentUri = with(MediaItem) {
                    when {
                        isImageMimeType(mimeType) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        isVideoMimeType(mimeType) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                }
                ContentUris.withAppendedId(contentUri, id)
            }
            return uri
        }

        /** 从Cursor中获取数据 */
        fun fromCursor(cursor: Cursor, columnsIndex: ColumnsIndex): AlbumItem {
            val bucketId = cursor.getString(columnsIndex.bucketIdIndex)

            val albumUri: Uri = buildContentUri(cursor, columnsIndex)

            val albumName = cursor.getString(columnsIndex.displayNameIndex)
            // The count column is read only when isNewSdk is true. Otherwise the count is fixed at
            // 0, even if the cursor supplies a count column.
            val count = if (SdkCheck.isNewSdk()) {
                cursor.getLong(columnsIndex.countIndex)
            } else {
                0L
            }

            return AlbumItem(bucketId, albumUri, albumName, count)
        }
    }

    class AlbumItemCreator : Parcelable.Creator<AlbumItem> {
        override fun createFromParcel(parcel: Parcel): AlbumItem {
            // Arguments are read in writeToParcel's order: bucketId, cover Uri, name, count. The
            // !! on the first two makes a parcel with a null id or Uri throw NullPointerException,
            // while a null name passes through.
            return AlbumItem(
                parcel.readString()!!,
                parcel.readParcelable(AlbumItem::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<AlbumItem?> = arrayOfNulls(size)
    }
}
