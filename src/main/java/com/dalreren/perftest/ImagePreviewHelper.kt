package com.dalreren.perftest

import android.app.Activity
import android.content.Intent
import android.view.View
import com.oplus.community.common.ui.GalleryActivity
import com.oplus.community.model.entity.AttachmentInfoDTO

/**
 * Opens the pictures of an article, comment, chat or draft full screen, at the one that was
 * tapped, in the program's picture viewer (GalleryActivity, whose pages are ImageAdapter's);
 * [source] is the viewer's features (GalleryActivity.FEATURE_*: delete, show original, download).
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
        if (attachments.isEmpty()) return
        val intent = Intent(activity, GalleryActivity::class.java)
            .putParcelableArrayListExtra(GalleryActivity.KEY_IMAGE_LIST, ArrayList(attachments))
            .putExtra(GalleryActivity.KEY_IMAGE_INDEX, position)
            .putExtra(GalleryActivity.KEY_FEATURES, source)
            .putExtra(GalleryActivity.KEY_TRANSITION_NAME_PREFIX, "image_")
        activity.startActivity(intent)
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
}
