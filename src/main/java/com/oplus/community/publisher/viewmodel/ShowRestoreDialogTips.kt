package com.oplus.community.publisher.viewmodel

import com.dalreren.perftest.n33

/**
 * With no callback passed, this does nothing.
 */
internal suspend fun n33.showRestoreDialogTips(tips:(() -> Unit)? = null) {
    tips?.invoke()
}
