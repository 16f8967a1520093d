/*
 * Refreshes the community login off the main thread, counts authorization failures in a
 * per-instance counter, then calls back on the main thread. App calls get the callback only when
 * the count is exactly two, while other calls get it after every attempt. Both paths reset the
 * count after invoking the callback.
 */
package com.oplus.community.account

import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.net.error.CommunityException
import com.oplus.community.common.net.error.UnauthorizedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dalreren.perftest.ApiFactory
import com.dalreren.perftest.UiState2 as Result

class WebTokenHelper {

    /**
     * Read and written only inside the main-dispatcher block, so overlapping refreshes do not
     * update it concurrently.
     */
    private var refreshFailCount = 0

    fun refreshToken(isAppCall: Boolean, callback: (() -> Unit)?) {
        AccountManager2.applicationScope().launch(Dispatchers.IO) {
            val result = ApiFactory.create(AccountManager2.getInstance().realContext).loginToCommunity()
            withContext(Dispatchers.Main) {
                if (result is Result.Error) {
                    when (val exception = result.exception) {
                        is CommunityException -> {
                            // Other codes, other error types and successful results leave the
                            // count unchanged.
                            if (exception.code == 401) {
                                refreshFailCount += 1
                            }
                        }

                        is UnauthorizedException -> {
                            refreshFailCount += 1
                        }
                    }
                }

                // App calls only fire the callback after two authorization failures
                if (isAppCall) {
                    if (refreshFailCount == 2) {
                        callback?.invoke()
                        refreshFailCount = 0
                    }
                } else {
                    callback?.invoke()
                    refreshFailCount = 0
                }
            }
        }
    }

    companion object {

    }
}
