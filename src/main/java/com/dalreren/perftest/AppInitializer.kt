/*
 * Configures the image loading stack and seeds two encrypted stored values at startup.
 * initImageLoader builds a Glide configuration with fixed memory and disk caches and default
 * request options, and initializes Glide with it. It then sets up BigImageViewer and runs the two
 * store steps. Each step reads through DataStore's decrypting getter and writes through its
 * synchronous encrypting setter. Each step catches and logs its own exceptions, so a failure in
 * one never stops the other or the image setup.
 */
package com.dalreren.perftest

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.request.RequestOptions
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.oplus.community.datastore.DataStore
import com.dalreren.perftest.BundledAppKey as MediaUtils

object AppInitializer {
    /**
     * Keeps the stored value in step with what readAppKey currently returns. It rewrites only when
     * the two differ, so repeated starts with an unchanged value skip the encrypted write.
     */
    private fun syncLocationParam(context: Context) {
        try {
            val storeKey = PreferenceKeys.webAccountKey
            val param = MediaUtils.readAppKey(context)
            val saved =
                DataStore.getDecryptedString(context, storeKey, "")
            if (param == saved) return
            DataStore.putStringEncryptSync(context, storeKey, param)
        } catch (ex: Exception) {
            Logger5.e("b", "initParams error", ex)
        }
    }

    /**
     * Writes the mediaInfo value once: after any non-empty value has been stored, later calls
     * return early and never refresh it.
     */
    private fun initMediaInfo(context: Context) {
        try {
            val key = PreferenceKeys.publicKey()
            val value = DataStore.getDecryptedString(context, key, "")
            if (value.isNotEmpty()) {
                return
            }
            DataStore.putStringEncryptSync(
                context, key,
                MediaUtils.mediaInfo(context)
            )
        } catch (ex: Exception) {
            Logger5.e("d", "initParams error", ex)
        }
    }

    fun initImageLoader(context: Context) {
        // Every request without its own options shows the star drawable while loading and the
        // error drawable on failure, and caches both source and transformed data on disk.
        val requestOptions = RequestOptions()
            .placeholder(android.R.drawable.star_on)
            .error(android.R.drawable.stat_notify_error)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // 20 MB memory cache, 100 MB disk cache
        val glideBuilder = GlideBuilder()
        glideBuilder.setMemoryCache(LruResourceCache(20971520L))
        glideBuilder.setDiskCache(InternalCacheDiskCacheFactory(context, 104857600))
        glideBuilder.setDefaultRequestOptions(requestOptions)
        Glide.init(context, glideBuilder)
        // The big-image views (the picker's preview, the image gallery) load through this loader;
        // it shares the image client of the Glide module, with BigImageViewer's progress support.
        BigImageViewer.initialize(GlideImageLoader.with(context, HttpClientProvider.obtainClient()))
        // The store steps run after the loaders are set up, so an exception they raise cannot skip
        // image initialization, and they swallow their own errors.
        syncLocationParam(context)
        initMediaInfo(context)
    }
}
