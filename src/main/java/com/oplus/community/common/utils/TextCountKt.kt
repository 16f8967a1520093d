package com.oplus.community.common.utils

/** The counter shown under a text box: how many characters it holds against its limit, "current/limit" (e.g. "123/500"). */
fun lengthLimitText(current: Int, limit: Int): String = "$current/$limit"

/** The same counter, as the newer screens name it. */
fun formatCountText(current: Int, limit: Int): String = lengthLimitText(current, limit)
