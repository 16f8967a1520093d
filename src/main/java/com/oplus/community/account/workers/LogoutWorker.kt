package com.oplus.community.account.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.dalreren.perftest.CommunityUserApi as AccountRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.LoginCache2 as SessionCleaner
import com.dalreren.perftest.TagHelper
import com.oplus.community.common.worker.DelegatingWorker
import com.oplus.community.datastore.DataStore
import kotlinx.coroutines.withContext

/**
 * Worker that logs the current account out.
 *
 * @property repository The AccountRepository instance for logout operation
 */
class LogoutWorker(
    appContext: Context,
    params: WorkerParameters,
    private val repository: AccountRepository
) : CoroutineWorker(appContext, params) {

    /**
     * Calls the logout endpoint if a user is logged in, then clears the local session.
     */
    override suspend fun doWork(): Result {
        // The logout call and the session clearing run on the background dispatcher; doWork waits
        // for this block to finish before it returns.
        withContext(DispatcherProvider.background()) {
            val isLogged = DataStore.getPreference("already_logged", false)
            val eid = DataStore.getPreference("key_e_id", "")
            // When nobody is logged in, the block exits early and nothing is called or cleared,
            // but the worker still reports success.
            if (!isLogged) return@withContext
            repository.logout(eid)
            // Local data is cleared only after logout returns. If logout throws, the exception
            // leaves doWork and the local session stays in place.
            SessionCleaner.clearSuspend()
            SessionCleaner.clear()
        }
        return Result.success()
    }

    companion object {

        /**
         * Create a OneTimeWorkRequest for the LogoutWorker.
         */
        fun buildWorkRequest(): OneTimeWorkRequest {
            // The request is built for DelegatingWorker rather than LogoutWorker. The tag made
            // from LogoutWorker's class is the only part of the request that names this worker.
            return OneTimeWorkRequestBuilder<DelegatingWorker>()
                .setConstraints(buildConstraints())
                .addTag(TagHelper.tagFor(LogoutWorker::class))
                .build()
        }

        /**
         * Logout calls the server, so the work waits until a network connection is available.
         */
        private fun buildConstraints(): Constraints {
            return Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        }
    }
}
