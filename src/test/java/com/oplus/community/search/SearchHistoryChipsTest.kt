package com.oplus.community.search

import android.view.ContextThemeWrapper
import com.dalreren.perftest.ClickEvent
import com.dalreren.perftest.SearchClickListener
import com.dalreren.perftest.SearchHistoryChips
import com.dalreren.perftest.SearchRecord
import com.garberex.appcompat.chip.COUIChipGroup
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The search history's chips (SearchHistoryChips' "closableSearchHistory" binding) in the vendor chip
 * group: each record is a "#"-prefixed chip whose click and close icon hand that record on, and an
 * empty history clears the group.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class SearchHistoryChipsTest {

    private fun listener(into: MutableList<ClickEvent>) = object : SearchClickListener {
        override fun onClick(searchable: ClickEvent) {
            into += searchable
        }
    }

    @Test
    fun historyShowsAsClosableChipsAndAnEmptyHistoryClearsThem() {
        val group = COUIChipGroup(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Community_DayNight), null)
        val lantern = SearchRecord(1L, "lantern-coui14")
        val harbour = SearchRecord(2L, "harbour-coui14")
        val clicked = mutableListOf<ClickEvent>()
        val closed = mutableListOf<ClickEvent>()

        SearchHistoryChips.bindClosableSearchHistory(group, listOf(lantern, harbour), listener(clicked), listener(closed))
        assertEquals(listOf("#lantern-coui14", "#harbour-coui14"), (0 until group.chipCount).map { group.getChipAt(it).text.toString() })

        group.getChipAt(0).performClick()
        group.getChipAt(1).performCloseIconClick()
        assertEquals(listOf<ClickEvent>(lantern), clicked)
        assertEquals(listOf<ClickEvent>(harbour), closed)

        SearchHistoryChips.bindClosableSearchHistory(group, emptyList(), null, null)
        assertEquals(0, group.chipCount)
        assertEquals(0, group.childCount)
    }
}
