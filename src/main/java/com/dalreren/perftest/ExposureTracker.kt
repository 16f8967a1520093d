package com.dalreren.perftest

/**
 * The exposure record that ModuleProductAdapter holds for its page; the cards report their own
 * exposure through their entities' bind callbacks (TrackingHelper), so it keeps no state yet.
 */
class ExposureTracker
