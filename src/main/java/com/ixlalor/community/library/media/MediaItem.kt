/*
 * Represents one image or video row from a MediaStore cursor as a Parcelable value. fromCursor
 * reads each column through its own private reader. Each reader catches any exception, prints it,
 * and substitutes 0 or an empty string, so a missing or unreadable column gives a default instead
 * of failing. The content Uri defaults from the MIME type: a type containing "video" goes under
 * the external video collection, and any other type, null included, goes under images. Duration is
 * only read on Android Q or later; on earlier versions it stays 0.
 */
package com.ixlalor.community.library.media

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Parcelable
import android.provider.BaseColumns._ID
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns.DATA
import android.provider.MediaStore.MediaColumns.MIME_TYPE
import android.provider.MediaStore.MediaColumns.SIZE
import android.provider.MediaStore.Video.VideoColumns.DURATION
import com.ixlalor.community.library.util.AndroidUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MediaItem(@JvmField val id: Long,
                     @JvmField val mimeType: String?,
                     @JvmField val size: Long,
                     @JvmField val path: String?,
                     @JvmField val duration: Long,
                     @JvmField val uri: Uri = if (isVideoMimeType(mimeType)) {
                         /**
                          * For example, id 42 with type "video/mp4" yields the external video
                          * content Uri with 42 appended as its last path segment.
                          */
                         ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                     } else {
                         // Null, empty or non-video types such as "image/jpeg" take this branch.
                         ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                     }) : Parcelable {
    val isVideo: Boolean
        get() = isVideoMimeType(mimeType)

    companion object {
        fun isVideoMimeType(type: String?): Boolean {
            // This is a plain, case-sensitive substring match, and null counts as not a video.
            return type?.contains("video") ?: false
        }

        private fun readDuration(cursor: Cursor): Long {
            // Before Q this column is never touched, so every item built on older versions has
            // duration 0.
            return if (AndroidUtils.isAndroidQOrLater()) {
                try {
                    // Any exception from the index lookup or the read is caught and turned into 0.
                    cursor.getLong(cursor.getColumnIndex((DURATION)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
            } else {
                0L
            }

        }

        private fun readId(cursor: Cursor): Long {
            return try {
                cursor.getLong(cursor.getColumnIndex((_ID)))
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }

        private fun readMimeType(cursor: Cursor): String {
            return try {
                // A failed read gives "", which isVideoMimeType treats as non-video, so the item
                // gets an image Uri.
                cursor.getString(cursor.getColumnIndex(MIME_TYPE))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        private fun readPath(cursor: Cursor): String {
            return try {
                cursor.getString(cursor.getColumnIndex(DATA))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        private fun readSize(cursor: Cursor): Long {
            return try {
                cursor.getLong(cursor.getColumnIndex(SIZE))
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }

        // JvmStatic lets Java callers use MediaItem.fromCursor directly.
        @JvmStatic
        fun fromCursor(cursor: Cursor): MediaItem {
            // Reads the row the cursor currently points at, so the caller must move the cursor to
            // a valid row first.
            val id = readId(cursor)
            val mimeType = readMimeType(cursor)
            val size = readSize(cursor)
            val path = readPath(cursor)
            val duration = readDuration(cursor)
            return MediaItem(id, mimeType, size, path, duration)
        }
    }
}
