package com.dalreren.perftest

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.oplus.community.model.entity.AttachmentInfoDTO

/**
 * Opens the pictures of an article or comment full screen, at the one that was tapped. The tree
 * holds the pages of a picture viewer (ImageAdapter) but no screen that hosts them, so the picture
 * is handed to the device's own viewer; with none installed nothing opens.
 */
object ImagePreviewHelper {

    fun showPreview(
        activity: Activity,
        origin: View?,
        attachments: List<AttachmentInfoDTO>,
        thumbnails: Any?,
        screenName: String?,
        position: Int,
        source: Int,
    ) {
        val url = attachments.getOrNull(position)?.getUrl()?.takeIf { it.isNotEmpty() } ?: return
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*")
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtil.info(TAG, "no viewer for $url")
        }
    }

    fun preview(
        activity: Activity,
        origin: View?,
        attachments: List<AttachmentInfoDTO>,
        thumbnails: Any?,
        screenName: String?,
        position: Int,
        source: Int,
    ) = showPreview(activity, origin, attachments, thumbnails, screenName, position, source)

    private const val TAG = "ImagePreviewHelper"
}
