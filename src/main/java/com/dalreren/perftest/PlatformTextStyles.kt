package com.dalreren.perftest

import androidx.compose.ui.text.PlatformTextStyle

/**
 * 平台文本样式的顶层配置，禁用包含字体填充
 */
val platformTextStyle = PlatformTextStyle(includeFontPadding = false)
