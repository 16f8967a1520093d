/*
 * Shares plain text, or an image with a caption, with the WhatsApp app through an ACTION_SEND
 * intent. share first checks that the entity is a WhatsUpEntity and that the WhatsApp package is
 * present. It then builds a text or image intent depending on whether imageFileUri is null, pins
 * that intent to the WhatsApp package and starts it through a chooser. Every failure is passed to
 * the optional listener before returning. onSuccess fires once startActivity returns, not when the
 * user has actually sent anything.
 */
package com.heytap.store.platform.share.channel.whatsApp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.heytap.store.platform.share.IShare
import com.heytap.store.platform.share.IShareListener
import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.utils.AppUtils

/**
 *
 * WhatsApp（wtsUp）分享实现类
 */
class WhatsAppShare : IShare {

    override fun share(activity: Activity, entity: ShareEntity, listener: IShareListener?) {

        // Any other ShareEntity subtype is rejected here, before the package check runs.
        if (entity !is WhatsUpEntity) {
            listener?.onFailure("params error, WhatsUpEntity needed")
            return
        }

        if (!AppUtils.checkPackage(activity, WHATS_APP_PACKAGE)) {
            listener?.onFailure("error, whatsUp client is not available")
            return
        }

        val shareIntent = when (entity.imageFileUri) {
            null -> {
                getShareTextIntent(entity.text)
            }
            else -> {
                // imageFileUri is a mutable property, so it cannot be smart-cast after the null
                // branch and is asserted non-null here instead.
                getShareImageIntent(entity.text, entity.imageFileUri!!)
            }
        }
        // With a package set, the chooser can only resolve activities inside WhatsApp.
        shareIntent.setPackage(WHATS_APP_PACKAGE)

        try {
            activity.startActivity(Intent.createChooser(shareIntent, ""))
            listener?.onSuccess()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            listener?.onFailure(e.message)
        }
    }


    /**
     * 获取分享文字的 Intent
     */
    private fun getShareTextIntent(content: String?): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content ?: "")
        return intent.getIntent(true)
    }

    /**
     * 获取分享图片的Intent
     *
     * @param content 分享的文字内容
     * @param uri     图片的Uri
     * @return 分享图片的 Intent
     */
    private fun getShareImageIntent(content: String?, uri: Uri): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, content ?: "")
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        return intent.getIntent(true)
    }

    private fun Intent.getIntent(isNewTask: Boolean): Intent {
        // A false argument returns the same intent unchanged, but both callers pass true.
        return if (isNewTask) this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else this
    }

    companion object {
        /**
         * whatsApp Client
         */
        const val WHATS_APP_PACKAGE = "com.whatsapp"
    }

}
