package com.dalreren.perftest

import com.oplus.community.common.entity.Flair

/**
 * One row of the circle picker's flair list.
 */
data class FlairUiModel(val flair: Flair)
