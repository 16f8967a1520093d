package com.dalreren.perftest

/** What [SelectionTrackerBuilder] builds; [SelectionTracker] is the tracker of the picker. */
abstract class SelectionTrackerBase<K>
