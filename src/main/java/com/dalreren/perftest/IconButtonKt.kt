package com.dalreren.perftest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

/**
 * Icon button that draws its [content] centered inside a clipped, clickable container.
 *
 * @param onClick called when this button is clicked
 * @param modifier the [Modifier] to be applied to this button
 * @param enabled controls the enabled state of this button
 * @param colors [IconButtonColors] used to resolve the container and content colors of this button
 *   for its enabled state. See [IconButtonDefaults.iconButtonColors].
 * @param interactionSource the [InteractionEmitter] for this button's interactions; when `null`, a
 *   remembered one is created.
 * @param shape the [Shape] of this icon button
 * @param content the content (icon) to be drawn inside the icon button, with its content color
 *   provided through [LocalContentColor].
 */
@Composable
public fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    interactionSource: InteractionEmitter? = null,
    shape: Shape = IconButtonDefaults.standardShape,
    content: @Composable () -> Unit
) {
  // Public entry point; every argument is passed to IconButtonImpl unchanged.
  IconButtonImpl(
      modifier = modifier,
      onClick = onClick,
      enabled = enabled,
      shape = shape,
      colors = colors,
      interactionSource = interactionSource,
      content = content
  )
}

@Composable
private fun IconButtonImpl(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    colors: IconButtonColors,
    interactionSource: InteractionEmitter?,
    content: @Composable () -> Unit
) {
  // Modifier order matters here: the minimum touch target is applied before the fixed container
  // size. Clip comes before background and clickable, so the fill and the ripple stay inside
  // shape.
  Box(
      modifier =
          modifier
              .minimumInteractiveComponentSize()
              .size(IconButtonDefaults.smallContainerSize())
              .clip(shape)
              .background(color = colors.containerColor(enabled = enabled), shape = shape)
              .clickable(
                  onClick = onClick,
                  enabled = enabled,
                  role = Role.Button,
                  interactionSource = interactionSource ?: remember { InteractionEmitter() },
                  indication = ripple()
              )
              .childSemantics(),
      contentAlignment = Alignment.Center
  ) {
    // Content color is resolved for the current enabled state, so a disabled button also changes
    // its icon tint.
    val contentColor = colors.contentColor(enabled = enabled)
    // The icon gets its color through LocalContentColor, not a parameter, so any content reading
    // that local picks it up.
    CompositionLocalFactory.provide(LocalContentColor provides contentColor, content)
  }
}
