package com.dalreren.perftest

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * Calculates the horizontal offset of a popup menu relative to its anchor.
 *
 * The [menuAlignment] specifies the alignment of the menu within its width.
 * The [anchorAlignment] specifies the alignment of the anchor within its bounds. The menu
 * and anchor alignment are used to calculate the basic offset. The [offset] is added to
 * the basic offset; it points right for left-to-right layouts and left otherwise.
 */
class HorizontalMenuPositionProvider(
  private val menuAlignment: Alignment.Horizontal,
  private val anchorAlignment: Alignment.Horizontal,
  private val offset: Int
) : PopupPositionHost.HorizontalAlignment {

  override fun position(
    anchorBounds: IntRect,
    windowSize: IntSize,
    menuWidth: Int,
    layoutDirection: LayoutDirection
  ): Int {
    // Position of the anchor's alignment point inside its own width, e.g. centred in width 40
    // gives 20.
    val currentAnchor = anchorAlignment.align(0, anchorBounds.width, layoutDirection)
    // Negated so the menu's alignment point lands on the anchor's; centred width 60 gives -30, so
    // anchor left 100 and Ltr offset 8 give 100+20-30+8=98.
    val currentMenu = -menuAlignment.align(0, menuWidth, layoutDirection)
    // The offset is flipped for right-to-left layouts.
    val resultOffset = if (layoutDirection == LayoutDirection.Ltr) offset else -offset
    return anchorBounds.left + currentAnchor + currentMenu + resultOffset
  }

  /**
   * Equality and hashCode cover the same three constructor values and must stay in step.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is HorizontalMenuPositionProvider) return false

    if (menuAlignment != other.menuAlignment) return false
    if (anchorAlignment != other.anchorAlignment) return false
    if (offset != other.offset) return false

    return true
  }

  override fun hashCode(): Int {
    var result = menuAlignment.hashCode()
    result = 31 * result + anchorAlignment.hashCode()
    result = 31 * result + offset.hashCode()
    return result
  }

  override fun toString(): String {
    return "Horizontal(menuAlignment=$menuAlignment, anchorAlignment=" +
      "$anchorAlignment, offset=$offset)"
  }
}
