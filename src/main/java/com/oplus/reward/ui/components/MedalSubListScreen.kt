/*
 * Shows medals from a paging source in a three-column grid under an app bar, and opens a modal
 * bottom sheet with a series' medals when a series holding more than one sub-medal is tapped.
 * MedalSubListScreen owns the sheet state and the list scroll state. It passes the scroll state to
 * MedalSubListScreenContent so the app bar's scrolled flag follows the grid. The sheet content
 * reads the series list and title that the view model holds, so a tap writes both into the view
 * model before the sheet is shown. Plain medals and one-medal series go straight to the details
 * callback.
 */
package com.oplus.reward.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalreren.perftest.MedalItem as MedalInfo
import com.dalreren.perftest.MedalGridMaxItemWidth as MedalItemMaxSize
import com.dalreren.perftest.MedalSubListViewModel
import com.dalreren.perftest.AppTheme as NovaAppTheme
import theme.AppTextStyles as NovaTextStyles
import androidx.compose.material3.MaterialTheme
import com.dalreren.perftest.PagingContentWithState
import com.dalreren.perftest.observeAsState
import com.oplus.reward.ui.medal.MedalsGridItem
import com.dalreren.perftest.isScrolled
import com.dalreren.perftest.medalGridItems
import com.oplus.community.resources.R

import kotlinx.coroutines.launch

/**
 * Medal Sub List Screen
 *
 * Shows a paged list of medals; a medal series opens its medals in a bottom sheet
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MedalSubListScreen(
    viewModel: MedalSubListViewModel,
    gotoMedalDetailsPage: (MedalInfo) -> Unit,
    getMedalItems: (LazyPagingItems<MedalInfo>) -> Unit,
    onNavigateBack: () -> Unit = {}
) {
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden. Half expansion is allowed, so the sheet can rest in either
    // HalfExpanded or Expanded, and both count as open below.
    val scaffoldState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = false)
    // This may be null until the view model emits, and the sheet then gets null. Otherwise the
    // sheet gets a copy with null entries dropped.
    val medalList by viewModel.medalSeriesList.observeAsState()
    val medalPagingItems = viewModel.pagingDataFlow.collectAsLazyPagingItems()

    NovaAppTheme {
        val systemUiController = rememberSystemUiController()
        // While the sheet is visible, the navigation bar takes the sheet's background colour so
        // the bottom edge matches it. The colour is set again on each recomposition as visibility
        // changes.
        systemUiController.setNavigationBarColor(
            color = if (scaffoldState.isVisible) colorResource(id = R.color.medal_dialog_bg_color) else MaterialTheme.colorScheme.surface
        )
        val lazyListState = rememberLazyListState()
        // derivedStateOf makes readers recompose only when the isScrolled result flips, not on
        // every scroll offset change.
        val checking by remember {
            derivedStateOf {
                lazyListState.isScrolled()
            }
        }
        val showMedalSeriesList = scaffoldState.currentValue == ModalBottomSheetValue.HalfExpanded || scaffoldState.currentValue == ModalBottomSheetValue.Expanded
        // Back closes the series sheet while it is open
        BackHandler(showMedalSeriesList) {
            // hide() suspends, so it runs in the composition's remembered scope.
            coroutineScope.launch {
                scaffoldState.hide()
            }
        }
        ModalBottomSheetLayout(
            sheetContent = { MedalSeriesListDialog(viewModel, medalList?.filterNotNull(), gotoMedalDetailsPage) },
            sheetState = scaffoldState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetElevation = 0.dp,
            sheetBackgroundColor = colorResource(id = R.color.medal_dialog_bg_color)
        ) {
            Column(
                modifier = Modifier.statusBarsPadding().fillMaxWidth()
            ) {
                // The title is read from the view model on each recomposition, and null shows as
                // an empty string.
                MedalSubListAppBar(viewModel.subListTitle.value.orEmpty(), checking, onNavigateBack)
                PagingContentWithState(
                    pagingItems = medalPagingItems,
                    onRefresh = {
                        medalPagingItems.refresh()
                    }
                ) {
                    MedalSubListScreenContent(
                        pagingItems = medalPagingItems,
                        state = lazyListState,
                        onItemClick = { medal ->
                            getMedalItems(medalPagingItems)
                            if (medal.isSeries) {
                                // getMedalItems has already received the current paging items for
                                // every kind of tap. Only a series with more than one sub-medal
                                // opens the sheet. With a count of 1, the first sub-medal's
                                // details open, and nothing happens if subMedals is null or empty.
                                if (medal.subMedalCount > 1) {
                                    // The title and medals are stored before show() is launched,
                                    // so the sheet opens on this series rather than the previous
                                    // one.
                                    viewModel.seriesSubListTitle.value = medal.seriesName
                                    medal.subMedals?.let { viewModel.setMedalSeries(it) }
                                    coroutineScope.launch {
                                        scaffoldState.show()
                                    }
                                } else {
                                    medal.subMedals?.firstOrNull()?.let { gotoMedalDetailsPage(it) }
                                }
                            } else {
                                // A plain medal opens its own details directly.
                                gotoMedalDetailsPage(medal)
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * The grid sits in BoxWithConstraints so each medal's width can be computed from the width
 * actually available.
 */
