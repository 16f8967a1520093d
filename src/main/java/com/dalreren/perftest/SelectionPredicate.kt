package com.dalreren.perftest

/** The rule a [SelectionTracker] asks before a key's state changes. */
abstract class SelectionPredicate<K> {
    /** Whether [key] may become selected ([nextState] true) or deselected. */
    abstract fun canSetState(key: K, nextState: Boolean): Boolean

    /** Whether more than one key may be selected at a time. */
    abstract fun canSelectMultiple(): Boolean
}
