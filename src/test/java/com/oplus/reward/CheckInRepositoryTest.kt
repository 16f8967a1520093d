package com.oplus.reward

import com.dalreren.perftest.UiState2
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.foundation.ApiStandInRule
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.reward.repository.DefaultCheckInRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The daily check-in through the program's DefaultCheckInRepository (the one CheckInViewModel is
 * given), against the API stand-in: once a day, with its coins, shown in the week's record of seven
 * days with today marked; signed out, the repository hands back the server's refusal (401) as an
 * error, without throwing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class CheckInRepositoryTest {
    @get:Rule
    val api = ApiStandInRule()

    @Test
    fun checksInOnceADayAndTheWeeksRecordShowsIt() = runBlocking {
        OPRequestUtils.saveTokens("token-ava")
        val repository = DefaultCheckInRepository()
        val first = repository.checkIn()
        assertTrue("$first", first is UiState2.Success)
        val info = (first as UiState2.Success).data
        assertEquals(true, info.checked)
        assertEquals(1, info.continuousDays)
        assertTrue(info.receiverCoins!! > 0)
        // A second check-in the same day counts no second day.
        assertEquals(1, (repository.checkIn() as UiState2.Success).data.totalDays)
        val week = (repository.getRecordForCheckIn(0) as UiState2.Success).data
        assertEquals(7, week.userSignRecordList!!.size)
        assertEquals(1, week.userSignRecordList!!.count { !it.isUnsigned() })
        assertEquals(1, week.userSignRecordList!!.onEach { it.setToday("Today") }.count { it.isToday && it.displayDate == "Today" })
    }

    @Test
    fun signedOutTheCheckInIsAnUnauthorizedError() = runBlocking {
        val result = DefaultCheckInRepository().checkIn()
        assertTrue("$result", result is UiState2.Error && result.exception is UnauthorizedException)
    }
}
