package com.oplus.community.bus

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the screens' events rest on: a screen hears what is posted after it starts observing,
 * from the moment it is created, and stops hearing once destroyed or removed; sticky observers
 * also get the last value.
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

    /** A screen's run-once observer (as the login helpers' success callbacks) removes itself. */
    @Test
    fun anOwnersObserverRemovedAfterItsFirstValueHearsNoMore() {
        val event = LiveDataBus.getLiveEvent("test_event_once")
        val owner = Owner().apply { registry.currentState = Lifecycle.State.STARTED }
        val heard = mutableListOf<Any>()
        event.observe(owner, object : Observer<Any> {
            override fun onChanged(value: Any) {
                event.removeObserver(this)
                heard.add(value)
            }
        })

        event.post("first sign-in")
        event.post("second sign-in")

        assertEquals(listOf<Any>("first sign-in"), heard)
    }
}
