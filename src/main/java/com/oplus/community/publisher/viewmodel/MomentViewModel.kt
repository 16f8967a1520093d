/*
 * Moment version of the publish view model: publishing and updating go to the repository's moment
 * calls, and loading builds items with PublisherLoadMomentDataHelper. On create-type loads it
 * records the first item's draft attachments in attachmentPair and appends an empty link item. The
 * Boolean in that pair is true for a text draft with attachments and false for a single image
 * draft. The UI can read or replace the pair through getAttachments and setAttachments.
 */
package com.oplus.community.publisher.viewmodel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.CircleJoinedListRepository
import com.dalreren.perftest.CommunityPublishApi
import com.dalreren.perftest.ImageItemContent
import com.dalreren.perftest.LinkItemUiModel
import com.dalreren.perftest.PostParams
import com.dalreren.perftest.PublishExtendCallback
import com.dalreren.perftest.TextItemContent
import com.dalreren.perftest.UiState2
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.model.entity.ThreadLoadState
import com.oplus.community.publisher.ui.helper.PublisherLoadMomentDataHelper

class MomentViewModel(
    savedStateHandle: SavedStateHandle,
    articleDao: ArticleDraftDao,
    publisherRepository: CommunityPublishApi,
    circleJoinedListRepository: CircleJoinedListRepository,
) : PublishArticleViewModel(articleDao, publisherRepository, circleJoinedListRepository) {

    private val threadLoadParams: ThreadLoadParams? = savedStateHandle.get<ThreadLoadParams>("key_article_transfer_params")

    override suspend fun submitThread(postParams: PostParams): UiState2<String> {
        return publisherRepository.publishMoment(postParams)
    }

    /**
     * Stays null until a create-type load finds attachments or setAttachments assigns it.
     */
    private var attachmentPair: Pair<Boolean, List<Uri>>? = null

    private fun MutableList<BaseArticleItem>.appendAttachmentItem() {
        // When isCreateType() is false the helper's list is returned unchanged.
        if (isCreateType()) {
            val draftItem = this.firstOrNull()?.draftItem
            if (draftItem is TextItemContent && draftItem.attachments.isNotEmpty()) {
                attachmentPair = true to draftItem.attachments.map { it.localAttachmentInfo.originUri }
            } else if (draftItem is ImageItemContent) {
                // An image draft with no attachment or origin URI leaves attachmentPair as it was.
                draftItem.getAttachment()?.localAttachmentInfo?.originUri?.let {
                    attachmentPair = false to listOf(it)
                }
            }
            // The link item is added on every create-type load, whether or not attachments were
            // found.
            val link = TextItemContent.emptyLink()
            add(LinkItemUiModel.create(link))
        }
    }

    fun getAttachments() = attachmentPair

    fun setAttachments(pair: Pair<Boolean, List<Uri>>?) {
        attachmentPair = pair
    }

    override suspend fun loadPublishItems(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback,
    ): MutableList<BaseArticleItem> {
        val (itemList, hideSyncTips) =
            PublisherLoadMomentDataHelper(dao).generateItemList(dao, threadLoadType, publishExtendCallback)
        setOriginalBody(hideSyncTips)
        itemList.appendAttachmentItem()
        return itemList
    }

    override suspend fun submitThreadUpdate(postParams: PostParams): UiState2<String> {
        return publisherRepository.updateMoment(postParams)
    }
}
