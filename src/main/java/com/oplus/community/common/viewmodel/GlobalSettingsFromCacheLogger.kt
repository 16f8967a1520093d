/*
 * Holds a handler that passes any Throwable to Logger.d with the tag GlobalPresenter.
 */
package com.oplus.community.common.viewmodel

import com.dalreren.perftest.Logger

private val instance: (Throwable) -> Unit = {
    Logger.d("GlobalPresenter", "error", it)
}
