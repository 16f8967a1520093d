/*
 * Invokes the optional tips callback when given; a null callback does nothing.
 */
package com.oplus.community.publisher.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showRestoreDialogTips(tips:(() -> Unit)? = null) {
    tips?.invoke()
}
