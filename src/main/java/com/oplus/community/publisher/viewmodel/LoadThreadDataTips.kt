/*
 * Invokes the optional tips callback when present; a null callback does nothing.
 */
package com.oplus.community.publisher.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * 调用加载帖子数据的回调
 */
internal suspend fun CoroutineScope.loadThreadDataTips(tips: (() -> Unit)? = null) {
    tips?.invoke()
}
