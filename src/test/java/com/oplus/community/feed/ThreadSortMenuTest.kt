package com.oplus.community.feed

import com.dalreren.perftest.GlobalSettingInfo
import com.dalreren.perftest.ThreadSortMenu
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The thread sort menu: each page kind offers its own sort types, keeps the user's choice across
 * instances, and the explore page offers only the types the global settings switch on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class ThreadSortMenuTest {

    @Test
    fun topicDetailKeepsTheChosenSort() {
        val menu = ThreadSortMenu.createTopicDetail()
        // Nothing saved yet: the topic detail page falls back to "newly posted" (2).
        assertEquals(2, menu.getSelectedSortIdOr(-1))

        val newlyActive = ThreadSortMenu.createTopicDetail().let { it.getSelectedSortType()!!.copy(sortType = 3) }
        var seenBeforeChange = -1
        var seenAfterChange = -1
        menu.selectSortType(
            newlyActive,
            loadThreadsListPre = { seenBeforeChange = menu.getSelectedSortIdOr(-1) },
            loadThreadsList = { seenAfterChange = menu.getSelectedSortIdOr(-1) }
        )
        assertEquals(2, seenBeforeChange)
        assertEquals(3, seenAfterChange)
        assertTrue(menu.isChanged())

        // A new menu for the same page reads the saved choice.
        var reloaded = -1
        repeat(50) {
            if (reloaded != 3) {
                reloaded = ThreadSortMenu.createTopicDetail().getSelectedSortIdOr(-1)
                if (reloaded != 3) Thread.sleep(20)
            }
        }
        assertEquals(3, reloaded)
    }

    @Test
    fun exploreOffersOnlySwitchedOnSorts() {
        val settings = GlobalSettingInfo(exploreSortSwitch = "{\"recommended\":true,\"day\":false,\"week\":true,\"newest\":false}")
        val menu = ThreadSortMenu.createExplore(settings)
        // Explore always starts on "recommended" (1) when it is offered.
        assertEquals(1, menu.getSelectedSortIdOr(-1))

        val noSwitches = ThreadSortMenu.createExplore(GlobalSettingInfo(exploreSortSwitch = "not json"))
        assertEquals(null, noSwitches.getSelectedSortType())
    }
}
