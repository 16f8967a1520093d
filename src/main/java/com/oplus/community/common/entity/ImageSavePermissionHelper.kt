/*
 * Saves images to the device gallery or cache, and asks for the storage write permission before
 * gallery writes when it is needed. saveImage takes either a URL, which Glide downloads to a file,
 * or Base64 data. Both paths store the pending file or data and the callback, so the launcher's
 * grant action can resume the save after the permission dialog. registerPermissions must run
 * before any request is launched, since every request goes through the lateinit launcher. Saves
 * run on the IO dispatcher in AccountManager2's main scope, then report back on the main thread
 * through the callback and a toast.
 */
package com.oplus.community.common.entity

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.util.Base64
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garberex.appcompat.panel.OrbitBottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.R
import com.oplus.community.common.ShowPermissionTips
import com.oplus.community.common.utils.MediaUtils
import com.oplus.community.common.utils.PermissionUtils
import com.oplus.community.common.utils.PropertyUtils
import com.oplus.community.common.utils.hasPermission
import com.oplus.community.common.utils.registerPermissionLauncher
import com.oplus.community.common.utils.showToast
import com.oplus.community.common.utils.showToastText
import com.oplus.community.common.viewmodel.ImagePermissionViewModel
import com.dalreren.perftest.EventObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dalreren.perftest.Logger
import java.io.File

/**
 * Holds at most one pending save at a time, because each entry point overwrites the shared pending
 * fields.
 */
