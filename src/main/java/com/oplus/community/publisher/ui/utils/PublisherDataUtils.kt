/*
 * Sorts the media items of an article into the lists that a publish request needs. Each public
 * collect method fixes a routing type from 1 to 4 and passes the item to dispatchMediaItem, which
 * switches on the item's concrete class. The helper for that kind of item then uses
 * invokeByThreadType to choose between two behaviours: types 1 and 2 append the item as it is, and
 * types 3 and 4 append it only when it has a URL and turn video links into ExtendBody entries. The
 * caller's own threadType is read only in addVideoLinkForLocal. All lists belong to the caller and
 * are changed in place; nothing is returned.
 */
package com.oplus.community.publisher.ui.utils

import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.ExtendBody
import com.oplus.community.model.entity.ExternalMedia
import com.oplus.community.model.entity.item.ThreadMultiImageItem
import mediaitem.ArticleBean
import mediaitem.ArticleImageBean
import mediaitem.VideoLinkMediaItem
import mediaitem.VideoMediaItem

/**
 * 发布数据工具类
 */
object PublisherDataUtils {

    /**
     * 添加图片信息
     * @param threadType 帖子类型
     * @param item 图片内容
     * @param mediasList 本地附件列表
     */
    private fun addImageInfoToList(
        threadType: Int,
        item: ArticleImageBean,
        mediasList: MutableList<AttachmentUiModel>
    ) {

        // An image item with no attachment adds nothing, whatever the routing type is.
        val attachmentUiModel = item.attachment ?: return

        // Types 1 and 2 keep the image even when it has no url, because it can still be uploaded
        // from local data; types 3 and 4 require a url.
        invokeByThreadType(
            threadType = threadType,
            local = { addAttachmentToList(attachmentUiModel, mediasList) },
            externalNoLink = { addAttachmentToList(attachmentUiModel, mediasList) },
            webNoLink = { addAttachmentWithUrlToList(attachmentUiModel, mediasList) },
            webHasLink = { addAttachmentWithUrlToList(attachmentUiModel, mediasList) }
        )
    }

    /**
     * 添加图片添加到列表
     * @param attachmentUiModel 图片信息
     * @param list 图片列表
     */
    private fun addAttachmentToList(
        attachmentUiModel: AttachmentUiModel,
        list: MutableList<AttachmentUiModel>
    ) {
        // Duplicates are not checked, so collecting the same item twice adds it twice.
        list.add(attachmentUiModel)
    }

    /**
     * 添加图片url到列表
     * @param attachmentUiModel 图片信息
     * @param list 图片列表
     */
    private fun addAttachmentWithUrlToList(
        attachmentUiModel: AttachmentUiModel,
        list: MutableList<AttachmentUiModel>
    ) {

        // 没有图片URL不添加
        attachmentUiModel.url ?: return

        // The null check above is done only for its early return; the url value itself is not used
        // here.
        list.add(attachmentUiModel)
    }

    /**
     * 添加动态图片内容信息
     * @param threadType 帖子类型
     * @param item 动态图片内容
     * @param mediasList 本地附件列表
     */
    private fun addMultiImageInfoToList(
        threadType: Int,
        item: ThreadMultiImageItem,
        mediasList: MutableList<AttachmentUiModel>
    ) {
        // There is no attachment null check here, because a multi-image item carries its own list,
        // which may be empty.
        invokeByThreadType(
            threadType = threadType,
            local = { addMultiImageAllToList(item, mediasList) },
            externalNoLink = { addMultiImageAllToList(item, mediasList) },
            webNoLink = { addMultiImageWithUrlToList(item, mediasList) },
            webHasLink = { addMultiImageWithUrlToList(item, mediasList) }
        )
    }

    /**
     * 添加所有动态图片到列表
     * @param item 动态图片内容
     * @param list 本地附件列表
     */
    private fun addMultiImageAllToList(
        item: ThreadMultiImageItem,
        list: MutableList<AttachmentUiModel>
    ) {

        // This check only skips an empty addAll, which would add nothing anyway; order inside
        // multiImageList is kept in the target list.
        if (item.multiImageList.isNotEmpty())
            list.addAll(item.multiImageList)
    }

    /**
     * 添加url动态图片到列表
     * @param item 动态图片内容
     * @param list 本地附件列表
     */
    private fun addMultiImageWithUrlToList(
        item: ThreadMultiImageItem,
        list: MutableList<AttachmentUiModel>
    ) {
        // Entries are filtered one by one, so an item with three images where one lacks a url adds
        // only two of them.
        item.multiImageList.forEach { attachmentUiModel ->

            // 没有图片URL不添加
            attachmentUiModel.url ?: return@forEach

            // return@forEach skips only the current image, not the remaining ones.
            addAttachmentToList(attachmentUiModel, list)
        }
    }

