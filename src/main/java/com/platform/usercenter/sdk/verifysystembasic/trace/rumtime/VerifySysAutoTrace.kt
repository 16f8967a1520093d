/*
 * Gathers trace maps, lets interceptors add fields to them, and uploads them on a background
 * executor. One shared instance is created lazily, and Builder sets its uploader and interceptors.
 * Until an uploader is set, traces wait in pendingTraces, which build or the next dispatched trace
 * flushes.
 */
package com.platform.usercenter.sdk.verifysystembasic.trace.rumtime

import com.oplus.epona.Interceptor
import trace.Uploader
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class VerifySysAutoTrace {
    private var uploader: Uploader? = null
    private var interceptors: List<Interceptor>? = null
    private var executor: Executor? = null
    private val executorLazy = lazy {
        Executors.newSingleThreadExecutor()
    }
    // Traces collected while no uploader is set yet
    private val pendingTraces = CopyOnWriteArrayList<Map<String, String>>()

    companion object {
        @Volatile
        private var instance: VerifySysAutoTrace? = null

        fun getOrCreate(): VerifySysAutoTrace {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: VerifySysAutoTrace().also {
                    instance = it
                }
            }
        }
    }

    private fun getExecutor(): Executor {
        return executorLazy.value
    }

    class Builder {
        private val interceptors = ArrayList<Interceptor>()
        private var uploader: Uploader? = null
        private var executor: Executor? = null

        fun addInterceptor(interceptor: Interceptor) = apply {
            this.interceptors.add(interceptor)
        }

        fun setUploader(factory: Uploader) = apply {
            this.uploader = factory
        }

        fun build(): VerifySysAutoTrace {
            // build fails fast when no uploader was given.
            if (uploader == null) throw NullPointerException("please set uploadFactory")
            return getOrCreate().apply {
                this@Builder.executor?.let {
                    this.executor = it
                }
                this.uploader = this@Builder.uploader!!
                // The list is copied, so interceptors added to this Builder later don't reach the
                // instance.
                this.interceptors = this@Builder.interceptors.toList()

                // Uploads traces queued while no uploader was set, on the trace executor.
                (this.executor ?: getExecutor()).execute {
                    pendingTraces.forEach {
                        this.uploader?.upload(it)
                    }
                    pendingTraces.clear()
                }
            }
        }
    }

    fun report(map: Map<String, String>) {
        // By default this is the lazily made single-thread executor, so dispatches run one at a
        // time in submission order.
        if (executor == null) {
            executor = getExecutor()
        }
        executor!!.execute {
            dispatchTrace(map)
        }
    }

    private fun dispatchTrace(traceMap: Map<String, String>) {
        // Copying means interceptor fields never change the caller's map.
        val filteredTraceMap = mutableMapOf<String, String>().apply {
            putAll(traceMap)
        }
        interceptors?.forEach {
            val fields = it.intercept(filteredTraceMap)
            // Later interceptors see and can overwrite earlier fields: if the first returns
            // {"a":"1"} and the second {"a":"2"}, "a" ends as "2".
            filteredTraceMap.putAll(fields)
        }

        if (uploader == null) {
            pendingTraces.add(filteredTraceMap)
            return
        }
        // Queued traces go up before the current one, so upload order follows report order.
        pendingTraces.forEach {
            uploader!!.upload(it)
        }
        pendingTraces.clear()
        uploader!!.upload(filteredTraceMap)
    }
}
