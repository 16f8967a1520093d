/*
 * Draws an alert dialog as a restartable Compose group and follows the Compose calling convention
 * for change tracking. AlertDialog first folds each argument into dirty and dirty1, three bits per
 * argument. The bits come either from the caller's changed masks or from comparisons against
 * stored values. It then either skips the group or fills omitted arguments and hands everything to
 * AlertDialogBody.render. After the group ends it may register a restart lambda that calls
 * alertDialogRestart, which re-enters AlertDialog with the same arguments and defaults mask and
 * with bit 0 of changed set.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties

object AlertDialogs {
    /**
     * Re-entry point for recomposition. It forwards every argument unchanged and passes both
     * change masks through UpdateChangedFlags.mixFlags, setting bit 0 of changed first.
     * AlertDialog reads that bit both in shouldExecute and when deciding whether to recompute
     * defaults.
     */
    private fun alertDialogRestart(
        onDismissRequest: () -> Unit,
        confirmButton: (Composer, Int) -> Unit,
        modifier: Modifier?,
        dismissButton: ((Composer, Int) -> Unit)?,
        icon: ((Composer, Int) -> Unit)?,
        title: ((Composer, Int) -> Unit)?,
        text: ((Composer, Int) -> Unit)?,
        shape: Shape?,
        containerColor: Long,
        iconContentColor: Long,
        titleContentColor: Long,
        textContentColor: Long,
        tonalElevation: Float,
        properties: DialogProperties?,
        changed: Int,
        changed1: Int,
        defaults: Int,
        composer: Composer,
        restartFlags: Int,
    ) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = confirmButton,
            modifier = modifier,
            dismissButton = dismissButton,
            icon = icon,
            title = title,
            text = text,
            shape = shape,
            containerColor = containerColor,
            iconContentColor = iconContentColor,
            titleContentColor = titleContentColor,
            textContentColor = textContentColor,
            tonalElevation = tonalElevation,
            properties = properties,
            composer = composer,
            changed = UpdateChangedFlags.mixFlags(changed or 1),
            changed1 = UpdateChangedFlags.mixFlags(changed1),
            defaults = defaults,
        )
    }

    /**
     * Each bit of defaults marks one omitted argument in declaration order, from 1 for
     * onDismissRequest to 8192 for properties. changed holds the slots of the first ten arguments
     * and changed1 those of the last four; bit 0 of changed stands apart from the slots.
     */
    @JvmStatic
    fun AlertDialog(
        onDismissRequest: () -> Unit,
        confirmButton: (Composer, Int) -> Unit,
        modifier: Modifier?,
        dismissButton: ((Composer, Int) -> Unit)?,
        icon: ((Composer, Int) -> Unit)?,
        title: ((Composer, Int) -> Unit)?,
        text: ((Composer, Int) -> Unit)?,
        shape: Shape?,
        containerColor: Long,
        iconContentColor: Long,
        titleContentColor: Long,
        textContentColor: Long,
        tonalElevation: Float,
        properties: DialogProperties?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // Arguments that have defaults are copied into vars because the defaults block may replace
        // them, and the restart lambda captures these vars rather than the parameters.
        var modifier = modifier
        var dismissButton = dismissButton
        var icon = icon
        var title = title
        var text = text
        var shape = shape
        var containerColor = containerColor
        var iconContentColor = iconContentColor
        var titleContentColor = titleContentColor
        var textContentColor = textContentColor
        var tonalElevation = tonalElevation
        var properties = properties
        // Per-argument change bits in the Compose calling convention; the original flags are kept for restarts.
        var dirty = changed
        var dirty1 = changed1
        // Opens the restart group under a fixed key; every path below reaches endRestartGroup, so
        // the group stays balanced.
        val startRestartGroup = composer.startRestartGroup(94478519)
        // For each slot, an omitted argument gets 6, which sets both bits. Otherwise, if the
        // caller left the slot at 0, the composer compares the instance and writes 4 when it
        // differs or 2 when it is the same. Example: with changed = 0 and a new onDismissRequest
        // lambda, dirty gains 4.
        if ((defaults and 1) != 0) {
            dirty = dirty or 6
        } else if ((changed and 6) == 0) {
            dirty = dirty or (if (startRestartGroup.changedInstance(onDismissRequest)) 4 else 2)
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 48
        } else if ((changed and 48) == 0) {
            dirty = dirty or (if (startRestartGroup.changedInstance(confirmButton)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 384
        } else if ((changed and 384) == 0) {
            dirty = dirty or (if (startRestartGroup.changed(modifier)) 256 else 128)
        }
        if ((defaults and 8) != 0) {
            dirty = dirty or 3072
        } else if ((changed and 3072) == 0) {
            dirty = dirty or (if (startRestartGroup.changedInstance(dismissButton)) 2048 else 1024)
        }
        if ((defaults and 16) != 0) {
            dirty = dirty or 24576
        } else if ((changed and 24576) == 0) {
            dirty = dirty or (if (startRestartGroup.changedInstance(icon)) 16384 else 8192)
        }
        if ((defaults and 32) != 0) {
            dirty = dirty or 196608
        } else if ((changed and 196608) == 0) {
            dirty = dirty or (if (startRestartGroup.changedInstance(title)) 131072 else 65536)
        }
        if ((defaults and 64) != 0) {
            dirty = dirty or 1572864
        } else if ((changed and 1572864) == 0) {
            dirty = dirty or (if (startRestartGroup.changedInstance(text)) 1048576 else 524288)
        }
        // From shape on, an omitted argument still gets its "same" value (4194304 here), because
        // the comparison only runs when the default bit is clear.
        if ((changed and 12582912) == 0) {
            dirty = dirty or (if ((defaults and 128) == 0 && startRestartGroup.changed(shape)) 8388608 else 4194304)
        }
        if ((changed and 100663296) == 0) {
            dirty = dirty or (if ((defaults and 256) == 0 && startRestartGroup.changed(containerColor)) 67108864 else 33554432)
        }
        if ((changed and 805306368) == 0) {
            dirty = dirty or (if ((defaults and 512) == 0 && startRestartGroup.changed(iconContentColor)) 536870912 else 268435456)
        }
        // The last four arguments use dirty1 with the same layout, starting again at 6, 48, 384
        // and 3072.
        if ((changed1 and 6) == 0) {
            dirty1 = dirty1 or (if ((defaults and 1024) == 0 && startRestartGroup.changed(titleContentColor)) 4 else 2)
        }
        if ((changed1 and 48) == 0) {
            dirty1 = dirty1 or (if ((defaults and 2048) == 0 && startRestartGroup.changed(textContentColor)) 32 else 16)
        }
        if ((defaults and 4096) != 0) {
            dirty1 = dirty1 or 384
        } else if ((changed1 and 384) == 0) {
            dirty1 = dirty1 or (if (startRestartGroup.changed(tonalElevation)) 256 else 128)
        }
        if ((defaults and 8192) != 0) {
            dirty1 = dirty1 or 3072
        } else if ((changed1 and 3072) == 0) {
            dirty1 = dirty1 or (if (startRestartGroup.changed(properties)) 2048 else 1024)
        }
        // The body is skipped only when every slot reads "same" and bit 0 is clear. 306783378 is 2
        // + 16 + 128 + … + 268435456, the "same" value of each of the ten slots in dirty, and 1170
        // is 2 + 16 + 128 + 1024 for dirty1. Both masks also include bit 0, so a call with that
        // bit set never matches.
        if (startRestartGroup.shouldExecute((dirty and 306783379) != 306783378 || (dirty1 and 1171) != 1170, dirty and 1)) {
            // Default values are computed inside their own group so that a restart can skip them
            // as a unit.
            startRestartGroup.startDefaults()
            // On a restart with valid defaults, the arguments passed back are the resolved values
            // captured by the restart lambda, so the defaults group is skipped. Only the slot bits
            // of the shape and color defaults are cleared, matching the other branch.
            if ((changed and 1) != 0 && !startRestartGroup.defaultsInvalid) {
                startRestartGroup.skipToGroupEnd()
                // -29360129 is the complement of 7 shifted left by 22, so it clears the three
                // shape bits. The masks below clear containerColor (bits 25–27), iconContentColor
                // (28–30), titleContentColor (dirty1 bits 1–3) and textContentColor (dirty1 bits
                // 4–6).
                if ((defaults and 128) != 0) {
                    dirty = dirty and -29360129
                }
                if ((defaults and 256) != 0) {
                    dirty = dirty and -234881025
                }
                if ((defaults and 512) != 0) {
                    dirty = dirty and -1879048193
                }
                if ((defaults and 1024) != 0) {
                    dirty1 = dirty1 and -15
                }
                if ((defaults and 2048) != 0) {
                    dirty1 = dirty1 and -113
                }
            } else {
                // This branch runs on first composition or when defaults are invalid. modifier
                // becomes the empty Modifier, the four optional content slots become null, and the
                // remaining values come from DialogDefaultValues, with 6 passed alongside the
                // composer.
                if ((defaults and 4) != 0) {
                    modifier = Modifier.Companion
                }
                if ((defaults and 8) != 0) {
                    dismissButton = null
                }
                if ((defaults and 16) != 0) {
                    icon = null
                }
                if ((defaults and 32) != 0) {
                    title = null
                }
                if ((defaults and 64) != 0) {
                    text = null
                }
                // Clearing the slot after reading a default removes the "same" mark set during
                // comparison. For example, an omitted shape had 4194304 set, and it is dropped
                // here.
                if ((defaults and 128) != 0) {
                    shape = DialogDefaultValues.shape(startRestartGroup, 6)
                    dirty = dirty and -29360129
                }
                if ((defaults and 256) != 0) {
                    containerColor = DialogDefaultValues.containerColor(startRestartGroup, 6)
                    dirty = dirty and -234881025
                }
                if ((defaults and 512) != 0) {
                    iconContentColor = DialogDefaultValues.iconContentColor(startRestartGroup, 6)
                    dirty = dirty and -1879048193
                }
                if ((defaults and 1024) != 0) {
                    titleContentColor = DialogDefaultValues.titleContentColor(startRestartGroup, 6)
                    dirty1 = dirty1 and -15
                }
                if ((defaults and 2048) != 0) {
                    textContentColor = DialogDefaultValues.textContentColor(startRestartGroup, 6)
                    dirty1 = dirty1 and -113
                }
                if ((defaults and 4096) != 0) {
                    // tonalElevation and properties are built without the composer, and their
                    // dirty1 slots keep the 384 and 3072 set earlier.
                    tonalElevation = DialogDefaultValues.tonalElevation()
                }
                if ((defaults and 8192) != 0) {
                    properties = DialogProperties()
                }
            }
            startRestartGroup.endDefaults()
            // Trace events wrap only the render call and only while a trace is being recorded; the
            // start event receives both dirty words.
            if (isTraceInProgress()) {
                traceEventStart(94478519, dirty, dirty1, "androidx.compose.material3.AlertDialog (AndroidAlertDialog.android.kt:46)")
            }
            // Bit 0 is stripped before rendering: 2147483646 clears it in dirty, and 8190 keeps
            // only bits 1–12 of dirty1, which are its four slots.
            AlertDialogBody.render(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties, startRestartGroup, dirty and 2147483646, dirty1 and 8190)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipped, the previous output of the group is kept as it is.
            startRestartGroup.skipToGroupEnd()
        }
        // endRestartGroup returns a scope only when the group can be recomposed on its own. The
        // lambda then replays the caller's changed, changed1 and defaults, not the computed dirty
        // words.
        val endRestartGroup = startRestartGroup.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { restartComposer, restartFlags ->
                alertDialogRestart(
                    onDismissRequest = onDismissRequest,
                    confirmButton = confirmButton,
                    modifier = modifier,
                    dismissButton = dismissButton,
                    icon = icon,
                    title = title,
                    text = text,
                    shape = shape,
                    containerColor = containerColor,
                    iconContentColor = iconContentColor,
                    titleContentColor = titleContentColor,
                    textContentColor = textContentColor,
                    tonalElevation = tonalElevation,
                    properties = properties,
                    changed = changed,
                    changed1 = changed1,
                    defaults = defaults,
                    composer = restartComposer,
                    restartFlags = restartFlags,
                )
            }
        }
    }
}
