/*
 * Glide target for link shares that have an image URL. It closes the loading dialog started in
 * shareLinkWithImage and opens the link share panel, attaching the bitmap when decoding succeeds.
 */
package com.oplus.community.common.ui.helper

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oplus.community.common.utils.dismissLoadingDialog

internal class ShareLinkImageTarget(
    size: Int,
    private val dialog: Dialog?,
    private val startTime: Long,
    private val helper: ShareDataHelper,
    private val activity: FragmentActivity,
    private val shareTitle: String?,
    private val shareDescribe: String?,
    private val shareUrl: String?,
    private val isH5: Boolean,
) : CustomTarget<Bitmap>(size, size) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The success path passes the start time to dismissLoadingDialog, while the failure path
        // below calls dismiss() directly.
        dialog?.dismissLoadingDialog(startTime)
        activity.apply {
            helper.commonShareToWeChartForLink(
                activity,
                helper.buildLinkParams(shareTitle, shareDescribe, shareUrl, resource),
                isH5,
            )
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Unlike ShareImageTarget, a failed load is not treated as an error here. The link is
        // still shared with a null image, and no toast is shown.
        dialog?.dismiss()
        activity.apply {
            helper.commonShareToWeChartForLink(
                activity,
                helper.buildLinkParams(shareTitle, shareDescribe, shareUrl, null),
                isH5,
            )
        }
    }

    /**
     * No-op, so clearing on teardown does not dismiss the dialog here, unlike ShareImageTarget.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
