/*
 * A shared PlatformTextStyle built with includeFontPadding set to false.
 */
package com.dalreren.perftest

import androidx.compose.ui.text.PlatformTextStyle

val defaultStyle: PlatformTextStyle = PlatformTextStyle(false)