@Composable
fun MedalSubListScreenContent(
    modifier: Modifier = Modifier,
    pagingItems: LazyPagingItems<MedalInfo>,
    state: LazyListState = rememberLazyListState(),
    onItemClick: (MedalInfo) -> Unit
) {
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // Worked example: with a 360dp width and a 16dp margin, the item size is (360 - 32 - 16) /
        // 3 = 104dp, unless MedalItemMaxSize is smaller.
        val horizontalMargin = dimensionResource(id = R.dimen.nova_community_horizontal_margin)
        // Three medals per row with 8dp gaps between them
        val maxItemSize = (maxWidth - horizontalMargin * 2 - 8.dp * 2) / 3
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state
        ) {
            // An empty first entry sits ahead of the grid rows, so the rows start at list index 1.
            item {}
            // The column count of 3 matches the divisor above. The width is capped at
            // MedalItemMaxSize, so wide screens keep the cap while narrow screens shrink the
            // items.
            medalGridItems(
                3,
                pagingItems,
                if (maxItemSize > MedalItemMaxSize) MedalItemMaxSize else maxItemSize,
                onItemClick
            ) { MedalsGridItem(medal = it) }
        }
    }
}

/**
 * This is the bottom sheet body, holding the series title and a grid of that series' medals. A tap
 * on a medal calls seriesClick with that medal.
 */
@Composable
private fun MedalSeriesListDialog(
    viewModel: MedalSubListViewModel,
    medalSeries: List<MedalInfo>?,
    seriesClick: (MedalInfo) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The title comes from seriesSubListTitle, which the tap handler sets before the sheet is
        // shown.
        Text(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.nova_community_horizontal_margin)
                )
                .padding(top = 32.dp, bottom = 16.dp),
            text = viewModel.seriesSubListTitle.value.orEmpty(),
            color = colorResource(id = R.color.color_text_primary),
            fontSize = 24.sp,
            style = NovaTextStyles.title
        )
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val horizontalMargin = dimensionResource(id = R.dimen.nova_community_horizontal_margin)
            // Three medals per row with 8dp gaps between them
            val maxItemSize = (maxWidth - horizontalMargin * 2 - 8.dp * 2) / 3
            // When no series list has arrived, only the title is drawn.
            if (medalSeries != null) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // The sizing matches the main grid, but the items come from a plain list
                    // instead of paging items.
                    medalGridItems(
                        3,
                        medalSeries,
                        if (maxItemSize > MedalItemMaxSize) MedalItemMaxSize else maxItemSize,
                        onItemClick = seriesClick
                    ) { MedalsGridItem(medal = it) }
                }
            }
        }
    }
}
