package com.oplus.microfiche.util

import com.dalreren.perftest.SelectionObservable
import com.dalreren.perftest.SelectionTracker
import kotlin.collections.m
import kotlinx.coroutines.channels.ProducerScope

class SelectedMediasObserver<K : Any>(
    private val producer: ProducerScope<List<K>>,
    private val selection: SelectionTracker<K>
) : SelectionObservable.Observer() {

    /**
     * Runs on every tracker change; trySend does not suspend, so a send that cannot be accepted is
     * dropped rather than blocking the tracker.
     */
    override fun onSelectionChanged() {
        // Sends the tracker's current selection into the flow.
        producer.trySend(m.c1(selection.getSelection()))
    }
}
