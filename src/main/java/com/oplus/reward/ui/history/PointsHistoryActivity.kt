/*
 * Shows the points history screen with Compose. The window is set to draw edge to edge, then the
 * screen receives the formatter scope, the injected view model and a back callback.
 */
package com.oplus.reward.ui.history

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.dalreren.perftest.lazyPointsFormatter
import com.oplus.reward.ui.components.PointsHistoryScreen
import dagger.hilt.android.AndroidEntryPoint

/**
 * Points history page Activity.
 */
@AndroidEntryPoint
class PointsHistoryActivity : Hilt_PointsHistoryActivity() {

    private val scope by lazyPointsFormatter()

    private val viewModel: PointsHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            PointsHistoryScreen(
                scope,
                viewModel,
                { onBackPressedDispatcher.onBackPressed() }
            )
        }
    }
}
