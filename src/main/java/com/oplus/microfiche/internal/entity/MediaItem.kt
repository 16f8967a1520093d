/*
 * Models one MediaStore row as a parcelable value and builds it from a Cursor. The companion's
 * getColumnIndices resolves column positions once per cursor, and readMediaItem reuses them for
 * each row; each read helper falls back to -1 or an empty string when its read throws. All type
 * checks come from the MIME string, and "video" in it also selects the video content URI and is
 * the only case in which duration is read. Motion-photo detection opens the file on first use and
 * caches the result per instance, and the suspend accessor runs that work on the IO dispatcher.
 * Parceling writes the constructor fields in order, and the creator reads them back in the same
 * order.
 */
package com.oplus.microfiche.internal.entity

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.BaseColumns
import android.provider.MediaStore
import android.provider.MediaStore.Images.ImageColumns
import android.provider.MediaStore.MediaColumns
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ColumnIndices
import com.dalreren.perftest.ColumnNames
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FeatureFlags
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.isOliveImage
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.oplus.microfiche.Microfiche
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Represents a single media item from the MediaStore.
 */
data class MediaItem(
    val id: Long,
    val bucketId: String,
    val displayName: String?,
    val mimeType: String?,
    val size: Long,
    val duration: Long,
    val path: String,
    val uri: Uri = if (isVideoMimeType(mimeType)) {
        /**
         * For a MIME type containing "video", the id is appended to the video collection URI, so
         * id 42 becomes that URI plus "/42". Any other type, including null, goes to the images
         * collection.
         */
        ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
    } else {
        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
    }
) : Parcelable {
    // Declared in the body rather than the constructor, so it is left out of equals, hashCode and
    // copy and is never written to the parcel; an instance rebuilt from a parcel has null here.
    var dateTaken: Long? = null

    /**
     * The mediaType of the item.
     *
     * @return The mediaType of the item.
     */
    val mediaType: Microfiche.MediaType
        get() = if (isVideoMimeType(mimeType)) Microfiche.MediaType.VIDEO else Microfiche.MediaType.IMAGE

    /**
     * Checks if the mediaType of the item is an image.
     *
     * @return true if the item is an image, or false if the item is not an image.
     */
    val isImage: Boolean
        get() = isImageMimeType(mimeType)

    /**
     * Checks if the mediaType of the item is a video.
     *
     * @return true if the item is a video, or false if the item is not a video.
     */
    val isVideo: Boolean
        get() = isVideoMimeType(mimeType)

    /**
     *
     * Checks if the mediaType of the item is a GIF.
     *
     * @return true if the item is a GIF, or false if the item is not a GIF.
     */
    val isGif: Boolean
        get() = isGifMimeType(mimeType)

    // Evaluated once on first access and cached after that. Videos, GIFs, empty paths and files
    // missing on disk return false without decoding, so only existing still images are opened. An
    // OutOfMemoryError from the decoder is logged and counted as false; other throwables are not
    // caught here.
    private val motionPhotoLazy = lazy {
        if (isVideo || isGif || path.isEmpty() || !File(path).exists()) {
            false
        } else {
            try {
                AndroidOliveDecode.create(AccountManager2.getInstance().getRealApplication(), path)
                    .isOliveImage()
            } catch (e: OutOfMemoryError) {
                Logger5.error("MediaItem", "OutOfMemoryError when checking motion photo for path: $path", e)
                false
            }
        }
    }

    /**
     * 是否为照片动态照片
     */
    private val isMotionPhoto: Boolean
        get() = motionPhotoLazy.value


    /**
     * Checks if the mediaType of the item is a motion-photo.
     *
     * @return true if the item is a motion-photo, or false if the item is not a motion-photo.
     */
    suspend fun isMotionPhoto(): Boolean = withContext(DispatcherProvider.io()) {
        // The first call does the file decode on the IO dispatcher, off the caller's thread; later
        // calls only return the cached value.
        isMotionPhoto
    }

    companion object {
        /** @suppress */
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> = MediaItemCreator()

        fun isVideoMimeType(mimeType: String?): Boolean {
            // Substring match, so "video/mp4" is true; null is false.
            return mimeType?.contains("video") ?: false
        }

        fun isGifMimeType(mimeType: String?): Boolean {
            return mimeType?.run {
                // Exact comparison: "image/gif" is true, but a differently cased or parameterised
                // value is false; a null type gives false through the elvis.
                return equals("image/gif")
            } ?: false
        }

        fun isImageMimeType(mimeType: String?): Boolean {
            // Substring match, so "image/gif" also counts as an image: isImage and isGif can both
            // be true for the same item.
            return mimeType?.contains("image") ?: false
        }

        /**
         * Cursor.getColumnIndex returns -1 for an absent column. Any exception a later read throws
         * for that index is caught by the matching reader, which returns its fallback.
         */
        fun getColumnIndices(cursor: Cursor): ColumnIndices {
            return ColumnIndices(
                idCursorIndex = cursor.getColumnIndex(BaseColumns._ID),
                bucketIdCursorIndex = cursor.getColumnIndex(ImageColumns.BUCKET_ID),
                displayNameCursorIndex = cursor.getColumnIndex(
                    MediaColumns.DISPLAY_NAME
                ),
                mimeTypeCursorIndex = cursor.getColumnIndex(MediaColumns.MIME_TYPE),
                sizeCursorIndex = cursor.getColumnIndex(MediaColumns.SIZE),
                durationCursorIndex = cursor.getColumnIndex(ColumnNames.Duration.value()),
                pathCursorIndex = cursor.getColumnIndex(MediaColumns.DATA),
            )
        }

        /**
         * On failure the id becomes -1, and the item is still built, with a default URI ending in
         * -1.
         */
        private fun readId(cursor: Cursor, columnsIndex: ColumnIndices): Long {
            return try {
                cursor.getLong(columnsIndex.idCursorIndex)
            } catch (e: Exception) {
                Logger5.error("MediaItem", "Read media id error", e)
                -1L
            }
        }

        private fun readBucketId(cursor: Cursor, columnsIndex: ColumnIndices): String {
            return try {
                // The !! turns a SQL NULL into an exception, so a null column and a failed read
                // both end in the same "" fallback.
                cursor.getString(columnsIndex.bucketIdCursorIndex)!!
            } catch (e: Exception) {
                Logger5.error("MediaItem", "Read media bucketId error", e)
                ""
            }
        }

        private fun readDisplayName(cursor: Cursor, columnsIndex: ColumnIndices): String {
            return try {
                cursor.getString(columnsIndex.displayNameCursorIndex)!!
            } catch (e: Exception) {
                Logger5.error("MediaItem", "Read media id error", e)
                ""
            }
        }

        private fun readMimeType(cursor: Cursor, columnsIndex: ColumnIndices): String {
            return try {
                cursor.getString(columnsIndex.mimeTypeCursorIndex)!!
            } catch (e: Exception) {
                Logger5.error("MediaItem", "Read media mime-type error", e)
                ""
            }
        }

        private fun readSize(cursor: Cursor, columnsIndex: ColumnIndices): Long {
            return try {
                cursor.getLong(columnsIndex.sizeCursorIndex)
            } catch (e: Exception) {
                Logger5.error("MediaItem", "Read media size error", e)
                -1L
            }
        }

        private fun readDuration(cursor: Cursor, columnsIndex: ColumnIndices): Long {
            // With the flag set, the cursor is not touched at all and duration is -1. Read
            // failures are logged at warn level without the exception.
            if (FeatureFlags.isDurationUnsupported) {
                return -1L
            }

            return try {
                cursor.getLong(columnsIndex.durationCursorIndex)
            } catch (e: Exception) {
                Logger5.warn("MediaItem", "Read video duration from cursor error")
                -1L
            }
        }

        private fun readPath(cursor: Cursor, columnsIndex: ColumnIndices): String {
            return try {
                cursor.getString(columnsIndex.pathCursorIndex)!!
            } catch (e: Exception) {
                Logger5.error("MediaItem", "Read media path error", e)
                ""
            }
        }

        /**
         * The MIME type is read first because it decides whether duration is read; a row of type
         * "image/jpeg" gets duration -1 without a cursor read. An empty path later makes the
         * motion-photo check return false.
         */
        fun readMediaItem(cursor: Cursor, columnsIndex: ColumnIndices): MediaItem {
            val mimeType = readMimeType(cursor, columnsIndex)

            return MediaItem(
                readId(cursor, columnsIndex),
                readBucketId(cursor, columnsIndex),
                readDisplayName(cursor, columnsIndex),
                mimeType,
                readSize(cursor, columnsIndex),
                if (isVideoMimeType(mimeType)) {
                    readDuration(cursor, columnsIndex)
                } else {
                    -1L
                },
                readPath(cursor, columnsIndex)
            )
        }
    }
    /**
     * @suppress
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * @suppress
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel field for field;
        // reordering either side shifts every later value.
        dest.writeLong(id)
        dest.writeString(bucketId)
        dest.writeString(displayName)
        dest.writeString(mimeType)
        dest.writeLong(size)
        dest.writeLong(duration)
        dest.writeString(path)
        dest.writeParcelable(uri, flags)
    }

    class MediaItemCreator : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(source: Parcel): MediaItem {
            // Null strings for bucketId and path become "", while displayName and mimeType stay
            // nullable. The Uri is read with this class's loader.
            return MediaItem(
                source.readLong(),
                source.readString() ?: "",
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readLong(),
                source.readString() ?: "",
                source.readParcelable<Uri>(
                    MediaItem::class.java.classLoader
                )!!
            )
        }

        /**
         * Used by Parcel when it unmarshals arrays of MediaItem.
         */
        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }

}
