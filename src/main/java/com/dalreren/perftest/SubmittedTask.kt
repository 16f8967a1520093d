package com.dalreren.perftest

/**
 * Base for runnables that record when they were submitted; both fields are public JVM fields, so
 * Java callers can read and write them directly.
 */
abstract class SubmittedTask(submissionTime: Long, taskContext: Boolean) : Runnable {
    /**
     * Time when the task has been submitted.
     */
    @JvmField
    var submissionTime: Long = submissionTime

    /**
     * Task context flag.
     */
    @JvmField
    var taskContext = taskContext

    /**
     * Defaults to submission time zero and the context flag off.
     */
    constructor() : this(0L, false)
}
