package com.oplus.reward

import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.dalreren.perftest.DeviceInfoHelper
import com.dalreren.perftest.lazyPointsFormatter
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.ServiceCreator
import com.oplus.community.foundation.ApiStandInRule
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.reward.repository.CheckInService
import com.oplus.reward.repository.DefaultPointsRepository
import com.oplus.reward.ui.history.PointsHistoryItem
import com.oplus.reward.ui.history.PointsHistoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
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
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The points history page's list, as PointsHistoryActivity shows it: PointsHistoryViewModel pages
 * the history through DefaultPointsRepository from the API stand-in and puts a day header before
 * the first record of each day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class PointsHistoryTest {
    @get:Rule
    val api = ApiStandInRule("token-cleo")

    @Test
    fun aCheckInShowsUnderItsDayInThePointsHistory() {
        runBlocking {
            ServiceCreator.getOrCreate(RuntimeEnvironment.getApplication(), AppConfig.getInstance())
                .createService(CheckInService::class.java).checkIn()
        }
        val items = historyOf(PointsHistoryViewModel(DefaultPointsRepository()))

        assertEquals(2, items.size)
        val record = items[1] as PointsHistoryItem.Record
        assertEquals("Daily check-in", record.record.description)
        assertTrue(record.record.amount > 0)
        val dayLabel = lazyPointsFormatter().value.formatPointsLabel(record.record.createTimeTimestamp).toString()
        assertEquals(PointsHistoryItem.Header(dayLabel), items[0])
    }

    @Test
    fun aRecordFromAnotherMonthOfThisYearIsHeadedByItsMonth() {
        val now = Calendar.getInstance()
        val other = (now.clone() as Calendar).apply { set(Calendar.MONTH, (now.get(Calendar.MONTH) + 6) % 12) }
        val month = SimpleDateFormat("MMMM", DeviceInfoHelper.locale).format(other.time)
        assertEquals(month, lazyPointsFormatter().value.formatPointsLabel(other.timeInMillis).toString())
    }

    @Test
    fun noRecordsNoHeaders() {
        assertEquals(emptyList<PointsHistoryItem>(), historyOf(PointsHistoryViewModel(DefaultPointsRepository())))
    }

    /** Collects the view model's first page as the page's list does, waiting up to 10 s for it. */
    private fun historyOf(viewModel: PointsHistoryViewModel): List<PointsHistoryItem?> {
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<PointsHistoryItem>() {
                override fun areItemsTheSame(oldItem: PointsHistoryItem, newItem: PointsHistoryItem) = oldItem == newItem
                override fun areContentsTheSame(oldItem: PointsHistoryItem, newItem: PointsHistoryItem) = oldItem == newItem
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {}
                override fun onRemoved(position: Int, count: Int) {}
                override fun onMoved(fromPosition: Int, toPosition: Int) {}
                override fun onChanged(position: Int, count: Int, payload: Any?) {}
            },
            Dispatchers.Main,
            Dispatchers.Main,
        )
        val scope = CoroutineScope(Dispatchers.Main)
        // Done once the first refresh has started and ended.
        var started = false
        var loaded = false
        differ.addLoadStateListener {
            if (it.source.refresh is LoadState.Loading) started = true
            if (started && it.source.refresh is LoadState.NotLoading) loaded = true
        }
        scope.launch { viewModel.pointsHistoryFlow.collectLatest { differ.submitData(it) } }
        val deadline = System.currentTimeMillis() + 10_000
        val looper = shadowOf(Looper.getMainLooper())
        while (!loaded && System.currentTimeMillis() < deadline) {
            looper.idle()
            Thread.sleep(20)
        }
        looper.idle()
        assertTrue("the history did not load", loaded)
        val items = differ.snapshot().items
        scope.cancel()
        return items
    }
}
