package com.oplus.reward

import com.dalreren.perftest.CategoryIds
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.getAwardPoints
import com.dalreren.perftest.isTaskComplete
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.ServiceCreator
import com.oplus.community.foundation.ApiStandInRule
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.reward.repository.CheckInService
import com.oplus.reward.repository.DefaultPointsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The points mall's and the points history's data through the program's DefaultPointsRepository,
 * against the API stand-in, signed in as Cleo: the task categories and their tasks, a check-in
 * that completes the check-in task, earns its points and shows in the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class PointsTest {
    @get:Rule
    val api = ApiStandInRule("token-cleo")

    @Test
    fun aCheckInCompletesItsTaskAndEarnsPointsThatTheHistoryShows() = runBlocking {
        val repository = DefaultPointsRepository()
        val categories = repository.getTaskCategoryList().let { assertTrue("$it", it is UiState2.Success); (it as UiState2.Success).data }
        assertEquals(listOf("Daily tasks", "Community tasks"), categories.map { it.name })
        val cids = CategoryIds.join(categories)
        suspend fun checkInTask() =
            repository.getTaskInfoListForCategoryId(cids).let { assertTrue("$it", it is UiState2.Success); (it as UiState2.Success).data }
                .single { it.title == "Daily check-in" }
        assertFalse(checkInTask().isTaskComplete())
        assertEquals(0L, repository.getUserPointsInfo().amount)

        ServiceCreator.getOrCreate(RuntimeEnvironment.getApplication(), AppConfig.getInstance())
            .createService(CheckInService::class.java).checkIn()

        assertTrue(checkInTask().isTaskComplete())
        assertEquals(checkInTask().getAwardPoints().toLong(), repository.getUserPointsInfo().amount)
        val history = repository.getPointsHistory(null, 20)
        assertFalse(history.hasMore)
        assertEquals(listOf("Daily check-in"), history.data!!.map { it.description })
        assertEquals(2, repository.getTasksInfo().size)
    }

    @Test
    fun tasksOfNoCategoryAreAnError() = runBlocking {
        // The task list asks for the categories' ids; an empty list is refused by the server.
        assertTrue(DefaultPointsRepository().getTaskInfoListForCategoryId("") is UiState2.Error)
    }
}
