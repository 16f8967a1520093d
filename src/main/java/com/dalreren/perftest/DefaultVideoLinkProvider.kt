package com.dalreren.perftest

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * The program's [VideoLinkProvider]: YouTube links are the playable video links (a link gives its video id), and
 * counts read as 1.2K, 3.4M or 5.6B once they pass a thousand.
 */
class DefaultVideoLinkProvider : VideoLinkProvider {
    private val videoUrlRegex =
        "^(https?://)?(www\\.|m\\.)?(youtube\\.com/(watch\\?v=|embed/|shorts/)|youtu\\.be/)([\\w-]{11}).*$"

    override fun getVideoLinkFlag(): String = "youtube"

    override fun getRegexVideoUrl(): String = videoUrlRegex

    override fun isAvailableVideoLink(videoLink: String?): Boolean =
        videoLink != null && Regex(videoUrlRegex).matches(videoLink.trim())

    /** The YouTube video id of [videoLink] (what the players cue), or null when it is no YouTube link. */
    override fun getVideoLink(videoLink: String?): String? {
        if (videoLink == null) return null
        return Regex(videoUrlRegex).matchEntire(videoLink.trim())?.groupValues?.get(5)
    }

    override fun humanReadableNumber(count: Long): String {
        if (count < 1_000L) return count.toString()
        val format = DecimalFormat("0.#").apply { roundingMode = RoundingMode.DOWN }
        return when {
            count < 1_000_000L -> format.format(count / 1_000.0) + "K"
            count < 1_000_000_000L -> format.format(count / 1_000_000.0) + "M"
            else -> format.format(count / 1_000_000_000.0) + "B"
        }
    }
}
