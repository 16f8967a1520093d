package com.oplus.microfiche

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.Logger
import com.dalreren.perftest.toImageMedia
import com.dalreren.perftest.toVideoMedia
import com.oplus.microfiche.entity.ResultMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Data class used for accessing result of media pick action.
 * A user can select multiple medias, use this object to extract those selected medias.
 */
data class PickResult(
    /** Flag if the user selected original picture or not */
    val original: Boolean,
    /** List of medias selected by user */
    val medias: List<ResultMedia>,
) {

    /** Appends picking information to the given [intent]. */
    fun writeToIntent(intent: Intent): Intent {
        return intent.apply {
            putExtra("com.oplus.microfiche.extra.SELECT_ORIGINAL", original)
            // The list is copied into an ArrayList because the parcelable list extra needs that
            // type; fromIntent reads it back with the same key.
            putParcelableArrayListExtra(
                "com.oplus.microfiche.extra.MEDIA_LIST",
                ArrayList(medias)
            )
        }
    }

    /** Companion object for creating [PickResult] instances. */
    companion object {
        /**
         * Creates a [PickResult] from an [Intent].
         * @param intent The intent to parse
         * @return [PickResult] instance or null if the media list is missing
         */
        fun fromIntent(intent: Intent): PickResult? {
            val selectOriginal = intent.getBooleanExtra(
                "com.oplus.microfiche.extra.SELECT_ORIGINAL", false
            )
            val mediaList: ArrayList<ResultMedia>? =
                intent.getParcelableArrayListExtra("com.oplus.microfiche.extra.MEDIA_LIST")
            // A missing list gives null rather than an empty result, so callers can tell a
            // malformed intent from an empty selection.
            return mediaList?.let { PickResult(selectOriginal, it) }
        }
    }
}

/**
 * Every Uri becomes image media without checking its real type; the original flag is always false.
 */
fun List<Uri>.toPickResult(): PickResult {
    val medias = ArrayList<ResultMedia>()

    forEach { uri ->
        medias.add(uri.toImageMedia())
    }
    return PickResult(false, medias)
}

/**
 * Every Uri becomes video media without checking its real type.
 */
fun List<Uri>.toPickResultFromUris(): PickResult {
    val medias = ArrayList<ResultMedia>()

    forEach { uri ->
        medias.add(uri.toVideoMedia())
    }
    return PickResult(false, medias)
}

fun List<Uri>.convertToPickResultForMedias(
    context: Context,
    coroutineScope: CoroutineScope,
    options: BitmapFactory.Options,
    callback: ((PickResult) -> Unit)?
) {
    // Reading and decoding happen on the IO dispatcher; the callback is delivered on the main
    // dispatcher.
    coroutineScope.launch(DispatcherProvider.io()) {
        val tempList = ArrayList<ResultMedia>()
        forEach { uri ->
            try {

                ArticleEventParams.openInputStream(context,uri)?.use {
                    // The shared options object is reused for every Uri, so outMimeType holds
                    // whatever the last decode left. If a stream cannot be opened, the previous
                    // Uri's type is used.
                    BitmapFactory.decodeStream(it, null, options)
                }
                // Anything not reported as an image, including a null MIME type, is treated as
                // video.
                if (options.outMimeType?.contains("image") == true) {
                    tempList.add(uri.toImageMedia())
                } else {
                    tempList.add(uri.toVideoMedia())
                }
            } catch (e: Exception) {
                // A failing Uri is logged and dropped, so the result may hold fewer medias than
                // there were Uris.
                Logger.d("", null, e)
            }
        }
        withContext(DispatcherProvider.main()){
            callback?.invoke(PickResult(false,tempList))
        }
    }
}
