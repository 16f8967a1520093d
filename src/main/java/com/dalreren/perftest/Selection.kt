/*
 * A composition local holding an optional selection registry; a null registry answers not
 * subselected.
 */
package com.dalreren.perftest

val DefaultSelectionLocal: ProvidableLocal<SelectionRegistry?> =
    CompositionLocals.localOf { null }

fun SelectionRegistry?.isSubselected(selectableId: Long) =
        this?.subselections?.containsKey(selectableId) ?: false
