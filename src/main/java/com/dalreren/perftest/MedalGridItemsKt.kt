package com.dalreren.perftest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.oplus.community.resources.R

val defaultItemWidth: Dp = 90.dp

/**
 * Lays out a fixed-column grid of [items] inside a lazy list, one [Row] per lazy item,
 * padding each row with horizontal community margins and drawing a spacer only for missing final columns.
 *
 * @param adjustLastItemBottomPadding Lambda invoked with whether the row contains the final item;
 *   returns the bottom padding applied to that row. When null, no bottom padding is added.
 * @param itemContent Receives the cell's [BoxScope] and the item.
 */
fun <T> LazyListScope.medalGridItems(
    columnsCount: Int,
    items: List<T>,
    itemWidth: Dp,
    adjustLastItemBottomPadding: ((Boolean) -> Dp)? = null,
    onItemClick: (T) -> Unit,
    itemContent: @Composable BoxScope.(item: T) -> Unit
) {
    // Each lazy item is one row starting at a multiple of columnsCount; with 7 items and 3
    // columns, rows start at 0, 3 and 6. An empty list gives no rows, and columnsCount must be
    // positive or step throws.
    for (index in 0..items.lastIndex step columnsCount) {
        item {
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.nova_community_horizontal_margin),
                        end = dimensionResource(R.dimen.nova_community_horizontal_margin),
                        bottom = adjustLastItemBottomPadding?.invoke(index + columnsCount >= items.size)
                            ?: 0.dp
                    )
                    .fillMaxWidth()
            ) {
                // Every row always draws columnsCount cells, so a short final row keeps the same
                // cell positions as full rows.
                for (i in 0 until columnsCount) {
                    val itemIndex = index + i
                    if (itemIndex < items.size) {
                        val item = items[itemIndex]
                        // Clipping before clickable keeps the click ripple inside the rounded
                        // corners.
                        Box(
                            modifier = Modifier
                                .size(itemWidth)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { onItemClick(item) },
                            propagateMinConstraints = true
                        ) {
                            itemContent(item)
                        }
                    } else {
                        // The spacer matches the cell size, so the row width stays the same when
                        // columns are missing.
                        Spacer(modifier = Modifier.size(itemWidth))
                    }
                }
            }
        }
    }
}

/**
 * Paging-backed variant of [medalGridItems] for [androidx.paging.compose.LazyPagingItems].
 *
 * Renders each grid row inside a [Row] with horizontal community margins and calls [itemContent]
 * only for non-null (loaded) paging items. Placeholder cells (null items) are rendered as spacers.
 *
 * @param itemContent Receives the cell's [BoxScope] and the non-null paging item.
 */
fun <T : Any> LazyListScope.medalGridItems(
    columnsCount: Int,
    pagingItems: LazyPagingItems<T>,
    itemWidth: Dp,
    onItemClick: (T) -> Unit,
    itemContent: @Composable BoxScope.(item: T) -> Unit
) {
    // The row count is fixed from itemCount at the time this builder runs; a change in itemCount
    // needs the list to be built again.
    for (index in 0 until pagingItems.itemCount step columnsCount) {
        item {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.nova_community_horizontal_margin)
                    )
                    .fillMaxWidth()
            ) {
                for (i in 0 until columnsCount) {
                    val itemIndex = index + i
                    if (itemIndex < pagingItems.itemCount) {
                        // Indexing LazyPagingItems may start a page load; a not-yet-loaded index
                        // returns null.
                        val item = pagingItems[itemIndex]
                        item?.let { item ->
                            Box(
                                modifier = Modifier
                                    .size(itemWidth)
                                    .clip(RoundedCornerShape(8.dp))
                                    .clickable { onItemClick(item) },
                                propagateMinConstraints = true
                            ) {
                                itemContent(item)
                            }
                        } ?: Spacer(modifier = Modifier.size(itemWidth))
                    } else {
                        Spacer(modifier = Modifier.size(itemWidth))
                    }
                }
            }
        }
    }
}
