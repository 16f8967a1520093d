/*
 * Gathers the media attachments of one draft item into lists the caller supplies, using rules that
 * depend on which of four actions is running. Each public collect method fixes an action code (1
 * preview, 2 save draft locally, 3 post draft to web, 4 post article to web) and calls
 * dispatchItem, which picks a handler by item kind. Every handler gives invokeByType one lambda
 * per action: for actions 1 and 2 attachments are taken as they are, and for 3 and 4 only those
 * with an image or video result are kept. Link items go to the ExternalMedia or ExtendBody lists.
 * Nothing is cleared, so repeated calls add to the same lists.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.ExtendBody
import com.oplus.community.model.entity.ExternalMedia

object AttachmentMediaCollector {

    /**
     * Used for preview and local save: every attachment is copied unfiltered, and the emptiness
     * check only skips an addAll that would add nothing.
     */
    private fun addAllMediaIfNotEmpty(
        item: TextItemContent,
        mediasList: MutableList<AttachmentUiModel>,
    ) {
        if (item.attachments.isNotEmpty()) {
            mediasList.addAll(item.attachments)
        }
    }

    /**
     * Used for web posting: keeps only attachments whose imageResult is set, in their original
     * order.
     */
    private fun addValidMedia(item: TextItemContent, mediasList: MutableList<AttachmentUiModel>) {
        item.attachments.forEach { model ->
            if (model.imageResult != null) {
                mediasList.add(model)
            }
        }
    }

    /**
     * The single attachment of an ImageItemContent goes through the video helpers. It is kept as
     * is for actions 1 and 2, and for 3 and 4 only when videoResult is set. A null attachment adds
     * nothing.
     */
    private fun dispatchSingleAttachment(
        type: Int,
        item: ImageItemContent,
        mediasList: MutableList<AttachmentUiModel>,
    ) {
        val model = item.getAttachment()
        model?.let {
            invokeByType(
                type,
                { addVideo(it, mediasList) },
                { addVideo(it, mediasList) },
                { addVideoIfLinked(it, mediasList) },
                { addVideoIfLinked(it, mediasList) }
            )
        }
    }

    private fun addVideo(videoUiModel: AttachmentUiModel, mediasList: MutableList<AttachmentUiModel>) {
        mediasList.add(videoUiModel)
    }

    private fun addVideoIfLinked(videoUiModel: AttachmentUiModel, mediasList: MutableList<AttachmentUiModel>) {
        if (videoUiModel.videoResult != null) {
            mediasList.add(videoUiModel)
        }
    }

    /**
     * Link items: for actions 1 and 2 the attachment goes to addLinkForLocal, and for 3 and 4 to
     * addLinkForWeb. A null attachment adds nothing.
     */
    private fun dispatchLinkAttachment(
        type: Int,
        threadType: Int,
        item: ThreadCodeItem,
        extendListForLocal: MutableList<ExternalMedia>?,
        extendListForWeb: MutableList<ExtendBody>?,
        mediasListForLocal: MutableList<AttachmentUiModel>
    ) {
        val model = item.attachment
        model?.let {
            invokeByType(
                type,
                {
                    addLinkForLocal(
                        threadType,
                        it,
                        item.videoFlag,
                        extendListForLocal,
                        mediasListForLocal
                    )
                },
                {
                    addLinkForLocal(
                        threadType,
                        it,
                        item.videoFlag,
                        extendListForLocal,
                        mediasListForLocal
                    )
                },
                {addLinkForWeb(it, extendListForWeb)},
                {addLinkForWeb(it, extendListForWeb)}
            )
        }
    }

    private fun addLinkForLocal(
        threadType: Int,
        videoLinkUiModel: AttachmentUiModel,
        videoFlag: String?,
        extendListForLocal: MutableList<ExternalMedia>?,
        mediasListForLocal: MutableList<AttachmentUiModel>
    ) {
        // With threadType 2 the link becomes an ExternalMedia entry of kind "video" in the local
        // extend list, and if that list is null the entry is dropped. Any other thread type keeps
        // the attachment in the media list instead.
        if (threadType == 2) {
            val url = videoLinkUiModel.localAttachmentInfo.originUri.toString()
            // videoFlag supplies the source name and defaults to "youtube" when it is null.
            val source = videoFlag ?: "youtube"
            val media = ExternalMedia("video", url, source)
            extendListForLocal?.add(media)
        } else {
            mediasListForLocal.add(videoLinkUiModel)
        }
    }

    /**
     * Every web link becomes a YouTube extend body whatever the videoFlag is. A null extend list
     * drops it.
     */
    private fun addLinkForWeb(videoLinkUiModel: AttachmentUiModel, extendListForWeb: MutableList<ExtendBody>?) {
        val url = videoLinkUiModel.localAttachmentInfo.originUri.toString()
        extendListForWeb?.add(ExtendBody.createYoutubeBody(url))
    }

    /**
     * Maps action codes 1 to 4 onto the four callbacks in order. Any other code runs nothing, and
     * a null callback is skipped.
     */
    private fun invokeByType(
        type: Int,
        handleArticlePreviewCallback: (() -> Unit)?,
        handleSaveDraftToLocalCallback: (() -> Unit)?,
        handlePostDraftToWebCallback: (() -> Unit)?,
        handlePostArticleToWebCallback: (() -> Unit)?
    ) {
        when (type) {
            1 -> handleArticlePreviewCallback?.invoke()
            2 -> handleSaveDraftToLocalCallback?.invoke()
            3 -> handlePostDraftToWebCallback?.invoke()
            4 -> handlePostArticleToWebCallback?.invoke()
        }
    }

    /**
     * Items of any other BaseDraftItem subtype add nothing. As the public methods pass them,
     * extendListForLocal is null for actions 3 and 4, and extendListForWeb is null for actions 1
     * and 2.
     */
    private fun dispatchItem(type: Int, threadType: Int, item: BaseDraftItem,
                             mediasList: MutableList<AttachmentUiModel>, extendListForLocal: MutableList<ExternalMedia>?,
                             extendListForWeb: MutableList<ExtendBody>?) {
        when (item) {
            is AttachmentItem -> dispatchImageItem(type, item, mediasList)
            is TextItemContent -> dispatchDraftItem(type, item, mediasList)
            is ImageItemContent -> dispatchSingleAttachment(type, item, mediasList)
            is ThreadCodeItem -> dispatchLinkAttachment(
                type, threadType, item, extendListForLocal, extendListForWeb, mediasList
            )
        }
    }

    /**
     * Image items: actions 1 and 2 keep the attachment, while 3 and 4 keep it only if it has an
     * imageResult.
     */
    private fun dispatchImageItem(type: Int, item: AttachmentItem,
                                  mediasList: MutableList<AttachmentUiModel>) {
        val model = item.attachmentUiModel
        model?.let {
            invokeByType(
                type,
                { addImage(it, mediasList) },
                { addImage(it, mediasList) },
                { addImageIfNonNull(it, mediasList) },
                { addImageIfNonNull(it, mediasList) }
            )
        }
    }

    private fun addImage(imageUiModel: AttachmentUiModel, mediasList: MutableList<AttachmentUiModel>) {
        mediasList.add(imageUiModel)
    }

    private fun addImageIfNonNull(imageUiModel: AttachmentUiModel, mediasList: MutableList<AttachmentUiModel>) {
        if (imageUiModel.imageResult != null) {
            mediasList.add(imageUiModel)
        }
    }

    private fun dispatchDraftItem(type: Int, item: TextItemContent,
                                  mediasList: MutableList<AttachmentUiModel>) {
        invokeByType(
            type,
            { addAllMediaIfNotEmpty(item, mediasList) },
            { addAllMediaIfNotEmpty(item, mediasList) },
            { addValidMedia(item, mediasList) },
            { addValidMedia(item, mediasList) }
        )
    }

    fun collectForPreview(
        threadType: Int,
        item: BaseDraftItem,
        mediasList: MutableList<AttachmentUiModel>,
        extendListForLocal: MutableList<ExternalMedia>?
    ) {
        // Action code 1. Link items use the local extend list here, so no web list is passed.
        dispatchItem(1, threadType, item, mediasList, extendListForLocal, null)
    }

    fun collectForSaveDraft(
        threadType: Int,
        item: BaseDraftItem,
        mediasList: MutableList<AttachmentUiModel>,
        extendListForLocal: MutableList<ExternalMedia>?
    ) {
        // Action code 2, with the same lists as preview.
        dispatchItem(2, threadType, item, mediasList, extendListForLocal, null)
    }

    fun collectForPostArticle(
        threadType: Int,
        item: BaseDraftItem,
        mediasList: MutableList<AttachmentUiModel>,
        extendListForWeb: MutableList<ExtendBody>?
    ) {
        // Action code 4. Link items use the web list, so the local extend list is null.
        dispatchItem(4, threadType, item, mediasList, null, extendListForWeb)
    }

    fun collectForPostDraft(
        threadType: Int,
        item: BaseDraftItem,
        mediasList: MutableList<AttachmentUiModel>,
        extendListForWeb: MutableList<ExtendBody>?
    ) {
        // Action code 3, with the same list routing as posting an article.
        dispatchItem(3, threadType, item, mediasList, null, extendListForWeb)
    }

}
