package com.dalreren.perftest

private const val COROUTINE_TAG = "_COROUTINE"

/**
 * Create a synthetic stack trace element for coroutine [name] with a parent [throwable].
 * The parent is used only for the file name and the line number.
 */
fun createFrame(throwable: Throwable, name: String): StackTraceElement =
    buildFrame(throwable, name)

private fun buildFrame(throwable: Throwable, name: String): StackTraceElement {
    // Only the first frame of the parent trace is read; an empty stack trace throws
    // ArrayIndexOutOfBoundsException here.
    val parentTraceElement = throwable.stackTrace[0]
    return StackTraceElement(
        "$COROUTINE_TAG.$name",
        "_", // method name
        parentTraceElement.fileName,
        parentTraceElement.lineNumber
    )
}
