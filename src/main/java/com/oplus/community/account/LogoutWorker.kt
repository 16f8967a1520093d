/*
 * Background work that logs out with the stored token and then clears and resets the cache, but
 * only when the stored login flag is set.
 */
package com.oplus.community.account

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.oplus.community.account.repository.AccountRepository
import com.oplus.community.common.datastore.DataStore
import com.oplus.community.common.utils.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: AccountRepository
) : CoroutineWorker(context, params) {
    /**
     * Returns success in every case, including when the flag is unset and the block exits early
     * without any calls.
     */
    override suspend fun doWork(): Result {
        withContext(Dispatchers.IO) {
            val alreadyLogged = DataStore.getValue("already_logged", false)
            val communityToken = DataStore.getValue("key_e_id", "")
            if (!alreadyLogged) {
                return@withContext
            }
            repository.logout(communityToken)
            CacheManager.clearCache()
            CacheManager.reset()
        }
        return Result.success()
    }
}
