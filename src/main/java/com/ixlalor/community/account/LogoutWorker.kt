/*
 * Performs the logout that LogoutReceiver schedules. On the IO dispatcher it reads the stored
 * login flag, which defaults to false. Only when the flag is set does it call the repository's
 * logout and then clear the cache.
 */
package com.ixlalor.community.account

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import account.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.Preferences
import utils.ClearCache

class LogoutWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    var repository = AccountRepository.getInstance()


    override suspend fun doWork(): Result {
        withContext(Dispatchers.IO) {
            val login = Preferences.get("already_logged", false)
            // A user who is not logged in skips both steps, but the job still reports success.
            if (!login) return@withContext

            repository.logout()

            ClearCache.clear()
        }
        return Result.success()
    }
}