class ImageSavePermissionHelper(
    private val activity: AppCompatActivity,
    viewModel: ImagePermissionViewModel,
    private val view: View
) {
    /**
     * Reading this before registerPermissions assigns it throws
     * UninitializedPropertyAccessException, and that includes the launch in the init observer.
     */
    private lateinit var requestPermissionsLauncher: ActivityResultLauncher<Array<String>>

    /**
     * At most one of pendingFile and pendingImageData is set, since each save path clears the
     * other. Because of this, the resume action replays only the latest request.
     */
    private var pendingFile: File? = null
    private var pendingImageData: String? = null
    private var pendingCallback: ((Uri?) -> Unit)? = null
    /**
     * Copied from saveImage's fileName and used only as the success toast text for Base64 saves to
     * the gallery; when it is null, the default success string is shown.
     */
    private var successMessage: String? = null

    init {
        /**
         * On the view model's event, close the statement dialog and request the storage permission
         */
        viewModel.permissionRequestEvent.observe(activity, EventObserver<Unit> {
            val tag = "tag_statement_bottom_sheet_dialog"
            val existFragment = activity.supportFragmentManager.findFragmentByTag(tag)
            // A missing fragment comes back as null and fails this type check, so the permission
            // request still launches when no sheet is showing.
            if (existFragment is OrbitBottomSheetDialogFragment) {
                existFragment.dismiss()
            }
            requestPermissionsLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        })
    }

    private val permissionTips = ShowPermissionTips(activity)

    /**
     * This property shadows the constructor parameter, which is used only inside init. Later calls
     * resolve the activity-scoped ViewModel lazily.
     */
    private val viewModel by activity.viewModels<ImagePermissionViewModel>()

    /**
     * Resumes the pending file or image data save after the permission request
     */
    private val action = {
        pendingFile?.let { saveImageFile(it, pendingCallback) }
        pendingImageData?.let { saveImageForByteArray(it, false, pendingCallback) }
    }

    private fun checkLoginOrPrompt() {
        val loginSession = PropertyUtils.loginSession
        // Both an active login session and the third-party check permission are required before
        // the statement flow starts. Otherwise only the permission tips are shown.
        if (loginSession.isNotEmpty() && PermissionUtils.hasThirdPartyCheckPermission()) {
            viewModel.requestStatement()
        } else {
            permissionTips.showTips()
        }
    }

    /**
     * Shows a rationale with a shortcut to the app's settings
     */
    private fun openNoPermissionDialog() {
        // LENGTH_INDEFINITE keeps the rationale on screen until the user taps the settings action
        // or it is dismissed.
        Snackbar.make(view, R.string.nova_community_permission_read_rationale, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.nova_community_button_launch_permission_settings) { openAppSettings(it) }
            .setActionTextColor(activity.getColor(R.color.coui_common_primary_color))
            .show()
    }

    /**
     * Opens the app's details page in the system settings
     */
    private fun openAppSettings(view: View) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(
                    Uri.fromParts("package", activity.packageName, null)
                ),
        )
    }

    private fun saveFileWithPermissionCheck(
        file: File,
        callback: ((Uri?) -> Unit)?
    ) {
        // The pending state is recorded before the check, so that if the request is granted later,
        // the action can call saveImageFile with the same file and callback.
        pendingFile = file
        pendingImageData = null
        pendingCallback = callback
        if (PermissionUtils.isWritePermissionNotRequired() ||
            hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            saveImageFile(file, callback)
        } else {
            // Unlike saveImageData, this path does not launch the permission request directly; it
            // goes through the login and statement check first.
            checkLoginOrPrompt()
        }
    }

    /**
     * Saves an image file to the album
     */
    private fun saveImageFile(resource: File, callback: ((Uri?) -> Unit)? = null) {
        val app = AccountManager2.getInstance()
        app.mainScope.launch(Dispatchers.IO) {
            val savedImage = MediaUtils.saveFileToGallery(
                activity.application,
                resource
            )
            // A null Uri from saveFileToGallery counts as failure.
            val success = (savedImage != null)
            withContext(Dispatchers.Main) {
                // The callback runs first, and a toast is shown afterward whether or not a
                // callback was given. The Base64 path below behaves differently.
                callback?.invoke(savedImage)
                pendingFile = null
                if (success) {
                    AccountManager2.getInstance().realContext.showToast(R.string.nova_community_image_save_success)
                } else {
                    AccountManager2.getInstance().realContext.showToast(R.string.nova_community_image_save_failed)
                }
            }
        }
    }

    /**
     * Decodes Base64 image data and saves it to the cache or the album
     */
    private fun saveImageForByteArray(
        imageData: String?,
        toCache: Boolean,
        callback: ((Uri?) -> Unit)?,
    ) {
        if (imageData != null) {
            try {
                val app = AccountManager2.getInstance()
                app.mainScope.launch(Dispatchers.IO) {
                    // The DEFAULT flag accepts standard Base64, including line breaks.
                    val imageByteArray = Base64.decode(imageData, Base64.DEFAULT)
                    // toCache chooses where the image goes: true writes to the app cache, false
                    // writes to the gallery.
                    val tempImageUri = if (toCache) MediaUtils.saveImageToCache(imageByteArray) else MediaUtils.saveImageToGallery(activity.application, imageByteArray)
                    withContext(Dispatchers.Main) {
                        pendingImageData = null
                        callback?.invoke(tempImageUri)
                        // When a callback is present, the caller handles user feedback and no
                        // toast is shown. Either way, pendingImageData is already cleared.
                        if (callback != null) return@withContext
                        if (tempImageUri != null) {
                            val message = successMessage ?: AccountManager2.getInstance().getNormalString(R.string.nova_community_image_save_success)
                            AccountManager2.getInstance().realContext.showToastText(message)
                        } else {
                            AccountManager2.getInstance().realContext.showToast(R.string.nova_community_image_save_failed)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.d("ImageSavePermissionHelper", null, e)
            }
        }
    }

    /**
     * Saves an image loaded from a URL, or Base64 image data when type is 1
     */
    fun saveImage(
        imageData: String?,
        type: Int = 2,
        fileName: String? = null,
        callback: ((Uri?) -> Unit)? = null,
    ) {
        successMessage = fileName
        imageData?.let {
            // Example: type 1 with "iVBOR..." decodes Base64 data. Any other value, including the
            // default 2, treats the string as something Glide can load, such as a URL.
            if (type == 1) {
                saveImageData(it, false, callback)
            } else {
                // asFile makes Glide return the downloaded image as a File, which is then saved
                // through the permission-checked file path.
                Glide.with(activity).asFile().load(it).into(
                    object : CustomTarget<File>() {
                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            saveFileWithPermissionCheck(resource, callback)
                        }

                        // Nothing is held from the loaded file, so there is nothing to release
                        // here.
                        override fun onLoadCleared(placeholder: Drawable?) {}

                        // On a load failure, the callback receives null and the failure toast is
                        // shown, so callers always get a single result.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            callback?.invoke(null)
                            AccountManager2.getInstance().realContext.showToast(R.string.nova_community_image_save_failed)
                        }
                    },
                )
            }
        }
    }

    /**
     * Saves Base64 image data to the cache without a permission check
     */
    fun saveBase64ImageToCache(base64Data: String, callback: ((Uri?) -> Unit)?) {
        // isCache true skips the permission check entirely, because writing to the app cache does
        // not need storage permission.
        saveImageData(base64Data, true, callback)
    }

    /**
     * Saves Base64 image data, requesting the storage permission first when needed
     */
    fun saveImageData(
        imageData: String?,
        isCache:Boolean = false,
        callback: ((Uri?) -> Unit)? = null,
    ) {
        pendingImageData = imageData
        pendingCallback = callback
        pendingFile = null
        // Example: with isCache false, the permission required, and not yet granted, the launcher
        // asks for WRITE_EXTERNAL_STORAGE. If it is granted, the action resumes with the stored
        // pendingImageData and callback.
        if (!isCache && !(PermissionUtils.isWritePermissionNotRequired() || hasPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ))) {
            requestPermissionsLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        } else {
            saveImageForByteArray(imageData, isCache, callback)
        }
    }

    /**
     * Registers the storage permission launcher and its callbacks
     */
    fun registerPermissions() {
        // The launcher is given three callbacks: the resume action, the settings rationale
        // snackbar, and the storage permission tips. The activity's host should call this once
        // before any save is requested.
        requestPermissionsLauncher = registerPermissionLauncher(
            activity,
            action,
            ::openNoPermissionDialog,
            { permissionTips.showStoragePermissionTips() },
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    companion object
}
