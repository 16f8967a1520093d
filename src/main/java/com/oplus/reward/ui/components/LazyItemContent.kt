/*
 * Renders one row of a lazy list: given the index, it picks that task item and draws it with
 * taskListItem, passing along the source and the three callbacks. Change bits for the scope and
 * index are filled in first, then the composer decides whether to run the body or skip the group.
 */
package com.oplus.reward.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dalreren.perftest.ItemSource
import com.dalreren.perftest.TaskInfo as TaskItem

class LazyItemContent(
    private val items: List<TaskItem>,
    private val source: ItemSource,
    private val onClick: (String, String) -> Unit,
    private val onLink: (String, String) -> Unit,
    private val onReport: (String, String) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    fun drawItem(lazyItemScope: LazyItemScope, index: Int, composer: Composer, dirty: Int) {
        var comp: Int
        // Mark the scope and index as changed or unchanged unless the caller already knows.
        if ((dirty and 6) == 0) {
            // Scope bits are 2 for unchanged and 4 for changed; e.g. dirty 0 with a changed scope
            // becomes 4.
            comp = (if (composer.changed(lazyItemScope)) 4 else 2) or dirty
        } else {
            comp = dirty
        }
        if ((dirty and 0x30) == 0) {
            comp = comp or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping is possible only when the masked bits equal 146, that is scope unchanged (2),
        // index unchanged (16), bit value 128 set and bit value 1 clear.
        if (composer.shouldExecute((comp and 0x93) != 146, comp and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018,
                    comp,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // Throws if index lies outside items.
            val item = items[index]
            composer.startReplaceGroup(105338908)
            taskListItem(null, source, item, onClick, onLink, onReport, composer, 0, 1)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(obj: LazyItemScope, index: Int, composer: Composer, dirty: Int) {
        drawItem(obj, index, composer, dirty)
    }
}
