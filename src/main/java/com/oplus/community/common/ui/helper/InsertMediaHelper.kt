/*
 * Lets a fragment insert images and videos from the system photo picker, a custom gallery, the
 * camera, a crop screen or pasted content, and turns image URIs into compressed local attachments.
 * registerMedia must run first: it records the fragment and its activity, decides whether the
 * system photo picker is used, and registers the activity-result launchers; until then context is
 * null and the show and launch methods do nothing. A chooser dialog or a direct launch stores the
 * caller's callbacks in fields and maps the chosen option's numeric type to one launcher. Each
 * launcher's result handler then reports through pickMediasCallback or, for the camera, through
 * insertImagesToList. Compression runs on an IO coroutine in the fragment's lifecycle scope and
 * delivers results on the main thread, and the last capture URI and pick result stay readable for
 * recovery after recreation.
 */
package com.oplus.community.common.ui.helper

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ImageSelectionSpecs
import com.dalreren.perftest.Logger5
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.view.ViewCompat
import androidx.core.view.ContentInfoCompat
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import com.dalreren.perftest.UiState
import com.dalreren.perftest.isValid
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.SelectMediaInfo
import com.oplus.community.model.entity.util.MediaUtils
import com.oplus.community.resources.R
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.PickResult
import com.oplus.microfiche.convertToPickResultForMedias
import com.oplus.microfiche.entity.SelectionSpec
import com.oplus.microfiche.toPickResult
import com.oplus.microfiche.toPickResultFromUris
import java.io.FileNotFoundException
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One instance serves one fragment; every launcher and callback field is written by registerMedia
 * or by the show and launch methods and read later by the result handlers.
 */
class InsertMediaHelper {
    /**
     * Holds the fragment's activity as set in registerMedia, not the fragment itself, so it stays
     * null if the fragment was not attached when registering.
     */
    private var context: Context? = null
    /**
     * Owns the lifecycle scopes used for compression; when it is null, compressImage and
     * insertImageFromClipData do nothing and their callbacks never fire.
     */
    internal var fragment: Fragment? = null
    /**
     * Launchers stay null unless registerMedia registered them, so a safe-call launch on a null
     * launcher silently does nothing. The album app group is only registered when the photo picker
     * is used, and the custom launcher only when it is not.
     */
    private var pickSingleImageLauncherByAlbumApp: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var pickMultipleImagesLauncherByAlbumApp: ActivityResultLauncher<PickVisualMediaRequest>? =
        null
    private var pickMediasLauncherByAlbumApp: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var pickMediasLauncherForCustom: ActivityResultLauncher<SelectionSpec>? = null
    private var captureImageLauncherByAlbumApp: ActivityResultLauncher<Uri>? = null
    private var cropImageLauncherByAlbumApp: ActivityResultLauncher<Uri>? = null
    private var pickSingleVideosLauncherByAlbumApp: ActivityResultLauncher<PickVisualMediaRequest>? =
        null
    private var pickMultipleVideosLauncherByAlbumApp: ActivityResultLauncher<PickVisualMediaRequest>? =
        null
    /**
     * These callbacks are replaced on every show or launch call and are never cleared, so a late
     * result goes to whichever callback was stored most recently.
     */
    private var handlePickMediasCallback: ((PickResult) -> Unit)? = null
    private var handleCaptureImageCallback: ((LocalAttachmentInfo?) -> Unit)? = null
    private var handleCropImageCallback: ((Uri) -> Unit)? = null
    /**
     * Only inJustDecodeBounds is set, so any decode using these options reads the image bounds
     * without allocating pixels. The same instance is shared by every mixed-media pick.
     */
    private val options: BitmapFactory.Options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    /**
     * When false, the album app single-image result is checked for GIF before being delivered, and
     * the custom image spec is built with it as well.
     */
    internal var isShowGif = true
    private var cameraPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * True only when registerMedia was asked for the album app and the device reports the photo
     * picker as available; it selects which option list and which launchers are used.
     */
    var hasPickMediasByAlbumApp = false
        private set
    /**
     * Set from the TakePicture result, so a host can tell after recreation whether the last
     * capture succeeded even if no capture callback was set.
     */
    var hasCaptureImageForMemoryLow = false
        private set
    /**
     * Written just before the camera launches and cleared after insertImagesToList delivers a
     * result, so a non-null value means a capture is pending or unprocessed.
     */
    var captureImageUriForMemoryLow: Uri? = null
        private set
    /**
     * Holds the most recent result passed to pickMediasCallback; it is overwritten on each pick
     * and never cleared here.
     */
    var pickResultForMemoryLow: PickResult? = null
        private set
    /**
     * Null means the manifest has not been read yet; after the first call it caches true or false.
     */
    private var hasCameraPermissionInManifest: Boolean? = null

