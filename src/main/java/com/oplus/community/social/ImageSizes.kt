package com.oplus.community.social

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.MediaUtils
import com.oplus.microfiche.entity.ResultMedia
import kotlinx.coroutines.withContext

// The size lookup of a picked picture, moved here from ExtensionsKt.kt as it stands: it needs the
// gallery's ResultMedia, which is not built yet, and the rest of ExtensionsKt.kt does not.

/**
 * Retrieves the size of an image media.
 * @receiver ResultMedia The image media to get the size of.
 * @param context The context used to query content URIs.
 * @return The size of the image media or null if it cannot be determined.
 */
suspend fun ResultMedia.getImageSize(context: Context) = withContext(DispatcherProvider.io()) {
    // Media rejected by MediaUtils is never opened, so an invalid entry costs no I/O.
    if (!MediaUtils.isValidMedia(this@getImageSize)) {
        return@withContext null
    }

    val uri = this@getImageSize.uri
    // A URI without a scheme cannot be routed to either lookup, so no size is reported.
    val scheme = uri.scheme ?: return@withContext null

    // Only file and content URIs are handled; file paths are decoded directly, content URIs are
    // read from the media store, and any other scheme yields null.
    when (scheme) {
        ContentResolver.SCHEME_FILE -> getImageSizeByBitmapFactory(uri.path)
        ContentResolver.SCHEME_CONTENT -> getImageSizeByMediaStore(context, uri)
        else -> null
    }
}

private suspend fun getImageSizeByBitmapFactory(filePath: String?): Size? {
    return withContext(DispatcherProvider.io()) {
        try {
            BitmapFactory.Options().run {
                // inJustDecodeBounds makes decodeFile fill only outWidth/outHeight and return no
                // bitmap, so no pixel memory is allocated for the size check.
                inJustDecodeBounds = true
                BitmapFactory.decodeFile(filePath, this)
                // If the file cannot be decoded, outWidth and outHeight stay -1, so this yields a
                // Size of -1 x -1 rather than null; callers see null only when an exception is
                // thrown.
                Size(this.outWidth, this.outHeight)
            }
        } catch (_: Exception) {
            null
        }
    }
}

private suspend fun getImageSizeByMediaStore(
    context: Context,
    uri: Uri
): Size? {
    return withContext(DispatcherProvider.io()) {
        try {
            context.contentResolver.query(
                uri,
                arrayOf(
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT
                ),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws if the provider lacks the column; the
                    // surrounding catch turns that into a null result.
                    val width =
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH))
                    val height =
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT))
                    // A zero or missing dimension in the media store row is treated as unknown and
                    // falls through to null instead of producing an empty Size.
                    if (width > 0 && height > 0) {
                        return@withContext Size(width, height)
                    }
                }
            }
            // Reached when the query returns null, the cursor is empty, or either dimension is not
            // positive.
            null
        } catch (_: Exception) {
            null
        }
    }
}
