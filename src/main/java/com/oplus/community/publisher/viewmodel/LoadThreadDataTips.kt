package com.oplus.community.publisher.viewmodel

import com.dalreren.perftest.n33

/**
 * 调用加载帖子数据的回调
 */
internal suspend fun n33.loadThreadDataTips(tips: (() -> Unit)? = null) {
    // With no callback passed, this does nothing.
    tips?.invoke()
}
