/*
 * Glide target for image shares started by shareRemoteImage. It closes the loading dialog and
 * opens the image share panel, using the bitmap as both image and thumbnail. The original imageUri
 * is kept for the chooser and copy link actions.
 */
package com.oplus.community.common.ui.helper

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oplus.community.common.ui.R
import com.oplus.community.common.utils.dismissLoadingDialog
import com.oplus.community.common.utils.showToast

internal class ShareImageTarget(
    size: Int,
    private val dialog: Dialog?,
    private val startTime: Long,
    private val helper: ShareDataHelper,
    private val activity: FragmentActivity,
    private val shareTitle: String?,
    private val imageUri: String,
) : CustomTarget<Bitmap>(size, size) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The dialog is closed with the time it was shown, before the panel opens.
        dialog?.dismissLoadingDialog(startTime)
        helper.commonShareToWeChartForImage(
            activity,
            shareTitle,
            helper.buildImageParams(resource, imageUri, resource),
        )
    }

    /**
     * Runs when Glide clears the request, which includes lifecycle teardown, so it only
     * dismisses the loading dialog.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        dialog?.dismiss()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // On failure nothing is shared. The dialog is dismissed directly, and the same tip toast
        // used for an empty URI is shown.
        dialog?.dismiss()
        activity.showToast(R.string.nova_community_h5_share_tips)
    }
}
