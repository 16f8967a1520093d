/*
 * Maps a reading-progress state to MULTI when isMultiTask() holds, otherwise to SINGLE.
 */
package com.dalreren.perftest

import com.oplus.community.circle.ui.widget.ReadingProgressViewHelper

fun ReadingProgressState.toTaskType(): ReadingProgressViewHelper.TaskType {
	return when {
		isMultiTask() -> ReadingProgressViewHelper.TaskType.MULTI
		else -> ReadingProgressViewHelper.TaskType.SINGLE
	}
}