    /**
     * 添加视频内容
     * @param threadType 帖子类型
     * @param item 视频内容
     * @param mediasList 本地附件列表
     */
    private fun addVideoInfoToList(
        threadType: Int,
        item: VideoMediaItem,
        mediasList: MutableList<AttachmentUiModel>
    ) {

        // A video with no attachment adds nothing, just as with images.
        val attachmentUiModel = item.attachment ?: return

        // The web branches check videoUrl rather than url, unlike the image helpers.
        invokeByThreadType(
            threadType = threadType,
            local = { addVideoToList(attachmentUiModel, mediasList) },
            externalNoLink = { addVideoToList(attachmentUiModel, mediasList) },
            webNoLink = { addVideoWithUrlToList(attachmentUiModel, mediasList) },
            webHasLink = { addVideoWithUrlToList(attachmentUiModel, mediasList) }
        )
    }

    /**
     * 添加视频到列表
     * @param attachmentUiModel 视频内容
     * @param list 本地附件列表
     */
    private fun addVideoToList(
        attachmentUiModel: AttachmentUiModel,
        list: MutableList<AttachmentUiModel>
    ) {
        // The video goes into the same list as images, so the caller sees both kinds mixed in the
        // order it collected them.
        list.add(attachmentUiModel)
    }

    /**
     * 添加视频到列表
     * @param attachmentUiModel 视频内容
     * @param list 本地附件列表
     */
    private fun addVideoWithUrlToList(
        attachmentUiModel: AttachmentUiModel,
        list: MutableList<AttachmentUiModel>
    ) {

        // 没有URL不添加
        attachmentUiModel.videoUrl ?: return

        // Reached only when videoUrl is non-null; the attachment is added unchanged.
        list.add(attachmentUiModel)
    }

    /**
     * 添加视频链接内容
     * @param threadType 帖子类型
     * @param threadTypeParams 初始化参数
     * @param item 视频链接内容
     * @param mAttachments 外部媒体内容列表
     * @param extendBodyList 外部链接内容列表
     */
    private fun addVideoLinkToList(
        threadType: Int,
        threadTypeParams: Int,
        item: VideoLinkMediaItem,
        mAttachments: MutableList<ExternalMedia>?,
        extendBodyList: MutableList<ExtendBody>?,
        localMediaList: MutableList<AttachmentUiModel>
    ) {

        // A video link with no attachment contributes to none of the three lists.
        val attachmentUiModel = item.attachment ?: return

        // Here threadType is the fixed routing type and threadTypeParams is the caller's type;
        // they are passed separately so that the local branch can still see the real post type.
        invokeByThreadType(
            threadType = threadType,
            local = {
                addVideoLinkForLocal(
                    threadType = threadTypeParams,
                    attachmentUiModel = attachmentUiModel,
                    provider = item.provider,
                    mAttachments = mAttachments,
                    localMediaList = localMediaList
                )
            },
            externalNoLink = {
                addVideoLinkForLocal(
                    threadType = threadTypeParams,
                    attachmentUiModel = attachmentUiModel,
                    provider = item.provider,
                    mAttachments = mAttachments,
                    localMediaList = localMediaList
                )
            },
            webNoLink = { addVideoLinkForWeb(attachmentUiModel, extendBodyList) },
            webHasLink = { addVideoLinkForWeb(attachmentUiModel, extendBodyList) })
    }

    /**
     * 添加视频链接内容到列表
     * @param attachmentUiModel 视频链接内容
     * @param mAttachments 外部媒体内容列表
     * @param localMediaList 本地资源列表
     */
    private fun addVideoLinkForLocal(
        threadType: Int,
        attachmentUiModel: AttachmentUiModel,
        provider: String?,
        mAttachments: MutableList<ExternalMedia>?,
        localMediaList: MutableList<AttachmentUiModel>
    ) {
        // The caller's post type decides the target: for example, collectLocalMedia called with
        // threadType 2 reaches the else branch, while threadType 1, 3 or 4 adds to localMediaList.
        if (threadType != 2)
            localMediaList.add(attachmentUiModel)
        else {
            // The link is taken from mediaInfo.link through toString(), and when provider is null
            // it falls back to "youtube".
            val externalMedia = ExternalMedia(
                "video",
                attachmentUiModel.mediaInfo.link.toString(),
                provider ?: "youtube"
            )
            // With a null mAttachments the ExternalMedia is built and then dropped, so the link is
            // lost for that call.
            mAttachments?.add(externalMedia)
        }
    }

    /**
     * 添加视频链接内容到列表
     * @param attachmentUiModel 视频链接内容
     * @param extendBodyList 外部链接内容列表
     */
    private fun addVideoLinkForWeb(
        attachmentUiModel: AttachmentUiModel,
        extendBodyList: MutableList<ExtendBody>?
    ) {
        // The link string is used as it is, with no URL check, even on the web paths.
        val link = attachmentUiModel.mediaInfo.link.toString()
        // A null extendBodyList drops the link silently; collectLocalMedia and
        // collectExternalMedia always pass null here, but those calls never reach this branch.
        extendBodyList?.add(ExtendBody.create(link))
    }

