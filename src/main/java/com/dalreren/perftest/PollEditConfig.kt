package com.dalreren.perftest

class PollEditConfig private constructor(
    var isReeditPoll: Boolean, var selectTime: Int
) : BaseDraftItem() {

    /**
     * Re-editing is allowed only once a positive select time is set; zero or negative means none.
     */
    override fun isReeditPollAllowed() = hasSelectTime()

    override fun hasSelectTime() = selectTime > 0

    /** A timer row counts as content once a time is chosen. */
    override fun hasContent() = hasSelectTime()

    /**
     * Defaults give a fresh config with no select time.
     */
    companion object Factory {
        fun create(isReeditPoll: Boolean = false, selectTime: Int = 0) =
            PollEditConfig(isReeditPoll, selectTime)
    }
}
