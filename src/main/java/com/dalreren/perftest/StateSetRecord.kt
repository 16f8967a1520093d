/*
 * Holds a PersistentStateSet and its modification count as one snapshot record. assign copies both
 * from another record under a lock from k.a(); each create copies only the set, so new records
 * start at count 0.
 */
package com.dalreren.perftest

class StateSetRecord<T>(snapshotId: Long, set: PersistentStateSet<T>) :
    SnapshotRecord(snapshotId) {
    var set = set

    override fun assign(value: SnapshotRecord) {
        synchronized(androidx.compose.runtime.snapshots.k.a()) {
            // A record of any other type makes this cast throw ClassCastException.
            value as StateSetRecord<T>
            set = value.set
            modificationCount = value.modificationCount
        }
    }

    override fun create(): SnapshotRecord = StateSetRecord(
        androidx.compose.runtime.snapshots.i.K().i(),
        set
    )

    override fun create(snapshotId: Long): SnapshotRecord = StateSetRecord(snapshotId, set)

    var modificationCount = 0
}
