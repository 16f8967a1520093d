package com.dalreren.perftest

/**
 * A [SegmentedMap] split into eight [SegmentImpl] segments.
 */
internal class ShardedMap<K : Any, V : Any>(builder: SegmentedMapBuilder<K, V>) :
    SegmentedMap<K, V, V>(builder, Array(8) { SegmentImpl() })
