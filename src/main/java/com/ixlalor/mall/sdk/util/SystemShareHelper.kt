/*
 * Shares a ShareEntity through the Android share sheet, preferring its image and falling back to
 * plain text. shareWithImage loads the image as a bitmap with Glide and saves it as a JPEG into
 * the gallery on the thread pool. It then returns to the UI thread to send the saved file through
 * a FileProvider URI. A missing image, a failed load or a failed save each ends in shareText
 * instead.
 */
package com.ixlalor.mall.sdk.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.base.core.util.runOnThreadPool
import com.heytap.store.base.core.util.runOnUiThread
import com.heytap.store.platform.tools.ImageUtils
import com.heytap.store.platform.tools.LogUtils
import java.io.File

/**
 * A helper for sharing.
 */
class SystemShareHelper {
    /**
     * First save the image to the gallery, then share the image file through an intent;
     * if there is no image or loading it failed, use [shareText] instead.
     */
    fun shareWithImage(context: Context, data: ShareEntity) {
        if (data.img.isNullOrEmpty()) {
            shareText(context, data)
            return
        }
        // The CustomTarget receives the decoded bitmap or the failure on the main thread, which is
        // why the save is moved to the thread pool.
        Glide.with(context).asBitmap().load(Uri.parse(data.img)).into(object : CustomTarget<Bitmap>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                LogUtils.e("Glide load failed, data.img: ${data.img}")
                shareText(context, data)
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                runOnThreadPool {
                    // The image is saved at full JPEG quality; a null result means the save
                    // failed, so the text share is used.
                    val picUri = ImageUtils.save2Album(
                        resource, Bitmap.CompressFormat.JPEG, 100
                    )
                    if (picUri == null) {
                        runOnUiThread {
                            shareText(context, data)
                        }
                        return@runOnThreadPool
                    }
                    runOnUiThread {
                        shareImageFile(context, picUri)
                    }
                }
            }

            // Nothing keeps the bitmap after it is saved, so there is nothing to release when
            // Glide clears the target.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Share the image file [picUri] using the system share sheet.
     */
    fun shareImageFile(context: Context, picUri: File) {
        // The authority is the package name plus ".fileProvider" and must match a provider
        // declared by the app, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", picUri)
        LogUtils.d("uri:$uri")
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/*"
            // This flag lets the receiving app read the content URI without holding storage
            // permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(shareIntent)
    }

    /**
     * Share text substitution uri.
     */
    private fun shareText(context: Context, data: ShareEntity) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                "" + data.title + "\n" + data.url
            )
            putExtra(Intent.EXTRA_SUBJECT, data.title)
        }
        context.startActivity(shareIntent)
    }
}
