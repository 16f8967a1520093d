package com.oplus.reward.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.oplus.reward.R
import theme.ThemeTokens

/**
 * Holds the default slots and retry label as single shared lambda instances, so every caller
 * passes the same object. Both variants draw the same loading and empty content.
 */
object ComposableSingletonsContentWithStateKt {
    /** Default loading slot of the first content-with-state variant. */
    val loadingContent: @Composable () -> Unit = {
        DefaultLoadingContent()
    }

    /** Default empty slot of the first content-with-state variant. */
    val emptyContent: @Composable () -> Unit = {
        DefaultEmptyContent()
    }

    /** Default loading slot of the second content-with-state variant. */
    val secondaryLoadingContent: @Composable () -> Unit = {
        DefaultLoadingContent()
    }

    /** Default empty slot of the second content-with-state variant. */
    val secondaryEmptyContent: @Composable () -> Unit = {
        DefaultEmptyContent()
    }

    /** Label of the retry button. */
    val retryText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.try_again),
            color = colorResource(R.color.color_primary),
            style = ThemeTokens.actionTextStyle,
        )
    }
}
