/*
 * Draws a button label as composable row content. It resolves a text for the task item and renders
 * it in white bold with the button text style, wrapped in optional trace markers. When the
 * composer reports nothing to redo, it skips the whole group instead.
 */
package com.oplus.reward.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.dalreren.perftest.StringResolver
import com.dalreren.perftest.TaskInfo as TaskItem
import com.dalreren.perftest.TextComposable
import com.dalreren.perftest.TextStyles

private class ButtonLabelContent(
    private val item: TaskItem
) : (RowScope, Composer, Int) -> Unit {
    fun renderLabel(button: RowScope, composer: Composer, dirty: Int) {
        // Only the dirty bit values 1 and 16 are examined, and the body is asked to run when they
        // differ from exactly 16; e.g. dirty 16 gives false and may be skipped, while 17 or 0
        // gives true.
        if (composer.shouldExecute((dirty and 17) != 16, dirty and 1)) {
            if (isTraceInProgress()) {
                // The end marker below is guarded by the same check, so start and end stay paired.
                traceEventStart(
                    -1605548903,
                    dirty,
                    -1,
                    "com.oplus.reward.ui.components.TaskListItem.<anonymous>.<anonymous> (PointsMallScreen.kt:399)"
                )
            }
            val label = StringResolver.actionLabel(this.item, composer, 0)
            val color = Color.White
            val style = TextStyles.buttonTextStyle()
            TextComposable.text(
                label,
                null,
                color,
                null,
                0L,
                null,
                FontWeight.Bold,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                style,
                composer,
                1573248,
                12607488,
                114618
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(p0: RowScope, composer: Composer, dirty: Int) {
        renderLabel(p0, composer, dirty)
    }
}
