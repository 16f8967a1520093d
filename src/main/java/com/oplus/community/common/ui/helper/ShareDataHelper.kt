/*
 * Routes image and link shares either to a share panel from a service or to plain system sharing.
 * shareImage and shareLink check the input, get the activity from the constructor's provider, and
 * choose a path. When AppConfig.isChinaRegion() and the global setting are both true, Glide loads
 * a bitmap into one of three CustomTarget classes. Those targets call back into buildImageParams
 * or buildLinkParams and then the matching commonShareToWeChart method. Otherwise the system
 * chooser or openLinkShare is used directly. The share service is created once per helper and
 * shared by all calls until clearShareService cleans it.
 */
package com.oplus.community.common.ui.helper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.oplus.community.common.AppConfig
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.service.OptionItem
import com.oplus.community.common.ui.R
import com.oplus.community.common.utils.copyToClipboard
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.common.utils.getHostActivity
import com.oplus.community.common.utils.openLinkShare
import com.oplus.community.common.utils.showLoadingDialog
import com.oplus.community.common.utils.showToast
import com.oplus.community.common.utils.toAbsoluteUrl
import com.oplus.community.common.utils.toLoadableUrl
import com.therouter.TheRouter
import imagecache.ImageCache
import com.dalreren.perftest.Logger
import logging.DebugLog
import settings.GlobalSettingHelper
import shareservice.ShareImageParams
import shareservice.ShareLinkParams
import shareservice.ShareService

/**
 * Help class to share images and links.
 */
class ShareDataHelper(private var getContext: (() -> FragmentActivity?)?) {

