package com.dalreren.perftest

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/*
 * Combines both contexts; copyable elements are copied for the child or,
 * when present in both contexts, merged.
 */
private fun newCoroutineContextInternal(
    originalContext: CoroutineContext,
    appendContext: CoroutineContext,
    isNewCoroutine: Boolean // `true` when called from CoroutineScope.newCoroutineContext
): CoroutineContext {
    val isCopyable = originalContext.hasCopyableElement()
    val hasAppendCopyable = appendContext.hasCopyableElement()
    if (!isCopyable && !hasAppendCopyable) {
        // fast path -- no copyable elements present in any context
        return originalContext + appendContext
    }
    // Holds the part of appendContext not yet merged; mergeCopiedElement removes each key it
    // merges.
    val leftoverContext = Ref.ObjectRef<CoroutineContext>()
    leftoverContext.element = appendContext
    // Each original copyable element is copied for a new coroutine, or merged with an appended
    // element of the same key.
    val folded = originalContext.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
        mergeCopiedElement(leftoverContext, isNewCoroutine, result, element)
    }
    // Leftover appended copyable elements are always copied, whether or not the coroutine is new.
    if (hasAppendCopyable) {
        leftoverContext.element = leftoverContext.element.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
            copyAppendedElement(result, element)
        }
    }
    // Leftover elements are added last, so they override same-key elements of the folded result.
    return folded + leftoverContext.element
}

private fun mergeCopiedElement(
    ref: Ref.ObjectRef<CoroutineContext>,
    isNewCoroutine: Boolean,
    d1: CoroutineContext,
    b1: CoroutineContext.Element
): CoroutineContext {
    if (b1 !is CopyableThreadContext<*>) return d1 + b1
    val originalElement = ref.element[b1.key]

    // the appended context doesn't have this element, so we can just copy it if needed
    if (originalElement == null) return d1 + if (isNewCoroutine) b1.copyForChild() else b1

    // both contexts have this element, so we need to merge:
    // first, remove it from the leftover appendContext
    ref.element = ref.element.minusKey(b1.key)
    // then, add the merged element to the result
    return d1 + b1.mergeForChild(originalElement)
}

private fun copyAppendedElement(d1: CoroutineContext, b1: CoroutineContext.Element): CoroutineContext {
    return if (b1 is CopyableThreadContext<*>) {
        d1 + b1.copyForChild()
    } else {
        d1 + b1
    }
}

/**
 * Always null, for any context.
 */
val CoroutineContext.coroutineName: String?
    get() = null

/**
 * False for an empty context.
 */
private fun CoroutineContext.hasCopyableElement(): Boolean =
    fold(false, ::isCopyableElement)

private fun isCopyableElement(result: Boolean, element: CoroutineContext.Element): Boolean =
    result || element is CopyableThreadContext<*>

/**
 * Creates a context for a new coroutine. It installs [Dispatchers.Default] when no other dispatcher nor
 * [ContinuationInterceptor] is specified.
 */
fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = newCoroutineContextInternal(coroutineContext, context, true)
    // Default is added only when no interceptor is present; the identity check skips it when
    // combined is Default itself.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null) {
        combined + Dispatchers.Default
    } else {
        combined
    }
}

/**
 * Returns a context containing elements from this context and elements from [addedContext].
 */
fun CoroutineContext.addContext(addedContext: CoroutineContext): CoroutineContext {
    // Originals are not copied when isNewCoroutine is false, so plain plus gives the same result.
    if (!addedContext.hasCopyableElement()) return this + addedContext
    return newCoroutineContextInternal(this, addedContext, false)
}

// Walks up the caller frames to the nearest UndispatchedCaller
fun CoroutineStackFrame.findUndispatchedCaller(): UndispatchedCaller<*>? {
    var current: CoroutineStackFrame = this
    while (true) {
        if (current is kotlinx.coroutines.j) return null
        // The starting frame is never returned itself; only its callers are checked.
        current = current.callerFrame ?: return null
        if (current is UndispatchedCaller<*>) return current
    }
}

// Stores the context and old value in the nearest undispatched caller, if the context carries the marker
fun Continuation<*>.updateUndispatchedCaller(context: CoroutineContext, oldValue: Any?): UndispatchedCaller<*>? {
    val stackFrame = this as? CoroutineStackFrame ?: return null
    // Only contexts carrying a ThreadContextElement key are recorded in the caller.
    if (context[ThreadContextElement] == null) return null
    return stackFrame.findUndispatchedCaller()?.also { it.updateContext(context, oldValue) }
}
