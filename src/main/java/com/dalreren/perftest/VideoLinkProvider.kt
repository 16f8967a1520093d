package com.dalreren.perftest

/**
 * 用于定义和管理视频链接的策略：
 * 1. 定义何种链接属于可播放的视频链接
 * 2. 将可播放视频链接转化为实际可供播放的链接
 * 3. 定义视频链接标记
 * 4. 将数字转换为便于阅读的字符串
 */
interface VideoLinkProvider {
    /**
     * 提供视频链接 **标记**
     */
    fun getVideoLinkFlag(): String?

    /**
     * 用于获取支持的 **视频链接** 规则
     */
    fun getRegexVideoUrl(): String?

    /**
     * 判断该链接是否支持转换为 **实际可供播放的视频链接**
     */
    fun isAvailableVideoLink(videoLink: String?): Boolean

    /**
     * 提供自己所需的 **视频链接转换**
     */
    fun getVideoLink(videoLink: String?): String?

    /**
     * 将数字转换为便于阅读的字符串
     */
    fun humanReadableNumber(count: Long): String
}
