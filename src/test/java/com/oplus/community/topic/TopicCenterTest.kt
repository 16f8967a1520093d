package com.oplus.community.topic

import android.os.Parcel
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.TopicCenterConfig
import com.dalreren.perftest.TopicPagingAdapter
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.topic.entity.TopicCategory
import com.oplus.community.topic.repository.TopicRepository
import com.oplus.community.topic.ui.fragment.TopicCategoryFragment
import com.oplus.community.topic.ui.viewmodels.TopicListViewModel
import com.oplus.reward.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The topic center's tabs (TopicListActivity): the view model puts "all" and "following" before the
 * server's categories, only "following" asks for a login, a failed load reaches the page as an
 * error, and a category tab survives being parcelled into the tab fragment's arguments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class TopicCenterTest {

    private class CenterRepository(
        private val result: UiState2<Pair<TopicCenterConfig, List<TopicCategory>>>,
    ) : TopicRepository {
        override suspend fun loadTopicCoverAndCategories() = result
        override suspend fun getRecentlyTopicPagingData(pageNumber: Int): UiState2<PageData<TopicItem>> = TODO()
        override suspend fun getFollowingTopicPagingData(pageNumber: Int): UiState2<PageData<TopicItem>> = TODO()
        override suspend fun getRecommendTopicPagingData(pageNumber: Int): UiState2<PageData<TopicItem>> = TODO()
        override suspend fun getRecommendedTopicList(page: Int): UiState2<PageData<TopicItem>> = TODO()
        override suspend fun getFollowingTopicList(page: Int): UiState2<PageData<TopicItem>> = TODO()
        override suspend fun followTopic(id: String): UiState2<Boolean> = TODO()
        override suspend fun unfollowTopic(id: String): UiState2<Boolean> = TODO()
        override suspend fun searchTopic(keyword: String, page: Int): UiState2<PageData<TopicItem>> = TODO()
        override suspend fun getTopicPagingDataByCategory(topicCategory: TopicCategory, pageNumber: Int): UiState2<PageData<TopicItem>> = TODO()
        override suspend fun getTopicDetail(id: String): UiState2<TopicItem> = TODO()
        override suspend fun getArticlesPagingDataByTopic(queryParams: TopicRepository.TopicQueryParams): UiState2<PageData<CircleArticle>> = TODO()
    }

    @Test
    fun tabsAreAllFollowingThenTheCategories() {
        val config = TopicCenterConfig(title = "Topics", subTitle = "Join in", backgroundPicture = "https://img/cover.png")
        val phones = TopicCategory(7L, "Phones")
        val viewModel = TopicListViewModel(CenterRepository(UiState2.Success(config to listOf(phones, TopicCategory(8L, "Photos")))))

        val tabs = viewModel.topicCoverAndCategories
        viewModel.refreshCoverAndCategories()
        val loaded = awaitValue(tabs) { it is UiState2.Success } as UiState2.Success

        assertEquals(config, loaded.data.first)
        val types = loaded.data.second
        assertEquals(4, types.size)
        assertEquals(TopicCategoryFragment.Type.All, types[0])
        assertEquals(TopicCategoryFragment.Type.Following, types[1])
        assertEquals(TopicCategoryFragment.Type.Category(phones), types[2])
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Photos", types[3].getTitle(context))
        // Only the following tab needs a signed-in user.
        assertEquals(listOf(false, true, false, false), types.map { it.isLoginRequired })
    }

    @Test
    fun aFailedLoadIsAnError() {
        val failure = IllegalStateException("topic center down")
        val viewModel = TopicListViewModel(CenterRepository(UiState2.Error(failure)))

        val tabs = viewModel.topicCoverAndCategories
        viewModel.refreshCoverAndCategories()
        val state = awaitValue(tabs) { it !is UiState2.Loading }

        assertTrue(state is UiState2.Error)
        assertEquals(failure, (state as UiState2.Error).exception)
    }

    @Test
    fun aCategoryTabSurvivesItsArguments() {
        val parcel = Parcel.obtain()
        try {
            TopicCategoryFragment.Type.Category(TopicCategory(42L, "Travel")).writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val back = TopicCategoryFragment.Type.Category.CREATOR.createFromParcel(parcel)
            assertEquals(42L, back.category.getId())
            assertEquals("Travel", back.category.title)
            assertFalse(back.isLoginRequired)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun aTopicRowShowsItsTopicAndItsClicksReachTheHost() {
        val viewed = mutableListOf<TopicItem>()
        val joined = mutableListOf<TopicItem>()
        val host = object : ThreadsViewModel {
            override fun gotoLogin() {}
            override fun viewTopic(topic: TopicItem) { viewed += topic }
            override fun joinTopic(topic: TopicItem) { joined += topic }
        }
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.oplus.community.R.style.HomeScreenTheme)
        val row = TopicPagingAdapter(host).onCreateViewHolder(FrameLayout(context), 0).binding
        val topic = TopicItem(id = "join9-topic", icon = null, title = "Night shots", threadCount = 3L, visitedCount = 12L)

        row.setTopic(topic)
        row.executePendingBindings()
        assertEquals("#Night shots", row.descriptionText.text.toString())

        row.actionButton.performClick()
        assertEquals(listOf(topic), joined)
        assertTrue(viewed.isEmpty())
        row.root.performClick()
        assertEquals(listOf(topic), viewed)
    }
}
