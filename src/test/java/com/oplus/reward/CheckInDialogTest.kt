package com.oplus.reward

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.getCheckInTipsText
import com.dalreren.perftest.shouldShowCheckInTips
import com.dalreren.perftest.shouldShowMemberCenter
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.foundation.ApiStandInRule
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.reward.repository.DefaultCheckInRepository
import com.oplus.reward.ui.checkin.CheckInViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The daily check-in dialog (CheckInFragment) as it drives CheckInViewModel through
 * DefaultCheckInRepository against the API stand-in: opening it checks in and loads the week's
 * record, and the dialog's streak, summary row, week row and tips come from the result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class CheckInDialogTest {
    @get:Rule
    val api = ApiStandInRule()

    @Test
    fun openingTheDialogChecksInAndShowsTheStreakAndTheWeek() {
        OPRequestUtils.saveTokens("token-ben")
        val context = RuntimeEnvironment.getApplication()
        val viewModel = CheckInViewModel(DefaultCheckInRepository())
        viewModel.loadFirstPage()
        awaitValue(viewModel.recordLiveData) { it is UiState2.Success }

        val info = viewModel.checkInInfo!!
        assertEquals(1, info.continuousDays)
        assertTrue(shouldShowCheckInTips(info))
        assertEquals("Checked in", getCheckInTipsText(info, context))
        assertFalse(shouldShowMemberCenter(info))
        val week = viewModel.getRecordDetails(context)
        assertEquals(7, week.size)
        assertEquals(1, week.count { it.isToday })
        val summary = viewModel.getSummaryItems(context)
        assertEquals("1", summary.first().name)
        assertEquals(context.getString(com.oplus.community.resources.R.string.nova_community_check_in_total), summary.first().tips)
    }

    @Test
    fun withoutSignInTheDialogShowsTheErrorStateAndNoSummary() {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = CheckInViewModel(DefaultCheckInRepository())
        viewModel.loadFirstPage()
        awaitValue(viewModel.recordLiveData) { it is UiState2.Error }
        assertNull(viewModel.checkInInfo)
        assertTrue(viewModel.getSummaryItems(context).isEmpty())
    }
}
