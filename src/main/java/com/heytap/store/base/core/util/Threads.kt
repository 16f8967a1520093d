@file:JvmName("Threads")

package com.heytap.store.base.core.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val mainHandler = Handler(Looper.getMainLooper())

private val threadPool: ExecutorService = Executors.newCachedThreadPool()

/**
 * Runs [task] on the SDK's thread pool with a weak reference to the receiver. An exception in the
 * task is printed and dropped.
 */
fun <T> T.doAsync(task: AsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AsyncContext(WeakReference(this))
    return threadPool.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

fun runOnThreadPool(block: () -> Unit) {
    threadPool.execute(block)
}

/** Runs [block] at once on the main thread, or posts it there from any other thread. */
fun runOnUiThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

fun postDelayed(delayMillis: Long, block: () -> Unit) {
    mainHandler.postDelayed(block, delayMillis)
}

/** Like [postDelayed], but the block is dropped when [owner] is destroyed first. */
fun postDelayed(owner: LifecycleOwner, delayMillis: Long, block: () -> Unit) {
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    lateinit var runnable: Runnable
    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            mainHandler.removeCallbacks(runnable)
        }
    }
    runnable = Runnable {
        owner.lifecycle.removeObserver(observer)
        block()
    }
    owner.lifecycle.addObserver(observer)
    mainHandler.postDelayed(runnable, delayMillis)
}
