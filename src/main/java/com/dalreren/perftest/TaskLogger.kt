/*
 * Formats task log lines and durations. log routes to a private Logger extension that writes at
 * FINE level, and formatDuration rounds nanoseconds to the nearest µs, ms or s, right-aligned to
 * six characters.
 */
package com.dalreren.perftest

import java.util.logging.Logger

internal fun log(logger: Logger, task: Task, queue: TaskQueue, message: String) = logger.formatLog(task, queue, message)

fun formatDuration(ns: Long): String {
  val roundTo: Long
  val roundedDuration: Long

  val s = "%6s"
  // Rounds half away from zero: 999_499 ns gives 999 µs, and 999_500 ns switches to ms as
  // (999_500+500_000)/1_000_000 = 1 ms, so 1000 µs never appears.
  val duration = when {
    ns <= -999_500_000L -> {
      roundTo = 1_000_000_000
      roundedDuration = (ns - 500_000_000) / roundTo
      "$roundedDuration s "
    }
    ns <= -999_500L -> {
      roundTo = 1_000_000
      roundedDuration = (ns - 500_000) / roundTo
      "$roundedDuration ms"
    }
    ns <= 0 -> {
      roundTo = 1_000
      roundedDuration = (ns - 500) / roundTo
      "$roundedDuration µs"
    }
    ns < 999_500L -> {
      roundTo = 1_000
      roundedDuration = (ns + 500) / roundTo
      "$roundedDuration µs"
    }
    ns < 999_500_000L -> {
      roundTo = 1_000_000
      roundedDuration = (ns + 500_000) / roundTo
      "$roundedDuration ms"
    }
    else -> {
      roundTo = 1_000_000_000
      roundedDuration = (ns + 500_000_000) / roundTo
      "$roundedDuration s "
    }
  }
  return String.format(s, duration)
}

private fun Logger.formatLog(task: Task, queue: TaskQueue, message: String) {
  val queueDescription = queue.getName()
  // The message is left-aligned and padded to 22 characters so task descriptions line up.
  val format = "%-22s"
  fine("$queueDescription ${String.format(format, message)}: ${task.getDescription()}")
}
