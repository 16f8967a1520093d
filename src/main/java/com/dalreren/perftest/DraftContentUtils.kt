/*
 * Turns prefilled content into article items plus topics, splits a draft's item list around a
 * ThreadHiddenItem marker, and handles attachment hosts and video metadata. Both prefill builders
 * fill one mutable list through ArticleItemBuilder in display order, circle first. Metadata goes
 * through MetadataEditor on a file path; a content Uri is first resolved to a path through
 * MediaStore.
 */
package com.dalreren.perftest

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.ui.custommedia.MediaSourceManager
import com.oplus.community.publisher.ui.entry.DraftDetailDTO
import com.oplus.community.publisher.ui.entry.PrefillContent
import java.io.File
import org.jcodec.containers.mp4.boxes.MetaValue
import org.jcodec.movtool.MetadataEditor

/**
 * The publisher's draft helpers: prefill and draft items, the hidden-content split, the
 * attachment cache, the AI-content flag and video metadata.
 */
object DraftContentUtils {
    fun prefillToPair(prefill: PrefillContent): Pair<List<BaseArticleItem>, List<TopicItem>?> = with(prefill) {
        val articleItems = run {
            val items = mutableListOf<BaseArticleItem>()
            ArticleItemBuilder.addCircle(CircleInfoDTO.createWithFlair(getCircleId(), getCircleTabId()), items)
            ArticleItemBuilder.addTitle(1, title, items)
            // Non-empty content adds the parsed thread items only if parsing returns a list; null
            // or empty content adds one empty text item instead.
            content.takeIf { !it.isNullOrEmpty() }?.let {
                val threadItems = ThreadItemFormatter.parseThreadItems(1, it, null)
                if (threadItems != null) {
                    items.addAll(ItemUiModelFactory.toUiModels(threadItems))
                }
            } ?: ArticleItemBuilder.addText(
                1,
                SpannableStringBuilder(""),
                items
            )
            items
        }
        val topicItems = getTopics()?.map { topic ->
            topic.toTopicItem()
        }
        articleItems to topicItems
    }
    fun buildPostPrefill(prefill: PrefillContent): Pair<List<BaseArticleItem>, List<TopicItem>?> = with(prefill) {
        val articleItems = mutableListOf<BaseArticleItem>().apply {
            ArticleItemBuilder.addCircle(CircleInfoDTO.createWithFlair(getCircleId(), getCircleTabId()), this)
            // Unlike prefillToPair, the content becomes a single text item, followed by an
            // attachment item built from null arguments.
            ArticleItemBuilder.addText(2, ThreadItemFormatter.toSpannableText(content), this)
            ArticleItemBuilder.addAttachment(null, null, this)
        }
        val topicItems = getTopics()?.map { it.toTopicItem() }
        articleItems to topicItems
    }
    fun hasHiddenContent(draft: DraftDetailDTO): Boolean {
        return draft.readPermission == 2 ||
                draft.readPermission == 3
    }
    fun hiddenIndex(items: List<BaseDraftItem>): Int {
        return items.indexOfFirst { it is ThreadHiddenItem }
    }
    /**
     * With no marker the whole list is returned; otherwise the result is a subList view of items,
     * not a copy.
     */
    fun visiblePart(items: List<BaseDraftItem>): List<BaseDraftItem> {
        val markerIndex = hiddenIndex(items)
        return if (markerIndex != -1) items.subList(0, markerIndex) else items
    }

    /**
     * Null, not an empty list, means no marker, while a trailing marker gives an empty list. E.g.
     * [a, hidden, b, c] gives [b, c] here and [a] from visiblePart.
     */
    fun hiddenPart(items: List<BaseDraftItem>): List<BaseDraftItem>? {
        val markerIndex = hiddenIndex(items)
        return if (markerIndex != -1) items.subList(markerIndex + 1, items.size) else null
    }
    /**
     * Each attachment's transcode URL host goes to MediaSourceManager.preloadHost; a missing URL
     * or unparseable host skips that attachment.
     */
    fun clearAttachmentCache(draft: DraftDetailDTO) {
        draft.attachments?.forEach { attachment ->
            attachment.getTranscodeUrl()?.let { Uri.parse(it) }?.host?.let {
                MediaSourceManager.getInstance().preloadHost(it)
            }
        }
    }
    /**
     * A single flag shared by every caller in the process.
     */
    var isChecked = false
    /**
     * A file without keyed metadata yields an empty map.
     */
    fun readMetadataFromPath(filePath: String): Map<String, Any?> {
        return MetadataEditor.createFrom(File(filePath))
            .keyedMeta?.mapValues { it.value }.orEmpty()
    }
    fun readMetadataFromUri(uri: Uri): Map<String, Any?> {
        val context = AccountManager2.getInstance().realContext
        val path = resolveFilePath(context, uri)
        // A Uri that resolves to no path yields an empty map rather than an error.
        return if (path.isNullOrEmpty()) emptyMap() else readMetadataFromPath(path)
    }

    /**
     * 将元数据写回文件
     */
    fun writeMetadata(filePath: String, metaDataMap: Map<String, MetaValue>) {
        // An empty map returns before the file is opened, so it is never rewritten.
        if (metaDataMap.isEmpty()) return
    
        val editor = MetadataEditor.createFrom(File(filePath))
        val currentMeta = editor.keyedMeta
        // Existing keyed metadata is merged, with new keys replacing old ones of the same name;
        // without any, a new editor is built from the map, keeping the file's iTunes metadata.
        if (currentMeta != null) {
            currentMeta.putAll(metaDataMap)
            editor.save(false)
        } else {
            MetadataEditor(File(filePath), HashMap(metaDataMap), editor.itunesMeta).save(false)
        }
    }
    fun resolveFilePath(context: Context, uri: Uri): String? {
        return if (uri.scheme == "content") {
            try {
                // Only the DATA column is queried; a null cursor, an empty result or any exception
                // gives null.
                val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                cursor?.use {
                    val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    if (it.moveToFirst()) it.getString(columnIndex) else null
                }
            } catch (e: Exception) {
                null
            }
        } else {
            // Other schemes, such as file, use the Uri path directly.
            uri.path
        }
    }
}
