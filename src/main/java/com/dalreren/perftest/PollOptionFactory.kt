/*
 * Builds a LocalPollOptionInfo from a PollAddItem receiver, setting only the given type.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.LocalPollOptionInfo

object PollOptionFactory {
    /**
     * Create a poll option.
     */
    @JvmStatic
    fun PollAddItem.createPollOption(type: Int): LocalPollOptionInfo {
        return LocalPollOptionInfo(type = type)
    }
}
