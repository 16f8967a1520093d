/*
 * Saves images either to the gallery or to a sharing cache, and asks for storage write permission
 * when a gallery save is not allowed yet. saveImage turns its input into bytes by Base64 decoding
 * or into a file by a Glide download. saveImageData and saveImageFileOrRequest store that input in
 * the pending fields and then either save at once or call checkPermissions. When permission is
 * granted, the handler registered in init replays whatever is still pending. Each write runs on
 * the IO dispatcher in the app's main scope and returns to Main to clear the pending state, run
 * the callback and show a toast.
 */
package com.oplus.community.model.entity.media

import android.Manifest
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oplus.community.common.entity.RequestPersimmonHelper
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.util.MediaUtils
import com.oplus.community.resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.Logger
import com.dalreren.perftest.StorageAccess
import java.io.File
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class ImageSavePermissionHelper(activity: FragmentActivity) : RequestPersimmonHelper(activity) {
    /**
     * The pending fields hold the latest requested save so it can be replayed after a permission
     * grant, and any new request overwrites them.
     */
    private var pendingFile: File? = null
    private var pendingImageData: ByteArray? = null
    private var pendingMimeType: String? = null
    private var pendingCallback: ((Uri?) -> Unit)? = null
    private var pendingTips: String? = null
    private val retrySave = { retryPendingSave() }

    init {
        // Registering this in the constructor means a grant that follows checkPermissions always
        // reaches retryPendingSave.
        setOnGranted { onPermissionRequest() }
    }

    // Retries whatever save was pending when the permission was requested
    private fun onPermissionRequest() {
        retrySave()
    }

    private fun retryPendingSave() {
        // The two branches are independent, so if both a file and bytes are pending, both are
        // saved with the most recently stored callback.
        pendingFile?.let { saveImageFileToGallery(it, pendingCallback) }
        pendingImageData?.let {
            // Falls back to image/jpeg when no MIME type is stored.
            saveImageBytes(it, pendingMimeType ?: "image/jpeg", false, pendingCallback)
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    fun saveImage(data: String?, source: Int = 2, tips: String? = null, callback: ((Uri?) -> Unit)? = null) {
        // Tips are stored before the null check, so even a call with null data replaces the
        // message that later byte saves use.
        pendingTips = tips
        if (data == null) return
        // Source 1 treats data as Base64-encoded JPEG bytes. Any other value hands data to Glide,
        // which downloads it to a file before the permission check.
        if (source == 1) {
            saveImageData("image/jpeg", Base64.decode(data), false, callback)
        } else {
            Glide.with(activity).asFile().load(data).into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    saveImageFileOrRequest(resource, callback)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    fun saveBase64Image(base64Data: String, callback: ((Uri?) -> Unit)?) {
        // Passing toCache as true sends the bytes to saveImageForSharing and never triggers a
        // permission check.
        saveImageData("image/jpeg", Base64.decode(base64Data), true, callback)
    }

    fun saveImageData(
        mimeType: String,
        imageData: ByteArray?,
        toCache: Boolean = false,
        callback: ((Uri?) -> Unit)? = null,
    ) {
        pendingMimeType = mimeType
        pendingImageData = imageData
        pendingCallback = callback
        // A cache save or an allowed write proceeds immediately. Otherwise the pending fields set
        // above are what retryPendingSave uses after the grant.
        if (toCache || StorageAccess.isWriteAllowed()) {
            saveImageBytes(imageData, mimeType, toCache, callback)
        } else {
            checkPermissions()
        }
    }

    fun showPermissionDeniedDialog(fragment: Fragment? = null) {
        val message = AppEnvironment.getInstance().getNormalString(R.string.nova_community_error_need_permission)
        initLaunchers(fragment, message, R.string.nova_community_button_launch_permission_settings)
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun saveImageFileOrRequest(resource: File, callback: ((Uri?) -> Unit)?) {
        pendingFile = resource
        pendingCallback = callback
        // Unlike byte saves, file saves always target the gallery, so there is no cache shortcut
        // here.
        if (StorageAccess.isWriteAllowed()) {
            saveImageFileToGallery(resource, callback)
        } else {
            checkPermissions()
        }
    }

    private fun saveImageFileToGallery(resource: File, callback: ((Uri?) -> Unit)?) {
        // pendingFile is cleared on Main after the write, whether it succeeded or failed, so a
        // later grant does not save the same file again.
        AppEnvironment.getInstance().getMainScope().launch(Dispatchers.IO) {
            val uri = MediaUtils.saveMediaFile(activity.application, resource)
            val success = uri != null
            withContext(Dispatchers.Main) {
                callback?.invoke(uri)
                pendingFile = null
                if (success) {
                    AppEnvironment.getInstance().getRealContext().showToast(R.string.nova_community_image_save_success)
                } else {
                    AppEnvironment.getInstance().getRealContext().showToast(R.string.nova_community_image_save_failed)
                }
            }
        }
    }

    private fun saveImageBytes(
        imageData: ByteArray?,
        mimeType: String,
        toCache: Boolean,
        callback: ((Uri?) -> Unit)?,
    ) {
        // Null data does nothing at all: no callback, no toast, and the pending fields stay as
        // they were.
        imageData?.let { data ->
            try {
                AppEnvironment.getInstance().getMainScope().launch(Dispatchers.IO) {
                    val uri = if (toCache) {
                        MediaUtils.saveImageForSharing(data)
                    } else {
                        MediaUtils.saveImageBytes(activity.application, mimeType, data)
                    }
                    withContext(Dispatchers.Main) {
                        pendingMimeType = null
                        pendingImageData = null
                        callback?.invoke(uri)
                        // A toast is shown only when there is no callback. For example, saveImage
                        // with source 1, tips set to "Saved" and no callback ends with a "Saved"
                        // toast on success instead of the default string.
                        if (callback == null) {
                            if (uri != null) {
                                AppEnvironment.getInstance().getRealContext().showToast(pendingTips ?: AppEnvironment.getInstance().getNormalString(R.string.nova_community_image_save_success))
                            } else {
                                AppEnvironment.getInstance().getRealContext().showToast(R.string.nova_community_image_save_failed)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // This catch covers only the launch call itself, not exceptions thrown later
                // inside the coroutine.
                Logger.d(TAG, null, e)
            }
        }
    }

    companion object {
        private const val TAG = "ImageSavePermissionHelper"
    }
}
