/*
 * Saves a remote image or video, or raw or base64 image bytes, to storage and reports the
 * resulting Uri through an optional finish callback or a toast. loadImage stores the request's
 * toast text, type and callbacks in fields, then either decodes base64 and passes it to saveImage,
 * or downloads the URL with Glide into a File that goes to handleResource. When
 * StorageAccess.isWriteAllowed() is false, the pending file or bytes stay in mediaFile or
 * imageData and checkPermissions() is called; the granted handler set in init then runs
 * pendingSaveAction to resume. Writes go through MediaUtils on Dispatchers.IO in the app's main
 * scope, and results are delivered on Dispatchers.Main, where the pending fields are cleared.
 */
package com.oplus.community.model.entity.media

import android.Manifest
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.Logger
import com.dalreren.perftest.StorageAccess
import com.oplus.community.common.entity.RequestPersimmonHelper
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.util.MediaUtils
import com.oplus.community.resources.R
import java.io.File
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper for saving image or video files to storage.
 */
class MediaSavePermissionHelper(activity: FragmentActivity) :
    RequestPersimmonHelper(activity) {

    /**
     * Media file to save
     */
    private var mediaFile: File? = null

    /**
     * MIME type of image
     */
    private var mimeType: String? = null

    /**
     * Raw image data
     */
    private var imageData: ByteArray? = null

    /**
     * Toast tips
     */
    private var tips: String? = null

    /**
     * Type of the data being saved, see [loadImage]
     */
    private var type: Int? = null

    /**
     * Callback fired before downloading or saving
     */
    private var downloadPreCallback: (() -> Unit)? = null

    /**
     * Callback fired with the saved uri, or null on failure
     */
    private var downloadFinishCallback: ((saveUri: Uri?) -> Unit)? = null

    /**
     * Resumes whatever save was held back for lack of write access, reading everything from the
     * fields; both branches run if a file and bytes are both pending. Bytes are written to public
     * storage (toCache false) with the last stored finish callback, and image/jpeg is used when no
     * MIME type was stored.
     */
    private val pendingSaveAction: () -> Unit = {
        mediaFile?.let { file ->
            saveDownloadedFile(file)
        }
        imageData?.let { data ->
            saveImageForByteArray(data, mimeType ?: "image/jpeg", false, downloadFinishCallback)
        }
    }

    /**
     * Registered once at construction, so every later grant replays the pending save from the
     * fields.
     */
    init {
        setOnGranted {
            pendingSaveAction.invoke()
        }
    }

    /**
     * Image URL path: fires no pre-callback and reports only through handleResource once Glide
     * hands over the downloaded file.
     */
    private fun downloadImageFile(url: String) {
        Glide.with(getActivity()).asFile().load(url).into(object : CustomTarget<File>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                // do nothing here.
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                handleResource(resource)
            }
        })
    }

    /**
     * Type 3 marks a video (see loadImage); the flag picks the MediaUtils save mode and the video
     * or image toast strings.
     */
    private fun checkVideoType(): Boolean {
        return type == 3
    }

    /**
     * Video path: fires the pre-callback before the download starts and uses submit() with a
     * listener; both listener outcomes move to the UI thread with runOnUiThread before touching
     * the callbacks.
     */
    private fun downloadWithCallbacks(url: String) {
        downloadPreCallback?.invoke()
        Glide.with(getActivity())
            .asFile()
            .load(url)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed download reports a null Uri; returning false leaves Glide's normal
                    // handling of the target in place.
                    getActivity().runOnUiThread { downloadFinishCallback?.invoke(null) }
                    return false
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    getActivity().runOnUiThread { handleResource(resource) }
                    return false
                }
            }).submit()
    }

    /**
     * The file is stored first so pendingSaveAction can pick it up after a grant. Without write
     * access the finish callback gets null right away and permission is requested; if it is later
     * granted, the file is saved and the callback fires a second time with the real result.
     */
    private fun handleResource(resource: File) {
        mediaFile = resource
        if (StorageAccess.isWriteAllowed()) {
            saveMediaFile(resource)
        } else {
            downloadFinishCallback?.invoke(null)
            checkPermissions()
        }
    }

    /**
     * Resume path only, so the pre-callback fires again before the save.
     */
    private fun saveDownloadedFile(file: File) {
        downloadPreCallback?.invoke()
        saveMediaFile(file)
    }

    /**
     * Requests the storage permission.
     */
    fun requestStoragePermission(fragment: Fragment? = null) {
        // Hands the fragment (which may be null), the need-permission error text and the settings
        // button label to the base class.
        initLaunchers(
            fragment,
            AppEnvironment.getInstance().getNormalString(R.string.nova_community_error_need_permission),
            R.string.nova_community_button_launch_permission_settings
        )
    }

    private fun saveImageForByteArray(
        imageData: ByteArray?,
        mimeType: String,
        toCache: Boolean,
        callback: ((saveUri: Uri?) -> Unit)?
    ) {
        // Null bytes end the call with no callback and no toast.
        imageData ?: return
        // The try covers only launching the coroutine; exceptions thrown inside the launched block
        // are not caught here.
        try {
            val mainScope = AppEnvironment.getInstance().getMainScope()
            val ioDispatcher = Dispatchers.IO
            mainScope.launch(ioDispatcher) {
                // toCache true writes a sharing copy through saveImageForSharing and ignores
                // mimeType; otherwise the bytes are saved with the application context under the
                // given MIME type.
                val tempImageUri = if(toCache) {
                    MediaUtils.saveImageForSharing(imageData)
                } else {
                    val application = getActivity().application
                    MediaUtils.saveImageBytes(application, mimeType, imageData)
                }
                val mainDispatcher = Dispatchers.Main
                withContext(mainDispatcher) {
                    // Clearing the pending bytes keeps a later grant from saving them again.
                    this@MediaSavePermissionHelper.mimeType = null
                    this@MediaSavePermissionHelper.imageData = null
                    callback?.invoke(tempImageUri)
                    // Toasts only when no callback was given: success uses tips or the default
                    // success text, and a null Uri shows the failure string.
                    if (callback == null) {
                        if (tempImageUri != null) {
                            val toast = tips
                                ?: AppEnvironment.getInstance().getNormalString(R.string.nova_community_image_save_success)
                            showToast(AppEnvironment.getInstance().getRealContext(), toast)
                        } else {
                            showToast(
                                AppEnvironment.getInstance().getRealContext(),
                                R.string.nova_community_image_save_failed
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d("ImageSavePermissionHelper", null, e)
        }
    }

    /**
     * Looks up the application inside the IO block and passes the video flag so MediaUtils saves
     * the file in the matching mode.
     */
    private fun saveMediaFile(resource: File) {
        val mainScope = AppEnvironment.getInstance().getMainScope()
        val ioDispatcher = Dispatchers.IO
        mainScope.launch(ioDispatcher) {
            val application = getActivity().application
            val mediaUri = MediaUtils.saveMediaFile(application, resource, checkVideoType())
            val success = mediaUri != null
            val mainDispatcher = Dispatchers.Main
            withContext(mainDispatcher) {
                // The callback receives the Uri (null on failure) before mediaFile is cleared.
                downloadFinishCallback?.invoke(mediaUri)
                mediaFile = null
                // Custom tips replace only the success message. Example: a successful image save
                // with tips "Saved" shows "Saved"; a failed save with the same tips shows the
                // image-failed string; empty tips on a successful video save show the
                // video-success string.
                if (tips.isNullOrEmpty() || !success) {
                    val isVideo = checkVideoType()
                    val stringId = if (success) {
                        if (isVideo) {
                            R.string.nova_community_video_save_success
                        } else {
                            R.string.nova_community_image_save_success
                        }
                    } else {
                        if (isVideo) {
                            R.string.nova_community_video_save_failed
                        } else {
                            R.string.nova_community_image_save_failed
                        }
                    }
                    showToast(AppEnvironment.getInstance().getRealContext(), stringId)
                } else {
                    showToast(AppEnvironment.getInstance().getRealContext(), tips)
                }
            }
        }
    }

    /**
     * Download and save media from a URL, or save base64 encoded image data
     * @param data     Image URL, video URL or base64 encoded image
     * @param type     Data type: 1 = base64 image, 3 = video URL, anything else = image URL
     * @param toast    Toast text shown after a successful save
     * @param downloadPreCallback callback fired before downloading or saving
     * @param downloadFinishCallback callback fired after image save finish
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun loadImage(
        data: String?,
        type: Int = 2,
        toast: String? = null,
        downloadPreCallback: (() -> Unit)? = null,
        downloadFinishCallback: ((saveUri: Uri?) -> Unit)? = null
    ) {
        // Set before the null check, so even a null data overwrites the previous request's toast,
        // type and callbacks.
        tips = toast
        this.type = type
        this.downloadPreCallback = downloadPreCallback
        this.downloadFinishCallback = downloadFinishCallback
        data ?: return
        when (type) {
            1 -> {
                // Decodes starting at index 0; malformed base64 throws from here, before any save
                // starts.
                val imageData = Base64.decode(data, 0)
                saveImage("image/jpeg", imageData, downloadFinishCallback = downloadFinishCallback)
            }
            // Type 2 (the default) and any unlisted type such as 5 use the plain image download;
            // only 3 takes the callback-aware path.
            2 -> downloadImageFile(data)
            3 -> downloadWithCallbacks(data)
            else -> downloadImageFile(data)
        }
    }

    /**
     * save base64 image
     * @param base64Data base64 data
     * @param downloadFinishCallback callback fired after image save finish
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun saveBase64Image(base64Data: String, downloadFinishCallback: ((saveUri: Uri?) -> Unit)?) {
        // Decoded bytes go to the cache path (toCache true), which skips the write-access check.
        val imageData = Base64.decode(base64Data, 0)
        saveImage("image/jpeg", imageData, true, downloadFinishCallback)
    }

    /**
     * Save image data
     * @param mimeType MIME type
     * @param imageData Image binary data
     * @param toCache need to save to cache
     * @param downloadFinishCallback callback fired after image save finish
     */
    fun saveImage(
        mimeType: String,
        imageData: ByteArray?,
        toCache: Boolean = false,
        downloadFinishCallback: ((saveUri: Uri?) -> Unit)? = null
    ) {
        // Stored so the granted handler can retry. toCache isn't stored; cache saves never wait
        // for permission, so every retried save goes to public storage.
        this.mimeType = mimeType
        this.imageData = imageData
        this.downloadFinishCallback = downloadFinishCallback
        if (toCache || StorageAccess.isWriteAllowed()) {
            saveImageForByteArray(imageData, mimeType, toCache, downloadFinishCallback)
        } else {
            checkPermissions()
        }
    }

    /**
     * Permissions required for saving media.
     */
    override fun getPermissions(): Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
