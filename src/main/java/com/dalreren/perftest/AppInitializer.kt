package com.dalreren.perftest

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.request.RequestOptions
import com.oplus.community.datastore.DataStore
import com.oplus.community.model.entity.util.MediaUtils

object AppInitializer {
    /**
     * Writes the location parameter only when it differs from the stored value, avoiding a
     * synchronous encrypted write on every start.
     */
    private fun syncLocationParam(context: Context) {
        try {
            val storeKey = StoreKeys.locationParamKey()
            val param = MediaUtils.locationParam(context)
            val saved =
                DataStore.getDecryptedString(context, storeKey, "")
            if (param == saved) return
            DataStore.putStringEncryptedSync(context, storeKey, param)
        } catch (ex: Exception) {
            logt("b", "initParams error", ex)
        }
    }

    /**
     * Media info is written once: a non-empty stored value is kept even if the current media info
     * differs.
     */
    private fun initMediaInfo(context: Context) {
        try {
            val key = StoreKeys.mediaInfoKey()
            val value = DataStore.getDecryptedString(context, key, "")
            if (value.isNotEmpty()) {
                return
            }
            DataStore.putStringEncryptedSync(
                context, key,
                MediaUtils.mediaInfo(context)
            )
        } catch (ex: Exception) {
            logt("d", "initParams error", ex)
        }
    }

    fun initImageLoader(context: Context) {
        val requestOptions = RequestOptions()
            .placeholder(android.R.drawable.star_on)
            .error(android.R.drawable.stat_notify_error)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // 20 MB memory cache, 100 MB disk cache
        val glideBuilder = GlideBuilder()
        // 20971520 bytes is 20 × 1024 × 1024, the 20 MB memory cache.
        glideBuilder.setMemoryCache(LruResourceCache(20971520L))
        // 104857600 bytes is 100 × 1024 × 1024, the 100 MB disk cache.
        glideBuilder.setDiskCache(DiskCacheFactory(context, 104857600))
        glideBuilder.setDefaultRequestOptions(requestOptions)
        syncLocationParam(context)
        initMediaInfo(context)
    }
}