    /**
     * A null title becomes an empty chooser title, and nothing starts when context is null.
     */
    private fun sendImageIntent(context: Context?, title: String?, imageUri: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri))
        context?.startActivity(Intent.createChooser(intent, title ?: ""))
    }

    private fun shareWebLink(context: Context?, title: String?, url: String?, isH5: Boolean) {
        context?.let { openLinkShare(it, title, url, isH5) }
    }

    /**
     * The callback acts only on items of type 1. System share re-sends the image through the
     * chooser, and copy link copies the image URI itself. Other ids do nothing here, and without a
     * share service nothing happens at all.
     */
    internal fun commonShareToWeChartForImage(context: Context, shareTitle: String?, shareParams: ShareImageParams) {
        getShareService()?.launchImageShare(context, shareParams) { optionItem ->
            if (optionItem.type == 1) {
                when (optionItem.id) {
                    R.id.action_system_share -> sendImageIntent(context, shareTitle, shareParams.imageUri)
                    R.id.action_copy_link -> {
                        val copySuccess = context.resources.getString(R.string.nova_community_article_link_copied)
                        copyToClipboard(context, shareParams.imageUri, copySuccess)
                    }
                }
            }
        }
    }

    internal fun commonShareToWeChartForLink(context: Context, shareParams: ShareLinkParams, isH5: Boolean) {
        getShareService()
            ?.launchShare(context, shareParams) { optionItem ->
                if (optionItem.type == 1) {
                    when (optionItem.id) {
                        R.id.action_system_share -> shareWebLink(context, shareParams.title, shareParams.url, isH5)
                        R.id.action_copy_link -> {
                            // Title and URL are joined with two spaces, so title "Post" and url
                            // "p1" copy as "Post  p1".
                            val text = shareParams.title + "  " + shareParams.url
                            val copySuccess = context.resources.getString(R.string.nova_community_article_link_copied)
                            copyToClipboard(context, text, copySuccess)
                        }
                    }
                }
            }
    }
    private fun buildCopyLinkOption(): OptionItem {
        return OptionItem(
            400,
            1,
            R.id.action_copy_link,
            R.drawable.ic_menu_copy_link,
            R.string.nova_community_menu_copy_link,
        )
    }

    /**
     * Every menu starts with system share. Only link shares (isShareUrl true) add copy link after
     * it, so images get one entry and links get two.
     */
    private fun buildMenuOptions(isShareUrl: Boolean, ): List<OptionItem> {
        val menuOptions = if(isShareUrl){
            listOf(
                buildSystemShareOption(),
                buildCopyLinkOption())
        }
        else{
            listOf(
                buildSystemShareOption(),
            )
        }
        return menuOptions
    }

    internal fun buildImageParams(image: Bitmap, imageUri: String, thumbnail: Bitmap): ShareImageParams {
        return ShareImageParams(
            image = image,
            imageUri = imageUri,
            thumbnail = thumbnail,
            menuOptions = buildMenuOptions(false),
            onClick = null,
        )
    }

    /**
     * A null URL becomes empty. A null or empty title or description is replaced by a localized
     * fallback before being cut to length.
     */
    internal fun buildLinkParams(shareTitle: String?, shareDescribe: String?, shareUrl: String?, bitmap: Bitmap?): ShareLinkParams{
        val absoluteUrl = shareUrl?.toAbsoluteUrl() ?: ""
        // take(99) also applies to the fallback, so a 150-character title is shared as its first
        // 99 characters.
        val safeShareTitle = if (shareTitle.isNullOrEmpty()) {
            AccountManager2.getInstance().getNormalString(R.string.nova_community_menu_share)
        } else {
            shareTitle
        }.take(99)
        // The description follows the same rule with a 128-character limit.
        val safeShareDescribe = if (shareDescribe.isNullOrEmpty()) {
            AccountManager2.getInstance().getNormalString(R.string.nova_community_publisher_article_content_hint)
        } else {
            shareDescribe
        }.take(128)

        return ShareLinkParams(
            url = absoluteUrl,
            title = safeShareTitle,
            content = safeShareDescribe,
            image = bitmap?.let { it to false },
            menuOptions = buildMenuOptions(true),
            onClick = null,
        )
    }

    private fun buildSystemShareOption(): OptionItem {
        return OptionItem(
            300,
            1,
            R.id.action_system_share,
            R.drawable.ic_menu_system_share,
            R.string.nova_community_menu_system_share,
        )
    }

    /**
     * The provider runs on every share. A null provider or a null result makes shareImage and
     * shareLink return without doing anything.
     */
    private fun resolveActivity(): FragmentActivity? = getContext?.invoke()

    /**
     * initialize() runs only on first access. If the lookup returns null, every later
     * share-service call is skipped through the safe calls.
     */
    private val shareService by lazy { TheRouter.e(ShareService::class.java)?.apply { initialize() } }

    private fun getShareService() = shareService

    /**
     * Clear and release the share service.
     */
    fun clearShareService() {
        // Reading the lazy value here creates and initializes the service if no share has run yet,
        // just so that it can be cleaned.
        getShareService()?.clean()
    }

    private fun shareRemoteImage(activity: FragmentActivity, title: String?, imageUrl: String) {
        val iconSize = activity.dpToPx(36f)
        val cacheFile = ImageCache.instance.getCachedFile(imageUrl)
        // A cached file is preferred, and toLoadableUrl runs only when the cache returns null. The
        // target still gets the original imageUrl, so the chooser and copy link use that URL, not
        // the cache path.
        val finalUrl = cacheFile ?: imageUrl.toLoadableUrl(36, 0)
        val showLoadingDialogTime = System.currentTimeMillis()
        // The start time is taken before the dialog is shown and later handed to
        // dismissLoadingDialog. The dialog is null when no host activity is found.
        val dialog = activity.getHostActivity()?.showLoadingDialog()
        Glide.with(activity)
            .asBitmap().load(finalUrl)
            .into(
                ShareImageTarget(
                    size = iconSize,
                    dialog = dialog,
                    startTime = showLoadingDialogTime,
                    helper = this,
                    activity = activity,
                    shareTitle = title,
                    imageUri = imageUrl,
                ),
            )
    }

    /**
     * Used when a link has no image URL. The default icon loads with no loading dialog, and the
     * link is shared whether or not the load succeeds.
     */
    private fun shareDefaultImage(activity: FragmentActivity, title: String?, shareDescribe: String?, shareUrl: String?, isH5: Boolean) {
        val iconSize = activity.dpToPx(36f)
        Glide.with(activity)
            .asBitmap().load(R.drawable.ic_default_share).c()
            .into(
                ShareDefaultImageTarget(
                    size = iconSize,
                    helper = this,
                    activity = activity,
                    shareTitle = title,
                    shareDescribe = shareDescribe,
                    shareUrl = shareUrl,
                    isH5 = isH5,
                ),
            )
    }

    /**
     * Uses the same cache-then-remote loading as shareRemoteImage, but the bitmap is attached to a
     * link share, and the share still happens if loading fails.
     */
    private fun shareLinkWithImage(
        activity: FragmentActivity,
        title: String?,
        shareDescribe: String?,
        shareUrl: String?,
        imageUrl: String,
        isH5: Boolean,
    ) {
        val iconSize = activity.dpToPx(36f)
        val cacheFile = ImageCache.instance.getCachedFile(imageUrl)
        val finalUrl = cacheFile ?: imageUrl.toLoadableUrl(36, 0)
        val showLoadingDialogTime = System.currentTimeMillis()
        val dialog = activity.getHostActivity()?.showLoadingDialog()
        Glide.with(activity).asBitmap().load(finalUrl).c()
            .into(
                ShareLinkImageTarget(
                    size = iconSize,
                    dialog = dialog,
                    startTime = showLoadingDialogTime,
                    helper = this,
                    activity = activity,
                    shareTitle = title,
                    shareDescribe = shareDescribe,
                    shareUrl = shareUrl,
                    isH5 = isH5,
                ),
            )
    }

    /**
     * Share an image link.
     *
     * @param title Title of the image to be shared.
     * @param imageUri The full path of the image to share.
     */

    fun shareImage(
        title: String?,
        imageUri: String?,
    ) {
        // Only exceptions thrown synchronously here are logged and swallowed. Failures inside
        // Glide targets happen later and are not caught.
        try {
            // Empty input shows a tip toast and returns before any activity is resolved.
            if (imageUri.isNullOrEmpty()) {
                AccountManager2.getInstance().realContext.showToast(R.string.nova_community_h5_share_tips)
                return
            }
            resolveActivity()?.let { activity ->
                val isCnVersion = AppConfig.isChinaRegion()
                if (isCnVersion && GlobalSettingHelper.isEnabled(GlobalSettingHelper.getSetting())) {
                    shareRemoteImage(activity, title, imageUri)
                } else {
                    sendImageIntent(activity, title, imageUri)
                }
            }
        } catch (e: Exception) {
            DebugLog.e("ShareDataHelper", "saveImageCallback error", e)
        }
    }

    /**
     * Share a web link.
     *
     * @param title Title of the web page to be shared.
     * @param describe Description of the web page to be shared.
     * @param url Full path of the web page to share.
     * @param imageUrl (Optional) URL of the image to be shared with the link.
     */

    fun shareLink(
        title: String?,
        describe: String?,
        url: String?,
        isH5: Boolean,
        imageUrl: String? = null,
    ) {
        try {
            if (url.isNullOrEmpty()) {
                AccountManager2.getInstance().realContext.showToast(R.string.nova_community_h5_share_tips)
                return
            }
            resolveActivity()?.let { activity ->
                val isCnVersion = AppConfig.isChinaRegion()
                if (isCnVersion && GlobalSettingHelper.isEnabled(GlobalSettingHelper.getSetting())) {
                    // Only null selects the default icon. An empty imageUrl is still loaded
                    // through shareLinkWithImage.
                    if (imageUrl == null) {
                        shareDefaultImage(activity, title, describe, url, isH5)
                    } else {
                        shareLinkWithImage(activity, title, describe, url, imageUrl, isH5)
                    }
                } else {
                    // This path shares the link with no image at all.
                    shareWebLink(activity, title, url, isH5)
                }
            }
        } catch (e: Exception) {
            Logger.e("ShareDataHelper", "shareLink error", e)
        }
    }

    companion object
}
