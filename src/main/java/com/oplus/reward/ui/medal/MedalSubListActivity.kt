/*
 * Shows a paged medal sub-list for one user and medal type, which are read from the launching
 * intent into the view model before the screen is composed. The screen hands its LazyPagingItems
 * back through getMedalItems, and the activity keeps them on the view model so a bus event can
 * refresh the list later. Tapping a medal opens its detail page.
 */
package com.oplus.reward.ui.medal

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.paging.compose.LazyPagingItems
import com.dalreren.perftest.MedalItem as MedalDetailDTO
import com.dalreren.perftest.MedalNavigator
import com.dalreren.perftest.MedalSubListViewModel
import com.oplus.community.bus.LiveDataBus
import com.oplus.reward.ui.components.MedalSubListScreen

class MedalSubListActivity : Hilt_MedalSubListActivity() {
    private val viewModel: MedalSubListViewModel by viewModels()

    private fun gotoMedalDetailsPage(medalDetailDTO: MedalDetailDTO) {
        // Uses user id 0 when the view model's user id is still null.
        MedalNavigator.gotoMedalDetail(
            this,
            viewModel.userId.value ?: 0L,
            medalDetailDTO.medalId, "MedalSubList"
        )
    }

    /**
     * 勋章详情更新时刷新列表
     */
    private fun observeMedalDetailUpdates() {
        LiveDataBus.getLiveEvent("event_update_medal_detail").observe(this) {
            // This does nothing until the screen has reported its paging items, because
            // pagingItems stays null until then.
            viewModel.pagingItems?.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // These extras are copied before setContent so the first composition sees them; missing
        // long or int extras become 0.
        viewModel.subListTitle.value = intent.getStringExtra("key_medal_sub_list_title")
        viewModel.userId.value = intent.getLongExtra("key_medal_user_id", 0L)
        viewModel.medalType.value = intent.getIntExtra("key_medal_type", 0)
        observeMedalDetailUpdates()
        setContent {
            MedalSubListScreen(
                viewModel = viewModel, 
                gotoMedalDetailsPage = ::gotoMedalDetailsPage,
                getMedalItems = { items: LazyPagingItems<MedalDetailDTO> ->
                    viewModel.pagingItems = items
                },
                onNavigateBack = {
                    onBackPressedDispatcher.onBackPressed()
                }
            )
        }
    }
}
