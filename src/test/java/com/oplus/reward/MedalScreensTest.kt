package com.oplus.reward

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.dalreren.perftest.MedalGroups
import com.dalreren.perftest.UiState2
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.ServiceCreator
import com.oplus.community.foundation.ApiStandInRule
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.reward.repository.CheckInService
import com.oplus.reward.repository.DefaultMedalRepository
import com.oplus.reward.ui.medal.MedalDetailsViewModel
import com.oplus.reward.ui.medal.MedalListViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The medal pages as their screens drive them, through the view models and DefaultMedalRepository
 * against the API stand-in, signed in as Cleo: the medal center (MedalListScreen) and a series'
 * sheet, then a level's details page (MedalDetailsScreen), where a level earned by a check-in is
 * received and then shown as the user's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class MedalScreensTest {
    @get:Rule
    val api = ApiStandInRule("token-cleo")

    @Test
    fun theMedalCenterOpensASeriesAndItsLevelIsReceivedOnTheDetailsPage() {
        val list = MedalListViewModel(SavedStateHandle(), DefaultMedalRepository())
        val center = awaitValue(list.medalGroups) { it is UiState2.Success } as UiState2.Success<MedalGroups>
        assertEquals("Cleo", center.data.userName)
        val series = center.data.groups!!.first { it.type == 1 }.medals!!.single()
        list.selectMedal(series)
        assertEquals(series.subMedals, awaitValue(list.medalList) { true })
        assertEquals(series.name, awaitValue(list.medalName) { true })

        val first = series.subMedals!!.first()
        val details = MedalDetailsViewModel(
            SavedStateHandle(mapOf("key_medal_id" to first.id, "key_current_user" to true)),
            DefaultMedalRepository()
        )
        val locked = awaitValue(details.medalDetailsLiveData) { it is UiState2.Success }
        val shown = (locked as UiState2.Success).data.first!!
        assertTrue(shown.matches(first.id))
        assertTrue(shown.isLocked)

        runBlocking {
            ServiceCreator.getOrCreate(RuntimeEnvironment.getApplication(), AppConfig.getInstance())
                .createService(CheckInService::class.java).checkIn()
        }
        details.acquireMedal(RuntimeEnvironment.getApplication(), first.id)
        val received = awaitValue(details.medalDetailsLiveData) {
            (it as? UiState2.Success)?.data?.first?.isOwn == true
        } as UiState2.Success
        assertTrue(received.data.first!!.matches(first.id))
        assertTrue(received.data.first!!.info!!.isReceived())
    }
}
