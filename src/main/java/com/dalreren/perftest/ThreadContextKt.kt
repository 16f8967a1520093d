/*
 * Installs a coroutine context's thread-context elements on the current thread and undoes them
 * later. The element count is computed first, or passed in. enterThreadContext chooses a path by
 * that count and returns the old state, and restoreThreadState must get that state back with the
 * same context.
 */
package com.dalreren.perftest

import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS = ThreadSymbol("NO_THREAD_ELEMENTS")

/**
 * Folding from 0 gives 0 with no thread element, the element itself with one, and the count with
 * two or more. After one element the accumulator is not an Int, so the next step treats it as 1
 * and yields 2.
 */
private val countAll = { countOrElement: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val value = countOrElement as? Int ?: 1
        if (value == 0) {
            element
        } else {
            (value + 1)
        }
    } else {
        countOrElement
    }
}

private val threadState = { state: ThreadState, element: CoroutineContext.Element ->
    state.apply {
        if (element is ThreadContextElement<*>) {
            val oldState = element.updateThreadContext(state.elements)
            append(element, oldState)
        }

    }
}

private val findOne = { found: ThreadContextElement<*>?, element: CoroutineContext.Element? ->
    found ?: (element as? ThreadContextElement<*>)
}

fun enterThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    val count = countOrElement ?: countThreadElements(context)
    // zero is a cached Integer, so an identity check is enough
    return when {
        count === 0 -> NO_THREAD_ELEMENTS
        // With two or more elements, each element's old value is saved into the ThreadState as the
        // fold passes, so restore can undo each one.
        count is Int -> context.fold(ThreadState(context, count), threadState)
        else -> (count as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

fun restoreThreadState(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState)
        oldState.restore(context)
    else
        (context.fold<ThreadContextElement<*>?>(null, findOne) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
}

fun countThreadElements(context: CoroutineContext): Any = context.fold(0, countAll)!!
