/*
 * Shares images and links from the current activity, choosing between a share-service menu and
 * plain system sharing. Both share entry points check the URL, then resolve the activity from the
 * provider lambda. When AppConfigHolder2.isEnabled() and the active network is connected, they
 * load a 36 dp bitmap with Glide and pass it, wrapped in share params, to a lazily loaded
 * ShareService; otherwise they fall back to an ACTION_SEND chooser or shareText. Menu option
 * callbacks route back into those fallbacks or copy to the clipboard. The only stored state is the
 * provider lambda and the lazily created service, which dismissShare also uses.
 */
package com.dalreren.perftest

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oplus.community.common.R
import com.oplus.community.common.service.OptionItem
import com.oplus.community.common.utils.aliveActivityOrNull
import com.oplus.community.common.utils.copyToClipboard
import com.oplus.community.common.utils.dismissAfter
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.common.utils.resizeImageUrl
import com.oplus.community.common.utils.ensureHttps
import com.oplus.community.common.utils.shareText
import com.oplus.community.common.utils.showLoadingDialog
import com.oplus.community.common.utils.showToast
import com.oplus.community.resources.R as ResourcesR
import com.therouter.TheRouter

/**
 * The provider is invoked on every share, so it may return a different activity, or null, between
 * calls; after the URL check, a null provider or result makes the share entry points return
 * silently.
 */
