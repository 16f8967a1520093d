/*
 * Bundles a clause object with the functions a select applies to it; onCancellationConstructor,
 * which may be null, builds a function taking a Throwable, a value and a context.
 */
package com.dalreren.perftest

import kotlin.coroutines.CoroutineContext

/**
 * A clause in a select expression.
 */
public interface SelectClause {
    public val clauseObject: Any

    public val regFunc: TriFunction<Any, SelectInstance<*>, Any?, UnitResult>

    public val processResFunc: TriFunction<Any, Any?, Any?, Any?>

    public val onCancellationConstructor: TriFunction<SelectInstance<*>, Any?, Any?, TriFunction<Throwable, Any?, CoroutineContext, UnitResult>>?
}
