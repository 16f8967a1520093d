/*
 * Coroutine scope pairing a supplied dispatcher with a supplied job. cancel() cancels that job,
 * stopping coroutines launched in this scope.
 */
package com.ixlalor.community.library.common

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Description : 通用协程域
 */
class CommonScope(private val job: Job,private val dispatcher: CoroutineDispatcher): CoroutineScope {

    fun cancel(){
        job.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = dispatcher+job
}
