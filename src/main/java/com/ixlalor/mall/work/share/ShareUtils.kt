/*
 * Sends share content to Facebook, Twitter, WhatsApp, Instagram, the clipboard or the system
 * chooser, and opens the dialer, SMS app, app market or WhatsApp links. Channel shares go through
 * shareEntity, which needs a current activity and attaches a ShareListener; that listener reports
 * the outcome and calls back into showShareResult or showShareSuccess. Twitter, WhatsApp and
 * Instagram first load the image with Glide, save it to the album on a worker thread, then return
 * to the UI thread to share. Twitter and WhatsApp fall back to text when there is no image or it
 * cannot be used; Instagram does not.
 */
package com.ixlalor.mall.work.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import com.bumptech.glide.Glide
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.datareport.ActivityResultFragment
import com.heytap.store.base.core.datareport.helper.ReportShareHelper
import com.heytap.store.base.core.util.Strings
import com.heytap.store.base.core.util.runOnThreadPool
import com.heytap.store.base.core.util.runOnUiThread
import com.heytap.store.base.core.widget.resources.ResourcesHelper
import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.ShareImpl
import com.heytap.store.platform.share.channel.facebook.FacebookShareEntity
import com.heytap.store.platform.share.channel.twitter.TwitterEntity
import com.heytap.store.platform.share.channel.whatsApp.WhatsUpEntity
import com.heytap.store.platform.tools.AppUtils
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.base.core.util.DeviceUtils
import com.heytap.store.platform.tools.ImageUtils
import com.heytap.store.platform.tools.IntentUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.platform.tools.UriUtils
import com.dalreren.perftest.ImageTarget
import com.dalreren.perftest.PageNameHelper
import com.dalreren.perftest.ToastHelper
import com.bumptech.glide.request.transition.Transition
import com.ixlalor.mall.work.R

object ShareUtils {

    private fun shareTwitter(twitterEntity: TwitterEntity) {
        shareEntity(twitterEntity, "Twitter")
    }

    private fun shareWhatsApp(whatsUpEntity: WhatsUpEntity) {
        shareEntity(whatsUpEntity, "WhatsApp")
    }

    /**
     * With no current activity the share is dropped without any toast or report.
     */
    private fun shareEntity(entity: ShareEntity, channel: String) {
        val activity = ActivityHelper.currentActivity() ?: return
        // The tag is the foreground activity's simple class name, and becomes "ShareUtils" when
        // Kotlin gives no simple name, as for anonymous classes.
        val tag = activity::class.simpleName ?: "ShareUtils"
        ShareImpl.getInstance().share(activity, entity, ShareListener(tag, channel)
        )
    }

    /**
     * Null and empty messages both show the generic failure string; any other text is shown as
     * given.
     */
    internal fun showShareResult(it: String? = null) {
        if (!it.isNullOrEmpty()) {
            ToastHelper.show(it)
        } else {
            ToastHelper.show(R.string.str_discover_article_share_fail)
        }
    }

    internal fun showShareSuccess() {
        ToastHelper.show(ResourcesHelper.getAppString(R.string.str_discover_article_share_success))
    }

    /**
     * The chooser is launched through ActivityResultFragment so that SystemShareEventListener can
     * report panel display and item clicks.
     */
    private fun startSystemShare(context: Context, intent: Intent) {
        ActivityResultFragment.newInstance(SystemShareEventListener(context)).perform(context, intent)
    }

    /**
     * A null url copies an empty string, and the success toast is shown either way.
     */
    fun copyLink(data: com.heytap.store.base.core.bean.ShareEntity) {
        Strings.copyText(data.url ?: "")
        ToastHelper.show(R.string.str_discover_article_copy_success)
    }

    fun shareToFacebook(data: com.heytap.store.base.core.bean.ShareEntity) {
        val facebookShareEntity = FacebookShareEntity.newShareWebPage(data.url ?: "", data.title ?: "")
        shareEntity(facebookShareEntity, "Facebook")
    }

