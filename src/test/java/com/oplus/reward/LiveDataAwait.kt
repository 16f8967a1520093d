package com.oplus.reward

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Observes [data] until [accept] takes its value, idling the main looper, for up to 10 s. */
internal fun <T> awaitValue(data: LiveData<T>, accept: (T) -> Boolean): T {
    var last: T? = null
    var found = false
    val observer = Observer<T> { if (!found && accept(it)) { last = it; found = true } }
    data.observeForever(observer)
    val deadline = System.currentTimeMillis() + 10_000
    val looper = shadowOf(Looper.getMainLooper())
    while (!found && System.currentTimeMillis() < deadline) {
        looper.idle()
        Thread.sleep(20)
    }
    data.removeObserver(observer)
    assertTrue("no accepted value of $data", found)
    @Suppress("UNCHECKED_CAST")
    return last as T
}
