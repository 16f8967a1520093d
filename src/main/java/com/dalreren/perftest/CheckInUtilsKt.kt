/*
 * Extension on ServiceProvider that returns a new CheckInController on every call.
 */
package com.dalreren.perftest

import com.oplus.reward.repository.CheckInService

fun ServiceProvider.createCheckIn(cls: Class<out CheckInService>): CheckInController = CheckInController()
