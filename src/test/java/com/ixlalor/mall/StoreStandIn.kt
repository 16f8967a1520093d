package com.ixlalor.mall

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dalreren.perftest.StoreLoginHandler
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiStandIn
import java.time.Duration

/**
 * The store tests' set-up: the API stand-in started before each test and the store SDK set up on
 * it as the program's store provider does (StoreLoginHandler.initStore), with the phone's calendar
 * (PhoneCalendar); the stand-in stopped after.
 */
class StoreStandIn : ExternalResource() {
    private lateinit var api: ApiStandIn

    fun baseUrl(): String = api.baseUrl()

    /** Stops the stand-in before the test ends: the store can no longer be reached. */
    fun stop() = api.stop()

    override fun before() {
        api = ApiStandIn.start(0)
        StoreLoginHandler().initStore(RuntimeEnvironment.getApplication())
        PhoneCalendar.install()
    }

    override fun after() {
        api.stop()
    }
}

/** Idles the main looper until [done] holds, for up to 10 s; with a [step], that much host time passes each round. */
internal fun awaitMain(step: Duration? = null, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(20)
    }
}

/** The views of [type] under this one, itself first. */
internal fun <T : View> View.all(type: Class<T>): List<T> = when {
    type.isInstance(this) -> listOf(type.cast(this)!!)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
    else -> emptyList()
}

/** The host time that passes in each round of the waits on the store home and the address dialog. */
internal val STEP: Duration = Duration.ofMillis(100)
