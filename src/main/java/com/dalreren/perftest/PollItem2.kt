package com.dalreren.perftest

import com.oplus.community.model.entity.PollOption

/**
 * One option row of a poll article: the poll it belongs to (shared by all of its options, so a
 * vote updates every row) and the option it shows.
 */
class PollItem2 private constructor(
    val pollState: PollState,
    val option: PollOption,
) : BaseDraftItem() {

    /** The poll, under the name the poll adapter reads it by. */
    val poll: PollState
        get() = pollState

    companion object {
        fun create(pollState: PollState, option: PollOption): PollItem2 = PollItem2(pollState, option)
    }
}
