package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO

/** One circle of the "my circles" strip: a circle the signed-in user follows. */
data class CircleMineItem(val circle: CircleInfoDTO)
