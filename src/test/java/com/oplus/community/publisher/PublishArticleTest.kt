package com.oplus.community.publisher

import android.text.SpannableStringBuilder
import com.dalreren.perftest.ArticleDraftDao
import com.dalreren.perftest.ArticleItemBuilder
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.UiState2
import com.oplus.community.common.AppConfig
import com.oplus.community.common.db.bean.ArticleDraftsBean
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.data.repository.DefaultCircleJoinedListRepository
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.model.entity.toLoadState
import com.oplus.community.publisher.repository.DefaultPublisherRepository
import com.oplus.community.publisher.viewmodel.ArticleViewModel
import com.oplus.reward.awaitValue
import creator.ServiceCreatorProvider
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.api.ApiStandIn

/**
 * Publishing an article: the editor's rows of a new article, posted through ArticleViewModel's
 * post trigger and the program's DefaultPublisherRepository, are created on the API stand-in (not
 * sent as an update of a thread that is not there) and then stand in their circle's list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class PublishArticleTest {
    companion object {
        private lateinit var api: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startApi() {
            api = ApiStandIn.start(0)
        }
    }

    @After
    fun signOut() {
        OPRequestUtils.clear()
    }

    private val dao = object : ArticleDraftDao() {
        override suspend fun saveDraft(draft: ArticleDraftsBean) {}
        override suspend fun clearDrafts(userId: Long, articleType: Int) {}
        override suspend fun findDraft(userId: Long, articleType: Int): ArticleDraftsBean? = null
    }

    @Test
    fun aNewArticleIsCreatedInItsCircle() {
        ServiceManager.init(RuntimeEnvironment.getApplication(), AppConfig.getInstance())
        OPRequestUtils.saveTokens("token-ben")
        val viewModel = ArticleViewModel(dao, DefaultPublisherRepository(), DefaultCircleJoinedListRepository())
        viewModel.threadLoadType = ThreadLoadParams(entryType = 1, threadType = 1).toLoadState(false)
        ArticleItemBuilder.addCircle(CircleInfoDTO(id = 11L), viewModel.publishItems)
        ArticleItemBuilder.addTitle(1, "Blue hour", viewModel.publishItems)
        ArticleItemBuilder.addText(1, SpannableStringBuilder("Shot at dusk from the pier."), viewModel.publishItems)

        viewModel.triggerPostThread()
        val result = awaitValue(viewModel.postThreadLiveData) { it is UiState2.Success }
        assertTrue("$result", result is UiState2.Success)

        val client = ServiceCreatorProvider.getServiceCreator().okHttpClient
        val list = client.newCall(
            Request.Builder().url(api.baseUrl() + "circle/api/thread/v2/list?circleId=11&page=1&limit=50").build()
        ).execute().body!!.string()
        assertTrue(list, list.contains("Blue hour"))
    }
}
