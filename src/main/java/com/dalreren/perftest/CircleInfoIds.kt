package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO

/** The ids of the given circles, in their order (an empty list gives an empty list). */
fun List<CircleInfoDTO>.toIds(): List<Long> = map { it.id }
