/*
 * Shares a TwitterEntity to Twitter. On the first share it registers a share method and an OAuth
 * method with GGFactory, then looks up the share method and subscribes to its result stream.
 * Registration needs both API values in AppConstants; without them the share is reported as a
 * failure through the listener. Results are observed on the Android main thread and mapped by
 * status to the listener's success, cancel or failure callback.
 */
package com.heytap.store.platform.share.channel.twitter

import android.app.Activity
import android.util.Log

import com.heytap.store.platform.share.AppConstants
import com.heytap.store.platform.share.IShare
import com.heytap.store.platform.share.IShareListener
import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.channel.twitter.auth.TwitterOAuthMethod
import com.heytap.store.platform.share.channel.twitter.share.TwitterShareMethod
import com.heytap.store.platform.share.factory.GGFactory
import com.heytap.store.platform.share.sdk.entity.OpenResult
import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class TwitterShare : IShare {
    /**
     * Set only after both methods are registered. It stays false while either key is missing, so
     * init is tried again on later shares.
     */
    private var initialized = false

    private fun init(activity: Activity) {
        if (AppConstants.TWITTER_API_CODE != null && AppConstants.TWITTER_API_SEC_KEY != null) {
            GGFactory.registerMethod(TwitterShareMethod())
            GGFactory.registerMethod(
                TwitterOAuthMethod(
                    activity.application,
                    AppConstants.TWITTER_API_CODE!!,
                    AppConstants.TWITTER_API_SEC_KEY!!, false
                )
            )
            initialized = true
        } else {
            Log.e(
                TwitterShare::class.java.simpleName,
                "error, please call registerTwitterKey() first"
            )
        }
    }

    // Status codes: 0 = success, 2 = canceled, 3 = failed
    private fun onShareCallback(it: OpenResult<*>, listener: IShareListener?) {
        // Any other status, or a null listener, falls through without calling back.
        when (it.status) {
            0 -> if (listener != null) {
                listener.onSuccess()
                return
            }
            2 -> if (listener != null) {
                listener.onCancel()
                return
            }
            3 -> if (listener != null) {
                listener.onFailure(it.message)
                return
            }
        }
    }

    override fun share(
        activity: Activity,
        entity: ShareEntity,
        listener: IShareListener?
    ) {
        if (!initialized) {
            init(activity)
        }
        // Checked again because init leaves the flag false when the keys are missing.
        if (!initialized) {
            listener?.onFailure("error, initialize failed")
            return
        }
        if (entity is TwitterEntity) {
            val twitterShareMethod =
                GGFactory.getMethod(TwitterShareMethod::class.java) as TwitterShareMethod
            // doOnNext passes each result to the listener. The error handler reports a failure
            // with an empty message, and the emitted values are otherwise ignored.
            twitterShareMethod.share(activity, entity)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { result -> onShareCallback(result, listener) }
                .subscribe(Functions.emptyConsumer(), Consumer<Throwable> { listener?.onFailure("") })
        } else {
            listener?.onFailure("params error, FaceBookShareEntity needed")
        }
    }
}
