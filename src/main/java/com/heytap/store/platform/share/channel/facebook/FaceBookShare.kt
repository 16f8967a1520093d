/*
 * Shares to Facebook through a FacebookShareMethod registered in GGFactory. The first share lazily
 * registers that method using the application context and the app ID from AppConstants. Each share
 * then fetches the method back, runs it on an Rx stream observed on the main thread, and maps each
 * OpenResult status to a listener callback.
 */
package com.heytap.store.platform.share.channel.facebook

import android.app.Activity
import android.util.Log
import com.heytap.store.platform.share.AppConstants
import com.heytap.store.platform.share.IShare
import com.heytap.store.platform.share.IShareListener
import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.channel.facebook.share.FacebookShareMethod
import com.heytap.store.platform.share.factory.GGFactory
import com.heytap.store.platform.share.sdk.entity.OpenResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class FaceBookShare : IShare {


    /**
     * Stays false while the app ID is missing, so every later share retries init.
     */
    private var initialized: Boolean = false
    private fun init(activity: Activity){
        if(AppConstants.FACEBOOK_APP_ID == null){
            Log.e(FaceBookShare::class.java.simpleName, "error, please call registerFaceBookAppID() first")
            return
        }
        GGFactory.registerMethod(
            FacebookShareMethod(
                activity.application,
                AppConstants.FACEBOOK_APP_ID!!
            )
        )
        initialized = true
    }


    /**
     * Status values other than 0, 3 and 2 trigger no listener call.
     */
    private fun onShareCallback(openResult: OpenResult<*>, listener: IShareListener?) {
        when(openResult.status){
            //成功
            0 -> {
                listener?.onSuccess()
            }

            //错误
            3 -> {
                listener?.onFailure(openResult.message)
            }

            //取消
            2 -> {
                listener?.onCancel()
            }
        }
    }

    override fun share(activity: Activity, entity: ShareEntity, listener: IShareListener?) {

        if(!initialized){
            init(activity)
        }

        if(!initialized){
            listener?.onFailure("error, initialize failed")
            return
        }


        if(entity is FacebookShareEntity){
            // Relies on init having registered the method, either earlier in this call or in a
            // previous one.
            val method = GGFactory.getMethod(FacebookShareMethod::class.java) as FacebookShareMethod
            // Results are handled in doOnNext, so the subscriber's next handler is empty; stream
            // errors go to onFailure with the throwable's message, which may be null.
            method.share(activity, entity)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    onShareCallback(it, listener)
                }
                .subscribe(Functions.emptyConsumer()
                ) { e ->
                    listener?.onFailure(e.message)
                }
        }else{
            listener?.onFailure("params error, FaceBookShareEntity needed")
        }
    }
}
