/*
 * Renders a medal series screen: a title from the view model's medal name, a hairline divider once
 * the list has scrolled, and a three-column lazy grid of medals. SeriesMedalListScreen observes
 * the medal list and name from MedalListViewModel. It creates one LazyListState and shares it
 * between the divider check and the grid. It hands the medals to ContentWithState with an
 * emptiness test, a retry that reloads medal groups, and a loading slot. SeriesMedalListContent
 * measures the available width to size each cell, capping it at MedalGridMaxItemWidth.
 */
package com.dalreren.perftest

import com.dalreren.perftest.UiState2 as UiState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.dalreren.perftest.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oplus.community.resources.R
import com.oplus.reward.ui.medal.MedalListViewModel
import com.oplus.reward.ui.medal.MedalsGridItem
import theme.AppTextStyles

/**
 * 勋章系列列表组件。
 */
@Composable
fun SeriesMedalListContent(
    modifier: Modifier = Modifier,
    medals: List<MedalItem>,
    state: LazyListState = rememberLazyListState(),
    adjustLastItemBottomPadding: (Boolean) -> Dp,
    onItemClick: (MedalItem) -> Unit,
) {
    // BoxWithConstraints supplies maxWidth for the cell-width math; the caller's modifier goes to
    // the LazyColumn, not this box.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val horizontalMargin = dimensionResource(id = R.dimen.nova_community_horizontal_margin)
        // three columns between both horizontal margins and two 8dp gaps
        val itemWidth = (maxWidth - horizontalMargin * 2 - 8.dp * 2) / 3
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = state
        ) {
            medalGridItems(
                columnsCount = 3,
                items = medals,
                itemWidth = if (itemWidth > MedalGridMaxItemWidth) MedalGridMaxItemWidth else itemWidth,
                adjustLastItemBottomPadding = adjustLastItemBottomPadding,
                onItemClick = onItemClick
            ) { medal ->
                MedalsGridItem(medal = medal)
            }
        }
    }
}

@Composable
fun SeriesMedalListScreen(
    modifier: Modifier = Modifier,
    viewModel: MedalListViewModel,
    adjustLastItemBottomPadding: (Boolean) -> Dp,
    onMedalClick: (MedalItem) -> Unit,
) {
    val medals by viewModel.medalList.observeAsState()
    val title by viewModel.medalName.observeAsState()
    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Hoisted here so the divider check reads the same scroll state that drives the grid
        // inside SeriesMedalListContent.
        val listState = rememberLazyListState()
        // derivedStateOf makes this scope recompose only when the scrolled flag flips, not on
        // every scroll offset change.
        val isScrolledPastTitle by remember { derivedStateOf { listState.isScrolled() } }
        Text(
            text = title.toString(),
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.nova_community_horizontal_margin))
                .padding(top = 32.dp, bottom = 16.dp),
            fontSize = 24.sp,
            color = colorResource(id = R.color.color_text_primary),
            style = AppTextStyles.title
        )
        if (isScrolledPastTitle) {
            HorizontalDivider(thickness = Dp.Hairline)
        }
        // The medals are always wrapped as Success, even before the list emits; whether to show
        // content or the empty state is decided by isEmpty.
        ContentWithState(
            state = UiState.Success(medals),
            isEmpty = { ((it as? UiState.Success<*>)?.data as Collection<*>?).isNullOrEmpty() },
            onRetry = {
                viewModel.loadMedalGroups()
            },
            loadingContent = {
                SeriesMedalLoadingContent()
            }
        ) { data ->
            if (data != null) {
                SeriesMedalListContent(
                    medals = data,
                    state = listState,
                    adjustLastItemBottomPadding = adjustLastItemBottomPadding,
                    onItemClick = onMedalClick
                )
            }
        }
    }
}

@Composable
fun SeriesMedalLoadingContent() {
    // The Box and Spacer both take weight 1f, so they split the height evenly and the loading
    // indicator fills the upper half.
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            DefaultLoadingContent()
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
