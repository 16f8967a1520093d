/*
 * Top-level helpers for the feedback screens: a file-size formatter and data binding adapters. The
 * adapters load an image URI into an ImageItem with Glide, pass attachments to the list's adapter,
 * forward ImageItem attributes, and build policy texts whose tapped spans call
 * FeedbackElementHandler.saveContactInfo.
 */
package com.ixlalor.community.library.util

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixlalor.community.library.feedback.adapter.AttachmentListAdapter
import com.ixlalor.community.library.feedback.entity.elements.IAttachment
import com.ixlalor.community.library.feedback.entity.elements.PrivacyPolicyElement
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler
import com.ixlalor.community.library.widget.ImageItem
import java.io.File
import java.text.DecimalFormat

/**
 * Returns "0KB" for an empty path or one that is not an existing regular file; otherwise picks B,
 * KB, MB or GB by ranges in powers of 1024, e.g. 1536 bytes gives 1.50KB. Never null despite the
 * type.
 */
fun formatFileSize(path: String): String? {
    return if (!TextUtils.isEmpty(path) && File(path).run { exists() && isFile }) {
        val file = File(path)
        val length = file.length()
        // The pattern always prints two decimals using the default locale's separator, so some
        // locales show 1,50KB.
        val df = DecimalFormat("#.00")
        when {
            length < 1024L -> df.format(length.toDouble()) + "B"
            length < 1048576L -> df.format(length.toDouble() / 1024) + "KB"
            length < 1073741824L -> df.format(length.toDouble() / 1048576) + "MB"
            else -> df.format(length.toDouble() / 1073741824) + "GB"
        }
    } else "0KB"
}

@BindingAdapter(value = ["mainImageResource"], requireAll = false)
fun setMainImageFromUri(imageItem: ImageItem, uri: Uri) {
    // Does nothing when the ImageItem has no main content view; Glide ties the request to that
    // view's lifecycle.
    imageItem.mainContent?.let {mediaView ->
        Glide.with(mediaView).load(uri)
            .listener(object : RequestListener<Drawable>{
                // Returning false in both callbacks lets Glide update the target as usual; the
                // listener only adds logging of failures.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    LogUtils.logErrorWithTag("loadImage", "setMainImageFromMedia onLoadFailed $e")

                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    return false
                }
            })
           .into(mediaView)
    }
}

/**
 * Expects the RecyclerView to already have an AttachmentListAdapter; with no adapter or one of
 * another type the cast throws.
 */
@BindingAdapter(value = ["attachments"], requireAll = false)
fun setAttachments(recyclerView: RecyclerView, list: List<IAttachment>) {
    (recyclerView.adapter as AttachmentListAdapter).setAttachments(list)
}

@BindingAdapter(value = ["clearBtnIcon"], requireAll = false)
fun setClearBtnIconRes(imageItem: ImageItem, iconRes: Int) {
    imageItem.setClearBtnIcon(iconRes)
}

/**
 * With requireAll false, data binding passes 0 for an attribute left out of the layout, so setting
 * only imageWidth calls setImageSize(width, 0).
 */
@BindingAdapter(value = ["imageWidth", "imageHeight"], requireAll = false)
fun setImageSize(imageItem: ImageItem, width: Int, height: Int) {
    imageItem.setImageSize(width, height)
}

/**
 * As with the size pair, an omitted padding arrives as 0.
 */
@BindingAdapter(value = ["paddingHorizontal", "paddingVertical"], requireAll = false)
fun setImagePadding(imageItem: ImageItem, paddingHorizontal: Int, paddingVertical: Int) {
    imageItem.setImagePadding(paddingHorizontal, paddingVertical)
}

@BindingAdapter(value = ["imageCornerRadius"], requireAll = false)
fun setCornerRadius(imageItem: ImageItem, radius: Float) {
    imageItem.setImageCornerRadius(radius)
}

