/*
 * Loads images as files through Glide, keyed by request id. loadImage cancels any live target for
 * the same id, stores a weak reference to the new target and starts the load. prefetch loads into
 * an EmptyTarget that is not tracked. cancelAll cancels every target still reachable and clears
 * the map. A target that has already been collected comes back null from its weak reference and is
 * skipped.
 */
package com.dalreren.perftest

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import java.io.File
import java.lang.ref.WeakReference
import okhttp3.OkHttpClient

class GlideImageLoader(
    context: Context?,
    okHttpClient: OkHttpClient?
) : ImageLoader2 {

    /**
     * Needs a non-null context, since !! throws otherwise. The result of GlideOkHttpSetup.register
     * is dropped, and the manager comes from Glide.with.
     */
    private val glideManager =
        GlideOkHttpSetup.register(Glide.d(context!!), okHttpClient)
            .let { Glide.with(context) }

    private val requestTargets = mutableMapOf<Int, WeakReference<RequestTarget>>()

    override fun loadImage(requestId: Int, uri: Uri, callback: ImageLoader2.LoadListener) {
        requestTargets[requestId]?.get()?.cancel()
        val target =
            RequestTarget(uri, LoadListenerAdapter(callback))
        trackRequest(requestId = requestId, target)
        startLoad(uri, target)
    }

    override fun prefetch(uri: Uri) {
        startLoad(uri, EmptyTarget())
    }

    @Synchronized
    override fun cancel(requestId: Int) {

    }

    @Synchronized
    override fun cancelAll() {
        requestTargets.forEach { (_, target) ->
            cancelTarget(target.get())
        }
        requestTargets.clear()
    }

    private fun cancelTarget(target: GlideTarget?) {
        if (target != null) {
            glideManager.e(target)
        }
    }

    @Synchronized
    private fun trackRequest(requestId: Int, target: RequestTarget) {
        requestTargets[requestId] = WeakReference(target)
    }

    companion object {
        fun create(
            context: Context?,
            okHttpClient: OkHttpClient?
        ) =
            GlideImageLoader(context, okHttpClient)
    }

    protected fun startLoad(uri: Uri?, target: Target2<File>) {
        // Local file URIs load by their path string, all others by the Uri.
        if(uri != null && uri.isLocalFileUri()) {
            glideManager.g().load(uri.path).B0(target)
        } else {
            glideManager.g().load(uri).B0(target)
        }
    }
}
