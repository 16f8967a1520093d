/*
 * Bridges SelectionTracker callbacks into a flow by sending a list copy of the tracker's current
 * selection through the ProducerScope given by selectedMediasFlow.
 */
package com.oplus.microfiche.util

import com.dalreren.perftest.SelectionObserver
import com.dalreren.perftest.SelectionTracker
import kotlinx.coroutines.channels.ProducerScope

class SelectedMediasObserver<K : Any>(
    private val producer: ProducerScope<List<K>>,
    private val selection: SelectionTracker<K>
) : SelectionObserver<K>() {

    override fun onSelectionChanged() {
        // Sends the tracker's current selection into the flow.
        producer.trySend(selection.selection.toList())
    }
}
