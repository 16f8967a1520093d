package com.oplus.microfiche

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.dalreren.perftest.CropImageHelper
import com.dalreren.perftest.hasCameraFeature
import com.dalreren.perftest.UiState
import com.oplus.community.resources.R
import com.oplus.microfiche.entity.SelectionSpec
import com.oplus.microfiche.ui.GalleryActivity

/** Entry point for media picker actions. */
class Microfiche private constructor(
    private val context: Context,
) {
    /**
     * Creates a [SelectionBuilder] to configure picker parameters and create selection spec for gallery launch.
     *
     * @param mediaTypeExclusive A flag to indicate whether there can only be one type of these media type: [MediaType.IMAGE] and [MediaType.VIDEO].
     * True means only one type, select image or video, False means select both image/video
     */
    fun createSelectionBuilder(
        vararg mediaType: MediaType,
        mediaTypeExclusive: Boolean,
    ): SelectionBuilder {
        // An empty vararg is rejected here, so every SelectionBuilder made through this class has
        // at least one media type.
        if (mediaType.isEmpty()) throw IllegalArgumentException("Need provide at least one media type")
        return SelectionBuilder(mediaType.toList()).apply {
            setMediaTypeExclusive(mediaTypeExclusive)
            // Image capture is only allowed when the device reports a camera; build() also
            // requires IMAGE among the types before it enables the capture flag.
            setImageAllowed(hasCameraFeature(context))
        }
    }

    /** Enum defines types of media that can be selected */
    enum class MediaType(val type: Int) {

        IMAGE(1){
            override fun getTitle(context: Context): String {
               return context.getString(R.string.nova_community_media_type_image)
            }
        },
        VIDEO(3){
            override fun getTitle(context: Context): String {
                return context.getString(R.string.nova_community_media_type_video)
            }
        },
        /**
         * The negative type value marks this entry as outside the IMAGE and VIDEO pair; it shares
         * the video title string.
         */
        VIDEO_LINK(-1){
            override fun getTitle(context: Context): String {
                return context.getString(R.string.nova_community_media_type_video)
            }
        };

        abstract fun getTitle(context: Context):String
    }

    /** Companion object for creating instances. */
    companion object {
        /**
         * Creates a new instance of [Microfiche]
         *
         * @param context [Context] to launch the gallery.
         */
        fun create(context: Context): Microfiche {
            // Only the application context is kept
            val appContext = context.applicationContext
            // Keeping the application context rather than the caller's context means this instance
            // does not hold on to an Activity.
            return Microfiche(appContext)
        }
    }

    /** Contract for picking media from gallery. */
    class GalleryContract : ActivityResultContract<SelectionSpec, PickResult?>() {

        override fun createIntent(context: Context, input: SelectionSpec): Intent {
            return Intent(context, GalleryActivity::class.java)
                .putExtra("com.oplus.microfiche.extra.SELECTION_SPEC", input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): PickResult? {
            // Anything other than RESULT_OK, or a null intent, yields null; a successful result
            // can still be null when the media list extra is absent.
            return intent?.takeIf { resultCode == Activity.RESULT_OK }?.let {
                PickResult.fromIntent(it)
            }
        }
    }

    /** Contract for cropping image */
    class CropContract(
        private var cropImageType: UiState?
    ) : ActivityResultContract<Uri, Uri?>() {

        override fun createIntent(context: Context, input: Uri): Intent {
            return CropImageHelper.createCropIntent(input, cropImageType )
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {

            // prepareResult runs on every result, including cancelled ones, before the result code
            // is checked.
            CropImageHelper.revokeTempUriPermission()
            // Only a RESULT_OK intent gives back its data Uri; otherwise the result is null.
            return intent?.takeIf { resultCode == Activity.RESULT_OK }?.let {
                it.data
            }
        }

    }
}