    /**
     * Checks whether the CAMERA permission is declared in the app's manifest.
     * The result is cached after the first lookup; a failed lookup counts as not declared.
     */
    private fun hasCameraPermissionDeclaredInManifest(context: Context): Boolean {
        // A cached answer returns at once, so the package manager is queried at most once per
        // instance unless the lookup keeps failing before caching.
        hasCameraPermissionInManifest?.let { return it }
        // requestedPermissions can be null when the app requests none, and the elvis turns that
        // into false.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_PERMISSIONS
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_PERMISSIONS
                )
            }.requestedPermissions?.contains(Manifest.permission.CAMERA) ?: false
        } catch (e: Exception) {
            // Any package manager failure is treated as not declared, and that false is cached
            // too, so a later call still reports it as not declared.
            false
        }.also { hasCameraPermissionInManifest = it }
    }

    /**
     * Compresses the image to a temporary file and passes the result to [addImage] on the main thread.
     *
     * @param uri The image URI to be compressed.
     * @param addImage Optional callback to handle the result of the compression operation.
     */
    private fun compressImage(
        uri: Uri,
        blockWatermark: Boolean,
        keepMotionPhoto: Boolean,
        addImage: ((LocalAttachmentInfo?) -> Unit)? = null
    ) {
        // With no fragment the request is dropped and addImage is never invoked, which means
        // callers get no null result either.
        fragment?.let {
            // Each call starts its own IO coroutine, so when several URIs are compressed at once
            // their results can arrive in any order. The coroutine is cancelled with the
            // fragment's lifecycle, which also drops pending results.
            it.lifecycleScope.launch(DispatcherProvider.io()) {
                try {
                    val fileName = MediaUtils.generateFileName()
                    val attachmentInfo = MediaUtils.saveImage(
                        context = AccountManager2.appRuntime().realApplication,
                        uri = uri,
                        type = "imageTemp",
                        fileName = fileName,
                        blockWatermark = blockWatermark,
                        keepMotionPhoto = keepMotionPhoto
                    )
                    withContext(DispatcherProvider.main()) {
                        addImage?.invoke(attachmentInfo)
                    }
                } catch (e: FileNotFoundException) {
                    // The catch for FileNotFoundException comes before the general one, so a
                    // missing file gets a toast with the exception message as well as a log entry.
                    Logger5.error(
                        TAG,
                        "File not found for uri: $uri",
                        e as? Throwable
                    )
                    // The toast and the null result both run on the main thread; addImage still
                    // receives null so the caller can fill in or skip a placeholder.
                    withContext(DispatcherProvider.main()) {
                        fragment?.context?.let { ctx ->
                            ctx.showToast(e.message)
                        }
                        // Callers rely on exactly one addImage call per URI, successful or not, as
                        // long as the coroutine is not cancelled.
                        addImage?.invoke(null)
                    }
                } catch (e: Exception) {
                    Logger5.error(
                        TAG,
                        "Error saving image from uri: $uri",
                        e
                    )
                    // Any other failure is logged and reported as null without a toast.
                    withContext(DispatcherProvider.main()) {
                        addImage?.invoke(null)
                    }
                }
            }
        }
    }

    /**
     * Album app list for a single image: type 1 opens the one-image photo picker, type 8 opens the
     * camera.
     */
    private fun generatePickImageListForAlbumApp(): List<SelectMediaInfo> =
        ArrayList<SelectMediaInfo>().apply {
            add(generateSelectMediaInfo(R.string.pick_image_option_gallery, 1))
            add(generateSelectMediaInfo(R.string.pick_image_option_camera, 8))
        }

    /**
     * Chooses the option list from the media type and picker mode. Only albumMediasPair.first is
     * read here, and only for MediasType with the album app. For example, MediasType with the
     * album app and ((true, true), false) gives photos (2), videos (3) and camera (8).
     */
    private fun generateSelectMediaInfoList(pickMediaType: MediaType, albumMediasPair: Pair<Pair<Boolean, Boolean>, Boolean>): List<SelectMediaInfo> {
        return when (pickMediaType) {
            MediaType.ImageSingleType -> {
                // For one image, the album app list uses type 1 while the custom list uses type 6,
                // whose spec limits the count through customMediasPair.
                if (hasPickMediasByAlbumApp) {
                    generatePickImageListForAlbumApp()
                } else {
                    generatePickImagesListCustom()
                }
            }
            MediaType.ImagesMultipleType -> {
                if (hasPickMediasByAlbumApp) {
                    generatePickImagesListForAlbumApp()
                } else {
                    generatePickImagesListCustom()
                }
            }
            MediaType.MediasType -> {
                if (hasPickMediasByAlbumApp) {
                    generatePickMediasHybridListForAlbumApp(albumMediasPair.first)
                } else {
                    generatePickMediasHybridListCustom()
                }
            }
        }
    }

    /**
     * Custom picker list for images: type 6 builds an image-only spec, capped by
     * customMediasPair.second.first.
     */
    private fun generatePickImagesListCustom(): List<SelectMediaInfo> =
        ArrayList<SelectMediaInfo>().apply {
            add(generateSelectMediaInfo(R.string.pick_image_option_gallery, 6))
            add(generateSelectMediaInfo(R.string.pick_image_option_camera, 8))
        }

    /**
     * Type 2 opens the multi-image photo picker, which accepts up to MAX_IMAGE_COUNT items.
     */
    private fun generatePickImagesListForAlbumApp(): List<SelectMediaInfo> =
        ArrayList<SelectMediaInfo>().apply {
            add(generateSelectMediaInfo(R.string.pick_media_option_gallery_photos, 2))
            add(generateSelectMediaInfo(R.string.pick_image_option_camera, 8))
        }

    /**
     * Type 7 builds a mixed spec from both counts in customMediasPair and its boolean flag.
     */
    private fun generatePickMediasHybridListCustom(): List<SelectMediaInfo> =
        ArrayList<SelectMediaInfo>().apply {
            add(generateSelectMediaInfo(R.string.pick_media_option_gallery, 7))
            add(generateSelectMediaInfo(R.string.pick_image_option_camera, 8))
        }

    /**
     * The first flag decides whether a videos option appears and the second picks single (3) or
     * multiple (4). For example, (true, false) gives photos 2, videos 4 and camera 8, while
     * (false, true) gives only photos 2 and camera 8.
     */
    private fun generatePickMediasHybridListForAlbumApp(pickVideoParamsPair: Pair<Boolean, Boolean>): List<SelectMediaInfo> =
        ArrayList<SelectMediaInfo>().apply {
            add(generateSelectMediaInfo(R.string.pick_media_option_gallery_photos, 2))
            if (pickVideoParamsPair.first) {
                if (pickVideoParamsPair.second) {
                    add(generateSelectMediaInfo(R.string.pick_media_option_gallery_videos, 3))
                } else {
                    add(generateSelectMediaInfo(R.string.pick_media_option_gallery_videos, 4))
                }
            }
            add(generateSelectMediaInfo(R.string.pick_image_option_camera, 8))
        }

    /**
     * Type 5 opens the mixed image and video picker when videos are allowed, otherwise the
     * multi-image picker (2).
     */
    private fun generatePickMediasListForAlbumApp(hasPickVideo: Boolean): List<SelectMediaInfo> =
        ArrayList<SelectMediaInfo>().apply {
            add(generateSelectMediaInfo(R.string.pick_media_option_gallery, if (hasPickVideo) 5 else 2))
            add(generateSelectMediaInfo(R.string.pick_image_option_camera, 8))
        }

    /**
     * Labels come from the application's resources, so the text follows its current locale at the
     * time the list is built.
     */
    private fun generateSelectMediaInfo(@StringRes id: Int, type: Int): SelectMediaInfo =
        SelectMediaInfo(
            AccountManager2.appRuntime().getNormalString(id),
            type
        )

    /**
     * Each call creates a new uniquely named jpg in the imageTemp cache folder, which the camera
     * then writes into.
     */
    private fun getImageUri(): Uri {
        val app = AccountManager2.appRuntime().realApplication
        val image = MediaUtils.getCacheFile(
            context = app,
            extension = "jpg",
            dirName = "imageTemp",
            imageName = MediaUtils.generateFileName()
        )
        // The authority must match a FileProvider declared in the manifest with the same suffix,
        // and the file must lie under one of its configured paths, or getUriForFile throws.
        return FileProvider.getUriForFile(
            app,
            AccountManager2.appRuntime().realApplication.packageName + ".fileProvider",
            image
        )
    }

    /**
     * Compresses the images with a "content" URI found in the received content's ClipData.
     *
     * Each item is compressed in the fragment's lifecycle scope; every successfully compressed
     * image is passed to [block] on the main thread.
     *
     * @param info The received content containing the `ClipData`, typically from a paste operation.
     *             If null, the function does nothing.
     * @param block Invoked for each successfully compressed image with its `LocalAttachmentInfo`.
     */
    private fun insertImageFromClipData(info: ContentInfoCompat?, block: (LocalAttachmentInfo) -> Unit) {
        // A null content does nothing; the caller passes only the part of a paste whose items
        // carry URIs.
        info?.let { content ->
            val clipData = content.clip
            fragment?.let { fragment ->
                fragment.lifecycleScope.launch(DispatcherProvider.io()) {
                    // Items are handled one after another in a single coroutine, so block receives
                    // images in clip order, skipping failures.
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        val uri: Uri = item.uri
                        // Items without the content scheme, such as file URIs, are skipped without
                        // any log entry.
                        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                            try {
                                val fileName = MediaUtils.generateFileName()
                                val attachmentInfo = MediaUtils.saveImage(
                                    context = AccountManager2.appRuntime().realApplication,
                                    uri = uri,
                                    type = "imageTemp",
                                    fileName = fileName
                                )
                                withContext(DispatcherProvider.main()) {
                                    // A null result from saveImage is dropped silently, so block
                                    // only ever sees real attachments.
                                    attachmentInfo?.let { localAttachmentInfo ->
                                        block(localAttachmentInfo)
                                    }
                                }
                            } catch (e: FileNotFoundException) {
                                // Failures are logged per item and the loop goes on with the next
                                // item, with no toast and no callback.
                                Logger5.error(
                                    TAG,
                                    "File not found for uri: $uri",
                                    e as? Throwable
                                )
                            } catch (e: Exception) {
                                Logger5.error(
                                    TAG,
                                    "Error saving image from uri: $uri",
                                    e
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches one option by its numeric type. customMediasPair.second holds the custom limits
     * (max images, max videos) and customMediasPair.first goes only into the mixed spec. An
     * unknown type matches no branch and does nothing.
     */
    private fun launch(context: Context, selectMediaInfo: SelectMediaInfo, customMediasPair: Pair<Boolean, Pair<Int, Int>>) {
        try {
            // Option types: 1-5 album app pickers, 6-7 custom pickers, 8 camera
            when (selectMediaInfo.type) {
                1 -> pickSingleImageLauncherByAlbumApp?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                2 -> pickMultipleImagesLauncherByAlbumApp?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                3 -> pickSingleVideosLauncherByAlbumApp?.launch(PickVisualMediaRequest(PickVisualMedia.VideoOnly))
                4 -> pickMultipleVideosLauncherByAlbumApp?.launch(PickVisualMediaRequest(PickVisualMedia.VideoOnly))
                5 -> pickMediasLauncherByAlbumApp?.launch(PickVisualMediaRequest(PickVisualMedia.ImageAndVideo))
                // customMediasPair.second.first is the maximum image count; with Pair(1, 5) the
                // custom gallery allows one image.
                6 -> pickMediasLauncherForCustom?.launch(ImageSelectionSpecs.createImageSpec(context, customMediasPair.second.first, isShowGif))
                // For example, the default Pair(false, Pair(9, 5)) asks for at most 9 images and 5
                // videos.
                7 -> pickMediasLauncherForCustom?.launch(ImageSelectionSpecs.createMixedSpec(context, customMediasPair.second.first, customMediasPair.second.second, customMediasPair.first))
                8 -> {
                    // The camera branch does nothing without a fragment, since its permission and
                    // capture launchers were registered on one.
                    if (fragment != null) {
                        // Check if CAMERA permission is declared in Manifest
                        if (hasCameraPermissionDeclaredInManifest(context)) {
                            // Permission is declared, check runtime status
                            if (ContextCompatBase.checkSelfPermission(context, Manifest.permission.CAMERA)
                                == android.content.pm.PackageManager.PERMISSION_GRANTED
                            ) {
                                // When CAMERA is declared in the manifest, a capture intent fails
                                // unless the permission has been granted, so the runtime check has
                                // to come first.
                                launchCamera()
                            } else {
                                // The result arrives in the handler from registerCameraPermission,
                                // which opens the camera on grant.
                                cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
                            }
                        } else {
                            // Permission not declared in Manifest, launch the camera directly
                            launchCamera()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Launch failures, such as no activity to handle the request, are only logged, so
            // tapping the option appears to do nothing.
            Logger5.error(
                TAG,
                "launch error.",
                e
            )
        }
    }

    /**
     * Launches the album app's crop screen for the provided image.
     *
     * @param uri The URI of the image to be cropped.
     * @param handleCropImageCallback A callback that will be invoked with the result URI.
     */
    fun launchCropImageByAlbumApp(uri: Uri, handleCropImageCallback: ((Uri) -> Unit)? = null) {
        // The callback is stored even if the crop launcher was never registered; then the launch
        // below does nothing and the callback is never called.
        this.handleCropImageCallback = handleCropImageCallback
        // Only registered when registerMedia got hasRegisterCropImageByAlbumApp = true.
        cropImageLauncherByAlbumApp?.launch(uri)
    }

    /**
     * Launches the image picker for a single image. Uses the album app picker when it is
     * available, otherwise the custom picker.
     *
     * @param isShowGif Whether to show GIF images in the results.
     * @param handlePickMedias Callback to handle the result, providing a PickResult.
     */
    fun launchImagePickerForSingle(isShowGif: Boolean = true, handlePickMedias: ((PickResult) -> Unit)? = null) {
        // The flag is kept after this call, so later custom image specs and single picks use it as
        // well.
        this.isShowGif = isShowGif
        handlePickMediasCallback = handlePickMedias
        // Skips the chooser dialog and opens type 1 or type 6 directly, limited to one image for
        // the custom picker. The capture callback is not changed here.
        context?.let { context ->
            launch(context, SelectMediaInfo("", if (hasPickMediasByAlbumApp) 1 else 6), Pair(false, Pair(1, 5)))
        }
    }

    /**
     * Registers various media pickers with the given fragment.
     * @param fragment The fragment to register the pickers with.
     * @param hasPickMediasByAlbumApp Whether to use the system gallery or a custom picker.
     */
    fun registerMedia(fragment: Fragment, hasPickMediasByAlbumApp: Boolean = AppConfigHolder2.defaultPickByAlbumApp(), hasRegisterCropImageByAlbumApp: Boolean = false, cropImageType: UiState? = null) {
        // Must run while the fragment is still being created, because registerForActivityResult
        // throws once the fragment is past that state.
        this.fragment = fragment
        val activity = fragment.activity
        // The activity can be null if the fragment is not attached yet, which leaves context null
        // and disables the dialogs.
        this.context = activity
        // If the album app is not requested, or there is no activity, the earlier value stays,
        // which is false on a new instance.
        if (hasPickMediasByAlbumApp && activity != null) {
            this.hasPickMediasByAlbumApp = PickVisualMedia.isPhotoPickerAvailable(activity)
        }

        // Only one picker family is registered, matching the option lists from
        // generateSelectMediaInfoList.
        if (this.hasPickMediasByAlbumApp) {
            registerPickMediasForAlbumApp(fragment)
        } else {
            registerPickMediasCustom(fragment)
        }
        // Capture and permission launchers are registered in both modes because option 8 appears
        // in every list.
        registerCaptureImageForAlbumApp(fragment)
        registerCameraPermission(fragment)
        // The crop launcher is optional; without it launchCropImageByAlbumApp does nothing.
        if (hasRegisterCropImageByAlbumApp) {
            registerCropImageForAlbumApp(fragment, cropImageType)
        }
    }

    /**
     * A null listener with null MIME types removes the listener and restores the view's default
     * paste handling.
     */
    fun removeReceiveContentListener(editText: EditText) {
        ViewCompat.setOnReceiveContentListener(editText, null, null)
    }

    /**
     * Restores the capture image URI from saved instance state.
     */
    fun restoreCaptureImageUri(bundle: Bundle) {
        // Only the URI is restored; hasCaptureImageForMemoryLow is not saved, so a host must
        // re-check it separately.
        bundle.getString("key_publish_capture_image_uri")?.let {
            captureImageUriForMemoryLow = Uri.parse(it)
        }
    }

    /**
     * Saves the capture image URI to instance state.
     */
    fun saveCaptureImageUri(bundle: Bundle) {
        // Nothing is written when no capture is pending, and restore then leaves the field null.
        captureImageUriForMemoryLow?.let {
            bundle.putString("key_publish_capture_image_uri", it.toString())
        }
    }

    /**
     * Only the listed image MIME types reach this listener.
     */
    fun setOnReceiveContentListener(editText: EditText, block: (LocalAttachmentInfo) -> Unit){
        ViewCompat.setOnReceiveContentListener(editText, arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")) { _, dy ->
            val pair = dy.partition {
                it.uri != null
            }
            val uriList = pair.first
            // The content is split into items that have a URI and items that do not. The URI part
            // is compressed here, and the rest is returned so the view applies its default
            // handling. Either part may be null.
            val files = pair.second
            insertImageFromClipData(uriList, block)
            files
        }
    }

    /**
     * Shows a picker dialog for single result.
     *
     * @param handlePickMedias Callback for media results.
     * @param handleCaptureImage Callback for captured image.
     * @param dismissCallback Callback on dialog dismiss.
     */
    fun showPickImageSingleDialog(handlePickMedias: ((PickResult) -> Unit)? = null, handleCaptureImage: ((LocalAttachmentInfo?) -> Unit)? = null, dismissCallback: (() -> Unit)? = null) {
        // Uses the single-image lists with a custom limit of one image; the video count 5 does not
        // matter here because the custom single option builds an image spec.
        showPickMediasDialog(MediaType.ImageSingleType, customMediasPair = Pair(false, Pair(1, 5)), handlePickMedias = handlePickMedias, handleCaptureImage = handleCaptureImage, dismissCallback = dismissCallback)
    }

    /**
     * Shows a custom picker dialog for media selection (images/videos).
     *
     * @param pickMediaType The type of media to pick.
     * @param albumMediasPair Pair for album app picker config; its first value holds the video options (show videos, single video).
     * @param customMediasPair Pair for custom picker config (option flag, Pair(max images, max videos)).
     * @param handlePickMedias Callback to handle picked media results.
     * @param handleCaptureImage Callback to handle a newly captured image.
     * @param dismissCallback Callback invoked when the dialog is dismissed.
     */
    fun showPickMediasDialog(pickMediaType: MediaType, albumMediasPair: Pair<Pair<Boolean, Boolean>, Boolean> = Pair(Pair(false, false), false), customMediasPair: Pair<Boolean, Pair<Int, Int>> = Pair(false, Pair(9, 5)), handlePickMedias: ((PickResult) -> Unit)? = null, handleCaptureImage: ((LocalAttachmentInfo?) -> Unit)? = null, dismissCallback: (() -> Unit)? = null) {
        // Both callbacks are replaced even when context is null and no dialog appears.
        handlePickMediasCallback = handlePickMedias
        handleCaptureImageCallback = handleCaptureImage

        // Nothing is shown before registerMedia has stored an attached activity.
        context?.let { context ->
            showDialog(
                context = context,
                selectMediasList = generateSelectMediaInfoList(pickMediaType, albumMediasPair),
                customMediasPair = customMediasPair,
                dismissCallback = dismissCallback
            )
        }
    }

    /**
     * Shows a dialog with options to pick images/videos.
     * @param context The context to show the dialog in.
     * @param selectMediasList The list of media options to display.
     * @param customMediasPair Configuration for the custom picker.
     * @param dismissCallback Optional callback when the dialog is dismissed.
     */
    private fun showDialog(context: Context, selectMediasList: List<SelectMediaInfo>, customMediasPair: Pair<Boolean, Pair<Int, Int>> = Pair(false, Pair(9, 5)), dismissCallback: (() -> Unit)? = null) {
        // The dialog uses the community day/night theme wrapped around the given context, in a
        // bottom-anchored style.
        val builder = COUIAlertDialogBuilder(
            ContextThemeWrapper(context, R.style.Theme_Community_DayNight),
            com.support.dialog.R.style.COUIAlertDialog_BottomAssignment
        )

        // CustomMediaAdapter renders the options in the same order as selectMediasList, and the
        // tapped position indexes that list.
        val adapter = CustomMediaAdapter(context, selectMediasList)

        // The tapped row's SelectMediaInfo type decides the launcher; the cancel button's empty
        // handler just closes the dialog.
        val dialog = builder.setAdapter(adapter) { _, which ->
            launch(context, selectMediasList[which], customMediasPair)
        }.setNegativeButton(android.R.string.cancel) { _, _ -> }.create().apply {
            // Runs on every dismissal, so it does not tell a cancel apart from a choice.
            setOnDismissListener {
                dismissCallback?.invoke()
            }
        }

        ArticleEventParams.applyDim(context, dialog.window)

        dialog.show()
    }

    /**
     * Compresses the images to temporary files and passes each result to [addImage].
     *
     * @param uriList List of image URIs to be compressed; at most 9 are handled.
     * @param isGenerateEmptyAttachmentInfo Whether to generate an empty attachment info if the image could not be compressed.
     */
    fun insertImagesToList(
        uriList: List<Uri>?,
        blockWatermark: Boolean = false,
        keepMotionPhoto: Boolean = false,
        isGenerateEmptyAttachmentInfo: Boolean = true,
        addImage: ((LocalAttachmentInfo?) -> Unit)? = null
    ) {
        // A null or empty list returns without calling addImage at all.
        if (uriList.isNullOrEmpty()) return

        // At most MAX_IMAGE_COUNT (9) URIs are compressed; for example, 12 URIs give
        // min(12, 9) = 9 and the last 3 are dropped.
        val maxSize = min(uriList.size, MAX_IMAGE_COUNT)
        // Each URI starts its own compression, so results for one list may reach addImage out of
        // order.
        for (index in 0 until maxSize) {
            val uri = uriList[index]
            // Exactly one addImage call is made per handled URI while the fragment scope lives.
            compressImage(uri, blockWatermark = blockWatermark, keepMotionPhoto = keepMotionPhoto) { attachmentInfo ->
                val finalAttachmentInfo = attachmentInfo ?: if (isGenerateEmptyAttachmentInfo) {
                    // A failed compression becomes an attachment without files and with 0 by 0
                    // size, keeping the URI only when it is valid. With
                    // isGenerateEmptyAttachmentInfo false, addImage gets null instead.
                    LocalAttachmentInfo.FACTORY.createForMedia(
                        null,
                        null,
                        if (uri.isValid()) uri else null,
                        0,
                        0
                    )
                } else null
                addImage?.invoke(finalAttachmentInfo)
                // The pending capture URI is cleared after any delivered result, including results
                // for picked images that were not from the camera.
                captureImageUriForMemoryLow = null
            }
        }
    }

    internal fun pickMediasCallback(pickResult: PickResult) {
        // Kept before the callback runs, so a host that loses its callback can still read the last
        // pick.
        pickResultForMemoryLow = pickResult
        handlePickMediasCallback?.invoke(pickResult)
    }

    private fun registerPickMediasForAlbumApp(fragment: Fragment) {
        // A single-image pick is delivered at once when GIFs are allowed; otherwise its type is
        // checked off the main thread first.
        pickSingleImageLauncherByAlbumApp = fragment.registerForActivityResult(PickVisualMedia()) { uri ->
            uri?.let {
                if (isShowGif) {
                    pickMediasCallback(listOf(uri).toPickResult())
                } else {
                    // Without a context the pick is dropped with no callback; the check runs in
                    // the view lifecycle scope, so it stops with the fragment's view.
                    context?.let { context ->
                        fragment.viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.io()) {
                            try {
                                val result = MediaUtils.isGifUri(context, uri)
                                withContext(DispatcherProvider.main()) {
                                    // A GIF is rejected with a toast and no callback, and
                                    // isShowGif is set back to true.
                                    if (result) {
                                        isShowGif = true
                                        context.showToast(R.string.nova_community_not_support_gif_tips)
                                    } else {
                                        pickMediasCallback(listOf(uri).toPickResult())
                                    }
                                }
                            } catch (e: FileNotFoundException) {
                                // A missing file ends the pick with a toast and no callback.
                                Logger5.error(
                                    TAG,
                                    "File not found for uri: $uri",
                                    e as? Throwable
                                )
                                withContext(DispatcherProvider.main()) {
                                    fragment.context?.let { ctx ->
                                        ctx.showToast(e.message)
                                    }
                                }
                            } catch (e: Exception) {
                                // Any other failure to check falls back to accepting the URI as
                                // picked.
                                Logger5.error(
                                    TAG,
                                    "Error checking GIF for uri: $uri",
                                    e
                                )
                                withContext(DispatcherProvider.main()) {
                                    pickMediasCallback(listOf(uri).toPickResult())
                                }
                            }
                        }
                    }
                }
            }
        }

        // The multi-image picker allows up to MAX_IMAGE_COUNT items; an empty selection is
        // ignored.
        pickMultipleImagesLauncherByAlbumApp = fragment.registerForActivityResult(PickMultipleVisualMedia(MAX_IMAGE_COUNT)) { uriList ->
            if (uriList.isNotEmpty()) {
                // Images go through toPickResult while the video pickers use toPickResultFromUris.
                pickMediasCallback(uriList.toPickResult())
            }
        }

        // A cancelled single-video pick returns a null URI and calls nothing.
        pickSingleVideosLauncherByAlbumApp = fragment.registerForActivityResult(PickVisualMedia()) { uri ->
            uri?.let {
                pickMediasCallback(listOf(uri).toPickResultFromUris())
            }
        }

        // The multi-video picker allows up to MAX_VIDEO_COUNT items.
        pickMultipleVideosLauncherByAlbumApp = fragment.registerForActivityResult(PickMultipleVisualMedia(MAX_VIDEO_COUNT)) { uriList ->
            if (uriList.isNotEmpty()) {
                // An empty list means the picker was cancelled, so no callback runs.
                pickMediasCallback(uriList.toPickResultFromUris())
            }
        }

        // The literal 9 equals MAX_IMAGE_COUNT and caps the mixed picker.
        pickMediasLauncherByAlbumApp =
            fragment.registerForActivityResult(
                PickMultipleVisualMedia(
                    9
                )
            ) { uriList ->
                if (uriList.isNotEmpty()) {
                    // The conversion runs in the fragment's lifecycle scope with the shared
                    // bounds-only options and reports through pickMediasCallback when it finishes.
                    // Without a context the pick is dropped.
                    context?.let { context ->
                        uriList.convertToPickResultForMedias(context, fragment.lifecycleScope, options) {
                            pickMediasCallback(it)
                        }
                    }
                }
            }
    }

    private fun registerPickMediasCustom(fragment: Fragment) {
        // The custom gallery returns a PickResult directly; a null result from cancelling calls
        // nothing.
        pickMediasLauncherForCustom = fragment.registerForActivityResult(Microfiche.GalleryContract()) {
            it?.let {
                pickMediasCallback(it)
            }
        }
    }

    private fun registerCameraPermission(fragment: Fragment) {
        // The handler runs after a request from option 8 in launch.
        cameraPermissionLauncher = fragment.registerForActivityResult(
            RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                launchCamera()
            } else {
                // On denial only a toast is shown; the pending capture callback stays stored for a
                // later attempt.
                context?.showToast(R.string.nova_community_error_need_permission)
            }
        }
    }

    private fun registerCaptureImageForAlbumApp(fragment: Fragment) {
        // The success flag is recorded before any callback check, so it is kept even when no
        // capture callback exists.
        captureImageLauncherByAlbumApp = fragment.registerForActivityResult(TakePicture()) { isSuccess ->
            hasCaptureImageForMemoryLow = isSuccess
            // Without a stored capture callback the photo is left on disk with its URI still in
            // captureImageUriForMemoryLow for the host to process.
            if (isSuccess && handleCaptureImageCallback != null) {
                // The URI comes from launchCamera or restoreCaptureImageUri; with empty
                // attachments turned off, a failed compression gives the callback null.
                captureImageUriForMemoryLow?.let { uri ->
                    insertImagesToList(
                        uriList = listOf(uri), isGenerateEmptyAttachmentInfo = false, addImage = handleCaptureImageCallback
                    )
                }
            }
        }
    }

    private fun registerCropImageForAlbumApp(fragment: Fragment, cropImageType: UiState?) {
        // Crop results are only possible when this launcher was registered through registerMedia.
        cropImageLauncherByAlbumApp = fragment.registerForActivityResult(Microfiche.CropContract(cropImageType)) { resultUri ->
            // A cancelled crop gives no uri and calls nothing.
            resultUri?.let { handleCropImageCallback?.invoke(it) }
        }
    }

    private fun launchCamera() {
        // If the capture launcher was never registered, no cache file is created and nothing
        // happens.
        captureImageLauncherByAlbumApp?.let {
            val uri = getImageUri()
            // The URI is stored before launching because TakePicture only reports success, and the
            // result handler needs to know which file was written.
            captureImageUriForMemoryLow = uri
            it.launch(uri)
        }
    }

    /**
     * The count limits are public, so other code can use the same caps.
     */
    companion object {
        private const val TAG = "InsertMediaHelper"
        const val MIN_IMAGE_COUNT = 1
        /**
         * Caps the multi-image picker and the number of URIs compressed by insertImagesToList.
         */
        const val MAX_IMAGE_COUNT = 9

        const val MIN_VIDEO_COUNT = 1
        /**
         * Caps the multi-video photo picker.
         */
        const val MAX_VIDEO_COUNT = 5

        /**
         * Public limit declared alongside the other counts.
         */
        const val MAX_VIDEO_LINK_COUNT = 5
    }
}
