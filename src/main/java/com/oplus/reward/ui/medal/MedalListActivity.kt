/*
 * Hosts the medal list screen in Compose and reloads the view model's medal groups whenever an
 * update-medal-detail event arrives on the bus. Clicks from the screen come back into this
 * activity. It then opens one medal's detail for a result, or a sub-list of one medal type, using
 * the view model's current user id.
 */
package com.oplus.reward.ui.medal

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.dalreren.perftest.MedalItem
import com.dalreren.perftest.MedalNavigator
import com.oplus.community.bus.LiveDataBus
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MedalListActivity : Hilt_MedalListActivity() {

    private val viewModel: MedalListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        observeMedalDetailUpdates()
        setContent { MedalListContent() }
    }

    private fun observeMedalDetailUpdates() {
        // The observer is bound to this activity's lifecycle, so it does not outlive the screen.
        LiveDataBus.getLiveEvent("event_update_medal_detail")
            .observe(this) {
                refreshOnMedalDetailUpdate(it)
            }
    }

    /**
     * The event payload is ignored, and any update triggers a full reload of the medal groups.
     */
    private fun refreshOnMedalDetailUpdate(it: Any) {
        viewModel.loadMedalGroups()
    }

    @Composable
    private fun MedalListContent() {
        MedalListScreen(
            viewModel = viewModel,
            onMoreClick = ::onViewMedalsSection,
            onMedalClick = ::onViewMedalDetail,
            onDismiss = { navigateBack() }
        )
    }

    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    fun onViewMedalDetail(medal: MedalItem) {
        // Falls back to 0 when no user id has been loaded yet, so navigation still proceeds.
        val userId = viewModel.userIdLiveData.value ?: 0L
        MedalNavigator.launchMedalDetailForResult(
            host = this,
            userId = userId,
            medalDetailId = medal.detailId(),
            from = "MedalList"
        )
    }

    /**
     * Opens the sub-list route for one medal type and passes the section label as its title.
     */
    fun onViewMedalsSection(type: Int, labelName: String) {
        TheRouter.build("reward/medalSubList")
            .withLong("key_medal_user_id", viewModel.userIdLiveData.value ?: 0L)
            .withInt("key_medal_type", type)
            .withString("key_medal_sub_list_title", labelName)
            .navigation(this)
    }
}
