/*
 * Draws a task's icon as composable content. It loads the item's icon URL with GlideImage, fills
 * the available size, clips through ClipModifiers with 6 dp, scales the image to fill bounds and
 * applies a TintTransform built from the context. The transform is kept in the composer's
 * remembered slot and rebuilt only when the context instance changes. The whole body is skipped
 * when the composer reports no change.
 */
package com.oplus.reward.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.dalreren.perftest.ClipModifiers
import com.dalreren.perftest.TaskInfo as TaskItem

@OptIn(ExperimentalGlideComposeApi::class)
private class TaskIconImage(
    private val item: TaskItem,
    private val context: Context
) : (Composer, Int) -> Unit {
    fun renderImage(composer: Composer, dirty: Int) {
        // Only the dirty bit values 1 and 2 count here; exactly 2 may allow skipping, while e.g.
        // dirty 3 or 0 asks for the body to run.
        if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2074491726,
                    dirty,
                    -1,
                    "com.oplus.reward.ui.components.TaskListItem.<anonymous>.<anonymous> (PointsMallScreen.kt:338)"
                )
            }
            val model = this.item.iconUrl()
            val contentScale = ContentScale.FillBounds
            val modifier = ClipModifiers.clip(Modifier.fillMaxSize(), 6.dp)
            val contextChanged = composer.changedInstance(this.context)
            // Keep the tint transform across recompositions until the context changes.
            var transform = composer.rememberedValue()
            // Composer.Empty marks the first composition, when no transform has been stored yet.
            if (contextChanged || transform == Composer.Empty) {
                transform = TintTransform(this.context)
                composer.updateRememberedValue(transform)
            }
            GlideImage(
                model,
                null,
                modifier,
                null,
                contentScale,
                0.0f,
                null,
                null,
                null,
                transform as (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
                composer,
                25008,
                488
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(composer: Composer, dirty: Int) {
        renderImage(composer, dirty)
    }
}