    /**
     * 根据帖子类型（1~4）执行对应事件，其他类型不执行
     */
    private fun invokeByThreadType(
        threadType: Int,
        local: (() -> Unit)? = null,
        externalNoLink: (() -> Unit)? = null,
        webNoLink: (() -> Unit)? = null,
        webHasLink: (() -> Unit)? = null
    ) {
        // Any value outside 1 to 4 matches no branch, so nothing is added; a null callback for a
        // matched type also does nothing.
        when (threadType) {
            1 -> local?.invoke()
            2 -> externalNoLink?.invoke()
            3 -> webNoLink?.invoke()
            4 -> webHasLink?.invoke()
        }
    }

    /**
     * 分发Blob资源，只发布本地支持格式数据
     * @param threadType 帖子类型
     * @param item Blob对象
     * @param mediasList 本地附件列表
     * @param mAttachments 外部媒体内容列表
     */
    fun collectLocalMedia(
        threadType: Int,
        item: ArticleBean,
        mediasList: MutableList<AttachmentUiModel>,
        mAttachments: MutableList<ExternalMedia>?,
    ) {
        // Routes through the type-1 callbacks; the caller's threadType is passed on only for the
        // video-link decision.
        dispatchMediaItem(
            itemThreadType = 1,
            threadType = threadType,
            item = item,
            mediasList = mediasList,
            mAttachments = mAttachments,
            extendBodyList = null
        )
    }

    /**
     * 分发Blob资源，只发布外部支持格式数据
     * @param threadType 帖子类型
     * @param item Blob对象
     * @param mediasList 本地附件列表
     * @param mAttachments 外部媒体内容列表
     */
    fun collectExternalMedia(
        threadType: Int,
        item: ArticleBean,
        mediasList: MutableList<AttachmentUiModel>,
        mAttachments: MutableList<ExternalMedia>?,
    ) {
        // Type 2 uses the same bodies as type 1 in every helper, so this gives the same lists as
        // collectLocalMedia for the same arguments.
        dispatchMediaItem(
            itemThreadType = 2,
            threadType = threadType,
            item = item,
            mediasList = mediasList,
            mAttachments = mAttachments,
            extendBodyList = null
        )
    }

    /**
     * 分发Blob资源，网页格式数据（类型4）
     * @param threadType 帖子类型
     * @param item Blob对象
     * @param mediasList 本地附件列表
     * @param extendBodyList 扩展body列表
     */
    fun collectExtendBodies(
        threadType: Int,
        item: ArticleBean,
        mediasList: MutableList<AttachmentUiModel>,
        extendBodyList: MutableList<ExtendBody>?,
    ) {
        // mAttachments is null on this path, and video links go to extendBodyList instead.
        dispatchMediaItem(
            itemThreadType = 4,
            threadType = threadType,
            item = item,
            mediasList = mediasList,
            mAttachments = null,
            extendBodyList = extendBodyList
        )
    }

    /**
     * 分发Blob资源，网页格式数据（类型3）
     * @param threadType 帖子类型
     * @param item Blob对象
     * @param mediasList 本地附件列表
     * @param extendBodyList 扩展body列表
     */
    fun collectLinkBodies(
        threadType: Int,
        item: ArticleBean,
        mediasList: MutableList<AttachmentUiModel>,
        extendBodyList: MutableList<ExtendBody>?,
    ) {
        // Type 3 runs the same callbacks as type 4, so this differs from collectExtendBodies only
        // by the routing number.
        dispatchMediaItem(
            itemThreadType = 3,
            threadType = threadType,
            item = item,
            mediasList = mediasList,
            mAttachments = null,
            extendBodyList = extendBodyList
        )
    }

    /**
     * Shared entry point for the four collectors; itemThreadType chooses the branch and threadType
     * is passed only to the video-link helper.
     */
    private fun dispatchMediaItem(
        itemThreadType: Int,
        threadType: Int,
        item: ArticleBean,
        mediasList: MutableList<AttachmentUiModel>,
        mAttachments: MutableList<ExternalMedia>?,
        extendBodyList: MutableList<ExtendBody>?,
    ) {
        // An ArticleBean of any other class matches no branch and is ignored without error.
        when (item) {
            is ArticleImageBean -> addImageInfoToList(itemThreadType, item, mediasList)
            is ThreadMultiImageItem -> addMultiImageInfoToList(itemThreadType, item, mediasList)
            is VideoMediaItem -> addVideoInfoToList(itemThreadType, item, mediasList)
            is VideoLinkMediaItem -> addVideoLinkToList(
                threadType = itemThreadType,
                threadTypeParams = threadType,
                item = item,
                mAttachments = mAttachments,
                extendBodyList = extendBodyList,
                localMediaList = mediasList
            )
        }
    }
}
