/*
 * Drives a reading-task progress panel in a view binding: callers show a task with showTask, feed
 * timer ticks to updateCountdown and call setFinished at the end. updateViewVisibility chooses
 * between the single-task countdown group and the multi-task completed-of-total container, based
 * on the task type and the finished flag. Close clicks hide the panel and call onClose.
 */
package com.oplus.community.circle.ui.widget

import android.os.Handler
import android.os.Looper
import android.view.View
import com.dalreren.perftest.Invoker
import com.dalreren.perftest.ReadingProgressState
import com.dalreren.perftest.LayoutReadingTaskProgressBinding as ReadingTaskProgressBinding
import com.dalreren.perftest.ZeroArgFunction
import com.dalreren.perftest.toTaskType
import com.oplus.community.resources.R
import java.util.concurrent.TimeUnit

class ReadingProgressViewHelper private constructor(
    private val binding: ReadingTaskProgressBinding,
    private val onClose: ZeroArgFunction<Unit>,
    private val onTaskDetails: Invoker<ReadingProgressState, Unit>?,
    private val onTaskComplete: Invoker<ReadingProgressState, Unit>?
) {
    enum class TaskType {
        SINGLE,
        MULTI
    }

    init {
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.containerMulti.setOnClickListener(::onDetailsClicked)
    }

    private val handler: Handler = Handler(Looper.getMainLooper())

    private var currentTask: ReadingProgressState? = null
    private var finished = false

    companion object {
        fun create(
            readingTaskProgressBinding: ReadingTaskProgressBinding,
            onClose: ZeroArgFunction<Unit>,
            onTaskDetails: Invoker<ReadingProgressState, Unit>?,
            onTaskComplete: Invoker<ReadingProgressState, Unit>?,
        ): ReadingProgressViewHelper {
            return ReadingProgressViewHelper(
                readingTaskProgressBinding,
                onClose,
                onTaskDetails,
                onTaskComplete,
            )
        }


    }

    private fun onDetailsClicked(
        @Suppress("UNUSED_PARAMETER")
        view: View
    ) {
        currentTask?.let { taskInfo ->
            onTaskDetails?.invoke(taskInfo)
        }
    }

    private fun onCloseClicked(
        @Suppress("UNUSED_PARAMETER")
        view: View
    ) {
        hide()
    }

    private fun updateMultiTaskProgress(taskInfo: ReadingProgressState) {
        if (taskInfo.toTaskType() != TaskType.MULTI) return

        // Integer percent, truncated: 3 of 4 gives 75, 1 of 3 gives 33, and 5 of 4 gives 125,
        // which the next line caps at 100.
        val target = (taskInfo.completed * 100) / taskInfo.total
        val curr = target.coerceAtMost(100)

        binding.multiProgress.setProgress(curr, true)
        // The plural form follows the completed count, and the task's label is the format
        // argument.
        binding.multiText.text = binding.multiText.context.resources.getQuantityString(
            R.plurals.nova_community_reading_task_label,
            taskInfo.completed,
            taskInfo.getLabel(binding.multiText.context)
        )
    }

    private fun updateViewVisibility() {
        // The multi-task container only replaces the single view once a non-single task is finished
        val isSingle = currentTask?.toTaskType() == TaskType.SINGLE || !finished
        binding.singleGroup.visibility = if (isSingle) View.VISIBLE else View.GONE
        binding.containerMulti.visibility = if (isSingle) View.GONE else View.VISIBLE
    }

    fun hide() {
        handler.removeCallbacksAndMessages(null)
        binding.root.visibility = View.GONE
        onClose()
    }

    /**
     * The flag is stored before updateViewVisibility so the swap to the multi container takes
     * effect; passing false just brings the single group back.
     */
    fun setFinished(finished: Boolean) {
        this.finished = finished
        if (finished) {
            binding.singleProgress.setProgress(100, true)
            binding.statusText.setText(R.string.nova_community_reading_task_finished)

            currentTask?.let {
                // Returns early for non-MULTI tasks, so only multi tasks get their bar and label
                // refreshed before onTaskComplete fires.
                updateMultiTaskProgress(it)
                onTaskComplete?.invoke(it)
            }
        }
        updateViewVisibility()
    }

    fun updateCountdown(remainingTime: Long, totalTime: Long) {
        // Elapsed share of totalTime as a percent: a total of 10000 ms with 2500 ms left gives
        // 7500 * 100 / 10000 = 75.
        val progress = ((totalTime - remainingTime) * 100 / totalTime).toInt()
        binding.singleProgress.setProgress(progress, true)

        // Whole seconds are truncated and then one is added, so 2500 ms shows 3, 999 ms shows 1
        // and exactly 3000 ms shows 4.
        val count = TimeUnit.MILLISECONDS.toSeconds(remainingTime) + 1L
        binding.statusText.text = binding.root.resources.getString(R.string.nova_community_reading_task_countdown, count)
    }

    /**
     * The finished flag is not reset here, so a multi task shown after setFinished(true) appears
     * in its container instead of the single group.
     */
    fun showTask(taskInfo: ReadingProgressState) {
        currentTask = taskInfo
        updateViewVisibility()
        binding.root.visibility = View.VISIBLE
    }
}
