/*
 * Shows a medal's details in Compose: onCreate copies the launching intent's extras into
 * view-model state, then gives the screen callbacks to acquire or equip a medal, go back, and log
 * medal clicks.
 */
package com.oplus.reward.ui.medal

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.DateFormats
import com.dalreren.perftest.lazyPointsFormatter
import com.dalreren.perftest.MedalSeriesItem
import com.oplus.reward.ui.components.MedalDetailsScreen

class MedalDetailsActivity : Hilt_MedalDetailsActivity() {
    private val scope: DateFormats by lazyPointsFormatter()

    private val viewModel: MedalDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // If an extra is missing, the current-user flag falls back to false, the medal id stays
        // null and the user id falls back to 0L.
        viewModel.currentUser.value = intent.getBooleanExtra("key_current_user", false)
        viewModel.medalId.value = intent.getStringExtra("key_medal_id")
        viewModel.userId.value = intent.getLongExtra("key_medal_details_user_id", 0L)
        // This is read once and captured by the click-logging lambda below.
        val screenName: String? = intent.getStringExtra("key_screen_name")
        setContent {
            MedalDetailsScreen(
                scope,
                viewModel,
                { viewModel.acquireMedal(this, it) },
                { viewModel.equipMedal(this, it) },
                { onBackPressedDispatcher.onBackPressed() },
                { logMedalClick(screenName, it) }
            )
        }
    }

    /**
     * The button name prefixes the medal name, so "Gold" is logged as "medal+Gold". A null screen
     * name is passed through unchanged.
     */
    private fun logMedalClick(screenName: String?, medalDetails: MedalSeriesItem) {
        Analytics.logEvent(
            "logEventClickMedal",
            "screen_name" to screenName,
            "button_name" to "medal+" + medalDetails.name
        )
    }
}
