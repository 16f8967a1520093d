/*
 * An extension that builds a LocalPollOptionInfo from a PollEditConfig, copying its selectTime
 * into selectDays.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.LocalPollOptionInfo

object PollOptionInfoFactory {
    fun PollEditConfig.toLocalPollOptionInfo(type: Int): LocalPollOptionInfo =
        LocalPollOptionInfo(type, selectDays = selectTime)
}
