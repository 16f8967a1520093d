package com.dalreren.perftest

import com.oplus.community.data.retrofit.GlobalService
import kotlin.coroutines.cancellation.CancellationException

/**
 * The receiver and cls are not used; every call returns a new GlobalApi.
 */
fun Singleton.createGlobalService(cls: Class<out GlobalService>): GlobalApi {
   return GlobalApi()
}

/** The global service's API for the workers; every call returns a new [GlobalApi]. */
fun Singleton.provideApi(cls: Class<out GlobalService>): GlobalApi = GlobalApi()

/**
 * Runs one call of [service] and gives its reply as a state: the data on code 200, else the
 * server's error (401 as [com.oplus.community.common.net.error.UnauthorizedException]); a failed
 * call is its exception.
 */
suspend fun <S, T : Any> resultFrom(service: S, call: suspend S.() -> Result2<T>): UiState2<T> =
    try {
        val reply = service.call()
        val data = reply.data
        if (reply.code != 200 || data == null) {
            ErrorHandler.throwServerException(reply.code, reply.message)
        }
        UiState2.Success(data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        UiState2.Error(e)
    }
