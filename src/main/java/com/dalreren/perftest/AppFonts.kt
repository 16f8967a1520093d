/*
 * Shared font choices: the primary and secondary families are both the platform sans-serif,
 * alongside bold, medium and normal weights.
 */
package com.dalreren.perftest

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

object AppFonts {
  val sansSerifPrimary: GenericFontFamily = FontFamily.SansSerif
  val sansSerifSecondary: GenericFontFamily = FontFamily.SansSerif

  val boldWeight = FontWeight.Bold
  val mediumWeight = FontWeight.Medium
  val normalWeight = FontWeight.Normal
}
