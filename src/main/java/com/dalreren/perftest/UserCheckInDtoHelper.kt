package com.dalreren.perftest

import android.content.Context

/**
 * The figures of a check-in as the check-in summary shows them: the total days, and the growth
 * value and points a check-in earned (shown only when there are any).
 */
object UserCheckInDtoHelper {
    fun formatSignDays(info: UserCheckInDto, context: Context): String =
        String.format(context.resources.configuration.locales[0], "%d", info.totalDays)

    fun hasGrowthValue(info: UserCheckInDto): Boolean = (info.growthValue ?: 0) > 0

    fun growthValue(info: UserCheckInDto): String = "+${info.growthValue ?: 0}"

    fun hasCredit(info: UserCheckInDto): Boolean = (info.receiverCoins ?: 0) > 0

    fun creditValue(info: UserCheckInDto): String = "+${info.receiverCoins ?: 0}"
}