class ShareDataHelper(
    contextProvider: (() -> FragmentActivity?)?,
) {

    companion object {
        /**
         * Resolves the service through TheRouter and initializes it once when loaded; a null
         * result turns every service call below into a no-op.
         */
        private fun loadShareService(): ShareService? {
            return TheRouter.get(ShareService::class.java)?.apply { initialize() }
        }
    }

    private var contextProvider: (() -> FragmentActivity?)? = contextProvider
    /**
     * Evaluated on the first read of shareService, including from dismissShare, and the result,
     * null included, is kept for the helper's lifetime.
     */
    private val shareServiceLazy = lazy { loadShareService() }

    private val currentActivity: FragmentActivity?
        get() = contextProvider?.invoke()

    private val shareService: ShareService?
        get() = shareServiceLazy.value

    /**
     * If no share has run yet, this first loads and initializes the service before cleaning it.
     */
    fun dismissShare() {
        shareService?.clean()
    }

    /**
     * An empty or null URL shows the tips toast through AccountManager2's real context, so it
     * works even without an activity; any exception is logged and swallowed.
     */
    fun shareImage(
        title: String?,
        url: String?,
    ) {
        try {
            if (url.isNullOrEmpty()) {
                showToast(
                    AccountManager2.environment().realContext,
                    ResourcesR.string.nova_community_h5_share_tips
                )
                return
            }

            val context = currentActivity ?: return
            // Both conditions must hold for the menu path with a loaded thumbnail; otherwise the
            // URL goes straight to the system chooser.
            if (AppConfigHolder2.isEnabled() &&
                NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
                shareImageUrl(context, title, url)
                return
            }
            sendImageIntent(context, title, url)
        } catch (e: Exception) {
            Logger5.d("ShareDataHelper", "saveImageCallback error", e)
        }
    }

    /**
     * Picks one of three paths: a plain text share when disabled or offline, a menu with the
     * bundled default icon when imageUrl is null, otherwise a menu with imageUrl loaded as the
     * icon. Exceptions are logged through CouiLog.
     */
    fun shareLink(
        title: String?,
        describe: String?,
        url: String?,
        isH5: Boolean,
        imageUrl: String? = null
    ) {
        try {
            if (url.isNullOrEmpty()) {
                showToast(
                    AccountManager2.environment().realContext,
                    ResourcesR.string.nova_community_h5_share_tips
                )
                return
            }
            val context = currentActivity ?: return
            if (!AppConfigHolder2.isEnabled() ||
                !NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
                shareTextLink(context, title, url, isH5)
                return
            }
            // Only null selects the default icon; an empty string is still passed on to the
            // network load.
            if (imageUrl == null) {
                shareDefaultImageLink(context, title, describe, url, isH5)
                return
            }
            shareLinkWithImage(context, title, describe, url, imageUrl, isH5)
        } catch (e: Exception) {
            CouiLog.errorWithThrowable("ShareDataHelper", "shareLink error", e)
        }
    }

    /**
     * The URL is parsed as the stream URI; a null title gives an empty chooser title, and a null
     * context sends nothing.
     */
    private fun sendImageIntent(
        context: Context?,
        title: String?,
        url: String?,
    ) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("image/*")
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url))
        context?.startActivity(Intent.createChooser(intent, title ?: ""))
    }

    private fun shareTextLink(
        context: Context?,
        title: String?,
        url: String?,
        isH5: Boolean,
    ) {
        if (context != null) {
            context.shareText(title, url, isH5)
        }
    }

    /**
     * Link menus get system share plus copy link, image menus get system share only; both options
     * carry type 1, the type the menu callbacks act on.
     */
    private fun buildOptions(isShareUrl: Boolean): List<OptionItem> {
        if (isShareUrl) {
            return listOf(systemShareOption(), copyLinkOption())
        }
        return listOf(systemShareOption())
    }

    private fun systemShareOption(): OptionItem =
        OptionItem(
            300,
            1,
            R.id.action_system_share,
            ResourcesR.drawable.ic_menu_system_share,
            ResourcesR.string.nova_community_menu_system_share,
        )

    private fun copyLinkOption(): OptionItem =
        OptionItem(
            400,
            1,
            R.id.action_copy_link,
            ResourcesR.drawable.ic_menu_copy_link,
            ResourcesR.string.nova_community_menu_copy_link,
        )

    /**
     * The same loaded bitmap serves as both image and thumbnail, while imageUri keeps the original
     * URL rather than the cached or resized one used for loading.
     */
    private fun createImageShareParams(
        image: Bitmap,
        imageUri: String,
        thumbnail: Bitmap,
    ) = ImageShareParams(
        image = image,
        imageUri = imageUri,
        thumbnail = thumbnail,
        extraEntrances = null,
        extraOptions = buildOptions(false),
    )

    /**
     * A null url becomes an empty string, otherwise ensureHttps is applied. An empty title or
     * description is replaced by a resource string, then trimmed: a 150-character title keeps its
     * first 99 characters, and a 200-character description keeps its first 128. A present bitmap
     * is paired with false; no bitmap gives a null image.
     */
    private fun createLinkShareParams(
        title: String?,
        describe: String?,
        url: String?,
        bitmap: Bitmap?,
    ) = LinkShareParams(
        url = url?.ensureHttps() ?: "",
        title =
            if (title.isNullOrEmpty()) {
                AccountManager2.environment()
                    .getNormalString(ResourcesR.string.nova_community_menu_share)
            } else {
                title
            }.take(99),
        content =
            if (describe.isNullOrEmpty()) {
                AccountManager2.environment()
                    .getNormalString(ResourcesR.string.nova_community_publisher_article_content_hint)
            } else {
                describe
            }.take(128),
        image = bitmap?.let { it to false },
        extraEntrances = null,
        extraOptions = buildOptions(true),
    )

    /**
     * Prefers a cached local path and otherwise a resized remote URL, loading it into a 36 dp
     * square target. The loading dialog appears only when aliveActivityOrNull returns the
     * activity; on success it gets the recorded start time through dismissAfter.
     */
    private fun shareImageUrl(
        context: FragmentActivity,
        title: String?,
        url: String,
    ) {
        val iconSize = context.dpToPx(36f)
        val glideUri = ImageCacheUtils.getCachedPath(url) ?: url.resizeImageUrl(36, 0)
        val startTime = System.currentTimeMillis()
        val loadingDialog = context.aliveActivityOrNull()?.showLoadingDialog()
        Glide.with(context)
            .asBitmap()
            .load(glideUri)
            .into(
                object : CustomTarget<Bitmap>(iconSize, iconSize) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        loadingDialog?.dismissAfter(startTime)
                        showImageShareMenu(context, title, createImageShareParams(resource, url, resource))
                    }

                    // A failed load closes the dialog and shows the tips toast; a cleared
                    // load only closes the dialog.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        loadingDialog?.dismiss()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        loadingDialog?.dismiss()
                        showToast(context, ResourcesR.string.nova_community_h5_share_tips)
                    }
                },
            )
    }

    /**
     * Only type 1 options are handled, mapped by id to the system chooser or to copying the image
     * URL with a confirmation string.
     */
    private fun showImageShareMenu(
        context: Context,
        title: String?,
        shareParams: ImageShareParams,
    ) {
        shareService?.launchImageShare(context, shareParams) { option ->
            if (option.type == 1) {
                when (option.id) {
                    R.id.action_system_share -> sendImageIntent(context, title, shareParams.imageUri)
                    R.id.action_copy_link ->
                        context.copyToClipboard(
                            shareParams.imageUri,
                            context.resources.getString(ResourcesR.string.nova_community_article_link_copied),
                        )
                }
            }
        }
    }

    /**
     * Loads the bundled default icon, centre-cropped to 36 dp, with no loading dialog; if that
     * load fails, the menu still opens without an image.
     */
    private fun shareDefaultImageLink(
        context: FragmentActivity,
        title: String?,
        describe: String?,
        url: String?,
        isH5: Boolean,
    ) {
        val iconSize = context.dpToPx(36f)
        Glide.with(context)
            .asBitmap()
            .load(ResourcesR.drawable.ic_default_share)
            .centerCrop()
            .into(
                object : CustomTarget<Bitmap>(iconSize, iconSize) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        showLinkShareMenu(
                            context,
                            createLinkShareParams(title, describe, url, resource),
                            isH5,
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        showLinkShareMenu(
                            context,
                            createLinkShareParams(title, describe, url, null),
                            isH5,
                        )
                    }
                },
            )
    }

    /**
     * Follows the same load strategy as shareImageUrl, but centre-cropped and leading to the link
     * menu; a failed load dismisses the dialog and still opens the menu with no image.
     */
    private fun shareLinkWithImage(
        context: FragmentActivity,
        title: String?,
        describe: String?,
        url: String?,
        imageUrl: String,
        isH5: Boolean,
    ) {
        val iconSize = context.dpToPx(36f)
        val glideUri = ImageCacheUtils.getCachedPath(imageUrl) ?: imageUrl.resizeImageUrl(36, 0)
        val startTime = System.currentTimeMillis()
        val loadingDialog = context.aliveActivityOrNull()?.showLoadingDialog()
        Glide.with(context)
            .asBitmap()
            .load(glideUri)
            .centerCrop()
            .into(
                object : CustomTarget<Bitmap>(iconSize, iconSize) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        loadingDialog?.dismissAfter(startTime)
                        showLinkShareMenu(
                            context,
                            createLinkShareParams(title, describe, url, resource),
                            isH5,
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        loadingDialog?.dismiss()
                        showLinkShareMenu(
                            context,
                            createLinkShareParams(title, describe, url, null),
                            isH5,
                        )
                    }
                },
            )
    }

    /**
     * System share re-shares the already trimmed title and normalized URL as text; copy link puts
     * the URL, two spaces and the title on the clipboard.
     */
    private fun showLinkShareMenu(
        context: Context,
        shareParams: LinkShareParams,
        isH5: Boolean,
    ) {
        shareService?.launchShare(context, shareParams) { option ->
            if (option.type == 1) {
                when (option.id) {
                    R.id.action_system_share -> shareTextLink(context, shareParams.title, shareParams.url, isH5)
                    R.id.action_copy_link ->
                        context.copyToClipboard(
                            shareParams.url + "  " + shareParams.title,
                            context.resources.getString(ResourcesR.string.nova_community_article_link_copied),
                        )
                }
            }
        }
    }
}
