package com.dalreren.perftest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.oplus.community.resources.R
import theme.AppTextStyles
import com.dalreren.perftest.UiState2 as UiState

/**
 * Shows a page's content by the state of its load (the pages also name it ResultContent): a
 * spinner while loading or before any state, the error with a retry button on an error or
 * without network, the empty text when [isEmpty] says so, else [content] with the data.
 */
@Composable
fun <T> ContentWithState(
    state: UiState<T>?,
    isEmpty: (UiState<T>?) -> Boolean = { false },
    onRetry: () -> Unit = {},
    loadingContent: @Composable () -> Unit = { DefaultLoadingContent() },
    emptyContent: @Composable () -> Unit = { DefaultEmptyContent() },
    errorContent: @Composable () -> Unit = { DefaultErrorContent(onRetry) },
    content: @Composable (T) -> Unit
) {
    when (state) {
        null, UiState.Loading -> loadingContent()
        is UiState.Error, UiState.NoNetwork -> errorContent()
        is UiState.Success -> if (isEmpty(state)) emptyContent() else content(state.data)
    }
}

/**
 * The form of [ContentWithState] whose empty test is named contentExistsFilter (true when there is
 * nothing to show) and whose content slot is onContent.
 */
@Composable
fun <T> ContentWithState(
    state: UiState<T>?,
    contentExistsFilter: (UiState<T>?) -> Boolean,
    loadingContent: @Composable () -> Unit = { DefaultLoadingContent() },
    errorContent: @Composable () -> Unit = { DefaultErrorContent {} },
    onContent: @Composable (T) -> Unit
) {
    ContentWithState(
        state = state,
        isEmpty = contentExistsFilter,
        loadingContent = loadingContent,
        errorContent = errorContent,
        content = onContent
    )
}

/**
 * Shows a paged list by the state of its first load: a spinner while it loads with nothing to
 * show, the error with a retry button ([onRefresh]) when it failed, the empty text when it loaded
 * nothing, else [content].
 */
@Composable
fun <T : Any> PagingContentWithState(
    pagingItems: LazyPagingItems<T>,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit
) {
    val refresh = pagingItems.loadState.refresh
    when {
        pagingItems.itemCount > 0 -> content()
        refresh is LoadState.Loading -> DefaultLoadingContent()
        refresh is LoadState.Error -> DefaultErrorContent(onRefresh)
        else -> DefaultEmptyContent()
    }
}

/** The spinner of a page that is loading. */
@Composable
fun DefaultLoadingContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = colorResource(R.color.color_primary))
    }
}

/** The text of a page that has nothing to show. */
@Composable
fun DefaultEmptyContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.no_content),
            color = colorResource(R.color.color_text_primary),
            style = AppTextStyles.body
        )
    }
}

/** The error of a page that failed to load, with a button that tries again. */
@Composable
fun DefaultErrorContent(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.str_network_error),
            color = colorResource(R.color.color_text_primary),
            style = AppTextStyles.body
        )
        TextButton(onClick = onRetry) {
            Text(
                text = stringResource(R.string.try_again),
                color = colorResource(R.color.color_primary),
                style = AppTextStyles.actionTextStyle
            )
        }
    }
}
