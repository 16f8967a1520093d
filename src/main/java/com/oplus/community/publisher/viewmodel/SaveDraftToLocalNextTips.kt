package com.oplus.community.publisher.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * 本地数据保存后续需要调用接口
 */
internal suspend fun CoroutineScope.saveDraftToLocalNextTips(nextTips:(() -> Unit)? = null): Unit? =
    nextTips?.invoke()
