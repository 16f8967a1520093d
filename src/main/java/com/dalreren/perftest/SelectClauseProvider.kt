/*
 * A SelectClause whose clause object must be non-null. It supplies registration and
 * result-processing callbacks and an optional cancellation constructor.
 */
package com.dalreren.perftest

interface SelectClauseProvider<P: Any?, Q: Any?>: SelectClause {
    override val clauseObject: Any

    override val regFunc: Callback3<Any?, Any?, Any?, Unit>

    override val processResFunc: Callback3<Any?, Any?, Any?, Unit>

    override val onCancellationConstructor: Callback3<Any?, Any?, Any?, Unit>?
}
