/*
 * Article version of the publish view model: publishing and updating go to the repository's
 * article calls, and loading builds the item list with PublisherLoadArticleDataHelper. The first
 * TitleItem from a load is posted on threadItems for observers. onItemsChanged clears that value
 * once the list holds any TitleItem.
 */
package com.oplus.community.publisher.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.CircleJoinedListRepository
import com.dalreren.perftest.CommunityPublishApi
import com.dalreren.perftest.PostParams
import com.dalreren.perftest.PublishExtendCallback
import com.dalreren.perftest.TitleItem
import com.dalreren.perftest.UiState2
import com.oplus.community.model.entity.ThreadLoadState
import com.oplus.community.publisher.ui.helper.PublisherLoadArticleDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArticleViewModel(
    articleDao: ArticleDraftDao,
    publisherRepository: CommunityPublishApi,
    circleJoinedListRepository: CircleJoinedListRepository,
) : PublishArticleViewModel(articleDao, publisherRepository, circleJoinedListRepository) {

    private val threadItemState = MutableLiveData<BaseArticleItem?>(null)
    val threadItems: LiveData<BaseArticleItem?> = threadItemState

    override suspend fun submitThread(postParams: PostParams): UiState2<String> {
        return publisherRepository.publishArticle(postParams)
    }

    override suspend fun loadPublishItems(
        threadLoadType: ThreadLoadState,
        publishExtendCallback: PublishExtendCallback,
    ): MutableList<BaseArticleItem> {
        // The helper returns the item list plus a flag that goes to setOriginalBody.
        val (itemList, hideSyncTips) =
            PublisherLoadArticleDataHelper(dao).generateItemList(dao, threadLoadType, publishExtendCallback)
        setOriginalBody(hideSyncTips)
        // LiveData.value may only be set on the main thread, so the title lookup and update switch
        // to Dispatchers.Main; with no TitleItem the value becomes null.
        withContext(Dispatchers.Main) {
            val threadItem = itemList.find { it is TitleItem }
            setThreadItem(threadItem)
        }
        return itemList
    }

    fun setThreadItem(threadItemUiModel: BaseArticleItem?) {
        threadItemState.value = threadItemUiModel
    }

    override fun onItemsChanged(items: List<BaseArticleItem>) {
        // Any TitleItem in the changed list clears threadItems; a list without one leaves it
        // unchanged.
        val isFirstNotNull = items.filterIsInstance<TitleItem>().isNotEmpty()
        if (isFirstNotNull) setThreadItem(null)
    }

    override suspend fun submitThreadUpdate(postParams: PostParams): UiState2<String> {
        return publisherRepository.updateArticle(postParams)
    }
}
