/*
 * Sizes an ImageView's layout params so an attachment fits the screen width. setImageParams first
 * computes a target width from the screen width minus margins. It then takes the remote path when
 * the model has netAttachmentInfo, and the local path otherwise. The local path scales the source
 * height to that width itself, while the remote path relies on getScaledHeight. Both paths change
 * the view's existing layoutParams in place, so the view needs to already carry them.
 */
package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.common.utils.getScreenWidth
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.getScaledHeight
import com.oplus.community.resources.R

object ImageParamsUtils {

    private fun calculateImageWidth(
        isReduceImage: Boolean,
        isPollOption: Boolean,
        space: Int,
        destView: View
    ): Int {
        val context = destView.context
        // A zero or negative space falls back to the shared horizontal margin dimension.
        val horizontalMargin =
            if (space <= 0) context.resources.getDimensionPixelOffset(R.dimen.nova_community_horizontal_margin) else space
        // Poll options reserve an extra four times 12dp on top of both side margins.
        val doubleMargin =
            if (isPollOption) horizontalMargin * 2 + destView.context.dpToPx(12f) * 4 else horizontalMargin * 2
        val drawableMaxWidthPercent = if (isReduceImage) 0.8f else 1f
        // For example, a 1080px screen with 48px margins gives 1080 - 96 = 984, and a reduced
        // image takes 80% of that, truncated to 787px.
        return ((getScreenWidth(context) - doubleMargin) * drawableMaxWidthPercent).toInt()
    }

    private fun setLocalImageParams(
        destWidth: Int,
        imageView: ImageView,
        localAttachmentInfo: LocalAttachmentInfo?
    ) {
        // Keeps the source aspect ratio; a null info throws on the !! and is caught, yielding 0.
        // For example, destWidth 984 with a 1968×1000 source gives 984 / 1968 × 1000 = 500.
        val treatAsSquare = try {
            // Equal widths reuse the source height unscaled.
            if (destWidth == localAttachmentInfo!!.sourceWidth) {
                localAttachmentInfo.sourceHeight
            } else if (localAttachmentInfo.sourceWidth == 0) {
                0
            } else {
                (destWidth.toFloat() / localAttachmentInfo.sourceWidth * localAttachmentInfo.sourceHeight).toInt()
            }
        } catch (e: Exception) {
            Logger.d("ImageParamsUtils", "setImageParamsForLocal error", e)
            0
        }
        // Only a positive width and height are applied; otherwise the view fills its parent's
        // width and wraps its content height.
        if (destWidth > 0 && treatAsSquare > 0) {
            imageView.layoutParams.apply {
                width = destWidth
                height = treatAsSquare
            }
        } else {
            imageView.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun setRemoteImageParams(
        destWidth: Int,
        imageView: ImageView,
        attachmentInfoDTO: AttachmentInfoDTO?
    ) {
        // A null DTO or a null scaled height leaves the layout params untouched.
        val scaleHeight = attachmentInfoDTO?.getScaledHeight(destWidth)
        imageView.layoutParams.apply {
            scaleHeight?.let {
                width = destWidth
                height = it
            }
        }
    }

    fun setImageParams(
        isReduceImage: Boolean,
        isPollOption: Boolean,
        imageView: ImageView,
        attachmentUiModel: AttachmentUiModel?,
        space: Int = 0
    ) {
        val destWidth = calculateImageWidth(
            isReduceImage,
            isPollOption, space, imageView
        )
        // A null model also goes down the local path with null info, so it ends at MATCH_PARENT by
        // WRAP_CONTENT.
        if (attachmentUiModel?.netAttachmentInfo == null) {
            setLocalImageParams(
                destWidth,
                imageView, attachmentUiModel?.localAttachmentInfo
            )
        } else {
            setRemoteImageParams(destWidth, imageView,  attachmentUiModel.netAttachmentInfo)
        }

    }
}
