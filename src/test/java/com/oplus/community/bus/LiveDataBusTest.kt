package com.oplus.community.bus

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the screens' events rest on: a screen hears what is posted after it starts observing,
 * from the moment it is created, and stops hearing once destroyed; sticky observers also get the
 * last value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LiveDataBusTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun observersHearOnlyLaterPostsWhileTheOwnerLives() {
        LiveDataBus.getLiveEvent("test_event_later").post("before")
        val owner = Owner().apply { registry.currentState = Lifecycle.State.CREATED }
        val heard = mutableListOf<Any>()
        LiveDataBus.getLiveEvent("test_event_later").observe(owner) { heard.add(it) }

        LiveDataBus.getLiveEvent("test_event_later").post("after")
        owner.registry.currentState = Lifecycle.State.DESTROYED
        LiveDataBus.getLiveEvent("test_event_later").post("gone")

        assertEquals(listOf<Any>("after"), heard)
    }

    @Test
    fun stickyObserversGetTheLastValue() {
        LiveDataBus.getLiveEvent<Int>("test_event_sticky").post(7)
        val owner = Owner().apply { registry.currentState = Lifecycle.State.STARTED }
        val heard = mutableListOf<Int>()
        LiveDataBus.getLiveEvent<Int>("test_event_sticky").observeSticky(owner) { heard.add(it) }

        assertEquals(listOf(7), heard)
    }
}
