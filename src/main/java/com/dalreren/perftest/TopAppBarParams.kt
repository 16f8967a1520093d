/*
 * Bundles every argument a Material 3 top app bar needs into one holder of read-only properties.
 * This lets the title, subtitle, navigation icon, actions, text styles, alignment, height, insets,
 * colors and scroll behavior travel together as one value.
 */
package com.dalreren.perftest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * The opt-in is required because TopAppBarScrollBehavior is an experimental Material 3 API;
 * scrollBehavior is nullable.
 */
@OptIn(ExperimentalMaterial3Api::class)
class TopAppBarParams(    val modifier: Modifier,
    val title: @Composable () -> Unit,
    val titleTextStyle: TextStyle,
    val subtitle: @Composable () -> Unit,
    val subtitleTextStyle: TextStyle,
    val titleHorizontalAlignment: Alignment.Horizontal,
    val navigationIcon: @Composable () -> Unit,
    val actions: @Composable RowScope.() -> Unit,
    val expandedHeight: Dp,
    val windowInsets: WindowInsets,
    val colors: TopAppBarColors,
    val scrollBehavior: TopAppBarScrollBehavior?,)
