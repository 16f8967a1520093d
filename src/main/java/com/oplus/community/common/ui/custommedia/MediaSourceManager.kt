/*
 * Builds media3 media sources for a URI string and sends remote playback through an optional local
 * proxy cache server once one is installed. getInstance hands out one shared instance holding the
 * proxy server and user agent. initProxy must run first for proxying and the custom user agent to
 * take effect. createMediaSource then picks HLS, proxied progressive or plain progressive loading
 * from the URI's form.
 */
package com.oplus.community.common.ui.custommedia

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import com.dalreren.perftest.ProxyCacheServer

class MediaSourceManager {

    companion object {
        @Volatile
        private var instance: MediaSourceManager? = null

        fun getInstance(): MediaSourceManager {
            // The unlocked read is the fast path; the second check inside synchronized stops two
            // racing threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: MediaSourceManager().also { instance = it }
            }
        }
    }

    /**
     * Volatile so a server set by initProxy on one thread is seen by createMediaSource on
     * another.
     */
    @Volatile
    private var proxyCacheServer: ProxyCacheServer? = null
    /**
     * Replaced by initProxy and applied only to data sources built for proxied URLs.
     */
    private var userAgent = "community"


    /**
     * Uses a DefaultDataSource.Factory with no custom user agent.
     */
    private fun createProgressiveSource(context: Context, uri: String): MediaSource {
        val mediaItem = MediaItem.fromUri(Uri.parse(uri))
        val dataSourceFactory = DefaultDataSource.Factory(context)
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    private fun createDataSourceFactory(context: Context): DefaultDataSource.Factory {
        val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        return DefaultDataSource.Factory(context, defaultHttpDataSourceFactory)
    }

    /**
     * Yields null while no proxy server is set, which makes callers load the original URI.
     */
    private fun getProxyUrl(url: String): String? {
        return proxyCacheServer?.getProxyUrl(url)
    }

    /**
     * Resolves the host's addresses ahead of playback; any failure is swallowed by runCatching and
     * the result is discarded.
     */
    fun preloadHost(host: String) {
        runCatching { java.net.InetAddress.getAllByName(host) }
    }

    fun createMediaSource(context: Context, uri: String): MediaSource {
        // Check if it's an HLS stream
        return when {
            uri.endsWith(".m3u8") -> {
                val proxyUrl = getProxyUrl(uri)
                // An empty proxy URL is treated the same as having none.
                if (!proxyUrl.isNullOrEmpty()) {
                    // 使用本地代理服务器的 URI
                    val mediaItem = MediaItem.fromUri(Uri.parse(proxyUrl))
                    HlsMediaSource.Factory(createDataSourceFactory(context))
                        .createMediaSource(mediaItem)
                } else {
                    // 没有代理 URL 时直接从原始 URL 加载
                    HlsMediaSource.Factory(DefaultDataSource.Factory(context))
                        .createMediaSource(MediaItem.fromUri(Uri.parse(uri)))
                }
            }

            uri.startsWith("https://") || uri.startsWith("http://") -> {
                val proxyUrl = getProxyUrl(uri)
                if (!proxyUrl.isNullOrEmpty()) {
                    // 使用本地代理服务器的 URI
                    val mediaItem = MediaItem.fromUri(Uri.parse(proxyUrl))
                    ProgressiveMediaSource.Factory(createDataSourceFactory(context))
                        .createMediaSource(mediaItem)
                } else {
                    // 没有代理 URL 时直接从原始 URL 加载
                    createProgressiveSource(context, uri)
                }
            }

            else -> {
                // 本地地址不用代理
                createProgressiveSource(context, uri)
            }
        }
    }


    /**
     * Calling this again replaces the earlier server and user agent.
     */
    fun initProxy(context: Context, proxyCacheServer: ProxyCacheServer) {
        this.proxyCacheServer = proxyCacheServer
        userAgent = Util.getUserAgent(context, context.packageName)
    }

}
