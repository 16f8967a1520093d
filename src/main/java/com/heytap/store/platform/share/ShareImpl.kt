/*
 * Routes share requests to a per-platform channel chosen by the entity's platform, and forwards
 * credential registration to AppConstants. The dispatcher and each channel are lazily created
 * singletons, so a channel is built only on its first share and then reused.
 */
package com.heytap.store.platform.share

import android.app.Activity
import com.heytap.store.platform.share.channel.facebook.FaceBookShare
import com.heytap.store.platform.share.channel.twitter.TwitterShare
import com.heytap.store.platform.share.channel.whatsApp.WhatsAppShare

class ShareImpl private constructor() : IShare{

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShareImpl() }

        /**
         * Channels live for the whole process, so FaceBookShare's initialized flag persists across
         * calls.
         */
        private val faceBookShare by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FaceBookShare() }
        private val twitterShare by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TwitterShare() }
        private val whatsAppShare by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WhatsAppShare() }
    }

    /**
     * Must run before the first Facebook share; otherwise that channel's init fails and the
     * listener gets onFailure.
     */
    fun registerFaceBookAppID(appId: String){
        AppConstants.registerFaceBookAppID(appId)
    }

    fun registerTwitterKey(apiCode: String, apiSec: String){
        AppConstants.registerTwitterKey(apiCode, apiSec)
    }

    /**
     分享
     */
    override fun share(activity: Activity, entity: ShareEntity, listener: IShareListener?) {
        when(entity.sharePlatform){
            SharePlatform.FACEBOOK -> {
                faceBookShare.share(activity, entity, listener)
            }

            SharePlatform.TWITTER -> {
                twitterShare.share(activity, entity, listener)
            }

            SharePlatform.WHATS_APP -> {
                whatsAppShare.share(activity, entity, listener)
            }

            else -> {
                // A null platform also lands here, giving the message "unknown SharePlatform
                // null".
                listener?.onFailure("error, unknown SharePlatform ${entity.sharePlatform}")
            }
        }
    }
}
