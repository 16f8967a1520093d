/*
 * Glide target for link shares without an image URL. Once the default icon is decoded at the
 * square size, it builds link params with that bitmap and opens the link share panel.
 */
package com.oplus.community.common.ui.helper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class ShareDefaultImageTarget(
    size: Int,
    private val helper: ShareDataHelper,
    private val activity: FragmentActivity,
    private val shareTitle: String?,
    private val shareDescribe: String?,
    private val shareUrl: String?,
    private val isH5: Boolean,
) : CustomTarget<Bitmap>(size, size) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.apply {
            helper.commonShareToWeChartForLink(
                activity,
                helper.buildLinkParams(shareTitle, shareDescribe, shareUrl, resource),
                isH5,
            )
        }
    }

    /**
     * A failed load still shares the link, only with a null image, so the share goes ahead without
     * a thumbnail.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.apply {
            helper.commonShareToWeChartForLink(
                activity,
                helper.buildLinkParams(shareTitle, shareDescribe, shareUrl, null),
                isH5,
            )
        }
    }

    /**
     * Nothing to release, because the bitmap is not kept after onResourceReady.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