@BindingAdapter(value = ["imageScaleType"], requireAll = false)
fun setScaleType(imageItem: ImageItem, scaleType: ImageView.ScaleType) {
    imageItem.setImageScaleType(scaleType)
}

@BindingAdapter(value = ["isVideo"], requireAll = false)
fun setVideo(imageItem: ImageItem, isVideo: Boolean) {
    imageItem.setIsVideo(isVideo)
}

@BindingAdapter(value = ["onClearListener"], requireAll = false)
fun setOnClearListener(imageItem: ImageItem, onClearListener: ImageItem.OnClearListener) {
    imageItem.setOnClearListener(onClearListener)
}

@BindingAdapter(value = ["policyFormat", "feedbackTitle", "policyTitle", "feedbackElementHandler", "policyPathLight", "policyPathDark", "policyPageTitle", "policyType"], requireAll = false)
fun setPolicyText(policyTv: TextView, policyFormat: String, feedbackTitle: String, policyTitle: String, feedbackElementHandler: FeedbackElementHandler,
                  policyPathLight: String, policyPathDark: String, policyPageTitle: String, policyType: String) {
    // Only "oem" fills in feedbackTitle, twice, before policyTitle; every other type, named or
    // not, fills the format with policyTitle alone.
    val passiveMsg = when(policyType) {
        "oem" -> String.format(policyFormat, feedbackTitle, feedbackTitle, policyTitle)
        "media" -> String.format(policyFormat, policyTitle)
        "qxdm" -> String.format(policyFormat, policyTitle)
        else -> {
            String.format(policyFormat, policyTitle)
        }
    }
    val content = SpannableString(passiveMsg)
    // The span has policyTitle's length and ends one character before the end, so the text is
    // expected to end with policyTitle plus one character; e.g. "Read Terms." (11 characters) with
    // "Terms" gives 5 to 10, covering Terms.
    content.setSpan(object : PrivacyPolicyElement.PolicySpan() {
        override fun onClick(widget: View) {
            feedbackElementHandler.saveContactInfo(policyPathLight, policyPathDark, policyPageTitle)
        }
    }, passiveMsg.length - 1 - policyTitle.length, passiveMsg.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    policyTv.text = content
    // LinkMovementMethod routes taps on the text to its spans; without it the span's onClick is
    // not called.
    policyTv.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * The privacy-policy row's text: content with its two link texts made links; a link opens its page
 * through the handler as setPolicyText's link does (its address for both themes, its title).
 */
@BindingAdapter(value = ["content", "firstLinkText", "secondLinkText", "feedbackElementHandler", "firstLinkUrl", "secondLinkUrl", "firstLinkTitle", "secondLinkTitle"], requireAll = false)
fun setPrivacyPolicyText(policyTv: TextView, content: String?, firstLinkText: String?, secondLinkText: String?, feedbackElementHandler: FeedbackElementHandler?,
                         firstLinkUrl: String?, secondLinkUrl: String?, firstLinkTitle: String?, secondLinkTitle: String?) {
    val text = SpannableString(content ?: "")
    // Both links are handled alike; only the first place a link's text occurs in content gets a
    // span.
    for ((linkText, url, title) in listOf(Triple(firstLinkText, firstLinkUrl, firstLinkTitle), Triple(secondLinkText, secondLinkUrl, secondLinkTitle))) {
        val start = if (linkText.isNullOrEmpty()) -1 else text.indexOf(linkText)
        // A link whose text is empty or not found in content, or that has no url or handler, stays
        // plain text.
        if (start < 0 || url == null || feedbackElementHandler == null) {
            continue
        }
        text.setSpan(object : PrivacyPolicyElement.PolicySpan() {
            override fun onClick(widget: View) {
                feedbackElementHandler.saveContactInfo(url, url, title ?: "")
            }
        }, start, start + linkText!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    policyTv.text = text
    policyTv.movementMethod = LinkMovementMethod.getInstance()
}
