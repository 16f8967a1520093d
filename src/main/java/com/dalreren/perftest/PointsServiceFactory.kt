/*
 * Returns a new PointsServiceProvider, ignoring the requested class.
 */
package com.dalreren.perftest

import com.oplus.reward.repository.PointsService

fun ServiceCreator.createPointsService(cls: Class<out PointsService>): PointsServiceProvider = PointsServiceProvider()
