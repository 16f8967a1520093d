package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps a state container (the layer over a screen's content that shows loading, error or empty
 * states) in step with the screen's state. The state is read from the provider when attached and
 * each time the owner resumes, or set directly with [setState]. The container is shown for every
 * state but [State.CONTENT]; the listener gets true while it is shown, false once the content is.
 */
class StateLayoutHelper {

    enum class State { LOADING, CONTENT, EMPTY, ERROR, NO_NETWORK }

    private var container: ViewGroup? = null
    private var owner: LifecycleOwner? = null
    private var stateProvider: (() -> State)? = null
    private var onStateChanged: ((Boolean) -> Unit)? = null
    private var current: State? = null

    private val observer = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            stateProvider?.let { setState(it()) }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            release()
        }
    }

    /**
     * Binds the helper to [container] for the lifetime of [owner]. With [contentShown] the screen
     * starts from its content, so the provider's state is applied only when it differs from it.
     */
    fun attach(
        container: ViewGroup,
        owner: LifecycleOwner,
        contentShown: Boolean,
        stateProvider: () -> State,
        onStateChanged: (Boolean) -> Unit,
    ) {
        release()
        this.container = container
        this.owner = owner
        this.stateProvider = stateProvider
        this.onStateChanged = onStateChanged
        current = if (contentShown) State.CONTENT else null
        owner.lifecycle.addObserver(observer)
        setState(stateProvider())
    }

    fun setState(state: State) {
        if (state == current) return
        current = state
        val showContainer = state != State.CONTENT
        container?.visibility = if (showContainer) View.VISIBLE else View.GONE
        onStateChanged?.invoke(showContainer)
    }

    /** Detaches from the owner and container; later state changes are ignored. */
    fun release() {
        owner?.lifecycle?.removeObserver(observer)
        owner = null
        container = null
        stateProvider = null
        onStateChanged = null
        current = null
    }
}
