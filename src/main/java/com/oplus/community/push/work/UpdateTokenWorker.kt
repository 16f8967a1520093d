/*
 * Sends the push token from input data to the server on the IO dispatcher and saves the id that
 * comes back in DataStore. doWork turns the outcome into success, a retry or a final failure.
 */
package com.oplus.community.push.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.GlobalApi
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.provideApi
import com.dalreren.perftest.resultFrom
import com.oplus.community.data.retrofit.GlobalService
import com.oplus.community.datastore.DataStore
import kotlinx.coroutines.withContext

/**
 * Worker to update the push token.
 */
class UpdateTokenWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val apiService: GlobalApi = Singleton.provideApi(GlobalService::class.java)

    private suspend fun updateToken(): Boolean {
        val token = inputData.getString("token")
        // The regId field is sent only when a token was supplied; otherwise the request goes out
        // without it.
        val updateResult = resultFrom(apiService) {
            userIndex {
                token?.let { put("regId", it) }
            }
        }
        return when (updateResult) {
            is UiState2.Success -> {
                val did = updateResult.data
                // On success, the returned id is saved under key_e_id.
                DataStore.setValue("key_e_id", did.id)
                true
            }

            else -> false
        }
    }

    override suspend fun doWork(): Result {
        return withContext(DispatcherProvider.io()) {
            if (updateToken()) {
                Result.success()
            } else {
                // give up after more than 3 attempts, otherwise retry
                if (runAttemptCount > 3) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            }
        }
    }
}
