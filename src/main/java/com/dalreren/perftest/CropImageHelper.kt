/*
 * Builds an image-crop intent whose result goes to a new cached JPEG exposed through a
 * FileProvider URI, and later revokes access to that URI. createCropIntent joins buildCropIntent's
 * extras with createTempImageUri's file, grants access to each handling activity, and keeps the
 * URI in singleton state that revokeTempUriPermission reads afterwards.
 */
package com.dalreren.perftest

import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.oplus.community.model.entity.util.MediaUtils
import java.io.File

object CropImageHelper {
    /**
     * Holds only the latest temp URI, because each createCropIntent call overwrites it.
     */
    private var tempCropUri: Uri? = null

    fun createCropIntent(sourceUri: Uri, cropImageType: UiState?): Intent {
        val cropIntent: Intent = buildCropIntent(sourceUri, cropImageType)
        val tempUri: Uri = createTempImageUri()
        tempCropUri = tempUri
        val resInfoList: List<ResolveInfo> =
            AccountManager2.appRuntime().realApplication.packageManager
                .queryIntentActivities(cropIntent, 0)
        // Every resolved package gets read/write access to the output URI, so whichever one
        // handles the intent can write the result. A match with the listed gallery package also
        // pins the intent to that app.
        for (info: ResolveInfo in resInfoList) {
            val packageName: String? = info.activityInfo.packageName

            AccountManager2.appRuntime().realApplication.grantUriPermission(
                packageName, tempUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            if (packageName == "com.ixlalor.gallery") {
                cropIntent.setPackage("com.ixlalor.gallery")
            }
        }
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri)
        return cropIntent
    }

    private fun buildCropIntent(sourceUri: Uri, cropImageType: UiState?): Intent {
        val cropIntent = Intent("com.android.camera.action.CROP")
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        cropIntent.putExtra("crop", "true")

        // Loading asks for 5:3 at 1536x922, and Idle or Error asks for a 640x640 square. Any other
        // state, or null, adds no aspect or size extras.
        if (cropImageType == UiState.Loading) {
            cropIntent.putExtra("aspectX", 5)
            cropIntent.putExtra("aspectY", 3)
            cropIntent.putExtra("outputX", 1536)
            cropIntent.putExtra("outputY", 922)
        } else if (cropImageType == UiState.Idle || cropImageType == UiState.Error) {
            cropIntent.putExtra("aspectX", 1)
            cropIntent.putExtra("aspectY", 1)
            cropIntent.putExtra("outputX", 640)
            cropIntent.putExtra("outputY", 640)
        }

        cropIntent.putExtra("scale", true)
        cropIntent.putExtra("scaleUpIfNeeded", true)
        // No bitmap is requested in the result, so the crop is expected at the EXTRA_OUTPUT file
        // that createCropIntent sets.
        cropIntent.putExtra("return-data", false)

        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        cropIntent.setDataAndType(sourceUri, "image/*")

        return cropIntent
    }

    private fun createTempImageUri(): Uri {
        val file: File = MediaUtils.getCacheFile(
            AccountManager2.appRuntime().realApplication, "jpg",
            "imageTemp", MediaUtils.generateFileName()
        )
        // The authority is the app package name plus .fileProvider. FileProvider throws
        // IllegalArgumentException if no provider with that authority covers the file.
        return FileProvider.getUriForFile(
            AccountManager2.appRuntime().realApplication,
            AccountManager2.appRuntime().realApplication.packageName + ".fileProvider", file
        )
    }

    fun revokeTempUriPermission() {
        // Does nothing if createCropIntent was never called. The stored URI is not cleared, so
        // repeat calls revoke it again.
        tempCropUri?.let { tempUri: Uri ->
            AccountManager2.appRuntime().realApplication.revokeUriPermission(
                tempUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }
}
