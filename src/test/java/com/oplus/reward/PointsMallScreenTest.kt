package com.oplus.reward

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import com.dalreren.perftest.PointsInfo
import com.dalreren.perftest.TaskGroupInfo
import com.dalreren.perftest.UiState2
import com.oplus.community.foundation.ApiStandInRule
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.reward.repository.DefaultPointsRepository
import com.oplus.reward.ui.PointsMallViewModel
import com.oplus.reward.ui.components.PointsMallScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The points mall (PointsMallScreen, as PointsMallActivity shows it) fed by its view model through
 * DefaultPointsRepository against the API stand-in, signed in as Cleo: the points and the task
 * groups load, and each task row the screen shows reports its group and title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class, qualifiers = "w411dp-h2000dp")
class PointsMallScreenTest {
    @get:Rule
    val api = ApiStandInRule("token-cleo")

    @Test
    fun theMallShowsThePointsAndTheTasksOfEachGroup() {
        val viewModel = PointsMallViewModel(SavedStateHandle(), DefaultPointsRepository())
        val loaded = awaitValue(viewModel.results) { it is UiState2.Success }
            as UiState2.Success<Pair<PointsInfo, List<TaskGroupInfo>>>
        assertEquals(0L, loaded.data.first.amount)
        assertEquals(listOf("Daily tasks", "Community tasks"), loaded.data.second.map { it.category.name })

        val shown = mutableListOf<Pair<String, String>>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PointsMallScreen(
                viewModel = viewModel,
                isDarkMode = false,
                onTaskClick = { group, title -> shown += group to title },
                onTaskListClick = { _, _ -> },
                onTaskDetailClick = { _, _ -> },
            )
        }
        val end = System.currentTimeMillis() + 5_000
        while (shown.none { it.second == "Comment" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue("$shown", ("Daily tasks" to "Daily check-in") in shown)
        assertTrue("$shown", ("Community tasks" to "Publish a post") in shown)
        assertTrue("$shown", ("Community tasks" to "Comment") in shown)
    }
}
