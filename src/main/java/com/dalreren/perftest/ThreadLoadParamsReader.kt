package com.dalreren.perftest

import android.content.Intent
import android.net.Uri
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.SelectMediaInfo
import com.oplus.community.model.entity.ShareInfo
import com.oplus.community.model.entity.ThreadLoadParams

/**
 * Reads the publisher's load params from an intent that carries no ready-made params: a system
 * share (forwarded by the link activity with "action", "type" and the stream extras) or a publish
 * link (forwarded with "key_publish_type" and the link's query parameters as strings).
 */
object ThreadLoadParamsReader {

    /**
     * Returns null when the intent is neither a share nor a publish link, or when a share carries
     * no media.
     */
    fun readLoadParams(intent: Intent?): ThreadLoadParams? {
        if (intent == null) return null
        return when (intent.getStringExtra("action")) {
            Intent.ACTION_SEND -> readSingleShare(intent)
            Intent.ACTION_SEND_MULTIPLE -> readMultipleShare(intent)
            else -> intent.getStringExtra("key_publish_type")?.let { readPublishLink(intent, it) }
        }
    }

    private fun readSingleShare(intent: Intent): ThreadLoadParams? {
        val uri = runCatching { intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) }.getOrNull() ?: return null
        // A shared video goes in as a single video; anything else is taken as a single image.
        val type = if (intent.getStringExtra("type")?.startsWith("video/") == true) {
            SelectMediaInfo.TYPE_PICK_SINGLE_VIDEOS_BY_ALBUM_APP
        } else {
            SelectMediaInfo.TYPE_PICK_SINGLE_IMAGE_BY_ALBUM_APP
        }
        return ThreadLoadParams.createAlbumShare().apply {
            shareInfoList = listOf(ShareInfo(type, uri))
        }
    }

    private fun readMultipleShare(intent: Intent): ThreadLoadParams? {
        val uris = runCatching { intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM) }.getOrNull()
            ?.filterNotNull()
        if (uris.isNullOrEmpty()) return null
        return ThreadLoadParams.createAlbumShare().apply {
            shareInfoList = uris.map { ShareInfo(SelectMediaInfo.TYPE_PICK_MULTIPLE_IMAGES_BY_ALBUM_APP, it) }
        }
    }

    /**
     * "article" opens an article, "poll" a poll and anything else a moment. A prefill id or a
     * draft id in the link opens that content; a circle id opens the editor in that circle.
     */
    private fun readPublishLink(intent: Intent, publishType: String): ThreadLoadParams {
        val threadType = when (publishType) {
            "article" -> 1
            "poll" -> 4
            else -> 2
        }
        intent.getStringExtra("prefillId")?.toLongOrNull()?.let {
            return ThreadLoadParams.createPrefill(it, threadType)
        }
        intent.getStringExtra("draftId")?.toLongOrNull()?.let {
            return ThreadLoadParams.createDrafts(it, threadType)
        }
        intent.getStringExtra("circleId")?.toLongOrNull()?.let {
            return ThreadLoadParams.createCirclePlaza(threadType, CircleInfoDTO.createById(it))
        }
        return ThreadLoadParams.createDefault(threadType)
    }
}