    fun shareToTwitter(data: com.heytap.store.base.core.bean.ShareEntity) {
        // Produces title, newline, description; for example title "Sale" with a null description
        // gives "Sale\n". The url goes into the entity separately.
        var content = StringBuilder().append(data.title ?: "").append('\n')
            .append(data.description ?: "").toString()
        val twitterEntity = TwitterEntity.newShare(content, data.url ?: "")
        if (!data.img.isNullOrEmpty()) {
            // The load uses the application context, so it does not follow any activity's
            // lifecycle.
            Glide.with(ContextGetterUtils.getApp())
                .asBitmap()
                .load(Uri.parse(data.img))
                .listener(TwitterImageListener(data))
                .into(object : ImageTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    // A failed image load still shares the text and link without an image.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Log.e("ShareUtils", "Glide load failed, data.img: ${data.img}")
                        shareTwitter(twitterEntity)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Saving a full-quality JPEG is disk work, so it runs off the main thread;
                        // the share itself goes back to the UI thread.
                        runOnThreadPool {
                            val file = ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG, 100)
                            runOnUiThread {
                                // If saving fails the tweet is still sent, just without
                                // imageFileUri.
                                if (file != null) {
                                    twitterEntity.imageFileUri = UriUtils.file2Uri(file)
                                }
                                shareTwitter(twitterEntity)
                            }
                        }
                    }
                })
        } else {
            shareTwitter(twitterEntity)
        }
    }

    fun shareToWhatsApp(data: com.heytap.store.base.core.bean.ShareEntity) {
        // Checked before any text is built or image is loaded, so a missing app costs only a
        // toast.
        if (!AppUtils.isAppInstalled("com.whatsapp")) {
            ToastHelper.show(R.string.str_discover_article_share_whatsapp_not_installed)
            return
        }
        var content = StringBuilder().append(data.title ?: "").append('\n')
            .append(data.description ?: "").append('\n').append(data.url ?: "").toString()
        if (!data.img.isNullOrEmpty()) {
            Glide.with(ContextGetterUtils.getApp())
                .asBitmap()
                .load(Uri.parse(data.img))
                .listener(WhatsAppImageListener(data))
                .into(object : ImageTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    // The text is built before the load starts, so the fallback shares the same
                    // content.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Log.e("ShareUtils", "Glide load failed, data.img: ${data.img}")
                        val entity = WhatsUpEntity.newShareText(content)
                        shareWhatsApp(entity)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The null check runs on the worker thread, so exactly one of the two
                        // UI-thread posts below happens.
                        runOnThreadPool {
                            val file = ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG, 100)
                            // As with a failed load, a failed save shares the text alone.
                            if (file == null) {
                                runOnUiThread { shareWhatsApp(WhatsUpEntity.newShareText(content)) }
                                return@runOnThreadPool
                            }
                            runOnUiThread {
                                val entity: WhatsUpEntity =
                                    WhatsUpEntity.newShareImage(
                                        content,
                                        UriUtils.file2Uri(file)
                                    )
                                shareWhatsApp(entity)
                            }
                        }
                    }
                })
        } else {
            val entity = WhatsUpEntity.newShareText(content)
            shareWhatsApp(entity)
        }
    }

    /**
     * Opens this app's own store listing through a market: URI. When no app handles the URI, the
     * failure is only logged.
     */
    fun navigateToMarket(context: Context) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + DeviceUtils.getAppPackageName())
                )
            )
        } catch (ex: android.content.ActivityNotFoundException) {
            ex.printStackTrace()
            LogUtils.e("navigateToMarket: no market app installed", ex.toString())
        }
    }

    fun openWhatsApp(context: Context, url: String) {
        // A blank url returns with no toast.
        if (url.isBlank()) return
        if (!AppUtils.isAppInstalled("com.whatsapp")) {
            ToastHelper.show(R.string.str_discover_article_share_whatsapp_not_installed)
            return
        }

        // The intent is limited to the WhatsApp package; any launch failure is only printed.
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).run {
                setPackage("com.whatsapp")
                context.startActivity(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun shareToInstagram(context: Context, data: com.heytap.store.base.core.bean.ShareEntity) {
        if (!AppUtils.isAppInstalled("com.instagram.android")) {
            ToastUtils.show(R.string.str_discover_article_share_instagram_not_installed)
            return
        }

        if (!data.img.isNullOrEmpty()) {
            // Unlike the other channels, the load is tied to the caller's context and takes the
            // address as a string.
            Glide.with(context)
                .asBitmap()
                .load(data.img)
                .listener(InstagramImageListener(data))
                .into(object : ImageTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    // There is no text fallback for Instagram, so a failed load ends with an error
                    // toast.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Log.e("ShareUtils", "Glide load failed, data.img: ${data.img}")
                        ToastUtils.show("error: ${data.img} load failed")
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        runOnThreadPool {
                            val file =
                                ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG, 100)
                            // When saving fails, nothing is shared and no message is shown.
                            if (file == null) {
                                return@runOnThreadPool
                            }
                            runOnUiThread {
                                val uri = UriUtils.file2Uri(file)
                                val intent = Intent(Intent.ACTION_SEND).apply {
                                    type = "image/*"
                                    putExtra(Intent.EXTRA_STREAM, uri)
                                    //specify the target package name to open instagram
                                    setPackage("com.instagram.android")
                                    // The new-task flag lets the share start even if the context
                                    // is not an activity.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                // Resolved only when the image is ready, so the share goes to
                                // whatever activity is in front at that moment.
                                val activity = ActivityHelper.currentActivity() ?: return@runOnUiThread
                                activity.startActivity(intent)
                            }
                        }
                    }
                })
        } else {
            ToastUtils.show("error: img is empty")
        }

    }

    /**
     * make a call
     */
    fun dialPhone(context: Context, callPhone: String) {
        // ACTION_DIAL only fills in the dialer and places no call. The number is inserted into the
        // URI unescaped.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$callPhone")
        intent.data = data
        context.startActivity(intent)
    }

    /**
     * sending SMS
     */
    fun sendSms(context: Context, content: String) {
        // No recipient is set, so the user picks one in the messaging app; the text goes in the
        // "sms_body" extra.
        val smsToUri = Uri.parse("smsto:")
        val sendIntent = Intent(Intent.ACTION_VIEW, smsToUri)
        sendIntent.putExtra("sms_body", content)
        context.startActivity(sendIntent)
    }

    fun shareViaSystem(context: Context, content: String) {
        // The chooser is given an empty title.
        val chooserIntent = Intent.createChooser(
            IntentUtils.getShareTextIntent(content),
            ""
        )
        // The start report is sent before the chooser opens, so it is recorded even if the user
        // then dismisses the panel.
        ReportShareHelper.reportShareStart("system",  PageNameHelper.resolvePageName(context, "ShareUtils"))
        startSystemShare(context, chooserIntent)
    }
}
