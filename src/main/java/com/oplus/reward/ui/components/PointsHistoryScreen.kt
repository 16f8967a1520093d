package com.oplus.reward.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.dalreren.perftest.DateFormats
import com.oplus.community.resources.R
import com.oplus.reward.ui.history.PointsHistoryItem
import com.oplus.reward.ui.history.PointsHistoryViewModel

/**
 * The points history page: the app bar, then the records of pointsHistoryFlow grouped under their
 * day headers. While the first page loads a progress indicator shows; if it fails, a retry button.
 */
@Composable
fun PointsHistoryScreen(
    dateFormats: DateFormats,
    viewModel: PointsHistoryViewModel,
    onBackClick: () -> Unit,
) {
    val items = viewModel.pointsHistoryFlow.collectAsLazyPagingItems()
    val listState = rememberLazyListState()
    // The divider under the app bar shows once the list has moved off its top.
    val scrolled by remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        SimpleAppBar(
            title = stringResource(R.string.nova_community_label_point_history),
            showDivider = scrolled,
            onBackClick = onBackClick,
        )
        val refresh = items.loadState.refresh
        when {
            refresh is LoadState.Loading && items.itemCount == 0 ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }

            refresh is LoadState.Error && items.itemCount == 0 ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    TextButton(onClick = { items.retry() }) {
                        Text(stringResource(R.string.nova_community_blank_button_retry))
                    }
                }

            else ->
                LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                    items(count = items.itemCount) { index ->
                        when (val item = items[index]) {
                            is PointsHistoryItem.Header -> PointsHistoryHeader(item.label)
                            is PointsHistoryItem.Record -> PointsHistoryRecord(item, dateFormats)
                            null -> Unit
                        }
                    }
                }
        }
    }
}

@Composable
private fun PointsHistoryHeader(label: String) {
    Text(
        text = label,
        color = colorResource(R.color.color_text_secondary),
        fontSize = 14.sp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.nova_community_horizontal_margin))
            .padding(top = 16.dp, bottom = 6.dp),
    )
}

/** One record: what it was for and when, and the points it added (+) or took (-). */
@Composable
private fun PointsHistoryRecord(item: PointsHistoryItem.Record, dateFormats: DateFormats) {
    val record = item.record
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.nova_community_horizontal_margin), vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = record.description, color = colorResource(R.color.color_text_primary), fontSize = 16.sp)
            Text(
                text = dateFormats.formatPointsDateTime(record.createTimeTimestamp).toString(),
                color = colorResource(R.color.color_text_secondary),
                fontSize = 12.sp,
            )
        }
        Spacer(Modifier.width(12.dp))
        Text(
            text = if (record.amount > 0) "+${record.amount}" else record.amount.toString(),
            color = colorResource(R.color.color_text_primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
