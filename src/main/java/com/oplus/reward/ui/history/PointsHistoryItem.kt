package com.oplus.reward.ui.history

import com.dalreren.perftest.PointRecord

/** A row of the points history list: a day's header or one points record. */
sealed class PointsHistoryItem {
    data class Header(val label: String) : PointsHistoryItem()

    data class Record(val record: PointRecord) : PointsHistoryItem()
}
