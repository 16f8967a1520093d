package com.dalreren.perftest

import com.google.firebase.sessions.DataCollectionState

/**
 * Aggregated SDK data collection states and sampling settings.
 */
data class DataCollectionStatus(
    /**
     * State of performance data collection.
     */
    val performance: DataCollectionState = DataCollectionState.COLLECTION_SDK_NOT_INSTALLED,

    /**
     * State of crashlytics data collection.
     */
    val crashlytics: DataCollectionState = DataCollectionState.COLLECTION_SDK_NOT_INSTALLED,

    /**
     * The session sampling rate.
     */
    val sessionSamplingRate: Double = 1.0
)
