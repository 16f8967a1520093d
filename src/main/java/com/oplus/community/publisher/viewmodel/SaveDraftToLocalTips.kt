package com.oplus.community.publisher.viewmodel

import com.dalreren.perftest.n33

/**
 * 本地数据保存后续需要调用接口
 */
internal suspend fun n33.saveDraftToLocalTips(tips:(() -> Unit)? = null): Unit? =
    tips?.invoke()
